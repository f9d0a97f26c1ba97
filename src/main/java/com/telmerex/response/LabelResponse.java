/*
 * Adds a list of Label entries in key to TelmeRexBaseResponse; the setter keeps the given list
 * reference.
 */
package com.telmerex.response;

import java.util.List;

public class LabelResponse extends TelmeRexBaseResponse {
    private List<Label> key;

    public List<Label> getKey() {
        return key;
    }

    public void setKey(List<Label> key) {
        this.key = key;
    }
}
