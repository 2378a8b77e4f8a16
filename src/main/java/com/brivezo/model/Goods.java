/*
 * Describes one purchasable item at a cinema. It holds internal and external ids for the item and
 * the cinema, a link id, a name, a picture, a regular and a member price, and two quantity limits.
 * It is Serializable with no declared serialVersionUID, so Java serialization derives the ID from
 * the class structure. Changing the fields therefore makes previously stored instances unreadable.
 * The class only stores values.
 */
package com.brivezo.model;

import java.io.Serializable;

/**
 * 商品对象
 */
public class Goods implements Serializable {

	/**
	 * 商品Id
	 */
	private String		goodsId;
	/**
	 * 影院ID
	 */
	private String		cinemaId;
	/**
	 * 外部影院ID
	 */
	private String		outerCinemaId;
	/**
	 * 链路ID
	 */
	private String		linkId;
	/**
	 * 外部商品ID
	 */
	private String		outerGoodsId;
	/**
	 * 商品名称
	 */
	private String		goodsName;
	/**
	 * 商品图片
	 */
	private String		goodsPic;
	/**
	 * 商品价格
	 */
	private double		price;
	/**
	 * 商品会员价
	 */
	private double		vipPrice;
	/**
	 * 单次可购买的商品数量
	 */
	private int			goodsClassCount;
	/**
	 * 单笔订单可购买的商品最大数量
	 */
	private int			goodsMaxCount;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getCinemaId() {
		return cinemaId;
	}

	public void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public String getOuterCinemaId() {
		return outerCinemaId;
	}

	public void setOuterCinemaId(String outerCinemaId) {
		this.outerCinemaId = outerCinemaId;
	}

	public String getLinkId() {
		return linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getOuterGoodsId() {
		return outerGoodsId;
	}

	public void setOuterGoodsId(String outerGoodsId) {
		this.outerGoodsId = outerGoodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public double getPrice() {
		return price;
	}

	/**
	 * Stored as given, with no rounding or range check, so amounts keep double's binary rounding,
	 * e.g. 0.1 is not exact.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	public double getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(double vipPrice) {
		this.vipPrice = vipPrice;
	}

	public int getGoodsClassCount() {
		return goodsClassCount;
	}

	/**
	 * goodsClassCount and goodsMaxCount are set independently; no setter keeps one within the
	 * other.
	 */
	public void setGoodsClassCount(int goodsClassCount) {
		this.goodsClassCount = goodsClassCount;
	}

	public int getGoodsMaxCount() {
		return goodsMaxCount;
	}

	public void setGoodsMaxCount(int goodsMaxCount) {
		this.goodsMaxCount = goodsMaxCount;
	}

	/**
	 * Lists all eleven fields and quotes the string ones.
	 */
	@Override
	public String toString() {
		return "Goods{" +
				"goodsId='" + goodsId + '\'' +
				", cinemaId='" + cinemaId + '\'' +
				", outerCinemaId='" + outerCinemaId + '\'' +
				", linkId='" + linkId + '\'' +
				", outerGoodsId='" + outerGoodsId + '\'' +
				", goodsName='" + goodsName + '\'' +
				", goodsPic='" + goodsPic + '\'' +
				", price=" + price +
				", vipPrice=" + vipPrice +
				", goodsClassCount=" + goodsClassCount +
				", goodsMaxCount=" + goodsMaxCount +
				'}';
	}
}
