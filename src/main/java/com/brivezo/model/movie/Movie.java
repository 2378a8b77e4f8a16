/*
 * Holds a movie's details as text fields plus a promotion flag, and derives the release date in
 * milliseconds from the showdate text. It is Serializable because Plan, which is serialized, holds
 * a Movie; a non-serializable Movie would make writing a Plan fail.
 */
package com.brivezo.model.movie;

import com.brivezo.util.TimeUtil;

import java.io.Serializable;

/** A movie; showdate is the release date "yyyy-MM-dd", point the score as text, movieLen minutes. */
public class Movie implements Serializable {
	/**
	 * Changing this value breaks reading Movies, and Plans that hold them, serialized under the
	 * old one.
	 */
	private static final long serialVersionUID = 1L;

	private String movieId;
	private String movieName;
	private String moviePoster;
	private String desc;
	private String director;
	private String actors;
	/**
	 * The score stays text here; nothing in this class converts it.
	 */
	private String point;
	private String showdate;
	private String movieType;
	/**
	 * Minutes kept as text; no arithmetic is done on it here.
	 */
	private String movieLen;
	private String screenTypes;
	private boolean promotion;

	public String getMovieId() {
		return movieId;
	}

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	public String getMovieName() {
		return movieName;
	}

	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}

	public String getMoviePoster() {
		return moviePoster;
	}

	public void setMoviePoster(String moviePoster) {
		this.moviePoster = moviePoster;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getShowdate() {
		return showdate;
	}

	public void setShowdate(String showdate) {
		this.showdate = showdate;
	}

	public String getMovieType() {
		return movieType;
	}

	public void setMovieType(String movieType) {
		this.movieType = movieType;
	}

	public String getMovieLen() {
		return movieLen;
	}

	public void setMovieLen(String movieLen) {
		this.movieLen = movieLen;
	}

	public String getScreenTypes() {
		return screenTypes;
	}

	public void setScreenTypes(String screenTypes) {
		this.screenTypes = screenTypes;
	}

	public boolean isPromotion() {
		return promotion;
	}

	public void setPromotion(boolean promotion) {
		this.promotion = promotion;
	}

	/** the release date in ms, 0 if unknown */
	public long getShowdateLong() {
		// The pattern is passed explicitly, unlike Plan.getStarttimeLong, which calls the
		// one-argument formatTime. ModelHelper.isNewMovie takes a value of this kind and treats 0
		// or less as not new.
		return TimeUtil.formatTime(showdate, "yyyy-MM-dd");
	}
}
