// Stand-in for Baidu location's com.baidu.location.BDLocation (one position fix; this one carries no radius, address or POI).
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;

	BDLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public boolean hasRadius() {
		return false;
	}

	public boolean hasAddr() {
		return false;
	}

	public boolean hasPoi() {
		return false;
	}

	public String getProvince() {
		return null;
	}

	public String getCity() {
		return null;
	}

	public String getDistrict() {
		return null;
	}
}
