/*
 * Computes the great-circle distance in metres between two points with the haversine formula.
 */
package com.brivezo.lib.map;

/**
 * 位置计算工具
 */
public final class LocationUtils {
	/**
	 * Mean earth radius in metres.
	 */
	private static final double EARTH_RADIUS = 6371008.8;

	/**
	 * 两点间的球面距离，单位米；任一点为null时返回NaN（距离未知：排序在最后，不显示）
	 */
	public static double getDistanceMeter(GeoPoint from, GeoPoint to) {
		if (from == null || to == null) {
			return Double.NaN;
		}
		double lat1 = Math.toRadians(from.getLatitude()), lat2 = Math.toRadians(to.getLatitude());
		double dLat = lat2 - lat1, dLon = Math.toRadians(to.getLongitude() - from.getLongitude());
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		// min(1, ...) keeps rounding from pushing asin out of its domain for nearly antipodal
		// points.
		return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
	}
}
