// Stand-in for the chat service: a login always succeeds, at once, on the caller's thread.
package com.easemob.chat;

import com.easemob.EMCallBack;

public class EMChatManager {

	private static final EMChatManager instance = new EMChatManager();
	private final EMChatOptions options = new EMChatOptions();
	String currentUser;
	String nick;

	public static EMChatManager getInstance() {
		return instance;
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public void login(String username, String password, EMCallBack callback) {
		currentUser = username;
		callback.onSuccess();
	}

	public void loadAllConversations() {
	}

	public void updateCurrentUserNick(String nick) {
		this.nick = nick;
	}
}
