/*
 * Describes one showing, with its hall, language, screen type and price as text plus the Movie and
 * Cinema it belongs to, and derives the start time in milliseconds.
 * ExtraDataHelper.createChooseSeatExtra copies the id, hall, language, screen type and that start
 * time from it.
 */
package com.brivezo.model.movie;

import com.brivezo.model.Cinema;
import com.brivezo.util.TimeUtil;

import java.io.Serializable;

/** A showing; featureTime is its start "yyyy-MM-dd HH:mm:ss", price in yuan. */
public class Plan implements Serializable {
	private static final long serialVersionUID = 1L;

	private String planId;
	private String featureTime;
	private String hallName;
	private String screenType;
	private String language;
	private String price;
	/**
	 * Serializing a Plan also writes the whole Movie and Cinema, which is why both are
	 * Serializable.
	 */
	private Movie movie;
	private Cinema cinema;

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getFeatureTime() {
		return featureTime;
	}

	public void setFeatureTime(String featureTime) {
		this.featureTime = featureTime;
	}

	public String getHallName() {
		return hallName;
	}

	public void setHallName(String hallName) {
		this.hallName = hallName;
	}

	public String getScreenType() {
		return screenType;
	}

	public void setScreenType(String screenType) {
		this.screenType = screenType;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public Movie getMovie() {
		return movie;
	}

	public void setMovie(Movie movie) {
		this.movie = movie;
	}

	public Cinema getCinema() {
		return cinema;
	}

	public void setCinema(Cinema cinema) {
		this.cinema = cinema;
	}

	/** the start time in ms, 0 if unknown */
	public long getStarttimeLong() {
		// Uses the one-argument formatTime, whose format is set in TimeUtil rather than here.
		return TimeUtil.formatTime(featureTime);
	}
}
