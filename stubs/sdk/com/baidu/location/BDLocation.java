// Stand-in for the Baidu location SDK's BDLocation (not served): one fix with its type, as filled
// by com.brivezo.lib.map.MapLocationManager from Android's LocationManager.
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkLocation = 161;

	private double latitude, longitude;
	private int locType = TypeCriteriaException;

	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public int getLocType() { return locType; }
	public void setLocType(int locType) { this.locType = locType; }
}
