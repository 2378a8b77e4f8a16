/*
 * Holds one seat of a seat map: a status that moves between available, selected and locked,
 * display text built from row and column strings, a grid position, and type and flag codes.
 * selectSeat and cancelSelected only switch between available and selected, while setSeatStatus
 * turns every other code into locked. Seats pass through a Parcel with their fields written and
 * read in one fixed order, and equality and hashing use seatNo alone.
 */
package com.brivezo.widget.seat;

import android.os.Parcel;
import android.os.Parcelable;

public class Seat implements Parcelable {

	/** 座位状态：可以选择 */
	public static final int SEAT_STATE_AVAILABLE = 0;
	
	/** 座位状态：不可选择（已经卖出、锁定或者不可用的） */
	public static final int SEAT_STATE_LOCKED = 1;
	
	/** 座位状态：已选 */
	public static final int SEAT_STATE_SELECTED = 200;
	
	/** 座位状态：无座位 */
	public static final int SEAT_STATE_NONE = -1;
	
	/** 座位类型：残疾乘客 */
	public static final int SEAT_TYPE_HANDICAP = 3;
	
	/**
	 * Rebuilds each Seat through the Parcel constructor, so a parcelled seat comes back as a new
	 * object whose fields match the sender's.
	 */
	public static final Parcelable.Creator<Seat> CREATOR = new Parcelable.Creator<Seat>(){
		@Override
		public Seat createFromParcel(Parcel source) {
			return new Seat(source);
		}
		@Override
		public Seat[] newArray(int size) {
			return new Seat[size];
		}
	};
	
	/**
	 * Holds one of the SEAT_STATE codes; setSeatStatus can only store available, selected or
	 * locked here.
	 */
	private int seatStatus;		
	private String seatAreaId;
	private String seatNo;
	private String seatRow;
	private String seatCol;
	/**
	 * Grid position used by getSeatKey, kept apart from the seatRow and seatCol text that
	 * getSeatInfo shows.
	 */
	private int graphRow; 
	private int graphCol;
	private int seatType;	
	private int seatFlag;
	
	public Seat() {
		
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding or moving a field means
	 * changing both methods together, or every later field is read from the wrong slot.
	 */
	public Seat(Parcel in){
		seatStatus = in.readInt();
		seatAreaId = in.readString();
		seatNo = in.readString();
		seatRow = in.readString();
		seatCol = in.readString();
		graphRow = in.readInt();
		graphCol = in.readInt();
		seatType = in.readInt();
		seatFlag = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(seatStatus);
		dest.writeString(seatAreaId);
		dest.writeString(seatNo);
		dest.writeString(seatRow);
		dest.writeString(seatCol);
		dest.writeInt(graphRow);
		dest.writeInt(graphCol);
		dest.writeInt(seatType);
		dest.writeInt(seatFlag);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 *	是否情侣座
	 */
	public boolean isLover() {
		return (seatType == 1) || (seatType == 2);
	}

	/**
	 * 	是否左情侣座
	 */
	public boolean isLoverL() {
		return seatType == 1;
	}
	
	/**
	 * 	是否右情侣座
	 */
	public boolean isLoverR() {
		return seatType == 2;
	}
	
	/**
	 * 	是否是坏座 
	 */
	public boolean isBadSeat() {
		return seatFlag == 1;
	}
	
	public String getSeatInfo(){
		// Joins row and column text with the row and seat characters, e.g. row 5 and column 8 give
		// 5排8座; a null field appears as null.
		return seatRow + "排" + seatCol + "座";
	}
	
	public String getSeatKey(){
		// Builds a key from the grid position, e.g. graphRow 3 and graphCol 12 give 3-12.
		return graphRow + "-" + graphCol;
	}
	
	/**
	 * 	是否是可选座位
	 */
	public boolean isSelectable(){
		return seatStatus == SEAT_STATE_AVAILABLE;
	}
	
	/**
	 * 	是否已经选中了
	 */
	public boolean isSelected(){
		return seatStatus == SEAT_STATE_SELECTED;
	}
	
	/**
	 * 	取消选座
	 */
	public boolean cancelSelected(){
		// Only a selected seat is released; a locked or available seat is left as it is and false
		// is returned.
		if(seatStatus == SEAT_STATE_SELECTED){
			seatStatus = SEAT_STATE_AVAILABLE;
			return true;
		}
		
		return false;
	}
	
	/**
	 * 	选中座位
	 */
	public boolean selectSeat(){
		if (seatStatus == SEAT_STATE_AVAILABLE) {
			seatStatus = SEAT_STATE_SELECTED;
			return true;
		} 

		return false;
	}

	public int getSeatStatus() {
		return seatStatus;
	}
	
	public void setSeatStatus(int seatStatus) {
		// Any code other than available or selected becomes locked, so SEAT_STATE_NONE (-1) or an
		// unknown value such as 5 is stored as 1.
		if (seatStatus == SEAT_STATE_AVAILABLE) {
			this.seatStatus = SEAT_STATE_AVAILABLE;
		} else if (seatStatus == SEAT_STATE_SELECTED) {
			this.seatStatus = SEAT_STATE_SELECTED;
		} else {
			this.seatStatus = SEAT_STATE_LOCKED;
		}
	}
	
	public String getSeatAreaId() {
		return seatAreaId;
	}

	public void setSeatAreaId(String seatAreaId) {
		this.seatAreaId = seatAreaId;
	}

	public String getSeatNo() {
		return seatNo;
	}

	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}

	public String getSeatRow() {
		return seatRow;
	}

	public void setSeatRow(String seatRow) {
		this.seatRow = seatRow;
	}

	public String getSeatCol() {
		return seatCol;
	}

	public void setSeatCol(String seatCol) {
		this.seatCol = seatCol;
	}

	public int getGraphRow() {
		return graphRow;
	}

	public void setGraphRow(int graphRow) {
		this.graphRow = graphRow;
	}

	public int getGraphCol() {
		return graphCol;
	}

	public void setGraphCol(int graphCol) {
		this.graphCol = graphCol;
	}

	public int getSeatType() {
		return seatType;
	}

	public void setSeatType(int seatType) {
		this.seatType = seatType;
	}

	public int getSeatFlag() {
		return seatFlag;
	}

	public void setSeatFlag(int seatFlag) {
		this.seatFlag = seatFlag;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes seatNo only, matching equals, so status and grid position never change a seat's
		// hash.
		result = prime * result + ((seatNo == null) ? 0 : seatNo.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof Seat)) {
			return false;
		}
		Seat other = (Seat) obj;
		// Two seats are equal when their seatNo values match, two nulls counting as a match;
		// status and grid fields are ignored, so a HashSet keeps one seat per number.
		if (seatNo == null) {
			if (other.seatNo != null) {
				return false;
			}
		} else if (!seatNo.equals(other.seatNo)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "Seat [seatStatus=" + seatStatus + ", seatAreaId=" + seatAreaId + ", seatNo=" + seatNo + ", seatRow="
				+ seatRow + ", seatCol=" + seatCol + ", graphRow=" + graphRow + ", graphCol=" + graphCol + ", seatType="
				+ seatType + ", seatFlag=" + seatFlag + "]";
	}
}
