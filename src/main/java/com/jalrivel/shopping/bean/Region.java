/*
 * Getters only and no setters, so the fields are filled reflectively; getId returns region_id.
 */
package com.jalrivel.shopping.bean;

/**
 * 地区; filled by Gson from region_list, so the field names are the JSON keys.
 */
public class Region {
	private int region_id;
	private String region_name;
	private int son_count;

	public int getId() {
		return region_id;
	}
	public String getRegionName() {
		return region_name;
	}
	public int getSon_count() {
		return son_count;
	}
}
