/*
 * Gets one fix from the system LocationManager, converts it from WGS-84 to GCJ-02, looks up its
 * city and stores both in static fields that the static getters read. startGPSLocate first uses
 * the newest last-known fix of the enabled GPS and network providers; only without one does it
 * register a single listener on them and wait. The caller's listener gets a new BDLocation that
 * holds no data from this class, once a fix is stored or at once when no provider can be asked.
 * sLocating stays true from start until one of these happens.
 */
package com.brivezo.lib.map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.brivezo.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位管理：从系统LocationManager（GPS/网络）取得一次定位，保存为GCJ-02坐标并查出所在城市，
 * 然后通知监听者（定位失败也通知）；定位结果由本类的静态方法读取。
 */
public class MapLocationManager {

	public interface IOnLocationChangedListener {
		void onLocatedGPS(BDLocation location);
	}

	private static MapLocationManager sInstance;
	/**
	 * Only the two flags are volatile, so readers on other threads see their latest value; the
	 * coordinate and city fields are plain.
	 */
	private static volatile boolean sLocated;
	private static volatile boolean sLocating;
	/**
	 * Last stored position in GCJ-02 degrees, 0 until the first fix.
	 */
	private static double sLatitude;
	private static double sLongitude;
	private static String sCityName;

	private final Context mContext;
	/**
	 * Results are always posted to the main looper, whatever thread started the request.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * The listener currently registered with the system, or null when no request is pending.
	 */
	private LocationListener mPending;

	private MapLocationManager(Context context) {
		// The application context is kept, so the singleton holds no activity.
		mContext = context.getApplicationContext();
	}

	/**
	 * Synchronized so concurrent first calls create one instance; the context of any later call is
	 * ignored.
	 */
	public static synchronized MapLocationManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new MapLocationManager(context);
		}
		return sInstance;
	}

	public void startGPSLocate(IOnLocationChangedListener listener) {
		startGPSLocate(mContext, listener);
	}

	public void startGPSLocate(Context context, final IOnLocationChangedListener listener) {
		final LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// A request still pending from an earlier call is removed, so its late fix can no longer
		// reach the older listener.
		if (mPending != null) {
			lm.removeUpdates(mPending);
			mPending = null;
		}
		sLocating = true;
		// 先用最新的已知位置，没有时向可用的定位源请求一次
		Location last = null;
		List<String> providers = new ArrayList<>();
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			try {
				if (lm.isProviderEnabled(provider)) {
					Location l = lm.getLastKnownLocation(provider);
					// Across providers the fix with the later timestamp wins, e.g. a fresh network
					// fix beats an older cached GPS fix.
					if (l != null && (last == null || l.getTime() > last.getTime())) {
						last = l;
					}
					// A provider counts as usable once enabled, even when it has no cached fix.
					providers.add(provider);
				}
			} catch (SecurityException e) {
				Log.w("MapLocationManager", "no permission for " + provider);
			}
		}
		if (last != null) {
			onLocation(last, listener);
			return;
		}
		final LocationListener pending = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				// removeUpdates stops this listener on every provider after the first fix; the
				// mPending check drops a fix from a listener replaced by a later start.
				lm.removeUpdates(this);
				if (mPending == this) {
					mPending = null;
					onLocation(location, listener);
				}
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};
		for (String provider : providers) {
			try {
				// Zero time and distance ask for the earliest update, delivered on the main
				// looper.
				lm.requestLocationUpdates(provider, 0, 0, pending, Looper.getMainLooper());
				// mPending is set only when at least one registration succeeds.
				mPending = pending;
			} catch (SecurityException e) {
				Log.w("MapLocationManager", "no permission for " + provider);
			}
		}
		if (mPending == null) {
			// 没有可用的定位源
			sLocating = false;
			// The listener is told at once on the calling thread, and the stored position and city
			// stay as they were.
			listener.onLocatedGPS(new BDLocation());
		}
	}

	/** 在后台线程查出城市名，再回到主线程保存定位并通知 */
	private void onLocation(final Location location, final IOnLocationChangedListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String city = findCityName(location);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Conversion happens at store time, so the static coordinates are GCJ-02
						// while the Location keeps WGS-84.
						double[] gcj = wgs84ToGcj02(location.getLatitude(), location.getLongitude());
						sLatitude = gcj[0];
						sLongitude = gcj[1];
						// A fix whose city lookup failed still counts as located, with sCityName
						// null.
						sCityName = city;
						sLocated = true;
						sLocating = false;
						listener.onLocatedGPS(new BDLocation());
					}
				});
			}
		}).start();
	}

	private String findCityName(Location location) {
		try {
			// At most one address is asked for; any exception, like a missing geocoder backend,
			// ends in null.
			List<Address> list = new Geocoder(mContext).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (list != null && !list.isEmpty()) {
				Address address = list.get(0);
				// Locality is preferred, with the administrative area as fallback, which may
				// itself be null.
				return address.getLocality() != null ? address.getLocality() : address.getAdminArea();
			}
		} catch (Exception e) {
			Log.w("MapLocationManager", "geocoder: " + e);
		}
		return null;
	}

	/** WGS-84（系统定位）转GCJ-02（影院坐标所用），中国境外不变 */
	static double[] wgs84ToGcj02(double lat, double lon) {
		// The box roughly encloses China; a point outside it, e.g. lat 50 lon 10, comes back
		// unchanged.
		if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
			return new double[] { lat, lon };
		}
		final double a = 6378245.0, ee = 0.00669342162296594323, pi = Math.PI;
		// The offset polynomials are built around the reference point 105 E, 35 N.
		double x = lon - 105.0, y = lat - 35.0;
		double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
				+ (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0
				+ (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0
				+ (160.0 * Math.sin(y / 12.0 * pi) + 320.0 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
		double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
				+ (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0
				+ (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0
				+ (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
		double radLat = lat / 180.0 * pi;
		double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		// The offsets, in metres, become degrees by dividing by the meridian radius of curvature
		// for latitude and by the parallel radius a / sqrtMagic times cos(lat) for longitude.
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
		dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
		return new double[] { lat + dLat, lon + dLon };
	}

	public static boolean isGPSLocated() {
		return sLocated;
	}

	public static boolean isGPSLocating() {
		return sLocating;
	}

	public static double getLatitude(Context context) {
		// 0 before any fix; isGPSLocated tells whether the value is real.
		return sLatitude;
	}

	public static double getLongitude(Context context) {
		return sLongitude;
	}

	/** 定位点（GCJ-02），未定位时返回null */
	public static GeoPoint getLocationPoint(Context context) {
		// Checks the flag, not the values, so a true position of 0,0 stays distinguishable from no
		// fix.
		return sLocated ? new GeoPoint(sLatitude, sLongitude) : null;
	}

	/** 定位所在城市名，未定位或查不到时返回null */
	public static String getCityName(Context context) {
		return sCityName;
	}
}
