/*
 * Holds one row of many loosely grouped String columns, with user, corporation, leave, feedback
 * and AMSTART-style time fields side by side, and serves as the element type of the key list in
 * BackUserIDResponse. Nothing is parsed, validated or derived: each setter stores its argument and
 * each getter returns it, so an unset column reads as null. No column depends on another, so any
 * subset may be filled.
 */
package com.telmerex.response;

public class LogResponse {
    /**
     * For all-capital names like CARD_ID, JavaBeans naming leaves the property name as the field
     * name, since a name whose first two letters are capitals is not lowercased.
     */
    private String CARD_ID;
    /**
     * UPGRADE_NUM is text, so numeric use needs parsing: Integer.parseInt("2") gives 2, while a
     * null value throws NumberFormatException.
     */
    private String UPGRADE_NUM;
    /**
     * VALID_DATE, BUY_DATE and SERVICE_END_DATE are plain text with no enforced format, so
     * comparing or ordering them needs parsing with a pattern matching the stored text.
     */
    private String VALID_DATE ;
    private String BUY_DATE;
    private String SERVICE_END_DATE;
    /**
     * BUY_NUMBER is kept as text, so leading zeros and any non-digit characters survive untouched.
     */
    private String BUY_NUMBER;
    private String JOB_NAME;
    private String CORPORATION_NAME;
    /**
     * INTIME is read by getINTIME here but written by setINTIME further down, after setIsOpen;
     * accessor order has no effect on behaviour.
     */
    private String INTIME;
    private String USER_ID;
    private String USER_NAME;
    private String NICK_NAME;
    private String TEL;
    private String SEX;
    /**
     * BIRTH_DATE is text like the other dates, so no age or range is derived or checked here.
     */
    private String BIRTH_DATE;
    private String HOME_ADDRESS;
    private String ANCESTRAL_ADDRESS;
    private String COMPANY_ADDRESS;
    private String USER_FACE;
    /**
     * CORPORATION_ID has the same name and type as the field in Hawkeye, so a value moves across
     * with getCORPORATION_ID and setCORPORATION_ID unchanged.
     */
    private String CORPORATION_ID;
    private String LEVER;
    /**
     * The second character of P_VOCATION_ID is an underscore, not a capital, so JavaBeans naming
     * lowercases the first letter: getP_VOCATION_ID yields the property p_VOCATION_ID while the
     * field stays P_VOCATION_ID.
     */
    private String P_VOCATION_ID;
    /**
     * P_VOCATION_NAME follows the same rule, giving the property p_VOCATION_NAME through
     * getP_VOCATION_NAME.
     */
    private String P_VOCATION_NAME;
    private String VOCATION_ID;
    private String VOCATION_NAME;
    /**
     * isOpen is the only mixed-case field; its accessors are getIsOpen and setIsOpen, and the
     * derived property is isOpen because IsOpen has a lowercase second letter, so its first letter
     * is lowered.
     */
    private String isOpen;
    private String EMPLOYEE_STATE;
    /**
     * ALLNUMBER and EMPLOYEE_COUNT hold counts as text; adding two of them needs parsing first,
     * since "3" + "4" concatenates to "34" instead of giving 7.
     */
    private String ALLNUMBER;
    private String EMPLOYEE_COUNT;
    private String DEPARTMENT_NAME;
    private String ROLE_NAME;
    private String DEPARTMENT_ID;
    /**
     * REGISTER_TIME and LAST_ON_LINE are separate Strings; neither is updated when the other
     * changes.
     */
    private String REGISTER_TIME;
    private String LAST_ON_LINE;
    private String INTRODUCTION;
    private String XY_ADDRESS;
    private String EMAIL_APPROVAL;
    /**
     * EMAIL and EMAIL_APPROVAL are set independently, so a new address leaves EMAIL_APPROVAL as it
     * was.
     */
    private String EMAIL;
    private String ROLE_ID;
    private String SFZH_APPROVAL;
    private String ID_CARD;
    private String SFZH_PATH;
    private String CORPORATION_PERSON;
    /**
     * ENROL_BANKROLL stays text, so no rounding happens here; converting it through a double could
     * lose digits that a BigDecimal parse keeps.
     */
    private String ENROL_BANKROLL;
    private String ENROL_ADDRESS;
    private String CREATE_TIME;
    private String MANAGE_AREA;
    private String LOCUS_AREA;
    private String CORPORATION_CODE;
    private String CORPORATION_SYNOPSIS;
    private String LINKMAN;
    private String IS_ATTESTATION;
    private String SHOP_CARD;
    private String SHOP_CARD_PATH;
    private String LEAVE_TYPE_ID;
    private String LEAVE_TYPE_NAME;
    /**
     * LEAVE_START_TIME and LEAVE_END_TIME are independent Strings; nothing here checks how one
     * relates to the other.
     */
    private String LEAVE_START_TIME;
    private String LEAVE_STATE;
    private String LEAVE_END_TIME;
    private String LEAVE_WHYS;
    private String USER_LEAVE_ID;
    /**
     * DAYCOUNT is not derived from the leave start and end times; it only changes through
     * setDAYCOUNT.
     */
    private String DAYCOUNT;
    private String FUGLE_ATTITUDE;
    private String EMPNUM;
    private String DATE;
    private String FESTIVAL_NAME;
    /**
     * AMSTART, AMSTOP, PMSTART and PMSTOP share names and types with the fields in Hawkeye, so a
     * Hawkeye row's four values copy over field for field.
     */
    private String AMSTART;
    private String AMSTOP;
    private String PMSTART;
    private String PMSTOP;
    /**
     * STATE is separate from LEAVE_STATE and EMPLOYEE_STATE; setting one leaves the others
     * unchanged.
     */
    private String STATE;
    private String WEEK;
    /**
     * TXDATE and DATE are two distinct text fields with no link kept between them.
     */
    private String TXDATE;
    private String LEAVE_USER;
    private String CREATE_USER;
    private String EDITION;
    private String XY;
    private String FEEDBACK_CONTENT;
    /**
     * FEEDBACK_NUM is text, so comparing two numbers by string order puts "10" before "9"; parse
     * them before sorting.
     */
    private String FEEDBACK_NUM;
    private String FEEDBACK_TIME;
    private String REPLY_CONTENT;
    private String FEEDBACK_ID;
    
    
    /**
     * Each getter returns the stored reference, and each setter overwrites it without null or
     * empty checks, so setCARD_ID(null) clears the value.
     */
    public String getCARD_ID() {
        return CARD_ID;
    }
    public void setCARD_ID(String cARD_ID) {
        CARD_ID = cARD_ID;
    }
    public String getUPGRADE_NUM() {
        return UPGRADE_NUM;
    }
    public void setUPGRADE_NUM(String uPGRADE_NUM) {
        UPGRADE_NUM = uPGRADE_NUM;
    }
    public String getVALID_DATE() {
        return VALID_DATE;
    }
    public void setVALID_DATE(String vALID_DATE) {
        VALID_DATE = vALID_DATE;
    }
    public String getBUY_DATE() {
        return BUY_DATE;
    }
    public void setBUY_DATE(String bUY_DATE) {
        BUY_DATE = bUY_DATE;
    }
    public String getSERVICE_END_DATE() {
        return SERVICE_END_DATE;
    }
    public void setSERVICE_END_DATE(String sERVICE_END_DATE) {
        SERVICE_END_DATE = sERVICE_END_DATE;
    }
    public String getBUY_NUMBER() {
        return BUY_NUMBER;
    }
    public void setBUY_NUMBER(String bUY_NUMBER) {
        BUY_NUMBER = bUY_NUMBER;
    }
    public String getJOB_NAME() {
        return JOB_NAME;
    }
    public void setJOB_NAME(String jOB_NAME) {
        JOB_NAME = jOB_NAME;
    }
    public String getCORPORATION_NAME() {
        return CORPORATION_NAME;
    }
    public void setCORPORATION_NAME(String cORPORATION_NAME) {
        CORPORATION_NAME = cORPORATION_NAME;
    }
    /**
     * getINTIME has no setter next to it; its setter is setINTIME, placed after setIsOpen.
     */
    public String getINTIME() {
        return INTIME;
    }
    public String getUSER_ID() {
        return USER_ID;
    }
    public void setUSER_ID(String uSER_ID) {
        USER_ID = uSER_ID;
    }
    public String getUSER_NAME() {
        return USER_NAME;
    }
    public void setUSER_NAME(String uSER_NAME) {
        USER_NAME = uSER_NAME;
    }
    public String getNICK_NAME() {
        return NICK_NAME;
    }
    public void setNICK_NAME(String nICK_NAME) {
        NICK_NAME = nICK_NAME;
    }
    public String getTEL() {
        return TEL;
    }
    public void setTEL(String tEL) {
        TEL = tEL;
    }
    public String getSEX() {
        return SEX;
    }
    public void setSEX(String sEX) {
        SEX = sEX;
    }
    public String getBIRTH_DATE() {
        return BIRTH_DATE;
    }
    public void setBIRTH_DATE(String bIRTH_DATE) {
        BIRTH_DATE = bIRTH_DATE;
    }
    public String getHOME_ADDRESS() {
        return HOME_ADDRESS;
    }
    public void setHOME_ADDRESS(String hOME_ADDRESS) {
        HOME_ADDRESS = hOME_ADDRESS;
    }
    public String getANCESTRAL_ADDRESS() {
        return ANCESTRAL_ADDRESS;
    }
    public void setANCESTRAL_ADDRESS(String aNCESTRAL_ADDRESS) {
        ANCESTRAL_ADDRESS = aNCESTRAL_ADDRESS;
    }
    public String getCOMPANY_ADDRESS() {
        return COMPANY_ADDRESS;
    }
    public void setCOMPANY_ADDRESS(String cOMPANY_ADDRESS) {
        COMPANY_ADDRESS = cOMPANY_ADDRESS;
    }
    public String getUSER_FACE() {
        return USER_FACE;
    }
    public void setUSER_FACE(String uSER_FACE) {
        USER_FACE = uSER_FACE;
    }
    public String getCORPORATION_ID() {
        return CORPORATION_ID;
    }
    public void setCORPORATION_ID(String cORPORATION_ID) {
        CORPORATION_ID = cORPORATION_ID;
    }
    public String getLEVER() {
        return LEVER;
    }
    public void setLEVER(String lEVER) {
        LEVER = lEVER;
    }
    /**
     * The name getP_VOCATION_ID yields the property p_VOCATION_ID, not P_VOCATION_ID, since the
     * underscore in second place is not a capital.
     */
    public String getP_VOCATION_ID() {
        return P_VOCATION_ID;
    }
    public void setP_VOCATION_ID(String p_VOCATION_ID) {
        P_VOCATION_ID = p_VOCATION_ID;
    }
    public String getVOCATION_ID() {
        return VOCATION_ID;
    }
    public void setVOCATION_ID(String vOCATION_ID) {
        VOCATION_ID = vOCATION_ID;
    }
    public String getVOCATION_NAME() {
        return VOCATION_NAME;
    }
    public void setVOCATION_NAME(String vOCATION_NAME) {
        VOCATION_NAME = vOCATION_NAME;
    }
    /**
     * getIsOpen returns a String, not a boolean, so a check needs a string test such as
     * "1".equals(getIsOpen()), which is also false when the value is null.
     */
    public String getIsOpen() {
        return isOpen;
    }
    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }
    /**
     * Writes the INTIME field read by getINTIME further up; a setter's position in the class does
     * not matter.
     */
    public void setINTIME(String iNTIME) {
        INTIME = iNTIME;
    }
    public String getEMPLOYEE_STATE() {
        return EMPLOYEE_STATE;
    }
    public void setEMPLOYEE_STATE(String eMPLOYEE_STATE) {
        EMPLOYEE_STATE = eMPLOYEE_STATE;
    }
    public String getALLNUMBER() {
        return ALLNUMBER;
    }
    public void setALLNUMBER(String aLLNUMBER) {
        ALLNUMBER = aLLNUMBER;
    }
    public String getEMPLOYEE_COUNT() {
        return EMPLOYEE_COUNT;
    }
    public void setEMPLOYEE_COUNT(String eMPLOYEE_COUNT) {
        EMPLOYEE_COUNT = eMPLOYEE_COUNT;
    }
    public String getDEPARTMENT_NAME() {
        return DEPARTMENT_NAME;
    }
    public void setDEPARTMENT_NAME(String dEPARTMENT_NAME) {
        DEPARTMENT_NAME = dEPARTMENT_NAME;
    }
    public String getROLE_NAME() {
        return ROLE_NAME;
    }
    public void setROLE_NAME(String rOLE_NAME) {
        ROLE_NAME = rOLE_NAME;
    }
    public String getDEPARTMENT_ID() {
        return DEPARTMENT_ID;
    }
    public void setDEPARTMENT_ID(String dEPARTMENT_ID) {
        DEPARTMENT_ID = dEPARTMENT_ID;
    }
    public String getREGISTER_TIME() {
        return REGISTER_TIME;
    }
    public void setREGISTER_TIME(String rEGISTER_TIME) {
        REGISTER_TIME = rEGISTER_TIME;
    }
    public String getLAST_ON_LINE() {
        return LAST_ON_LINE;
    }
    public void setLAST_ON_LINE(String lAST_ON_LINE) {
        LAST_ON_LINE = lAST_ON_LINE;
    }
    public String getINTRODUCTION() {
        return INTRODUCTION;
    }
    public void setINTRODUCTION(String iNTRODUCTION) {
        INTRODUCTION = iNTRODUCTION;
    }
    public String getXY_ADDRESS() {
        return XY_ADDRESS;
    }
    public void setXY_ADDRESS(String xY_ADDRESS) {
        XY_ADDRESS = xY_ADDRESS;
    }
    public String getEMAIL_APPROVAL() {
        return EMAIL_APPROVAL;
    }
    public void setEMAIL_APPROVAL(String eMAIL_APPROVAL) {
        EMAIL_APPROVAL = eMAIL_APPROVAL;
    }
    public String getEMAIL() {
        return EMAIL;
    }
    public void setEMAIL(String eMAIL) {
        EMAIL = eMAIL;
    }
    public String getROLE_ID() {
        return ROLE_ID;
    }
    public void setROLE_ID(String rOLE_ID) {
        ROLE_ID = rOLE_ID;
    }
    public String getSFZH_APPROVAL() {
        return SFZH_APPROVAL;
    }
    public void setSFZH_APPROVAL(String sFZH_APPROVAL) {
        SFZH_APPROVAL = sFZH_APPROVAL;
    }
    public String getID_CARD() {
        return ID_CARD;
    }
    public void setID_CARD(String iD_CARD) {
        ID_CARD = iD_CARD;
    }
    public String getSFZH_PATH() {
        return SFZH_PATH;
    }
    public void setSFZH_PATH(String sFZH_PATH) {
        SFZH_PATH = sFZH_PATH;
    }
    public String getCORPORATION_PERSON() {
        return CORPORATION_PERSON;
    }
    public void setCORPORATION_PERSON(String cORPORATION_PERSON) {
        CORPORATION_PERSON = cORPORATION_PERSON;
    }
    public String getENROL_BANKROLL() {
        return ENROL_BANKROLL;
    }
    public void setENROL_BANKROLL(String eNROL_BANKROLL) {
        ENROL_BANKROLL = eNROL_BANKROLL;
    }
    public String getENROL_ADDRESS() {
        return ENROL_ADDRESS;
    }
    public void setENROL_ADDRESS(String eNROL_ADDRESS) {
        ENROL_ADDRESS = eNROL_ADDRESS;
    }
    public String getCREATE_TIME() {
        return CREATE_TIME;
    }
    public void setCREATE_TIME(String cREATE_TIME) {
        CREATE_TIME = cREATE_TIME;
    }
    public String getMANAGE_AREA() {
        return MANAGE_AREA;
    }
    public void setMANAGE_AREA(String mANAGE_AREA) {
        MANAGE_AREA = mANAGE_AREA;
    }
    public String getLOCUS_AREA() {
        return LOCUS_AREA;
    }
    public void setLOCUS_AREA(String lOCUS_AREA) {
        LOCUS_AREA = lOCUS_AREA;
    }
    public String getCORPORATION_CODE() {
        return CORPORATION_CODE;
    }
    public void setCORPORATION_CODE(String cORPORATION_CODE) {
        CORPORATION_CODE = cORPORATION_CODE;
    }
    public String getCORPORATION_SYNOPSIS() {
        return CORPORATION_SYNOPSIS;
    }
    public void setCORPORATION_SYNOPSIS(String cORPORATION_SYNOPSIS) {
        CORPORATION_SYNOPSIS = cORPORATION_SYNOPSIS;
    }
    public String getLINKMAN() {
        return LINKMAN;
    }
    public void setLINKMAN(String lINKMAN) {
        LINKMAN = lINKMAN;
    }
    public String getIS_ATTESTATION() {
        return IS_ATTESTATION;
    }
    public void setIS_ATTESTATION(String iS_ATTESTATION) {
        IS_ATTESTATION = iS_ATTESTATION;
    }
    public String getSHOP_CARD() {
        return SHOP_CARD;
    }
    public void setSHOP_CARD(String sHOP_CARD) {
        SHOP_CARD = sHOP_CARD;
    }
    public String getSHOP_CARD_PATH() {
        return SHOP_CARD_PATH;
    }
    public void setSHOP_CARD_PATH(String sHOP_CARD_PATH) {
        SHOP_CARD_PATH = sHOP_CARD_PATH;
    }
    public String getLEAVE_TYPE_ID() {
        return LEAVE_TYPE_ID;
    }
    public void setLEAVE_TYPE_ID(String lEAVE_TYPE_ID) {
        LEAVE_TYPE_ID = lEAVE_TYPE_ID;
    }
    public String getLEAVE_TYPE_NAME() {
        return LEAVE_TYPE_NAME;
    }
    public void setLEAVE_TYPE_NAME(String lEAVE_TYPE_NAME) {
        LEAVE_TYPE_NAME = lEAVE_TYPE_NAME;
    }
    /**
     * The LEAVE_STATE accessors come before the start-time pair although the fields are declared
     * in a different order; declaration order does not affect access.
     */
    public String getLEAVE_STATE() {
        return LEAVE_STATE;
    }
    public void setLEAVE_STATE(String lEAVE_STATE) {
        LEAVE_STATE = lEAVE_STATE;
    }
    public String getLEAVE_START_TIME() {
        return LEAVE_START_TIME;
    }
    public void setLEAVE_START_TIME(String lEAVE_START_TIME) {
        LEAVE_START_TIME = lEAVE_START_TIME;
    }
    public String getLEAVE_END_TIME() {
        return LEAVE_END_TIME;
    }
    public void setLEAVE_END_TIME(String lEAVE_END_TIME) {
        LEAVE_END_TIME = lEAVE_END_TIME;
    }
    public String getLEAVE_WHYS() {
        return LEAVE_WHYS;
    }
    public void setLEAVE_WHYS(String lEAVE_WHYS) {
        LEAVE_WHYS = lEAVE_WHYS;
    }
    public String getUSER_LEAVE_ID() {
        return USER_LEAVE_ID;
    }
    public void setUSER_LEAVE_ID(String uSER_LEAVE_ID) {
        USER_LEAVE_ID = uSER_LEAVE_ID;
    }
    /**
     * Returns the text as stored, so arithmetic needs parsing: Integer.parseInt("1") + 2 gives 3,
     * while a null DAYCOUNT throws NumberFormatException.
     */
    public String getDAYCOUNT() {
        return DAYCOUNT;
    }
    public void setDAYCOUNT(String dAYCOUNT) {
        DAYCOUNT = dAYCOUNT;
    }
    public String getFUGLE_ATTITUDE() {
        return FUGLE_ATTITUDE;
    }
    public void setFUGLE_ATTITUDE(String fUGLE_ATTITUDE) {
        FUGLE_ATTITUDE = fUGLE_ATTITUDE;
    }
    public String getEMPNUM() {
        return EMPNUM;
    }
    public void setEMPNUM(String eMPNUM) {
        EMPNUM = eMPNUM;
    }
    public String getDATE() {
        return DATE;
    }
    public void setDATE(String dATE) {
        DATE = dATE;
    }
    public String getFESTIVAL_NAME() {
        return FESTIVAL_NAME;
    }
    public void setFESTIVAL_NAME(String fESTIVAL_NAME) {
        FESTIVAL_NAME = fESTIVAL_NAME;
    }
    /**
     * The four AM and PM accessors mirror those in Hawkeye, so getAMSTART on one can feed
     * setAMSTART on the other directly.
     */
    public String getAMSTART() {
        return AMSTART;
    }
    public void setAMSTART(String aMSTART) {
        AMSTART = aMSTART;
    }
    public String getAMSTOP() {
        return AMSTOP;
    }
    public void setAMSTOP(String aMSTOP) {
        AMSTOP = aMSTOP;
    }
    public String getPMSTART() {
        return PMSTART;
    }
    public void setPMSTART(String pMSTART) {
        PMSTART = pMSTART;
    }
    public String getPMSTOP() {
        return PMSTOP;
    }
    public void setPMSTOP(String pMSTOP) {
        PMSTOP = pMSTOP;
    }
    public String getSTATE() {
        return STATE;
    }
    public void setSTATE(String sTATE) {
        STATE = sTATE;
    }
    public String getWEEK() {
        return WEEK;
    }
    public void setWEEK(String wEEK) {
        WEEK = wEEK;
    }
    public String getTXDATE() {
        return TXDATE;
    }
    public void setTXDATE(String tXDATE) {
        TXDATE = tXDATE;
    }
    public String getLEAVE_USER() {
        return LEAVE_USER;
    }
    public void setLEAVE_USER(String lEAVE_USER) {
        LEAVE_USER = lEAVE_USER;
    }
    /**
     * This getter sits apart from getP_VOCATION_ID, and the derived property is p_VOCATION_NAME by
     * the same underscore rule.
     */
    public String getP_VOCATION_NAME() {
        return P_VOCATION_NAME;
    }
    public void setP_VOCATION_NAME(String p_VOCATION_NAME) {
        P_VOCATION_NAME = p_VOCATION_NAME;
    }
    public String getCREATE_USER() {
        return CREATE_USER;
    }
    public void setCREATE_USER(String cREATE_USER) {
        CREATE_USER = cREATE_USER;
    }
    /**
     * getXY yields the property XY unchanged, since both of its letters are capitals.
     */
    public String getXY() {
        return XY;
    }
    public void setXY(String xY) {
        XY = xY;
    }
    public String getEDITION() {
        return EDITION;
    }
    public void setEDITION(String eDITION) {
        EDITION = eDITION;
    }
    public String getFEEDBACK_CONTENT() {
        return FEEDBACK_CONTENT;
    }
    public void setFEEDBACK_CONTENT(String fEEDBACK_CONTENT) {
        FEEDBACK_CONTENT = fEEDBACK_CONTENT;
    }
    public String getFEEDBACK_NUM() {
        return FEEDBACK_NUM;
    }
    public void setFEEDBACK_NUM(String fEEDBACK_NUM) {
        FEEDBACK_NUM = fEEDBACK_NUM;
    }
    public String getFEEDBACK_TIME() {
        return FEEDBACK_TIME;
    }
    public void setFEEDBACK_TIME(String fEEDBACK_TIME) {
        FEEDBACK_TIME = fEEDBACK_TIME;
    }
    public String getREPLY_CONTENT() {
        return REPLY_CONTENT;
    }
    public void setREPLY_CONTENT(String rEPLY_CONTENT) {
        REPLY_CONTENT = rEPLY_CONTENT;
    }
    /**
     * FEEDBACK_ID is a String like the other id fields, so compare it with equals rather than ==.
     */
    public String getFEEDBACK_ID() {
        return FEEDBACK_ID;
    }
    public void setFEEDBACK_ID(String fEEDBACK_ID) {
        FEEDBACK_ID = fEEDBACK_ID;
    }
    
    



}
