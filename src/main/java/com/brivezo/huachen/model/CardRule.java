/*
 * Holds a card rule's nine values as mutable fields that can also cross Android components as a
 * Parcelable: card type, cinema ids and names, discount rate, a per-day per-movie discount amount,
 * id, minimum recharge, name and status. writeToParcel and the Parcel constructor walk the fields
 * in the same fixed order: int, string, string, float, int, string, float, string, int. CREATOR
 * calls that constructor to rebuild an instance, and the no-argument constructor serves callers
 * that fill the fields through setters instead.
 */
package com.brivezo.huachen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title: CardRule
 * Description: com.brivezo.huachen.model.CardRule.java
 */
public class CardRule implements Parcelable {
	private int cardType;
	/**
	 * All cinemas are held as one String for ids and one for names; no method here splits or
	 * matches them.
	 */
	private String cinemaIds;
	private String cinemaNames;
	/**
	 * No range is checked, so any float, including 0 or a negative value, is accepted.
	 */
	private float discountRate;
	private int eachdayEachmovieDiscountamount;
	/**
	 * The id is a String here, while CardListForRule keeps its id as an int.
	 */
	private String id;
	private float minimumRecharge;
	private String ruleName;
	private int status;

	public int getCardType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public String getCinemaIds() {
		return cinemaIds;
	}

	public void setCinemaIds(String cinemaIds) {
		this.cinemaIds = cinemaIds;
	}

	public String getCinemaNames() {
		return cinemaNames;
	}

	public void setCinemaNames(String cinemaNames) {
		this.cinemaNames = cinemaNames;
	}

	public float getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(float discountRate) {
		this.discountRate = discountRate;
	}

	public int getEachdayEachmovieDiscountamount() {
		return eachdayEachmovieDiscountamount;
	}

	public void setEachdayEachmovieDiscountamount(int eachdayEachmovieDiscountamount) {
		this.eachdayEachmovieDiscountamount = eachdayEachmovieDiscountamount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public float getMinimumRecharge() {
		return minimumRecharge;
	}

	public void setMinimumRecharge(float minimumRecharge) {
		this.minimumRecharge = minimumRecharge;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Must stay in step with the Parcel constructor, because changing or inserting a field on one
	 * side only shifts every later read.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.cardType);
		dest.writeString(this.cinemaIds);
		dest.writeString(this.cinemaNames);
		dest.writeFloat(this.discountRate);
		dest.writeInt(this.eachdayEachmovieDiscountamount);
		dest.writeString(this.id);
		dest.writeFloat(this.minimumRecharge);
		dest.writeString(this.ruleName);
		dest.writeInt(this.status);
	}

	/**
	 * Leaves numbers at 0 and strings at null until the setters run.
	 */
	public CardRule() {
	}

	protected CardRule(Parcel in) {
		this.cardType = in.readInt();
		this.cinemaIds = in.readString();
		this.cinemaNames = in.readString();
		this.discountRate = in.readFloat();
		this.eachdayEachmovieDiscountamount = in.readInt();
		this.id = in.readString();
		this.minimumRecharge = in.readFloat();
		this.ruleName = in.readString();
		this.status = in.readInt();
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("CardRule{");
		sb.append("cardType=").append(cardType);
		sb.append(", cinemaIds='").append(cinemaIds).append('\'');
		sb.append(", cinemaNames='").append(cinemaNames).append('\'');
		sb.append(", discountRate=").append(discountRate);
		sb.append(", eachdayEachmovieDiscountamount=").append(eachdayEachmovieDiscountamount);
		sb.append(", id='").append(id).append('\'');
		sb.append(", minimumRecharge=").append(minimumRecharge);
		sb.append(", ruleName='").append(ruleName).append('\'');
		sb.append(", status=").append(status);
		sb.append('}');
		return sb.toString();
	}

	public static final Parcelable.Creator<CardRule> CREATOR = new Parcelable.Creator<CardRule>() {
		public final CardRule createFromParcel(Parcel source) {
			return new CardRule(source);
		}

		public final CardRule[] newArray(int size) {
			return new CardRule[size];
		}
	};
}
