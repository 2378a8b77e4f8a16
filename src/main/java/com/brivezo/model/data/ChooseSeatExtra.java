/*
 * Carries the chosen showing's id, start time and hall details, together with the movie and cinema
 * names, between screens as a Parcelable. writeToParcel and CREATOR must handle the seven values
 * in the same order, or fields land in the wrong slots.
 */
package com.brivezo.model.data;

import android.os.Parcel;
import android.os.Parcelable;

/** What the seat screen needs of the chosen showing ("extra_data"); planTimeLong is its start in ms. */
public class ChooseSeatExtra implements Parcelable {
	private String planId;
	private String movieName;
	private String cinemaName;
	private long planTimeLong;
	private String hallName;
	private String language;
	private String screenType;

	/**
	 * Package-private, so code outside this package gets instances through ExtraDataHelper or
	 * CREATOR.
	 */
	ChooseSeatExtra(String planId, String movieName, String cinemaName, long planTimeLong, String hallName,
			String language, String screenType) {
		this.planId = planId;
		this.movieName = movieName;
		this.cinemaName = cinemaName;
		this.planTimeLong = planTimeLong;
		this.hallName = hallName;
		this.language = language;
		this.screenType = screenType;
	}

	public String getPlanId() {
		return planId;
	}

	public String getMovieName() {
		return movieName;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public long getPlanTimeLong() {
		return planTimeLong;
	}

	public String getHallName() {
		return hallName;
	}

	public String getLanguage() {
		return language;
	}

	public String getScreenType() {
		return screenType;
	}

	@Override
	public int describeContents() {
		// 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(planId);
		dest.writeString(movieName);
		dest.writeString(cinemaName);
		dest.writeLong(planTimeLong);
		dest.writeString(hallName);
		dest.writeString(language);
		dest.writeString(screenType);
	}

	public static final Creator<ChooseSeatExtra> CREATOR = new Creator<ChooseSeatExtra>() {
		@Override
		public ChooseSeatExtra createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so these reads follow the constructor's
			// parameter order, which matches the write order with the long fourth.
			return new ChooseSeatExtra(in.readString(), in.readString(), in.readString(), in.readLong(),
					in.readString(), in.readString(), in.readString());
		}

		@Override
		public ChooseSeatExtra[] newArray(int size) {
			return new ChooseSeatExtra[size];
		}
	};
}
