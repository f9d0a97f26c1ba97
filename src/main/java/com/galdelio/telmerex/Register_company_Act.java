/*
 * Shows, read-only, the name of the user's company from Constants, or the not-joined text when
 * Constants.LEVER is "0".
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galdelio.telmerex.context.Constants;

/**
 * 所属企业: the company the user belongs to.
 */
public class Register_company_Act extends TelmeRexBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_register_company_act);
		findViewById(R.id.lxgl_register_company_back).setOnClickListener(this);
		EditText name = (EditText) findViewById(R.id.lxgl_register_company_edittext);
		// Disabled so the name cannot be edited on this screen.
		name.setEnabled(false);
		name.setText("0".equals(Constants.LEVER) ? "未加入企业" : Constants.CORPORATION_NAME);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lxgl_register_company_back:
			finish();
			break;
		}
	}
}
