/*
 * One delivery day with its slots; the list starts empty and grows through addTimePartList, and
 * getTimePartList returns that same list, not a copy.
 */
package com.jalrivel.shopping.bean;

import java.util.ArrayList;

/**
 * 送货日期及当天可选的时间段
 */
public class DeliveryTime {
	private String day;
	private ArrayList<TimePart> timePartList = new ArrayList<TimePart>();

	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public ArrayList<TimePart> getTimePartList() {
		return timePartList;
	}
	public void addTimePartList(TimePart timePart) {
		timePartList.add(timePart);
	}
}
