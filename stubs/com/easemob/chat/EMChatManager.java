// Stand-in for the chat service: a login always succeeds, at once, on the caller's thread. A file
// is downloaded with a plain HTTP GET.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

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

	/**
	 * Empty in this stub, unlike the chat service's manager, which loads the stored conversations
	 * into memory.
	 */
	public void loadAllConversations() {
	}

	public void updateCurrentUserNick(String nick) {
		this.nick = nick;
	}

	/** Downloads remoteUrl to localUrl on its own thread, sending headers with the request. */
	public void downloadFile(final String remoteUrl, final String localUrl, final Map<String, String> headers, final EMCallBack callback) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
					for (Map.Entry<String, String> header : headers.entrySet()) {
						connection.setRequestProperty(header.getKey(), header.getValue());
					}
					if (connection.getResponseCode() != 200) {
						callback.onError(connection.getResponseCode(), connection.getResponseMessage());
						return;
					}
					int length = connection.getContentLength();
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(localUrl);
					byte[] buf = new byte[8192];
					long done = 0;
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
						done += n;
						callback.onProgress(length > 0 ? (int) (done * 100 / length) : 0, null);
					}
					out.close();
					in.close();
					callback.onSuccess();
				} catch (Exception e) {
					callback.onError(-1, e.getMessage());
				}
			}
		}).start();
	}
}
