/*
 * Holds a slot's display text and timestamp; setTimestamp takes a double and truncates it toward
 * zero, so 1500000000.9 is stored as 1500000000.
 */
package com.jalrivel.shopping.bean;

/**
 * 送货时间段: the text shown and the slot's Unix timestamp, sent back as send_time.
 */
public class TimePart {
	private String view;
	private long timestamp;

	public String getView() {
		return view;
	}
	public void setView(String view) {
		this.view = view;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(double timestamp) {
		this.timestamp = (long) timestamp;
	}
}
