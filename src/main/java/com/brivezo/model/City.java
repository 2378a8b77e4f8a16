package com.brivezo.model;

/** A city; pinyi is its pinyin, whose first letter groups the city list. */
public class City {
	private String id;
	private String cityName;
	private String pinyi;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getPinyi() {
		return pinyi;
	}

	public void setPinyi(String pinyi) {
		this.pinyi = pinyi;
	}
}
