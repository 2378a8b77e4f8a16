/*
 * Carries the nine values of a buy result as plain mutable fields that callers fill through
 * setters and read back through getters. No method checks a value or relates one field to another,
 * so payAmount and salePrice may differ freely, an unset number stays 0 and an unset string stays
 * null. toString is the one method that reads every field, turning the object into a single line.
 */
package com.brivezo.huachen.model;

public class BuyResult {
    private String action;
    private int cinemaId;
    private int faceValue;
    private int membershipPeriodId;
    private int membershipRulesId;
    /**
     * Held as float, so a price such as 0.1 is stored only approximately and sums of such values
     * can drift by a small fraction.
     */
    private float payAmount;
    private String periodText;
    private float salePrice;
    /**
     * The int codes are not interpreted anywhere in this class, and 0 is also what an unset status
     * reads as.
     */
    private int status;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public int getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(int faceValue) {
        this.faceValue = faceValue;
    }

    public int getMembershipPeriodId() {
        return membershipPeriodId;
    }

    public void setMembershipPeriodId(int membershipPeriodId) {
        this.membershipPeriodId = membershipPeriodId;
    }

    public int getMembershipRulesId() {
        return membershipRulesId;
    }

    public void setMembershipRulesId(int membershipRulesId) {
        this.membershipRulesId = membershipRulesId;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public String getPeriodText() {
        return periodText;
    }

    public void setPeriodText(String periodText) {
        this.periodText = periodText;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Appends on StringBuffer are synchronized; string fields are wrapped in single quotes, so
        // action "buy" prints as action='buy' and a null periodText prints as periodText='null'.
        final StringBuffer sb = new StringBuffer("BuyResult{");
        sb.append("action='").append(action).append('\'');
        sb.append(", cinemaId=").append(cinemaId);
        sb.append(", faceValue=").append(faceValue);
        sb.append(", membershipPeriodId=").append(membershipPeriodId);
        sb.append(", membershipRulesId=").append(membershipRulesId);
        sb.append(", payAmount=").append(payAmount);
        sb.append(", periodText='").append(periodText).append('\'');
        sb.append(", salePrice=").append(salePrice);
        sb.append(", status=").append(status);
        sb.append('}');
        return sb.toString();
    }
}
