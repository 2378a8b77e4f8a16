// Stand-in for the Baidu map SDK's MarkerOptions (not served): position, title and icon of a marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
	LatLng position;
	String title;
	BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) { this.position = position; return this; }
	public MarkerOptions title(String title) { this.title = title; return this; }
	public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
}
