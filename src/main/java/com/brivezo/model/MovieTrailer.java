/*
 * Describes one movie trailer by trailer id, path and movie id. It can be moved through a Parcel,
 * through Java serialization or through fastjson, where the path uses a different JSON key. The
 * three strings are written and read in the order trailerId, trailerPath, movieId.
 */
package com.brivezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 电影预告片
 */
public class MovieTrailer implements Parcelable, Serializable {

	/**
	 * The fixed ID keeps previously serialized instances readable as long as the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = -3388399998841323166L;

	/**
	 * 预告片ID
	 */
	private String trailerId;

	/**
	 * 预告片路径
	 */
	@JSONField(name = "data")
	private String trailerPath;
	
	/**
	 * 电影ID
	 */
	private String movieId;

	/**
	 * Empty constructor for building an instance through the setters.
	 */
	public MovieTrailer() {
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Must stay in the same order as the reads in the private Parcel constructor.
		out.writeString(trailerId);
		out.writeString(trailerPath);
		out.writeString(movieId);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<MovieTrailer> CREATOR = new Parcelable.Creator<MovieTrailer>() {
		@Override
		public MovieTrailer createFromParcel(Parcel in) {
			return new MovieTrailer(in);
		}

		@Override
		public MovieTrailer[] newArray(int size) {
			return new MovieTrailer[size];
		}
	};

	/**
	 * Private, so that only CREATOR builds instances from a Parcel; it reads the strings in
	 * writeToParcel's order.
	 */
	private MovieTrailer(Parcel in) {
		this.trailerId = in.readString();
		this.trailerPath = in.readString();
		this.movieId = in.readString();
	}

	public String getTrailerId() {
		return trailerId;
	}

	public void setTrailerId(String trailerId) {
		this.trailerId = trailerId;
	}

	/**
	 * 预告片路径，此处的field名是：data，对应 json 中的 data 字段。
	 */
	@JSONField(name = "data")
	public String getTrailerPath() {
		return trailerPath;
	}

	/**
	 * 预告片路径，此处的field名是：data，对应 json 中的 data 字段。
	 */
	@JSONField(name = "data")
	public void setTrailerPath(String trailerPath) {
		this.trailerPath = trailerPath;
	}

	@Override
	public String toString() {
		return "MovieTrailer [trailerId=" + trailerId + ", trailerPath="
				+ trailerPath + ", movieId=" + movieId + "]";
	}

	public String getMovieId() {
		return movieId;
	}

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

}
