/*
 * Holds five String values, AMSTART, AMSTOP, PMSTART, PMSTOP and CORPORATION_ID, each with a
 * getter and setter. Nothing is parsed or checked, so each value keeps whatever text its setter
 * received and reads as null until set.
 */
package com.telmerex.response;

public class Hawkeye {
    /**
     * Under JavaBeans naming, getAMSTART yields the property AMSTART unchanged, because a name
     * whose first two letters are capitals is not lowercased.
     */
    private String AMSTART  ;
    private String AMSTOP    ;
    private String CORPORATION_ID ;
    private String PMSTART  ;
    private String PMSTOP   ;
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
    public String getCORPORATION_ID() {
        return CORPORATION_ID;
    }
    public void setCORPORATION_ID(String cORPORATION_ID) {
        CORPORATION_ID = cORPORATION_ID;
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
    
    
}
