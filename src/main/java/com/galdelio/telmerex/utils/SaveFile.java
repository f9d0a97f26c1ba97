/*
 * Keeps a single username and password pair in the private "userinfo" preferences and reads it
 * back as a map. getSaveFiles treats the pair as absent when either value is empty, and that check
 * is what makes saving empty strings work as clearing.
 */
package com.galdelio.telmerex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The saved login. save(context, "", "") clears it.
 */
public class SaveFile {

	public static void save(Context context, String username, String userpass) {
		SharedPreferences.Editor editor = context.getSharedPreferences("userinfo",
				Context.MODE_PRIVATE).edit();
		editor.putString("username", username);
		editor.putString("userpass", userpass);
		// commit writes synchronously, so a getSaveFiles call made right after save already sees
		// the new pair.
		editor.commit();
	}

	/**保存的登录，没有时为null*/
	public static Map<String, String> getSaveFiles(Context context) {
		SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		String username = sp.getString("username", "");
		String userpass = sp.getString("userpass", "");
		// Both values must be non-empty, so a half-filled pair counts as no saved login.
		if (TelmeRexStringUtils.isEmpty(username) || TelmeRexStringUtils.isEmpty(userpass)) {
			return null;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", username);
		map.put("userpass", userpass);
		return map;
	}
}
