/*
 * Bundles seven values (cinema name, card type, period, pay amount and three id strings) into an
 * immutable Parcelable so they can pass between Android components. writeToParcel writes them in
 * declaration order. CREATOR rebuilds an instance through the Parcel constructor, which reads them
 * back in that same order.
 */
package com.brivezo.huachen.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardPlayParams implements Parcelable {
    public final String cinemaName;
    public final String cardType;
    public final String period;
    public final float payAmount;
    public final String cinemaId;
    public final String membership_period_id;
    public final String membership_rules_id;
    
    public CardPlayParams(String cinemaName, String cardType, String period, float payAmount, String cinemaId,String membership_period_id,String membership_rules_id) {
        this.cinemaName = cinemaName;
        this.cardType = cardType;
        this.period = period;
        this.payAmount = payAmount;
        this.cinemaId = cinemaId;
        this.membership_period_id = membership_period_id;
        this.membership_rules_id = membership_rules_id;
    }

    protected CardPlayParams(Parcel in) {
        // Java evaluates arguments left to right, so the reads run string, string, string, float,
        // string, string, string, matching writeToParcel; reordering either side silently swaps
        // values or misreads the float.
        this(in.readString(), in.readString(), in.readString(), in.readFloat(), in.readString(),in.readString(),in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cinemaName);
        dest.writeString(cardType);
        dest.writeString(period);
        dest.writeFloat(payAmount);
        dest.writeString(cinemaId);
        dest.writeString(membership_period_id);
        dest.writeString(membership_rules_id);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public static final Parcelable.Creator<CardPlayParams> CREATOR = new Parcelable.Creator<CardPlayParams>() {
        @Override
        public final CardPlayParams createFromParcel(Parcel in) {
            return new CardPlayParams(in);
        }

        @Override
        public final CardPlayParams[] newArray(int size) {
            return new CardPlayParams[size];
        }
    };
}
