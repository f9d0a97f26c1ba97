/*
 * Wraps a NewLabel list in key; setKey stores the caller's list itself, not a copy.
 */
package com.telmerex.response;

import java.util.List;

public class NewLableResponse extends TelmeRexBaseResponse{
	private List<NewLabel> key;

	public List<NewLabel> getKey() {
		return key;
	}

	public void setKey(List<NewLabel> key) {
		this.key = key;
	}
	
}
