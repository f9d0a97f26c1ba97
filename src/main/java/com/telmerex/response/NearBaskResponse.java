/*
 * Wraps a NearBask list in key; setKey stores the caller's list itself, not a copy.
 */
package com.telmerex.response;

import java.util.List;

public class NearBaskResponse extends TelmeRexBaseResponse{
	private List<NearBask> key;

	public List<NearBask> getKey() {
		return key;
	}

	public void setKey(List<NearBask> key) {
		this.key = key;
	}
	
	
}
