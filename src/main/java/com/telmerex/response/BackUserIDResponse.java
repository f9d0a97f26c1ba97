/*
 * Carries a list of LogResponse rows in key on top of TelmeRexBaseResponse, keeping the list
 * reference the setter receives.
 */
package com.telmerex.response;

import java.util.List;

public class BackUserIDResponse extends TelmeRexBaseResponse{
    private List<LogResponse> key ;

    public List<LogResponse> getKey() {
        return key;
    }

    public void setKey(List<LogResponse> key) {
        this.key = key;
    }
}
