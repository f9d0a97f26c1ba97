/*
 * Holds eight string properties for one record, each behind a plain getter and setter with no
 * checks, so every value starts null and is returned exactly as set. Several names repeat those in
 * MyFriends, but the two classes share no type, so values must be copied field by field between
 * them.
 */
package com.telmerex.response;

public class NearBask {
	private String FILEPATH;
	private String distance;
	private String LABEL_TYPE_NAME;
	private String USER_ID;
	private String USER_SAIBAO_ID;
	private String XY_ADDRESS;
	/**
	 * CIRCLE_LEVEL is text, so ordering records by level needs parsing first.
	 */
	private String CIRCLE_LEVEL;
	private String USER_NAME;
	
	
	
	public String getFILEPATH() {
		return FILEPATH;
	}
	public void setFILEPATH(String fILEPATH) {
		FILEPATH = fILEPATH;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getLABEL_TYPE_NAME() {
		return LABEL_TYPE_NAME;
	}
	public void setLABEL_TYPE_NAME(String lABEL_TYPE_NAME) {
		LABEL_TYPE_NAME = lABEL_TYPE_NAME;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getUSER_SAIBAO_ID() {
		return USER_SAIBAO_ID;
	}
	public void setUSER_SAIBAO_ID(String uSER_SAIBAO_ID) {
		USER_SAIBAO_ID = uSER_SAIBAO_ID;
	}
	public String getXY_ADDRESS() {
		return XY_ADDRESS;
	}
	public void setXY_ADDRESS(String xY_ADDRESS) {
		XY_ADDRESS = xY_ADDRESS;
	}
	public String getCIRCLE_LEVEL() {
		return CIRCLE_LEVEL;
	}
	public void setCIRCLE_LEVEL(String cIRCLE_LEVEL) {
		CIRCLE_LEVEL = cIRCLE_LEVEL;
	}
	public String getUSER_NAME() {
		return USER_NAME;
	}
	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}
	
	
}
