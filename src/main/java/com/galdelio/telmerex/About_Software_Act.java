/*
 * Menu screen about the app that shows Constants.EDITION as the version and sends each of five
 * rows to its own activity. initView looks up the rows and registers this activity as their click
 * listener, and onClick picks the target screen by view id. Each target is started on top of this
 * screen, which is not finished, so pressing back from any of them returns here.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;

/**
 * 关于软件
 * 
 */
public class About_Software_Act extends TelmeRexBaseActivity {
	private TextView about_saftvare_version;
	private LinearLayout about_saftvare_secrecy_agreement;
	private LinearLayout about_saftvare_service_agreement;
	private LinearLayout about_saftvare_update;
	private LinearLayout about_saftvare_leave_message;
	private LinearLayout about_saftvare_welcome;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, since findViewById finds nothing until it is
		// inflated and the setText call would then throw.
		setContentView(R.layout.about_saftware_act);
		initView();
	}

	@Override
	public void initView() {
		about_saftvare_version=(TextView) findViewById(R.id.about_saftvare_version);
		about_saftvare_version.setText(Constants.EDITION+"版本");
		about_saftvare_secrecy_agreement=(LinearLayout) findViewById(R.id.about_saftvare_secrecy_agreement);
		about_saftvare_service_agreement=(LinearLayout) findViewById(R.id.about_saftvare_service_agreement);
		about_saftvare_update=(LinearLayout) findViewById(R.id.about_saftvare_update);
		about_saftvare_leave_message=(LinearLayout) findViewById(R.id.about_saftvare_leave_message);
		about_saftvare_welcome=(LinearLayout) findViewById(R.id.about_saftvare_welcome);
		
		// Every row uses the activity itself as listener, so all of their clicks arrive in the one
		// onClick below and are told apart only by id.
		about_saftvare_secrecy_agreement.setOnClickListener(this);
		about_saftvare_service_agreement.setOnClickListener(this);
		about_saftvare_update.setOnClickListener(this);
		about_saftvare_leave_message.setOnClickListener(this);
		about_saftvare_welcome.setOnClickListener(this);
		
		about_saftvare_version=(TextView) findViewById(R.id.about_saftvare_version);

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// An id not matched by any case falls through to default and does nothing.
		switch (view.getId()) {
		case R.id.about_saftvare_welcome:
			startActivity(new Intent(this,NavigationActivity.class));
			break;
		case R.id.about_saftvare_leave_message:
			startActivity(new Intent(this,About_Saftvare_Leave_Message.class));
			break;
		case R.id.about_saftvare_update:
			startActivity(new Intent(this,About_Saftvare_Update_Act.class));
			break;
		case R.id.about_saftvare_service_agreement:
			startActivity(new Intent(this,Service_Agreement_Act.class));
			break;
		case R.id.about_saftvare_secrecy_agreement:
			startActivity(new Intent(this,Secrecy_Agreement_Act.class));
			break;
		default:
			break;
		}
	}
}
