/*
 * Holds one record's amount, bonus, description and time exactly as given: the amounts are doubles
 * and the time is a String, with no parsing or checks in the setters.
 */
package com.jalrivel.shopping.bean;

/**
 * 结算记录
 */
public class AccountRecord {
	private double amountOfMoney;
	private double bonus;
	private String desc;
	private String time;

	public double getAmountOfMoney() {
		return amountOfMoney;
	}
	public void setAmountOfMoney(double amountOfMoney) {
		this.amountOfMoney = amountOfMoney;
	}
	public double getBonus() {
		return bonus;
	}
	public void setBonus(double bonus) {
		this.bonus = bonus;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
