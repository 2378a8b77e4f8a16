/*
 * Base map activity that sets the subclass layout, finds its MapView with id map and forwards
 * resume, pause and destroy to it. addMapMarker clears the map, adds one marker and centers the
 * map on it.
 */
package com.brivezo.app;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.brivezo.lib.map.GeoPoint;
import com.brivezo.lib.special.movie.R;

/**
 * 地图Activity基类：子类的布局中有id为map的MapView
 */
public abstract class MapActivity extends ActivityBase {

	private MapView mapView;

	/** @return 子类的布局 */
	protected abstract int initContentView();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(initContentView());
		// The subclass layout must hold a MapView with id map; otherwise mapView is null and every
		// lifecycle forward fails.
		mapView = (MapView) findViewById(R.id.map);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map view pauses and is destroyed before super, the reverse of the resume order.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * 在地图上标出一个点并以它为中心，替换之前的标记
	 * @param iconRes 标记图标，-1为默认图标
	 */
	protected void addMapMarker(GeoPoint point, String title, String snippet, int iconRes) {
		BaiduMap map = mapView.getMap();
		// Clearing comes first, so a null point leaves the map empty; an iconRes of -1 picks the
		// platform location icon.
		map.clear();
		if (point == null) {
			return;
		}
		LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
		int icon = iconRes == -1 ? android.R.drawable.ic_menu_mylocation : iconRes;
		map.addOverlay(new MarkerOptions().position(latLng).title(title)
				.icon(BitmapDescriptorFactory.fromResource(icon)));
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
	}
}
