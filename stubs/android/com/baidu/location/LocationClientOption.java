// Stand-in for Baidu location's com.baidu.location.LocationClientOption; the stand-in client has one fixed source, so no option changes it.
package com.baidu.location;

public class LocationClientOption {
	public void setAddrType(String addrType) {
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
	}

	public void setProdName(String prodName) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setPoiDistance(float poiDistance) {
	}

	public void disableCache(boolean disable) {
	}

	public void setCoorType(String coorType) {
	}

	public void setPoiNumber(int poiNumber) {
	}

	public void setPriority(int priority) {
	}
}
