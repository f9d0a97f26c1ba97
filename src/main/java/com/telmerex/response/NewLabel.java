/*
 * Holds fourteen string properties for one record, each exposed through a getter and setter that
 * store and return the value unchanged. Identifier fields such as PK, LABEL_TYPE_ID,
 * LABEL_DATA_ID, FILEDS_ID and VISIBLE_ID are all text, so comparisons between them must use
 * equals rather than ==, and numeric use requires parsing. Each field is null until set, and no
 * setter validates or trims its input.
 */
package com.telmerex.response;

public class NewLabel {
	private String FILEPATH;
	/**
	 * IS_MORE is a String, not a boolean, so callers decide which text means true;
	 * Boolean.parseBoolean, for example, yields false for null or anything but a case-insensitive
	 * "true".
	 */
	private String IS_MORE;
	private String LABEL_TYPE_NAME;
	private String PK;
	private String SAIBAO_VALUE;
	private String USER_SAIBAO_ID;
	private String FILEDS_NAME;
	private String FILEDS_TYPE_ID;
	private String LABEL_TYPE_ID;
	private String LABEL_DATA_ID;
	private String FILEDS_ID;
	private String ACCESSORY_ID;
	/**
	 * VISIBLE_ID and VISIBLE_NAME are set independently, so nothing keeps them consistent with
	 * each other.
	 */
	private String VISIBLE_ID;
	private String VISIBLE_NAME;
	
	
	
	public String getFILEPATH() {
		return FILEPATH;
	}
	public void setFILEPATH(String fILEPATH) {
		FILEPATH = fILEPATH;
	}
	public String getIS_MORE() {
		return IS_MORE;
	}
	public void setIS_MORE(String iS_MORE) {
		IS_MORE = iS_MORE;
	}
	public String getLABEL_TYPE_NAME() {
		return LABEL_TYPE_NAME;
	}
	public void setLABEL_TYPE_NAME(String lABEL_TYPE_NAME) {
		LABEL_TYPE_NAME = lABEL_TYPE_NAME;
	}
	public String getPK() {
		return PK;
	}
	public void setPK(String pK) {
		PK = pK;
	}
	public String getSAIBAO_VALUE() {
		return SAIBAO_VALUE;
	}
	public void setSAIBAO_VALUE(String sAIBAO_VALUE) {
		SAIBAO_VALUE = sAIBAO_VALUE;
	}
	public String getUSER_SAIBAO_ID() {
		return USER_SAIBAO_ID;
	}
	public void setUSER_SAIBAO_ID(String uSER_SAIBAO_ID) {
		USER_SAIBAO_ID = uSER_SAIBAO_ID;
	}
	public String getFILEDS_NAME() {
		return FILEDS_NAME;
	}
	public void setFILEDS_NAME(String fILEDS_NAME) {
		FILEDS_NAME = fILEDS_NAME;
	}
	public String getFILEDS_TYPE_ID() {
		return FILEDS_TYPE_ID;
	}
	public void setFILEDS_TYPE_ID(String fILEDS_TYPE_ID) {
		FILEDS_TYPE_ID = fILEDS_TYPE_ID;
	}
	public String getLABEL_TYPE_ID() {
		return LABEL_TYPE_ID;
	}
	public void setLABEL_TYPE_ID(String lLABEL_TYPE_ID) {
		LABEL_TYPE_ID = lLABEL_TYPE_ID;
	}
	public String getLABEL_DATA_ID() {
		return LABEL_DATA_ID;
	}
	public void setLABEL_DATA_ID(String lABEL_DATA_ID) {
		LABEL_DATA_ID = lABEL_DATA_ID;
	}
	public String getFILEDS_ID() {
		return FILEDS_ID;
	}
	public void setFILEDS_ID(String fILEDS_ID) {
		FILEDS_ID = fILEDS_ID;
	}
	public String getACCESSORY_ID() {
		return ACCESSORY_ID;
	}
	public void setACCESSORY_ID(String aCCESSORY_ID) {
		ACCESSORY_ID = aCCESSORY_ID;
	}
	public String getVISIBLE_ID() {
		return VISIBLE_ID;
	}
	public void setVISIBLE_ID(String vISIBLE_ID) {
		VISIBLE_ID = vISIBLE_ID;
	}
	public String getVISIBLE_NAME() {
		return VISIBLE_NAME;
	}
	public void setVISIBLE_NAME(String vISIBLE_NAME) {
		VISIBLE_NAME = vISIBLE_NAME;
	}
	
}
