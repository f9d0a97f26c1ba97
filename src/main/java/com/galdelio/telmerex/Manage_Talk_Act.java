/*
 * Shows a member's reports in three tabs that share one container. Each button replaces the
 * container's content with a new fragment of its kind, and the first tab appears as soon as the
 * screen opens.
 */
package com.galdelio.telmerex;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.galdelio.telmerex.fragment.Manage_Talk_Fra1;
import com.galdelio.telmerex.fragment.Manage_Talk_Fra2;
import com.galdelio.telmerex.fragment.Manage_Talk_Fra3;

/**
 * 工作汇报: the daily, weekly and monthly reports of LzUseConstant.TALK_USER_ID, one tab each.
 */
public class Manage_Talk_Act extends TelmeRexBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_manage_talk_act);
		findViewById(R.id.lxgl_manage_talk_back).setOnClickListener(this);
		findViewById(R.id.lxgl_manage_talk_button1).setOnClickListener(this);
		findViewById(R.id.lxgl_manage_talk_button2).setOnClickListener(this);
		findViewById(R.id.lxgl_manage_talk_button3).setOnClickListener(this);
		show(new Manage_Talk_Fra1());
	}

	/**
	 * replace swaps out whatever the container holds, so only one tab's fragment is present at a
	 * time; a fresh instance on each click means pressing the current tab loads it again.
	 */
	private void show(Fragment fragment) {
		getFragmentManager().beginTransaction().replace(R.id.lxgl_manage_talk_fra, fragment).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lxgl_manage_talk_back:
			finish();
			break;
		case R.id.lxgl_manage_talk_button1:
			show(new Manage_Talk_Fra1());
			break;
		case R.id.lxgl_manage_talk_button2:
			show(new Manage_Talk_Fra2());
			break;
		case R.id.lxgl_manage_talk_button3:
			show(new Manage_Talk_Fra3());
			break;
		}
	}
}
