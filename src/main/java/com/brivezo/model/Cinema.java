/*
 * Holds a cinema's details as text fields plus a distance in metres, and turns its text
 * coordinates into a GeoPoint on demand. It is Serializable, so whole instances can be written
 * out, and Plan carries one that way.
 */
package com.brivezo.model;

import com.brivezo.lib.map.GeoPoint;
import com.brivezo.util.NumberUtil;

import java.io.Serializable;

/** A cinema; lat/lon are GCJ-02 coordinates as text (may be empty); distanceMetres is worked out on the device. */
public class Cinema implements Serializable {
	/**
	 * Changing this number makes instances serialized under the old one fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String cinemaId;
	private String cinemaName;
	private String address;
	private String tel;
	private String lat;
	private String lon;
	private String logo;
	private String frontImg;
	private String introduction;
	private double distanceMetres;

	public String getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getFrontImg() {
		return frontImg;
	}

	public void setFrontImg(String frontImg) {
		this.frontImg = frontImg;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public double getDistanceMetres() {
		return distanceMetres;
	}

	public void setDistanceMetres(double distanceMetres) {
		this.distanceMetres = distanceMetres;
	}

	/** the cinema's place, null when lat or lon is missing */
	public GeoPoint getCinemaGeoPointGcj() {
		// Whitespace-only text also counts as missing, because both values are trimmed before the
		// empty check.
		if (lat == null || lon == null || lat.trim().isEmpty() || lon.trim().isEmpty()) {
			return null;
		}
		// Latitude goes first, then longitude; the parsing of each string is left to
		// NumberUtil.convert2Double.
		return new GeoPoint(NumberUtil.convert2Double(lat), NumberUtil.convert2Double(lon));
	}
}
