/*
 * Holds a city and cinema selection, with setters that return the same object so calls can be
 * chained.
 */
package com.brivezo.model;

public class Area {

	private String cityId; // 城市ID
	private String cityName; // 城市名称
	private String cinemaId; // 影院ID
	private String cinemaName; // 影院名称
	private int cinemaPlatform; // 影院平台

	public String getCityId() {
		return cityId;
	}

	/**
	 * Returns this, as every setter here does, so calls chain, e.g. new
	 * Area().setCityId(id).setCinemaName(name).
	 */
	public Area setCityId(String cityId) {
		this.cityId = cityId;
		return this;
	}

	public String getCityName() {
		return cityName;
	}

	public Area setCityName(String cityName) {
		this.cityName = cityName;
		return this;
	}

	public String getCinemaId() {
		return cinemaId;
	}

	public Area setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
		return this;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public Area setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
		return this;
	}

	public int getCinemaPlatform() {
		return cinemaPlatform;
	}

	public Area setCinemaPlatform(int cinemaPlatform) {
		this.cinemaPlatform = cinemaPlatform;
		return this;
	}

	/**
	 * The output is labelled CineappArea rather than Area, which matters when searching logs.
	 */
	@Override
	public String toString() {
		return "CineappArea [cityId=" + cityId + ", cityName=" + cityName + ", cinemaId=" + cinemaId + ", cinemaName="
				+ cinemaName + ", cinemaPlatform=" + cinemaPlatform + "]";
	}

}
