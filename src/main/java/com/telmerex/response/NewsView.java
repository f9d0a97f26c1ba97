/*
 * Holds one flat record of text values that callers fill and read through paired getters and
 * setters, with no logic between them. Every field is a String, and each has its own get/set pair
 * that reads or overwrites it directly. Callers may therefore set any subset of fields in any
 * order, and a field never set reads back as null. Counts, sums, times, flags and identifiers all
 * arrive as already-formatted text. Nothing here parses, checks or links them, so whatever a
 * caller stores is exactly what a later reader receives.
 */
package com.telmerex.response;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * as null. There is no equals, hashCode or toString override, so two instances holding identical
 * text still compare unequal under equals and hash by identity.
 */
public class NewsView {
	/**
	 * Field names keep their all-capital spelling. Because each accessor name after get/set starts
	 * with two capitals, the JavaBeans Introspector leaves the property name unchanged: getNAMES
	 * maps to property NAMES, not nAMES.
	 */
	private String NAMES;
	private String ADDRESSLIST_VALUE;
	/**
	 * Counts and sums are text, so compareTo orders them by character: "9" sorts after "10"
	 * because '9' is greater than '1'. A caller that needs numeric order or totals must parse
	 * first.
	 */
	private String ONECOUNT;
	/**
	 * ONEHSUM breaks the pattern of its siblings TWOSUM, THREESUM and FOURSUM. Its accessors are
	 * getONEHSUM and setONEHSUM, so any binding or lookup by property name must use that exact
	 * spelling.
	 */
	private String ONEHSUM;
	private String TWOCOUNT;
	private String TWOSUM;
	private String THREECOUNT;
	private String  THREESUM;
	private String  FOURCOUNT;
	private String FOURSUM;
	/**
	 * The OVERTAKE group pairs a COUNT and a SUM for each of 1, 3, 6 and 12. The pairs are
	 * independent: nothing requires the 12 value to be at least the 1 value, or keeps a count
	 * consistent with its sum.
	 */
	private String OVERTAKE1MONTHCOUNT;
	private  String OVERTAKE1MONTHSUM;
	private String OVERTAKE3MONTHCOUNT;
	private String OVERTAKE3MONTHSUM;
	private String OVERTAKE6MONTHCOUNT;
	private String  OVERTAKE6MONTHSUM;
	private String OVERTAKE12MONTHCOUNT;
	private String  OVERTAKE12MONTHSUM;
	/**
	 * Day, week, month and year values are separate fields with no roll-up. Setting DAYVISITCOUNT
	 * to "3" leaves WEEKVISITCOUNT untouched, and still null if it was never set.
	 */
	private String DAYVISITCOUNT;
	private String WEEKVISITCOUNT;
	private String MONTHVISITCOUNT;
	private String  YEARVISITCOUNT;
	/**
	 * VISITSUM and VISITCOUNT, declared further down, stand apart from the period-specific fields;
	 * none of these values is derived from another.
	 */
	private String VISITSUM;
	private String DAYVISITSUM;
	private String  WEEKVISITSUM;
	private String MONTHVISITSUM;
	private String YEARVISITSUM;
	private String  BIZ_CHANCE_TYPE_NAME;
	/**
	 * This group is declared in the order day, month, year, then week. That order carries no
	 * meaning, since each value is reached only through its own named accessor.
	 */
	private String DAYDATECOUNT;
	private String DAYDATESUM;
	private String MONTHDATECOUNT;
	private String MONTHDATESUM;
	private String YEARDATECOUNT;
	private String YEARDATESUM;
	private String WEEKDATECOUNT;
	private String WEEKDATESUM;
	/**
	 * Contact values are stored without any format check. Both null and the empty string are
	 * accepted and kept distinct, so a reader testing for "no value" has to check for both.
	 */
	private String CLIENT_LINKMAN_TEL;
	private String QUARTERS;
	private String QQ;
	private String EMAIL_ADDRESS;
	private String WEIXIN;
	private String LINKMAN_HOME_TEL;
	private String LINKMAN_HOME_ADDRESS;
	private String BAK;
	private String  CLIENT_TYPE_NAME;
	private String CLIENT_ADDRESS;
	private String PARTICULAR_INFO;
	private String VISITCOUNT;
	private String CLIENT_NAME;
	/**
	 * Time values such as REC_TIME, INTIME and CREATE_TIME are text in whatever layout the writer
	 * chose. Because nothing here parses them, a malformed value is stored without error and fails
	 * only where a reader converts it.
	 */
	private String REC_TIME;
	private String BIZ_CHANCE_NAME;
	private String INTIME;
	/**
	 * Identifiers are strings, so "007" and "7" are different values under equals. Nothing here
	 * trims whitespace or strips leading zeros before storing.
	 */
	private String BIZ_CHANCE_ID;
	private String BIZ_CHANCE_TYPE_ID;
	private String FAIL_STATE;
	private String IN_USER_ID;
	/**
	 * A money amount held as text keeps the writer's exact form: "1200.50" stays "1200.50" instead
	 * of passing through a binary double. Arithmetic needs a parse, and BigDecimal keeps the
	 * decimal digits exact.
	 */
	private String INTENDING_MONEY;
	private String CLIENT_DATUM_ID;
	private String CLIENT_LINKMAN_NAME;
	private String CLIENT_LINKMAN_ID;	
	private String SIGN_IN_ID;
	private String CLIENT_INTENT;
	private String CLIENT_VISIT_TIME;
	private String VISIT;
	private String USER_NAME;
	private String ORDER;
	private String MONTHCOUNT;
	private String MONTHSUM;
	private String YOUYIXIANG;
	private String DAIKAIFA;
	private String YIQIANDAN;
	private String YISHOUKUAN;
	private String YEARCOUNT;
	private String YEARSUM;
	private String USER_ID;
	private String STATE;
	private String BIZ_CHANCE_INFO;
	private String FAIL_TIME;
	private String FAIL_WHYS;
	private String CLIENT_TYPE_ID;
	private String CLIENT_VISIT_ID;
	private String INTENT_BIZ;
	private String FRIENDS_ID;
	private String  USER_FACE;
	private String  TEL;
	private String  IS_CHECK;
	private String  SOUND_TRANSCRIBE_TIME;
	private String  SOUND_CHECK_DATE;
	private String  SOUND_CHECK_PATH;
	private String  VIDEO_TRANSCRIBE_TIME;
	private String  VIDEO_CHECK_DATE;
	private String  VIDEO_CHECK_PATH;
	 private String SIGN_IN_TIME;
	 private String SIGN_IN_MSG;
	 private String LOCALITY_ADDRESS;
	 private String PIC_PASH;
	 private String JOURNAL_TIME;
	 private String JOURNAL_ID;
	 private String IS_MEND;
	 private String CORPORATION_ID;
	 private String CREATE_TIME;
	 private String WEEKLY_ID;
	 private String MONTH_REPORT_ID;
	 private String DESK_CLERK;
	 private String LAST_WORK_SUMMARIZE;
	 private String NEXT_WORK_ARRANGED;
	 /**
	  * START_TIME and END_TIME are independent, and no check ensures the start comes before the
	  * end. String comparison matches time order only when both use one zero-padded layout:
	  * "10:00" sorts before "9:45" because '1' is less than '9'.
	  */
	 private String START_TIME;
	 private String END_TIME;
	 private String ULTIMO_WORK_SUMMARIZE;
	 private String PROXIMO_WORK_ARRANGED;
	 private String ATTITUDE_FEEDBACK_CONTENT;
	 private String JOURNAL_STATE;
	 private String WEEKLY_STATE;
	 private String MONTH_REPORT_STATE;
	 private String CLIENT_POSSESSION_USER_ID;
	 private String IS_FRIEND;
	 private String IS_FRIEND_TEL;
	 private String IS_REG;
	 /**
	  * The visit begin and end pair works the same way: neither is checked against the other or
	  * against CLIENT_VISIT_TIME.
	  */
	 private String CLIENT_VISIT_BEGIN;
	 private String CLIENT_VISIT_END;
	 private String VISIT_OBJECT_ADDRESS;
	 private String TALK_CONTENT;
	 private String VISIT_CIRCS;
	 private String ATTITUDE;
	 private String ENCOUNTER_ISSUE;
	 /**
	  * Free-text fields such as this one and MORROW_WORK_ARRANGED have no length limit and are not
	  * trimmed. A value with leading or trailing spaces comes back from the getter with those
	  * spaces intact.
	  */
	 private String INTRADAY_WORK_CONTENT;
	 private String MORROW_WORK_ARRANGED;
    /**
     * Each getter returns the stored reference itself. Since String is immutable, a caller cannot
     * change this object through the returned value, only through the matching setter.
     */
    public String getINTRADAY_WORK_CONTENT() {
		return INTRADAY_WORK_CONTENT;
	}
	/**
	 * Each setter parameter differs from its field only in the case of its first letter, which is
	 * what lets the unqualified assignment reach the field. Renaming the parameter to exactly
	 * match the field would make the body assign the parameter to itself and leave the field
	 * unchanged.
	 */
	public void setINTRADAY_WORK_CONTENT(String iNTRADAY_WORK_CONTENT) {
		INTRADAY_WORK_CONTENT = iNTRADAY_WORK_CONTENT;
	}
	public String getMORROW_WORK_ARRANGED() {
		return MORROW_WORK_ARRANGED;
	}
	public void setMORROW_WORK_ARRANGED(String mORROW_WORK_ARRANGED) {
		MORROW_WORK_ARRANGED = mORROW_WORK_ARRANGED;
	}
	/**
	 * ATTITUDE and ATTITUDE_FEEDBACK_CONTENT are separate fields; writing one never fills the
	 * other.
	 */
	public String getATTITUDE() {
		return ATTITUDE;
	}
	public void setATTITUDE(String aTTITUDE) {
		ATTITUDE = aTTITUDE;
	}
	public String getENCOUNTER_ISSUE() {
		return ENCOUNTER_ISSUE;
	}
	public void setENCOUNTER_ISSUE(String eNCOUNTER_ISSUE) {
		ENCOUNTER_ISSUE = eNCOUNTER_ISSUE;
	}
	public String getDESK_CLERK() {
		return DESK_CLERK;
	}
	public void setDESK_CLERK(String dESK_CLERK) {
		DESK_CLERK = dESK_CLERK;
	}

