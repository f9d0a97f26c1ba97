/*
 * Wraps a MyFriends list in key; setKey stores the caller's list itself, not a copy.
 */
package com.telmerex.response;

import java.util.List;

public class MyFriendsResponse extends TelmeRexBaseResponse{
	private List<MyFriends> key;

	public List<MyFriends> getKey() {
		return key;
	}

	public void setKey(List<MyFriends> key) {
		this.key = key;
	}
}
