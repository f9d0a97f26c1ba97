/*
 * Adds one String, LABEL_TYPE_NAME, to TelmeRexBaseResponse; it stays null until
 * setLABEL_TYPE_NAME is called.
 */
package com.telmerex.response;

public class AllLabelResponse extends TelmeRexBaseResponse {
    private String LABEL_TYPE_NAME;
    public String getLABEL_TYPE_NAME() {
        return LABEL_TYPE_NAME;
    }
    public void setLABEL_TYPE_NAME(String lABEL_TYPE_NAME) {
        LABEL_TYPE_NAME = lABEL_TYPE_NAME;
    }
    
}
