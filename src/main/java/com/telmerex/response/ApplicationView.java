/*
 * Plain holder for one reply row. Every value, ids and the check flag included, is a String. No
 * field is written by the class's own methods, and each getter returns its field as is, so an
 * unset field reads as null.
 */
package com.telmerex.response;

/**
 * A row of the department and staff replies: a department, or an employee with their job and role.
 */
public class ApplicationView {
    private String DEPARTMENT_ID;
    private String P_DEPARTMENT_ID;
    private String DEPARTMENT_NAME;
    private String IS_CHECK;
    private String JOB_NAME;
    private String EMPNUM;
    private String ROLE_NAME;
    private String ROLE_ID;
    private String INTIME;
    private String USER_ID;
    private String USER_NAME;
    private String USER_FACE;

    /**
     * The getters follow the upper-case field names exactly, underscores included.
     */
    public String getDEPARTMENT_ID() {
        return DEPARTMENT_ID;
    }

    public String getP_DEPARTMENT_ID() {
        return P_DEPARTMENT_ID;
    }

    public String getDEPARTMENT_NAME() {
        return DEPARTMENT_NAME;
    }

    public String getIS_CHECK() {
        return IS_CHECK;
    }

    public String getJOB_NAME() {
        return JOB_NAME;
    }

    public String getEMPNUM() {
        return EMPNUM;
    }

    public String getROLE_NAME() {
        return ROLE_NAME;
    }

    public String getROLE_ID() {
        return ROLE_ID;
    }

    public String getINTIME() {
        return INTIME;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public String getUSER_FACE() {
        return USER_FACE;
    }
}
