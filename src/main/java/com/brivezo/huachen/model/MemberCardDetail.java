/*
 * Parcelable holder for one member card's details: number, name, balance and point as text,
 * issuing cinema id and password, each with a getter and setter.
 */
package com.brivezo.huachen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Details of one member card ("member" of member_Query / mobilemember_Query): balance in yuan and
 * point as text, cinemaId of the issuing cinema. cardPass and cardName are filled in on the device.
 */
public class MemberCardDetail implements Parcelable {
	private String cardNo;
	private String cardName;
	/**
	 * Balance and point are kept as strings, so any arithmetic needs parsing first.
	 */
	private String balance;
	private String point;
	private String cinemaId;
	private String cardPass;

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

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getCardPass() {
		return cardPass;
	}

	public void setCardPass(String cardPass) {
		this.cardPass = cardPass;
	}

	@Override
	public int describeContents() {
		// 0 means the written data holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is cardNo, cardName, balance, point, cinemaId, cardPass;
		// createFromParcel must read the same sequence, since values carry no names in the parcel.
		dest.writeString(cardNo);
		dest.writeString(cardName);
		dest.writeString(balance);
		dest.writeString(point);
		dest.writeString(cinemaId);
		dest.writeString(cardPass);
	}

	public static final Creator<MemberCardDetail> CREATOR = new Creator<MemberCardDetail>() {
		@Override
		public MemberCardDetail createFromParcel(Parcel in) {
			// A detail rebuilt from a parcel carries the password too, because cardPass is one of
			// the written fields.
			MemberCardDetail detail = new MemberCardDetail();
			detail.cardNo = in.readString();
			detail.cardName = in.readString();
			detail.balance = in.readString();
			detail.point = in.readString();
			detail.cinemaId = in.readString();
			detail.cardPass = in.readString();
			return detail;
		}

		@Override
		public MemberCardDetail[] newArray(int size) {
			return new MemberCardDetail[size];
		}
	};
}
