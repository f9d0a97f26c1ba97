// Stand-in for the chat service's groups: there are none.
package com.easemob.chat;

public class EMGroupManager {

	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	/**
	 * Empty in this stub, unlike the chat service's manager, which loads the stored groups.
	 */
	public void loadAllGroups() {
	}
}
