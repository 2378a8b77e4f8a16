/*
 * Holds six payment-option flags, parsed from JSON by fastjson and passed between Android
 * components as a Parcelable. writeToParcel packs the flags into one boolean array of length 6,
 * and CREATOR unpacks it in the same index order.
 */
package com.brivezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class PayConfig implements Parcelable {

	public static final Parcelable.Creator<PayConfig> CREATOR = new Parcelable.Creator<PayConfig>() {
		@Override
		public PayConfig createFromParcel(Parcel source) {
			// Index order must match writeToParcel: 0 balance, 1 coupon, 2 aliPay, 3 mobilePay, 4
			// unionPay, 5 membercardPay; a length mismatch makes readBooleanArray throw.
			boolean[] array = new boolean[6];
			source.readBooleanArray(array);
			
			PayConfig config = new PayConfig();
			config.balance 		 	= array[0];
			config.coupon 	 	 	= array[1];
			config.aliPay		 	= array[2];
			config.mobilePay	 	= array[3];
			config.unionPay			= array[4];
			config.membercardPay	= array[5];					
			return config;
		}
		
		@Override
		public PayConfig[] newArray(int size) {
			return new PayConfig[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		boolean[] array = new boolean[6];
		array[0] = balance;
		array[1] = coupon;
		array[2] = aliPay;
		array[3] = mobilePay;
		array[4] = unionPay;
		array[5] = membercardPay;
		// Adding a flag needs the array length and indices changed here and in CREATOR together.
		dest.writeBooleanArray(array);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special contents are reported.
		return 0;
	}
	
	private boolean balance;
	private boolean coupon;
	/**
	 * fastjson reads and writes this flag under the JSON key alipayWap instead of aliPay.
	 */
	@JSONField(name="alipayWap")
	private boolean aliPay;
	private boolean mobilePay;
	private boolean unionPay;
	private boolean membercardPay;
	
	public boolean isBalance() {
		return balance;
	}

	public void setBalance(boolean balance) {
		this.balance = balance;
	}

	public boolean isCoupon() {
		return coupon;
	}

	public void setCoupon(boolean coupon) {
		this.coupon = coupon;
	}
	
	public boolean isAliPay() {
		return aliPay;
	}

	public void setAliPay(boolean aliPay) {
		this.aliPay = aliPay;
	}

	public boolean isMobilePay() {
		return mobilePay;
	}

	public void setMobilePay(boolean mobilePay) {
		this.mobilePay = mobilePay;
	}

	public boolean isUnionPay() {
		return unionPay;
	}

	public void setUnionPay(boolean unionPay) {
		this.unionPay = unionPay;
	}

	public boolean isMembercardPay() {
		return membercardPay;
	}

	public void setMembercardPay(boolean membercardPay) {
		this.membercardPay = membercardPay;
	}

	@Override
	public String toString() {
		return "PayConfig [balance=" + balance + ", coupon=" + coupon + ", aliPay=" + aliPay + ", mobilePay=" + mobilePay + ", unionPay=" + unionPay + ", membercardPay=" + membercardPay + "]";
	}
}
