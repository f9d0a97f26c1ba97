// Stand-in for the Baidu location device's fix.
package com.baidu.location;

public class BDLocation {

	private final android.location.Location location;

	BDLocation(android.location.Location location) {
		this.location = location;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	/** The stand-in has no address lookup. */
	public String getAddrStr() {
		return "";
	}
}
