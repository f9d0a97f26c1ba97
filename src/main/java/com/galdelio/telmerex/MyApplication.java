/*
 * Application class that keeps itself in a static so getInstance works anywhere after onCreate,
 * and holds the shared chat helper, the current nickname and the chat login name.
 */
package com.galdelio.telmerex;

import android.app.Application;

import com.galdelio.telmerex.huanxin.DemoHXSDKHelper;

public class MyApplication extends Application {

	private static MyApplication instance;
	/**当前用户nickname*/
	public static String currentUserNick = "";
	public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();
	private String userName;
	private String password;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line runs.
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	/**环信用户名*/
	public String getUserName() {
		return userName;
	}

	public void setUserName(String username) {
		this.userName = username;
	}

	public void setPassword(String pwd) {
		this.password = pwd;
	}
}
