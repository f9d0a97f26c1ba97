/*
 * Shows the service agreement layout; its back button, the only view wired, closes the screen.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.view.View;

/**
 * 服务协议
 */
public class Service_Agreement_Act extends TelmeRexBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_agreement_act);
		findViewById(R.id.service_agreement_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
