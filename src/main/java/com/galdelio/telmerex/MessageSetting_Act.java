/*
 * Keeps four on/off switches in the private preferences file message_setting, keyed by the row's
 * view id as text. Each row shows either its open image or its close image, and a tap flips the
 * stored value and the images together.
 */
package com.galdelio.telmerex;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * 消息设置: notification, sound, vibration and speaker switches, kept in the preferences.
 */
public class MessageSetting_Act extends TelmeRexBaseActivity {

	/**
	 * Each row is {clickable row, open image, close image}; show and onClick index into it that
	 * way.
	 */
	private final int[][] switches = {
			{ R.id.rl_switch_notification, R.id.iv_switch_open_notification, R.id.iv_switch_close_notification },
			{ R.id.rl_switch_sound, R.id.iv_switch_open_sound, R.id.iv_switch_close_sound },
			{ R.id.rl_switch_vibrate, R.id.iv_switch_open_vibrate, R.id.iv_switch_close_vibrate },
			{ R.id.rl_switch_speaker, R.id.iv_switch_open_speaker, R.id.iv_switch_close_speaker } };
	private SharedPreferences settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_messagesetting_act);
		settings = getSharedPreferences("message_setting", MODE_PRIVATE);
		for (int[] s : switches) {
			findViewById(s[0]).setOnClickListener(this);
			// An unset switch reads as true, so every switch starts open.
			show(s, settings.getBoolean(String.valueOf(s[0]), true));
		}
	}

	private void show(int[] s, boolean open) {
		findViewById(s[1]).setVisibility(open ? View.VISIBLE : View.INVISIBLE);
		// The two images are always opposite: open shows s[1] and hides s[2].
		findViewById(s[2]).setVisibility(open ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		for (int[] s : switches) {
			if (v.getId() == s[0]) {
				boolean open = !settings.getBoolean(String.valueOf(s[0]), true);
				// commit writes the value before the images change, so the shown state matches
				// what is stored.
				settings.edit().putBoolean(String.valueOf(s[0]), open).commit();
				show(s, open);
			}
		}
	}
}
