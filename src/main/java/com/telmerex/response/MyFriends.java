/*
 * Holds one record of nineteen string-valued properties, each kept in a private field behind a
 * plain getter and setter with no validation, conversion or defaults. Identifiers, a date, a time,
 * counts, a distance and a path are all stored as text, so any caller needing numbers or dates
 * must parse them and handle null or malformed values itself. Every field is null until its setter
 * runs, and MyFriendsResponse carries a list of these records.
 */
package com.telmerex.response;

public class MyFriends {
	private String USER_ID;
	private String FRIENDS_ID;
	private String BIRTH_DATE;
	private String INFO_TIME;
	private String LABEL_TYPE_NAME;
	private String SEX;
	private String USER_FACE;
	private String INFO_CONTENT;
	private String DYNAMIC_ID;
	/**
	 * DOTPRASE_COUNT, DOTSTEP_COUNT and COMMENT_COUNT are counts held as String, so summing or
	 * comparing them needs Integer.parseInt or similar, which throws NumberFormatException on null
	 * or non-numeric text.
	 */
	private String DOTPRASE_COUNT;
	private String DOTSTEP_COUNT;
	private String COMMENT_STR;
	private String COMMENT_COUNT;
	private String FILEPATH;
	/**
	 * distance is the only lower-case field, so its accessors are getDistance and setDistance
	 * rather than the upper-case pattern; renaming it means changing the field, getter and setter
	 * together.
	 */
	private String distance;
	private String USER_SAIBAO_ID;
	private String XY_ADDRESS;
	private String ACCESSORY_ID;
	private String USER_NAME;
	
	
	/**
	 * Getters return the stored reference and setters overwrite it without checks, so null is
	 * accepted and handed back unchanged.
	 */
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getFRIENDS_ID() {
		return FRIENDS_ID;
	}
	public void setFRIENDS_ID(String fRIENDS_ID) {
		FRIENDS_ID = fRIENDS_ID;
	}
	/**
	 * BIRTH_DATE and INFO_TIME are free text with no enforced format.
	 */
	public String getBIRTH_DATE() {
		return BIRTH_DATE;
	}
	public void setBIRTH_DATE(String bIRTH_DATE) {
		BIRTH_DATE = bIRTH_DATE;
	}
	public String getINFO_TIME() {
		return INFO_TIME;
	}
	public void setINFO_TIME(String iNFO_TIME) {
		INFO_TIME = iNFO_TIME;
	}
	public String getLABEL_TYPE_NAME() {
		return LABEL_TYPE_NAME;
	}
	public void setLABEL_TYPE_NAME(String lABEL_TYPE_NAME) {
		LABEL_TYPE_NAME = lABEL_TYPE_NAME;
	}
	public String getSEX() {
		return SEX;
	}
	public void setSEX(String sEX) {
		SEX = sEX;
	}
	public String getUSER_FACE() {
		return USER_FACE;
	}
	public void setUSER_FACE(String uSER_FACE) {
		USER_FACE = uSER_FACE;
	}
	public String getINFO_CONTENT() {
		return INFO_CONTENT;
	}
	public void setINFO_CONTENT(String iNFO_CONTENT) {
		INFO_CONTENT = iNFO_CONTENT;
	}
	public String getDYNAMIC_ID() {
		return DYNAMIC_ID;
	}
	public void setDYNAMIC_ID(String dYNAMIC_ID) {
		DYNAMIC_ID = dYNAMIC_ID;
	}
	public String getDOTPRASE_COUNT() {
		return DOTPRASE_COUNT;
	}
	public void setDOTPRASE_COUNT(String dOTPRASE_COUNT) {
		DOTPRASE_COUNT = dOTPRASE_COUNT;
	}
	public String getDOTSTEP_COUNT() {
		return DOTSTEP_COUNT;
	}
	public void setDOTSTEP_COUNT(String dOTSTEP_COUNT) {
		DOTSTEP_COUNT = dOTSTEP_COUNT;
	}
	public String getCOMMENT_STR() {
		return COMMENT_STR;
	}
	public void setCOMMENT_STR(String cOMMENT_STR) {
		COMMENT_STR = cOMMENT_STR;
	}
	public String getCOMMENT_COUNT() {
		return COMMENT_COUNT;
	}
	public void setCOMMENT_COUNT(String cOMMENT_COUNT) {
		COMMENT_COUNT = cOMMENT_COUNT;
	}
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
	public String getACCESSORY_ID() {
		return ACCESSORY_ID;
	}
	public void setACCESSORY_ID(String aCCESSORY_ID) {
		ACCESSORY_ID = aCCESSORY_ID;
	}
	public String getUSER_NAME() {
		return USER_NAME;
	}
	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}
	
	
}
