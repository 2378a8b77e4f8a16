/*
 * Describes one card option as mutable fields, with a nested Properties object that carries a pay
 * amount and a period text next to the top-level amounts. Callers fill both objects through
 * setters. Nothing derives one field from another, so faceValue, cardCost and addSend stay
 * independent of each other and of Properties.payAmount. toString embeds the Properties text
 * inside the outer text, giving one line for the whole pair.
 */
package com.brivezo.huachen.model;

/**
 * Title: CardListForRule
 * Description: com.brivezo.huachen.model.CardListForRule.java
 */
public class CardListForRule {
	private float addSend;
	
	private float cardCost;
	
	/**
	 * Kept as the raw String; this class never parses it into a time value.
	 */
	private String createTime;
	
	private float faceValue;
	
	private int id;
	
	private int membershipRulesId;
	
	private String note;
	
	private int periodType;
	
	/**
	 * Stays null until setProperties is called, so getProperties can return null and toString then
	 * prints properties=null.
	 */
	private CardListForRule.Properties properties;
	
	public void setAddSend(float addSend) {
		this.addSend = addSend;
	}

	public float getAddSend() {
		return this.addSend;
	}

	public void setCardCost(float cardCost) {
		this.cardCost = cardCost;
	}

	public float getCardCost() {
		return this.cardCost;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public void setFaceValue(float faceValue) {
		this.faceValue = faceValue;
	}

	public float getFaceValue() {
		return this.faceValue;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public void setMembershipRulesId(int membershipRulesId) {
		this.membershipRulesId = membershipRulesId;
	}

	public int getMembershipRulesId() {
		return this.membershipRulesId;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNote() {
		return this.note;
	}

	public void setPeriodType(int periodType) {
		this.periodType = periodType;
	}

	public int getPeriodType() {
		return this.periodType;
	}

	/**
	 * Stores the given object itself, not a copy, so later changes made through another reference
	 * are seen here.
	 */
	public void setProperties(Properties properties) {
		this.properties = properties;
	}

	public Properties getProperties() {
		return this.properties;
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer("CardListForRule{");
		sb.append("addSend=").append(addSend);
		sb.append(", cardCost=").append(cardCost);
		sb.append(", createTime='").append(createTime).append('\'');
		sb.append(", faceValue=").append(faceValue);
		// The label is printed as Id while the field and its accessors use id.
		sb.append(", Id=").append(id);
		sb.append(", membershipRulesId=").append(membershipRulesId);
		sb.append(", note='").append(note).append('\'');
		sb.append(", periodType=").append(periodType);
		sb.append(", properties=").append(properties);
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Being static, a Properties instance holds no reference to an outer CardListForRule and can
	 * be created on its own; the final class and final methods keep subclasses from changing its
	 * behaviour.
	 */
	public final static class Properties {
		private float payAmount;
		
		private String periodText;
		
		public final void setPayAmount(float payAmount) {
			this.payAmount = payAmount;
		}

		public final float getPayAmount() {
			return this.payAmount;
		}

		public final void setPeriodText(String periodText) {
			this.periodText = periodText;
		}

		public final String getPeriodText() {
			return this.periodText;
		}

		@Override
		public final String toString() {
			final StringBuffer sb = new StringBuffer("Properties{");
			sb.append("payAmount=").append(payAmount);
			sb.append(", periodText='").append(periodText).append('\'');
			sb.append('}');
			return sb.toString();
		}
	}
}
