/*
 * Adds a list of Hawkeye rows, held in key, to TelmeRexBaseResponse.
 */
package com.telmerex.response;

import java.util.List;

public class HawkeyeRespsonse extends TelmeRexBaseResponse{
private List<Hawkeye> key;

public List<Hawkeye> getKey() {
    return key;
}

public void setKey(List<Hawkeye> key) {
    this.key = key;
}

}
