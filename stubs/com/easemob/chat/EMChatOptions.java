// Stand-in for the chat service's options.
package com.easemob.chat;

public class EMChatOptions {

	boolean useRoster;

	public void setUseRoster(boolean useRoster) {
		this.useRoster = useRoster;
	}
}