	public String getCLIENT_VISIT_BEGIN() {
		return CLIENT_VISIT_BEGIN;
	}
	public void setCLIENT_VISIT_BEGIN(String cLIENT_VISIT_BEGIN) {
		CLIENT_VISIT_BEGIN = cLIENT_VISIT_BEGIN;
	}
	public String getCLIENT_VISIT_END() {
		return CLIENT_VISIT_END;
	}
	public void setCLIENT_VISIT_END(String cLIENT_VISIT_END) {
		CLIENT_VISIT_END = cLIENT_VISIT_END;
	}
	/**
	 * Several address fields coexist: this one, CLIENT_ADDRESS, LOCALITY_ADDRESS and
	 * LINKMAN_HOME_ADDRESS. Each setter touches only its own field, so keeping them in step is up
	 * to the caller.
	 */
	public String getVISIT_OBJECT_ADDRESS() {
		return VISIT_OBJECT_ADDRESS;
	}
	public void setVISIT_OBJECT_ADDRESS(String vISIT_OBJECT_ADDRESS) {
		VISIT_OBJECT_ADDRESS = vISIT_OBJECT_ADDRESS;
	}
	public String getTALK_CONTENT() {
		return TALK_CONTENT;
	}
	public void setTALK_CONTENT(String tALK_CONTENT) {
		TALK_CONTENT = tALK_CONTENT;
	}
	public String getVISIT_CIRCS() {
		return VISIT_CIRCS;
	}
	public void setVISIT_CIRCS(String vISIT_CIRCS) {
		VISIT_CIRCS = vISIT_CIRCS;
	}
	/**
	 * Flags such as IS_FRIEND, IS_REG and IS_CHECK are strings, not booleans, so any text or null
	 * is accepted. Putting a literal first, as in LITERAL.equals(getIS_REG()), yields false for a
	 * null field instead of throwing a NullPointerException.
	 */
	public String getIS_FRIEND() {
		return IS_FRIEND;
	}
	public void setIS_FRIEND(String iS_FRIEND) {
		IS_FRIEND = iS_FRIEND;
	}
	public String getIS_FRIEND_TEL() {
		return IS_FRIEND_TEL;
	}
	public void setIS_FRIEND_TEL(String iS_FRIEND_TEL) {
		IS_FRIEND_TEL = iS_FRIEND_TEL;
	}
	public String getIS_REG() {
		return IS_REG;
	}
	public void setIS_REG(String iS_REG) {
		IS_REG = iS_REG;
	}
    
