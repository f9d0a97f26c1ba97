/*
 * A single shared helper whose logout runs the subclass's cleanup and then reports success.
 */
package com.galdelio.telmerex.huanxin;

import com.easemob.EMCallBack;

/**
 * The chat helper; the application creates the one instance.
 */
public abstract class HXSDKHelper {

	private static HXSDKHelper me;

	public HXSDKHelper() {
		// Each construction overwrites me, so getInstance returns the most recently created
		// helper, or null before any exists.
		me = this;
	}

	public static HXSDKHelper getInstance() {
		return me;
	}

	/**退出登录*/
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		// Cleanup runs first, then a non-null callback gets onSuccess on the same thread; a null
		// callback is skipped.
		onLogout();
		if (callback != null) {
			callback.onSuccess();
		}
	}

	protected abstract void onLogout();
}
