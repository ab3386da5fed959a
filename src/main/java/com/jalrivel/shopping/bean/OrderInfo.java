/*
 * Order record filled field by field through setters. goodsList starts as an empty list: addGood
 * appends to it and setGoodsList replaces it outright, so the getter and addGood act on whichever
 * list was set last. Amounts use mixed types: totalFee is a double while the shipping, order,
 * goods, user money and bonus amounts are floats, so sums across them round to float precision.
 */
package com.jalrivel.shopping.bean;

import java.util.ArrayList;

/**
 * 订单; o_status 0 cancelled, 1 to pay, 2 to pick, 3 picking, 4 shipped, 5 done.
 */
public class OrderInfo {
	private int orderId;
	private String orderSn;
	private String orderTime;
	/**
	 * addTime is a long with a setter only, kept apart from the String orderTime; nothing here
	 * converts between the two.
	 */
	private long addTime;
	private String consignee;
	private Address address;
	private double totalFee;
	/**
	 * o_status is one combined code; orderStatus, payStatus and shippingStatus are stored
	 * separately, and nothing here derives one from another.
	 */
	private int o_status;
	/**
	 * orderStatus and payStatus have setters but no getters; of the three, only shippingStatus can
	 * be read back.
	 */
	private int orderStatus;
	private int payStatus;
	private int shippingStatus;
	/**
	 * status is a free String next to the int codes; nothing here keeps it in step with o_status.
	 */
	private String status;
	/**
	 * Not null unless setGoodsList(null) is called; addGood after that throws
	 * NullPointerException.
	 */
	private ArrayList<Good> goodsList = new ArrayList<Good>();
	private float shippingFee;
	private String payName;
	private int payId;
	private String payAccounts;
	/**
	 * isInv, invType, invPayee and invContent are write-only here, as are payAccounts,
	 * goodsAmount, orderBonus and rechargeBonus.
	 */
	private int isInv;
	private String invType;
	private String invPayee;
	private String invContent;
	private float orderAmount;
	private float goodsAmount;
	private float userMoney;
	/**
	 * goodsCount is a float, so a count of 3 reads back as 3.0.
	 */
	private float goodsCount;
	private float orderBonus;
	private float rechargeBonus;
	private String sendTimeContent;
	private String bonusRemark;
	private String bonusTip;

	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public String getOrderSn() {
		return orderSn;
	}
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}
	public String getConsignee() {
		return consignee;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public Address getAddress() {
		return address;
	}
	public void setAddress(Address address) {
		this.address = address;
	}
	public double getTotalFee() {
		return totalFee;
	}
	public void setTotalFee(double totalFee) {
		this.totalFee = totalFee;
	}
	public int getO_status() {
		return o_status;
	}
	public void setO_status(int o_status) {
		this.o_status = o_status;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	public int getShippingStatus() {
		return shippingStatus;
	}
	public void setShippingStatus(int shippingStatus) {
		this.shippingStatus = shippingStatus;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public ArrayList<Good> getGoodsList() {
		return goodsList;
	}
	public void setGoodsList(ArrayList<Good> goodsList) {
		this.goodsList = goodsList;
	}
	public void addGood(Good good) {
		goodsList.add(good);
	}
	public float getShippingFee() {
		return shippingFee;
	}
	public void setShippingFee(float shippingFee) {
		this.shippingFee = shippingFee;
	}
	public String getPayName() {
		return payName;
	}
	public void setPayName(String payName) {
		this.payName = payName;
	}
	public int getPayId() {
		return payId;
	}
	public void setPayId(int payId) {
		this.payId = payId;
	}
	public void setPayAccounts(String payAccounts) {
		this.payAccounts = payAccounts;
	}
	public void setIsInv(int isInv) {
		this.isInv = isInv;
	}
	public void setInvType(String invType) {
		this.invType = invType;
	}
	public void setInvPayee(String invPayee) {
		this.invPayee = invPayee;
	}
	public void setInvContent(String invContent) {
		this.invContent = invContent;
	}
	public float getOrderAmount() {
		return orderAmount;
	}
	public void setOrderAmount(float orderAmount) {
		this.orderAmount = orderAmount;
	}
	public void setGoodsAmount(float goodsAmount) {
		this.goodsAmount = goodsAmount;
	}
	public float getUserMoney() {
		return userMoney;
	}
	public void setUserMoney(float userMoney) {
		this.userMoney = userMoney;
	}
	public float getGoodsCount() {
		return goodsCount;
	}
	public void setGoodsCount(float goodsCount) {
		this.goodsCount = goodsCount;
	}
	public void setOrderBonus(float orderBonus) {
		this.orderBonus = orderBonus;
	}
	public void setRechargeBonus(float rechargeBonus) {
		this.rechargeBonus = rechargeBonus;
	}
	public String getSendTimeContent() {
		return sendTimeContent;
	}
	public void setSendTimeContent(String sendTimeContent) {
		this.sendTimeContent = sendTimeContent;
	}
	public String getBonusRemark() {
		return bonusRemark;
	}
	public void setBonusRemark(String bonusRemark) {
		this.bonusRemark = bonusRemark;
	}
	public String getBonusTip() {
		return bonusTip;
	}
	public void setBonusTip(String bonusTip) {
		this.bonusTip = bonusTip;
	}
}
