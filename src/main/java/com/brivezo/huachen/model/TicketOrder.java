/*
 * Holds one ticket order's details as mutable fields with setters and getters: counts, ids,
 * prices, seat data, status, message, QR and ticket numbers, the order time and an attached Plan.
 * Nothing relates the money fields to each other. getOrderTimeLong is the one method that derives
 * a value, turning the stored orderTime text into a long through TimeUtil. toString dumps every
 * field.
 */
package com.brivezo.huachen.model;

import com.brivezo.model.movie.Plan;
import com.brivezo.util.TimeUtil;

import java.io.Serializable;

/**
 * Title: TicketOrder
 * Description: com.brivezo.huachen.model.TicketOrder.java
 */
public class TicketOrder implements Serializable {
	/**
	 * Java serialization checks this number on read. Changing it makes previously serialized
	 * orders unreadable, while keeping it lets newly added fields read back as defaults.
	 */
	private static final long serialVersionUID = 8022777002682536722L;
	
	private int activityCount;
	private int activityId;
	private String agio;
	private int channelId;
	private String channelOrderId;
	private int count;
	private int groupbuyId;
	private String mobile;
	/**
	 * money, unitPrice and agio are Strings, so nothing here parses, sums or rounds them;
	 * payServicePrice is an int and subsidyPrice a double, so the amounts use three different
	 * types.
	 */
	private String money;
	private String orderId;
	private String orderMsg;
	private int orderStatus;
	private String orderTime;
	private int payMethod;
	private int payServicePrice; // 支付服务费
	/**
	 * Not transient, so a non-null plan is serialized together with the order.
	 */
	private Plan plan;
	private int promotionCount;
	private int promotionId;
	private String qrCode;
	private String seatInfo;
	private String seatNo;
	private boolean sendMessage;
	private String subsidyDesc;
	private double subsidyPrice;
	private String ticketNo;
	private String unitPrice;
	private int userId;
	
	/**
	 * Passes orderTime with the pattern yyyy-MM-dd HH:mm:ss to TimeUtil.formatTime and returns its
	 * long. The stored orderTime is left as it is, and getOrderTime still returns the raw text.
	 */
	public long getOrderTimeLong() {
		return TimeUtil.formatTime(orderTime, "yyyy-MM-dd HH:mm:ss");
	}

	public void setActivityCount(int activityCount){
		this.activityCount = activityCount;
	}
	public void setActivityId(int activityId){
		this.activityId = activityId;
	}
	public void setAgio(String agio){
		this.agio = agio;
	}
	public void setChannelId(int channelId){
		this.channelId = channelId;
	}
	public void setChannelOrderId(String channelOrderId){
		this.channelOrderId = channelOrderId;
	}
	public void setCount(int count){
		this.count = count;
	}
	public void setGroupbuyId(int groupbuyId){
		this.groupbuyId = groupbuyId;
	}
	public void setMobile(String mobile){
		this.mobile = mobile;
	}
	public void setMoney(String money){
		this.money = money;
	}
	public void setOrderId(String orderId){
		this.orderId = orderId;
	}
	public void setOrderStatus(int orderStatus){
		this.orderStatus = orderStatus;
	}
	public void setPayMethod(int payMethod){
		this.payMethod = payMethod;
	}
	/**
	 * Being an int, this cannot hold a fractional fee; a float such as MemberDiscount's
	 * payServicePrice needs a cast here, which drops the fraction, so 2.5 becomes 2.
	 */
	public void setPayServicePrice(int payServicePrice) {
		this.payServicePrice = payServicePrice;
	}
	public void setPlan(Plan plan){
		this.plan = plan;
	}
	public void setPromotionCount(int promotionCount){
		this.promotionCount = promotionCount;
	}
	public void setPromotionId(int promotionId){
		this.promotionId = promotionId;
	}
	public void setSeatInfo(String seatInfo){
		this.seatInfo = seatInfo;
	}
	public void setSeatNo(String seatNo){
		this.seatNo = seatNo;
	}
	public void setSendMessage(boolean sendMessage){
		this.sendMessage = sendMessage;
	}
	public void setUnitPrice(String unitPrice){
		this.unitPrice = unitPrice;
	}
	public void setUserId(int userId){
		this.userId = userId;
	}
	public int getActivityCount(){
		return activityCount;
	}
	public int getActivityId(){
		return activityId;
	}
	public String getAgio(){
		return agio;
	}
	public int getChannelId(){
		return channelId;
	}
	public String getChannelOrderId(){
		return channelOrderId;
	}
	public int getCount(){
		return count;
	}
	public int getGroupbuyId(){
		return groupbuyId;
	}
	public String getMobile(){
		return mobile;
	}
	public String getMoney(){
		return money;
	}
	public String getOrderId(){
		return orderId;
	}
	public int getOrderStatus(){
		return orderStatus;
	}
	public int getPayMethod(){
		return payMethod;
	}
	
