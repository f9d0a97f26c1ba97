/*
 * Adds a list of ApplicationView entries, held in key, to TelmeRexBaseResponse; the setter keeps
 * the caller's list reference as given.
 */
package com.telmerex.response;

import java.util.List;

public class ApplicationViewResponse extends TelmeRexBaseResponse {
    
    private List<ApplicationView> key;
    
    public List<ApplicationView> getKey() {
        return key;
    }
    public void setKey(List<ApplicationView> key) {
        this.key = key;
    }
    
}
