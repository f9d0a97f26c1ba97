// Stand-in for the Baidu location device's options: GPS and the interval between fixes.
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	/**
	 * The coordinate type is ignored in this stub, unlike Baidu's option, so fixes keep the GPS
	 * provider's coordinates.
	 */
	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
