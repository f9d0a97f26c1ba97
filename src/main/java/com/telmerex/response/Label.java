/*
 * Pairs a LABEL_TYPE_ID with a LABEL_TYPE_NAME, both Strings; LabelResponse carries a list of
 * these.
 */
package com.telmerex.response;

public class Label {
    /**
     * The id is a String, so compare ids with equals rather than ==.
     */
    private String LABEL_TYPE_ID ;
    private String LABEL_TYPE_NAME;
    public String getLABEL_TYPE_ID() {
        return LABEL_TYPE_ID;
    }
    public void setLABEL_TYPE_ID(String lABEL_TYPE_ID) {
        LABEL_TYPE_ID = lABEL_TYPE_ID;
    }
    public String getLABEL_TYPE_NAME() {
        return LABEL_TYPE_NAME;
    }
    public void setLABEL_TYPE_NAME(String lABEL_TYPE_NAME) {
        LABEL_TYPE_NAME = lABEL_TYPE_NAME;
    }
    
}
