/*
 * Holds only the sender's chat user name, filled by InviteMessgeDao.
 */
package com.galdelio.telmerex.huanxin.domain;

/**
 * A friend request received over chat.
 */
public class InviteMessage {
	private String from;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}
}
