/*
 * Serializable, so it can be written whole through Java serialization; OrderInfo also nests one.
 * Each region level keeps an int id and a separate name, and the setters store values as given,
 * with no check that an id matches its name.
 */
package com.jalrivel.shopping.bean;

import java.io.Serializable;

/**
 * 收货地址; region ids and names run province, city, district, village (street).
 */
public class Address implements Serializable {
	/**
	 * An explicit value keeps serialized forms readable across compatible field changes instead of
	 * using a computed one.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The address id is a String while the region ids are ints.
	 */
	private String addressId;
	private String consignee;
	private String address;
	private String zipcode;
	private String mobile;
	private int isDefault;
	/**
	 * country and countryName have setters only; no getter returns them.
	 */
	private int country;
	private String countryName;
	private int province;
	private String provinceName;
	private int city;
	private String cityName;
	private int district;
	private String districtName;
	/**
	 * village is the fourth level below province and, like the other ids, stays 0 until set.
	 */
	private int village;
	private String villageName;

	public String getAddressId() {
		return addressId;
	}
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	public String getConsignee() {
		return consignee;
	}
	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getZipcode() {
		return zipcode;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public int getIsDefault() {
		return isDefault;
	}
	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}
	public void setCountry(int country) {
		this.country = country;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public int getProvince() {
		return province;
	}
	public void setProvince(int province) {
		this.province = province;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public int getCity() {
		return city;
	}
	public void setCity(int city) {
		this.city = city;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public int getDistrict() {
		return district;
	}
	public void setDistrict(int district) {
		this.district = district;
	}
	public String getDistrictName() {
		return districtName;
	}
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}
	public int getVillage() {
		return village;
	}
	public void setVillage(int village) {
		this.village = village;
	}
	public String getVillageName() {
		return villageName;
	}
	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}
}
