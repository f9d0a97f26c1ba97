/*
 * Plain carrier of a status code and a message, each with a getter and setter. An unset stat reads
 * as 0.
 */
package com.telmerex.response;

/**
 * The reply envelope: stat 0 or 1 reach the screen, 2 means logged in elsewhere.
 */
public class TelmeRexBaseResponse {
	private int stat;
	private String msg;

	public int getStat() {
		return stat;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
