/*
 * Parcelable holder for a bound member card: number, name, cinema name, password and expiry text.
 * The expiry is also readable as milliseconds, parsed by TimeUtil with the pattern yyyy-MM-dd.
 */
package com.brivezo.huachen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivezo.util.TimeUtil;

/**
 * A bound member card ("members" of member_Query). It carries its password, which paying and the
 * discount query send; invalidationDate is the expiry "yyyy-MM-dd".
 */
public class MemberCard implements Parcelable {
	private String cardNo;
	private String cardName;
	private String cinemaName;
	/**
	 * The password travels with the card, including through parcels.
	 */
	private String cardPass;
	private String invalidationDate;

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCinemaName() {
		return cinemaName;
	}

	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}

	public String getCardPass() {
		return cardPass;
	}

	public void setCardPass(String cardPass) {
		this.cardPass = cardPass;
	}

	public void setInvalidationDate(String invalidationDate) {
		this.invalidationDate = invalidationDate;
	}

	/** the expiry in ms, 0 if unknown */
	public long getInvalidationDateLong() {
		// invalidationDate has a setter but no plain getter, so readers get only this millisecond
		// form.
		return TimeUtil.formatTime(invalidationDate, "yyyy-MM-dd");
	}

	@Override
	public int describeContents() {
		// 0 means no file descriptors are among the written fields.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in a fixed order and createFromParcel reads them back in the same
		// order; a parcel stores no names, so adding a field means changing both places or the
		// later fields shift.
		dest.writeString(cardNo);
		dest.writeString(cardName);
		dest.writeString(cinemaName);
		dest.writeString(cardPass);
		dest.writeString(invalidationDate);
	}

	public static final Creator<MemberCard> CREATOR = new Creator<MemberCard>() {
		@Override
		public MemberCard createFromParcel(Parcel in) {
			// Fields are assigned directly on a new instance, so a parcel-built card equals the
			// written one field for field.
			MemberCard card = new MemberCard();
			card.cardNo = in.readString();
			card.cardName = in.readString();
			card.cinemaName = in.readString();
			card.cardPass = in.readString();
			card.invalidationDate = in.readString();
			return card;
		}

		@Override
		public MemberCard[] newArray(int size) {
			return new MemberCard[size];
		}
	};
}