	/**
	 * Accessors do not follow declaration order, since the first pairs serve fields declared last.
	 * Find them by name; their position has no effect.
	 */
	public String getADDRESSLIST_VALUE() {
		return ADDRESSLIST_VALUE;
	}
	public void setADDRESSLIST_VALUE(String aDDRESSLIST_VALUE) {
		ADDRESSLIST_VALUE = aDDRESSLIST_VALUE;
	}
	public String getNAMES() {
		return NAMES;
	}
	public void setNAMES(String nAMES) {
		NAMES = nAMES;
	}
	/**
	 * Setting a count never clears or recomputes its sum. A reused instance can therefore pair a
	 * new ONECOUNT with a stale ONEHSUM unless the caller sets both.
	 */
	public String getONECOUNT() {
		return ONECOUNT;
	}
	public void setONECOUNT(String oNECOUNT) {
		ONECOUNT = oNECOUNT;
	}
	public String getONEHSUM() {
		return ONEHSUM;
	}
	public void setONEHSUM(String oNEHSUM) {
		ONEHSUM = oNEHSUM;
	}
	public String getTWOCOUNT() {
		return TWOCOUNT;
	}
	public void setTWOCOUNT(String tWOCOUNT) {
		TWOCOUNT = tWOCOUNT;
	}
	public String getTWOSUM() {
		return TWOSUM;
	}
	public void setTWOSUM(String tWOSUM) {
		TWOSUM = tWOSUM;
	}
	public String getTHREECOUNT() {
		return THREECOUNT;
	}
	public void setTHREECOUNT(String tHREECOUNT) {
		THREECOUNT = tHREECOUNT;
	}
	public String getTHREESUM() {
		return THREESUM;
	}
	public void setTHREESUM(String tHREESUM) {
		THREESUM = tHREESUM;
	}
	public String getFOURCOUNT() {
		return FOURCOUNT;
	}
	public void setFOURCOUNT(String fOURCOUNT) {
		FOURCOUNT = fOURCOUNT;
	}
	public String getFOURSUM() {
		return FOURSUM;
	}
	public void setFOURSUM(String fOURSUM) {
		FOURSUM = fOURSUM;
	}
	public String getOVERTAKE1MONTHCOUNT() {
		return OVERTAKE1MONTHCOUNT;
	}
	public void setOVERTAKE1MONTHCOUNT(String oVERTAKE1MONTHCOUNT) {
		OVERTAKE1MONTHCOUNT = oVERTAKE1MONTHCOUNT;
	}
	public String getOVERTAKE1MONTHSUM() {
		return OVERTAKE1MONTHSUM;
	}
	public void setOVERTAKE1MONTHSUM(String oVERTAKE1MONTHSUM) {
		OVERTAKE1MONTHSUM = oVERTAKE1MONTHSUM;
	}
	public String getOVERTAKE3MONTHCOUNT() {
		return OVERTAKE3MONTHCOUNT;
	}
	public void setOVERTAKE3MONTHCOUNT(String oVERTAKE3MONTHCOUNT) {
		OVERTAKE3MONTHCOUNT = oVERTAKE3MONTHCOUNT;
	}
	public String getOVERTAKE3MONTHSUM() {
		return OVERTAKE3MONTHSUM;
	}
	public void setOVERTAKE3MONTHSUM(String oVERTAKE3MONTHSUM) {
		OVERTAKE3MONTHSUM = oVERTAKE3MONTHSUM;
	}
	public String getOVERTAKE6MONTHCOUNT() {
		return OVERTAKE6MONTHCOUNT;
	}
	public void setOVERTAKE6MONTHCOUNT(String oVERTAKE6MONTHCOUNT) {
		OVERTAKE6MONTHCOUNT = oVERTAKE6MONTHCOUNT;
	}
	public String getOVERTAKE6MONTHSUM() {
		return OVERTAKE6MONTHSUM;
	}
	public void setOVERTAKE6MONTHSUM(String oVERTAKE6MONTHSUM) {
		OVERTAKE6MONTHSUM = oVERTAKE6MONTHSUM;
	}
	public String getOVERTAKE12MONTHCOUNT() {
		return OVERTAKE12MONTHCOUNT;
	}
	public void setOVERTAKE12MONTHCOUNT(String oVERTAKE12MONTHCOUNT) {
		OVERTAKE12MONTHCOUNT = oVERTAKE12MONTHCOUNT;
	}
	public String getOVERTAKE12MONTHSUM() {
		return OVERTAKE12MONTHSUM;
	}
	public void setOVERTAKE12MONTHSUM(String oVERTAKE12MONTHSUM) {
		OVERTAKE12MONTHSUM = oVERTAKE12MONTHSUM;
	}
	/**
	 * Returns null rather than "0" for a period never filled. Summing these values needs a null
	 * check first, because Integer.parseInt(null) throws NumberFormatException.
	 */
	public String getDAYVISITCOUNT() {
		return DAYVISITCOUNT;
	}
	public void setDAYVISITCOUNT(String dAYVISITCOUNT) {
		DAYVISITCOUNT = dAYVISITCOUNT;
	}
	public String getWEEKVISITCOUNT() {
		return WEEKVISITCOUNT;
	}
	public void setWEEKVISITCOUNT(String wEEKVISITCOUNT) {
		WEEKVISITCOUNT = wEEKVISITCOUNT;
	}
	public String getMONTHVISITCOUNT() {
		return MONTHVISITCOUNT;
	}
	public void setMONTHVISITCOUNT(String mONTHVISITCOUNT) {
		MONTHVISITCOUNT = mONTHVISITCOUNT;
	}
	public String getYEARVISITCOUNT() {
		return YEARVISITCOUNT;
	}
	public void setYEARVISITCOUNT(String yEARVISITCOUNT) {
		YEARVISITCOUNT = yEARVISITCOUNT;
	}
	public String getVISITSUM() {
		return VISITSUM;
	}
	public void setVISITSUM(String vISITSUM) {
		VISITSUM = vISITSUM;
	}
	public String getDAYVISITSUM() {
		return DAYVISITSUM;
	}
	public void setDAYVISITSUM(String dAYVISITSUM) {
		DAYVISITSUM = dAYVISITSUM;
	}
	public String getWEEKVISITSUM() {
		return WEEKVISITSUM;
	}
	public void setWEEKVISITSUM(String wEEKVISITSUM) {
		WEEKVISITSUM = wEEKVISITSUM;
	}
	public String getMONTHVISITSUM() {
		return MONTHVISITSUM;
	}
	public void setMONTHVISITSUM(String mONTHVISITSUM) {
		MONTHVISITSUM = mONTHVISITSUM;
	}
	public String getYEARVISITSUM() {
		return YEARVISITSUM;
	}
	public void setYEARVISITSUM(String yEARVISITSUM) {
		YEARVISITSUM = yEARVISITSUM;
	}
	public String getBIZ_CHANCE_TYPE_NAME() {
		return BIZ_CHANCE_TYPE_NAME;
	}
	public void setBIZ_CHANCE_TYPE_NAME(String bIZ_CHANCE_TYPE_NAME) {
		BIZ_CHANCE_TYPE_NAME = bIZ_CHANCE_TYPE_NAME;
	}
	public String getDAYDATECOUNT() {
		return DAYDATECOUNT;
	}
	public void setDAYDATECOUNT(String dAYDATECOUNT) {
		DAYDATECOUNT = dAYDATECOUNT;
	}
	public String getDAYDATESUM() {
		return DAYDATESUM;
	}
	public void setDAYDATESUM(String dAYDATESUM) {
		DAYDATESUM = dAYDATESUM;
	}
	public String getMONTHDATECOUNT() {
		return MONTHDATECOUNT;
	}
	public void setMONTHDATECOUNT(String mONTHDATECOUNT) {
		MONTHDATECOUNT = mONTHDATECOUNT;
	}
	public String getMONTHDATESUM() {
		return MONTHDATESUM;
	}
	public void setMONTHDATESUM(String mONTHDATESUM) {
		MONTHDATESUM = mONTHDATESUM;
	}
	public String getYEARDATECOUNT() {
		return YEARDATECOUNT;
	}
	public void setYEARDATECOUNT(String yEARDATECOUNT) {
		YEARDATECOUNT = yEARDATECOUNT;
	}
	public String getYEARDATESUM() {
		return YEARDATESUM;
	}
	public void setYEARDATESUM(String yEARDATESUM) {
		YEARDATESUM = yEARDATESUM;
	}
	public String getWEEKDATECOUNT() {
		return WEEKDATECOUNT;
	}
	public void setWEEKDATECOUNT(String wEEKDATECOUNT) {
		WEEKDATECOUNT = wEEKDATECOUNT;
	}
	public String getWEEKDATESUM() {
		return WEEKDATESUM;
	}
	public void setWEEKDATESUM(String wEEKDATESUM) {
		WEEKDATESUM = wEEKDATESUM;
	}
	/**
	 * Several telephone fields coexist: this one, LINKMAN_HOME_TEL, TEL and IS_FRIEND_TEL. Setting
	 * one leaves the others as they were.
	 */
	public String getCLIENT_LINKMAN_TEL() {
		return CLIENT_LINKMAN_TEL;
	}
	public void setCLIENT_LINKMAN_TEL(String cLIENT_LINKMAN_TEL) {
		CLIENT_LINKMAN_TEL = cLIENT_LINKMAN_TEL;
	}
	public String getQUARTERS() {
		return QUARTERS;
	}
	public void setQUARTERS(String qUARTERS) {
		QUARTERS = qUARTERS;
	}
	public String getQQ() {
		return QQ;
	}
	public void setQQ(String qQ) {
		QQ = qQ;
	}
	public String getEMAIL_ADDRESS() {
		return EMAIL_ADDRESS;
	}
	public void setEMAIL_ADDRESS(String eMAIL_ADDRESS) {
		EMAIL_ADDRESS = eMAIL_ADDRESS;
	}
	public String getWEIXIN() {
		return WEIXIN;
	}
	public void setWEIXIN(String wEIXIN) {
		WEIXIN = wEIXIN;
	}
	public String getLINKMAN_HOME_TEL() {
		return LINKMAN_HOME_TEL;
	}
	public void setLINKMAN_HOME_TEL(String lINKMAN_HOME_TEL) {
		LINKMAN_HOME_TEL = lINKMAN_HOME_TEL;
	}
	public String getLINKMAN_HOME_ADDRESS() {
		return LINKMAN_HOME_ADDRESS;
	}
	public void setLINKMAN_HOME_ADDRESS(String lINKMAN_HOME_ADDRESS) {
		LINKMAN_HOME_ADDRESS = lINKMAN_HOME_ADDRESS;
	}
	public String getBAK() {
		return BAK;
	}
	public void setBAK(String bAK) {
		BAK = bAK;
	}
	public String getCLIENT_TYPE_NAME() {
		return CLIENT_TYPE_NAME;
	}
	public void setCLIENT_TYPE_NAME(String cLIENT_TYPE_NAME) {
		CLIENT_TYPE_NAME = cLIENT_TYPE_NAME;
	}
	public String getCLIENT_ADDRESS() {
		return CLIENT_ADDRESS;
	}
	public void setCLIENT_ADDRESS(String cLIENT_ADDRESS) {
		CLIENT_ADDRESS = cLIENT_ADDRESS;
	}
	public String getPARTICULAR_INFO() {
		return PARTICULAR_INFO;
	}
	public void setPARTICULAR_INFO(String pARTICULAR_INFO) {
		PARTICULAR_INFO = pARTICULAR_INFO;
	}
	public String getVISITCOUNT() {
		return VISITCOUNT;
	}
	public void setVISITCOUNT(String vISITCOUNT) {
		VISITCOUNT = vISITCOUNT;
	}
	public String getCLIENT_NAME() {
		return CLIENT_NAME;
	}
	public void setCLIENT_NAME(String cLIENT_NAME) {
		CLIENT_NAME = cLIENT_NAME;
	}
	public String getREC_TIME() {
		return REC_TIME;
	}
	public void setREC_TIME(String rEC_TIME) {
		REC_TIME = rEC_TIME;
	}
	public String getBIZ_CHANCE_NAME() {
		return BIZ_CHANCE_NAME;
	}
	public void setBIZ_CHANCE_NAME(String bIZ_CHANCE_NAME) {
		BIZ_CHANCE_NAME = bIZ_CHANCE_NAME;
	}
	public String getINTIME() {
		return INTIME;
	}
	public void setINTIME(String iNTIME) {
		INTIME = iNTIME;
	}
	public String getBIZ_CHANCE_ID() {
		return BIZ_CHANCE_ID;
	}
	public void setBIZ_CHANCE_ID(String bIZ_CHANCE_ID) {
		BIZ_CHANCE_ID = bIZ_CHANCE_ID;
	}
	public String getBIZ_CHANCE_TYPE_ID() {
		return BIZ_CHANCE_TYPE_ID;
	}
	public void setBIZ_CHANCE_TYPE_ID(String bIZ_CHANCE_TYPE_ID) {
		BIZ_CHANCE_TYPE_ID = bIZ_CHANCE_TYPE_ID;
	}
	public String getFAIL_STATE() {
		return FAIL_STATE;
	}
	public void setFAIL_STATE(String fAIL_STATE) {
		FAIL_STATE = fAIL_STATE;
	}
	public String getIN_USER_ID() {
		return IN_USER_ID;
	}
	public void setIN_USER_ID(String iN_USER_ID) {
		IN_USER_ID = iN_USER_ID;
	}
	public String getINTENDING_MONEY() {
		return INTENDING_MONEY;
	}
	public void setINTENDING_MONEY(String iNTENDING_MONEY) {
		INTENDING_MONEY = iNTENDING_MONEY;
	}
	public String getCLIENT_DATUM_ID() {
		return CLIENT_DATUM_ID;
	}
	public void setCLIENT_DATUM_ID(String cLIENT_DATUM_ID) {
		CLIENT_DATUM_ID = cLIENT_DATUM_ID;
	}
	public String getCLIENT_LINKMAN_NAME() {
		return CLIENT_LINKMAN_NAME;
	}
	public void setCLIENT_LINKMAN_NAME(String cLIENT_LINKMAN_NAME) {
		CLIENT_LINKMAN_NAME = cLIENT_LINKMAN_NAME;
	}
	public String getCLIENT_LINKMAN_ID() {
		return CLIENT_LINKMAN_ID;
	}
	public void setCLIENT_LINKMAN_ID(String cLIENT_LINKMAN_ID) {
		CLIENT_LINKMAN_ID = cLIENT_LINKMAN_ID;
	}
	public String getSIGN_IN_ID() {
		return SIGN_IN_ID;
	}
	public void setSIGN_IN_ID(String sIGN_IN_ID) {
		SIGN_IN_ID = sIGN_IN_ID;
	}
	public String getCLIENT_INTENT() {
		return CLIENT_INTENT;
	}
	public void setCLIENT_INTENT(String cLIENT_INTENT) {
		CLIENT_INTENT = cLIENT_INTENT;
	}
	public String getCLIENT_VISIT_TIME() {
		return CLIENT_VISIT_TIME;
	}
	public void setCLIENT_VISIT_TIME(String cLIENT_VISIT_TIME) {
		CLIENT_VISIT_TIME = cLIENT_VISIT_TIME;
	}
	public String getVISIT() {
		return VISIT;
	}
	public void setVISIT(String vISIT) {
		VISIT = vISIT;
	}
	public String getUSER_NAME() {
		return USER_NAME;
	}
	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}
	public String getORDER() {
		return ORDER;
	}
	public void setORDER(String oRDER) {
		ORDER = oRDER;
	}
	public String getMONTHCOUNT() {
		return MONTHCOUNT;
	}
	public void setMONTHCOUNT(String mONTHCOUNT) {
		MONTHCOUNT = mONTHCOUNT;
	}
	public String getMONTHSUM() {
		return MONTHSUM;
	}
	public void setMONTHSUM(String mONTHSUM) {
		MONTHSUM = mONTHSUM;
	}
	/**
	 * The four fields served from here through getYISHOUKUAN are independent strings like the
	 * rest, and the class imposes no relation or total among them.
	 */
	public String getYOUYIXIANG() {
		return YOUYIXIANG;
	}
	public void setYOUYIXIANG(String yOUYIXIANG) {
		YOUYIXIANG = yOUYIXIANG;
	}
	public String getDAIKAIFA() {
		return DAIKAIFA;
	}
	public void setDAIKAIFA(String dAIKAIFA) {
		DAIKAIFA = dAIKAIFA;
	}
	public String getYIQIANDAN() {
		return YIQIANDAN;
	}
	public void setYIQIANDAN(String yIQIANDAN) {
		YIQIANDAN = yIQIANDAN;
	}
	public String getYISHOUKUAN() {
		return YISHOUKUAN;
	}
	public void setYISHOUKUAN(String yISHOUKUAN) {
		YISHOUKUAN = yISHOUKUAN;
	}
	public String getYEARCOUNT() {
		return YEARCOUNT;
	}
	public void setYEARCOUNT(String yEARCOUNT) {
		YEARCOUNT = yEARCOUNT;
	}
	public String getYEARSUM() {
		return YEARSUM;
	}
	public void setYEARSUM(String yEARSUM) {
		YEARSUM = yEARSUM;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	/**
	 * The state fields (STATE, FAIL_STATE, JOURNAL_STATE, WEEKLY_STATE, MONTH_REPORT_STATE)
	 * enforce no transitions. Any string may replace any other, and setting FAIL_STATE leaves
	 * STATE unchanged.
	 */
	public String getSTATE() {
		return STATE;
	}
	public void setSTATE(String sTATE) {
		STATE = sTATE;
	}
	public String getBIZ_CHANCE_INFO() {
		return BIZ_CHANCE_INFO;
	}
	public void setBIZ_CHANCE_INFO(String bIZ_CHANCE_INFO) {
		BIZ_CHANCE_INFO = bIZ_CHANCE_INFO;
	}
	public String getFAIL_TIME() {
		return FAIL_TIME;
	}
	public void setFAIL_TIME(String fAIL_TIME) {
		FAIL_TIME = fAIL_TIME;
	}
	public String getFAIL_WHYS() {
		return FAIL_WHYS;
	}
	public void setFAIL_WHYS(String fAIL_WHYS) {
		FAIL_WHYS = fAIL_WHYS;
	}
	public String getCLIENT_TYPE_ID() {
		return CLIENT_TYPE_ID;
	}
	public void setCLIENT_TYPE_ID(String cLIENT_TYPE_ID) {
		CLIENT_TYPE_ID = cLIENT_TYPE_ID;
	}
	public String getCLIENT_VISIT_ID() {
		return CLIENT_VISIT_ID;
	}
	public void setCLIENT_VISIT_ID(String cLIENT_VISIT_ID) {
		CLIENT_VISIT_ID = cLIENT_VISIT_ID;
	}
	public String getINTENT_BIZ() {
		return INTENT_BIZ;
	}
	public void setINTENT_BIZ(String iNTENT_BIZ) {
		INTENT_BIZ = iNTENT_BIZ;
	}
	public String getFRIENDS_ID() {
		return FRIENDS_ID;
	}
	public void setFRIENDS_ID(String fRIENDS_ID) {
		FRIENDS_ID = fRIENDS_ID;
	}
	public String getUSER_FACE() {
		return USER_FACE;
	}
	public void setUSER_FACE(String uSER_FACE) {
		USER_FACE = uSER_FACE;
	}
	public String getTEL() {
		return TEL;
	}
	public void setTEL(String tEL) {
		TEL = tEL;
	}
	public String getIS_CHECK() {
		return IS_CHECK;
	}
	public void setIS_CHECK(String iS_CHECK) {
		IS_CHECK = iS_CHECK;
	}
	public String getSOUND_TRANSCRIBE_TIME() {
		return SOUND_TRANSCRIBE_TIME;
	}
	public void setSOUND_TRANSCRIBE_TIME(String sOUND_TRANSCRIBE_TIME) {
		SOUND_TRANSCRIBE_TIME = sOUND_TRANSCRIBE_TIME;
	}
	public String getSOUND_CHECK_DATE() {
		return SOUND_CHECK_DATE;
	}
	public void setSOUND_CHECK_DATE(String sOUND_CHECK_DATE) {
		SOUND_CHECK_DATE = sOUND_CHECK_DATE;
	}
	/**
	 * Path values are only stored text. The class never opens, resolves or checks them, so a
	 * stored path may or may not name an existing file.
	 */
	public String getSOUND_CHECK_PATH() {
		return SOUND_CHECK_PATH;
	}
	public void setSOUND_CHECK_PATH(String sOUND_CHECK_PATH) {
		SOUND_CHECK_PATH = sOUND_CHECK_PATH;
	}
	public String getVIDEO_TRANSCRIBE_TIME() {
		return VIDEO_TRANSCRIBE_TIME;
	}
	public void setVIDEO_TRANSCRIBE_TIME(String vIDEO_TRANSCRIBE_TIME) {
		VIDEO_TRANSCRIBE_TIME = vIDEO_TRANSCRIBE_TIME;
	}
	public String getVIDEO_CHECK_DATE() {
		return VIDEO_CHECK_DATE;
	}
	public void setVIDEO_CHECK_DATE(String vIDEO_CHECK_DATE) {
		VIDEO_CHECK_DATE = vIDEO_CHECK_DATE;
	}
	public String getVIDEO_CHECK_PATH() {
		return VIDEO_CHECK_PATH;
	}
	public void setVIDEO_CHECK_PATH(String vIDEO_CHECK_PATH) {
		VIDEO_CHECK_PATH = vIDEO_CHECK_PATH;
	}
	public String getSIGN_IN_TIME() {
		return SIGN_IN_TIME;
	}
	public void setSIGN_IN_TIME(String sIGN_IN_TIME) {
		SIGN_IN_TIME = sIGN_IN_TIME;
	}
	public String getSIGN_IN_MSG() {
		return SIGN_IN_MSG;
	}
	public void setSIGN_IN_MSG(String sIGN_IN_MSG) {
		SIGN_IN_MSG = sIGN_IN_MSG;
	}
	public String getLOCALITY_ADDRESS() {
		return LOCALITY_ADDRESS;
	}
	public void setLOCALITY_ADDRESS(String lOCALITY_ADDRESS) {
		LOCALITY_ADDRESS = lOCALITY_ADDRESS;
	}
	/**
	 * PIC_PASH keeps that spelling in both accessors, so name-based binding must match it exactly.
	 */
	public String getPIC_PASH() {
		return PIC_PASH;
	}
	public void setPIC_PASH(String pIC_PASH) {
		PIC_PASH = pIC_PASH;
	}
	public String getJOURNAL_TIME() {
		return JOURNAL_TIME;
	}
	public void setJOURNAL_TIME(String jOURNAL_TIME) {
		JOURNAL_TIME = jOURNAL_TIME;
	}
	public String getJOURNAL_ID() {
		return JOURNAL_ID;
	}
	public void setJOURNAL_ID(String jOURNAL_ID) {
		JOURNAL_ID = jOURNAL_ID;
	}
	public String getIS_MEND() {
		return IS_MEND;
	}
	public void setIS_MEND(String iS_MEND) {
		IS_MEND = iS_MEND;
	}
	public String getCORPORATION_ID() {
		return CORPORATION_ID;
	}
	public void setCORPORATION_ID(String cORPORATION_ID) {
		CORPORATION_ID = cORPORATION_ID;
	}
	public String getCREATE_TIME() {
		return CREATE_TIME;
	}
	public void setCREATE_TIME(String cREATE_TIME) {
		CREATE_TIME = cREATE_TIME;
	}
	public String getWEEKLY_ID() {
		return WEEKLY_ID;
	}
	public void setWEEKLY_ID(String wEEKLY_ID) {
		WEEKLY_ID = wEEKLY_ID;
	}
	public String getMONTH_REPORT_ID() {
		return MONTH_REPORT_ID;
	}
	public void setMONTH_REPORT_ID(String mONTH_REPORT_ID) {
		MONTH_REPORT_ID = mONTH_REPORT_ID;
	}
	public String getLAST_WORK_SUMMARIZE() {
		return LAST_WORK_SUMMARIZE;
	}
	public void setLAST_WORK_SUMMARIZE(String lAST_WORK_SUMMARIZE) {
		LAST_WORK_SUMMARIZE = lAST_WORK_SUMMARIZE;
	}
	public String getNEXT_WORK_ARRANGED() {
		return NEXT_WORK_ARRANGED;
	}
	public void setNEXT_WORK_ARRANGED(String nEXT_WORK_ARRANGED) {
		NEXT_WORK_ARRANGED = nEXT_WORK_ARRANGED;
	}
	public String getSTART_TIME() {
		return START_TIME;
	}
	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}
	public String getEND_TIME() {
		return END_TIME;
	}
	public void setEND_TIME(String eND_TIME) {
		END_TIME = eND_TIME;
	}
	/**
	 * ULTIMO_WORK_SUMMARIZE and LAST_WORK_SUMMARIZE, like PROXIMO_WORK_ARRANGED and
	 * NEXT_WORK_ARRANGED, are separate fields. A reader must take the value from the same field
	 * the writer set.
	 */
	public String getULTIMO_WORK_SUMMARIZE() {
		return ULTIMO_WORK_SUMMARIZE;
	}
	public void setULTIMO_WORK_SUMMARIZE(String uLTIMO_WORK_SUMMARIZE) {
		ULTIMO_WORK_SUMMARIZE = uLTIMO_WORK_SUMMARIZE;
	}
	public String getPROXIMO_WORK_ARRANGED() {
		return PROXIMO_WORK_ARRANGED;
	}
	public void setPROXIMO_WORK_ARRANGED(String pROXIMO_WORK_ARRANGED) {
		PROXIMO_WORK_ARRANGED = pROXIMO_WORK_ARRANGED;
	}
	public String getATTITUDE_FEEDBACK_CONTENT() {
		return ATTITUDE_FEEDBACK_CONTENT;
	}
	public void setATTITUDE_FEEDBACK_CONTENT(String aTTITUDE_FEEDBACK_CONTENT) {
		ATTITUDE_FEEDBACK_CONTENT = aTTITUDE_FEEDBACK_CONTENT;
	}
	public String getJOURNAL_STATE() {
		return JOURNAL_STATE;
	}
	public void setJOURNAL_STATE(String jOURNAL_STATE) {
		JOURNAL_STATE = jOURNAL_STATE;
	}
	public String getWEEKLY_STATE() {
		return WEEKLY_STATE;
	}
	public void setWEEKLY_STATE(String wEEKLY_STATE) {
		WEEKLY_STATE = wEEKLY_STATE;
	}
	public String getMONTH_REPORT_STATE() {
		return MONTH_REPORT_STATE;
	}
	public void setMONTH_REPORT_STATE(String mONTH_REPORT_STATE) {
		MONTH_REPORT_STATE = mONTH_REPORT_STATE;
	}
	/**
	 * Like every getter here, this returns null until its setter has been called with a value.
	 */
	public String getCLIENT_POSSESSION_USER_ID() {
		return CLIENT_POSSESSION_USER_ID;
	}
	/**
	 * Like every setter here, this accepts null and simply overwrites, so passing null clears an
	 * earlier value. Afterwards, a cleared field cannot be told apart from one that was never set.
	 */
	public void setCLIENT_POSSESSION_USER_ID(String cLIENT_POSSESSION_USER_ID) {
		CLIENT_POSSESSION_USER_ID = cLIENT_POSSESSION_USER_ID;
	}
}
