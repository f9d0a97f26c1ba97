// Stand-in for the chat service's file attachment: where the file is on the server and here.
package com.easemob.chat;

import android.os.Parcelable;

public abstract class FileMessageBody implements Parcelable {

	protected String localUrl;
	protected String remoteUrl;
	protected String secret;

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public String getSecret() {
		return secret;
	}
}
