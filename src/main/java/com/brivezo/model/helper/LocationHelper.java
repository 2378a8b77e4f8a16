/*
 * Finds the city in a list whose name matches the device's located city name.
 */
package com.brivezo.model.helper;

import android.content.Context;
import android.text.TextUtils;

import com.brivezo.lib.map.MapLocationManager;
import com.brivezo.model.City;

import java.util.List;

public final class LocationHelper {

	/**
	 * 定位所在的城市：名称与定位城市名相同（忽略"市"等后缀）的城市，没有则返回null
	 */
	public static City getGPSCity(Context context, List<City> cities) {
		String located = MapLocationManager.getCityName(context);
		if (TextUtils.isEmpty(located) || cities == null) {
			return null;
		}
		for (City city : cities) {
			String name = city.getCityName();
			// The prefix match works either way round, so a located name with a suffix still
			// matches a bare city name; the first match in list order wins.
			if (!TextUtils.isEmpty(name) && (located.startsWith(name) || name.startsWith(located))) {
				return city;
			}
		}
		return null;
	}
}
