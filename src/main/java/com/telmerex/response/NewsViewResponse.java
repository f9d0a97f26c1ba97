/*
 * Wraps a NewsView list in key; setKey stores the caller's list itself, not a copy.
 */
package com.telmerex.response;

import java.util.List;

public class NewsViewResponse extends TelmeRexBaseResponse{
	private List<NewsView> key;

	public List<NewsView> getKey() {
		return key;
	}

	public void setKey(List<NewsView> key) {
		this.key = key;
	}
	
}
