/*
 * Personal settings screen that only inflates personal_layout; view setup and message handling go
 * straight to TelmeRexBaseActivity.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.os.Message;

/**
 * 个人设置页面
 */

public class PersonalSettingActivity extends TelmeRexBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.personal_layout);

	}

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public boolean handleMessage(Message arg0) {	
		return super.handleMessage(arg0);	
	}
}
