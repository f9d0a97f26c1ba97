/*
 * Holds the contact map in memory and drops it when the base helper logs out.
 */
package com.galdelio.telmerex.huanxin;

import com.galdelio.telmerex.huanxin.domain.User;

import java.util.Map;

/**
 * Keeps the contact list of the logged-in chat user in memory.
 */
public class DemoHXSDKHelper extends HXSDKHelper {

	private Map<String, User> contactList;

	public Map<String, User> getContactList() {
		return contactList;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	@Override
	protected void onLogout() {
		// After logout, getContactList returns null until setContactList is called again.
		contactList = null;
	}
}