	public int getPayServicePrice() {
		return payServicePrice;
	}
	public Plan getPlan(){
		return plan;
	}
	public int getPromotionCount(){
		return promotionCount;
	}
	public int getPromotionId(){
		return promotionId;
	}
	public String getSeatInfo(){
		return seatInfo;
	}
	public String getSeatNo(){
		return seatNo;
	}
	public boolean getSendMessage(){
		return sendMessage;
	}
	public String getUnitPrice(){
		return unitPrice;
	}
	public int getUserId(){
		return userId;
	}

	public String getOrderMsg() {
		return orderMsg;
	}

	public void setOrderMsg(String orderMsg) {
		this.orderMsg = orderMsg;
	}

	public String getSubsidyDesc() {
		return subsidyDesc;
	}

	public void setSubsidyDesc(String subsidyDesc) {
		this.subsidyDesc = subsidyDesc;
	}

	public double getSubsidyPrice() {
		return subsidyPrice;
	}

	public void setSubsidyPrice(double subsidyPrice) {
		this.subsidyPrice = subsidyPrice;
	}

	/**
	 * Reads the same field as getSendMessage, so either accessor name returns the same value.
	 */
	public boolean isSendMessage() {
		return sendMessage;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public String getOrderTime() {
		return orderTime;
	}

	/**
	 * getOrderTimeLong reads this field on every call, so setting it changes what that method
	 * returns next time.
	 */
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}



	@Override
	public String toString() {
		// Fields appear in declaration order except orderMsg, subsidyDesc, subsidyPrice, ticketNo,
		// qrCode and orderTime, which come last. plan is printed through its own toString, or as
		// null.
		return "TicketOrder{"
				+ "activityCount="
				+ activityCount
				+ ", activityId="
				+ activityId
				+ ", agio='"
				+ agio
				+ '\''
				+ ", channelId="
				+ channelId
				+ ", channelOrderId='"
				+ channelOrderId
				+ '\''
				+ ", count="
				+ count
				+ ", groupbuyId="
				+ groupbuyId
				+ ", mobile='"
				+ mobile
				+ '\''
				+ ", money='"
				+ money
				+ '\''
				+ ", orderId='"
				+ orderId
				+ '\''
				+ ", orderStatus="
				+ orderStatus
				+ ", payMethod="
				+ payMethod
				+ ", payServicePrice="
				+ payServicePrice
				+ ", plan="
				+ plan
				+ ", promotionCount="
				+ promotionCount
				+ ", promotionId="
				+ promotionId
				+ ", seatInfo='"
				+ seatInfo
				+ '\''
				+ ", seatNo='"
				+ seatNo
				+ '\''
				+ ", sendMessage="
				+ sendMessage
				+ ", unitPrice='"
				+ unitPrice
				+ '\''
				+ ", userId="
				+ userId
				+ ", orderMsg='"
				+ orderMsg
				+ '\''
				+ ", subsidyDesc='"
				+ subsidyDesc
				+ '\''
				+ ", subsidyPrice="
				+ subsidyPrice
				+ ", ticketNo='"
				+ ticketNo
				+ '\''
				+ ", qrCode='"
				+ qrCode
				+ '\''
				+ ", orderTime='"
				+ orderTime
				+ '\''
				+ '}';
	}
}
