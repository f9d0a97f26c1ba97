/*
 * Hosts a tabbed page in which five text views act as tab buttons. Each one swaps a new instance
 * of its fragment into a single FrameLayout. Fra1 is committed during initView as the default tab.
 * A back bar closes the activity, and an add bar opens the new-business screen and then closes
 * this one.
 */
package com.galdelio.telmerex;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.telmerex.fragment.ApplicationView2_2_Fra1;
import com.galdelio.telmerex.fragment.ApplicationView2_2_Fra2;
import com.galdelio.telmerex.fragment.ApplicationView2_2_Fra3;
import com.galdelio.telmerex.fragment.ApplicationView2_2_Fra4;
import com.galdelio.telmerex.fragment.ApplicationView2_2_Fra5;

public class ApplicationView2_2_Act extends TelmeRexBaseActivity {
	private FrameLayout application2_2_fra;
	private TextView application2_2_button1;
	private TextView application2_2_button2;
	private TextView application2_2_button3;
	private TextView application2_2_button4;
	private TextView application2_2_button5;
	private LinearLayout applicationview2_2_back;
	private LinearLayout applicationview2_2_add;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_applicationview2_2);
		initView();
	}

	@Override
	public void initView() {
		application2_2_fra = (FrameLayout) findViewById(R.id.application2_2_fra);
		applicationview2_2_back = (LinearLayout) findViewById(R.id.applicationview2_2_back);
		applicationview2_2_add = (LinearLayout) findViewById(R.id.applicationview2_2_add);
		applicationview2_2_back.setOnClickListener(this);
		applicationview2_2_add.setOnClickListener(this);
		application2_2_button1 = (TextView) findViewById(R.id.application2_2_button1);
		application2_2_button2 = (TextView) findViewById(R.id.application2_2_button2);
		application2_2_button3 = (TextView) findViewById(R.id.application2_2_button3);
		application2_2_button4 = (TextView) findViewById(R.id.application2_2_button4);
		application2_2_button5 = (TextView) findViewById(R.id.application2_2_button5);
		application2_2_button5.setOnClickListener(this);
		application2_2_button1.setOnClickListener(this);
		application2_2_button2.setOnClickListener(this);
		application2_2_button3.setOnClickListener(this);
		application2_2_button4.setOnClickListener(this);
		// Shows the first tab at start, so the container is never empty after creation.
		ApplicationView2_2_Fra1 f1 = new ApplicationView2_2_Fra1();
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// replace removes whichever fragment the container holds before adding this one.
		ft.replace(R.id.application2_2_fra, f1);
		// With no addToBackStack, pressing back leaves the activity instead of returning to an
		// earlier tab.
		ft.commit();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.applicationview2_2_back:
			finish();
			break;
		case R.id.applicationview2_2_add:
			Intent intent = new Intent(this,
					Desk_NewBusiness_Act.class);
			startActivity(intent);
			// This screen is finished after launching the add screen, so going back from it does
			// not return here.
			finish();
			break;
		case R.id.application2_2_button1:
			// Every tap builds a fresh fragment, so tapping the current tab again recreates it and
			// drops its state.
			ApplicationView2_2_Fra1 f1 = new ApplicationView2_2_Fra1();
			FragmentManager fm = getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.application2_2_fra, f1);
			ft.commit();
			break;
		case R.id.application2_2_button2:
			ApplicationView2_2_Fra2 f2 = new ApplicationView2_2_Fra2();
			FragmentManager fm2 = getFragmentManager();
			FragmentTransaction ft2 = fm2.beginTransaction();
			ft2.replace(R.id.application2_2_fra, f2);
			ft2.commit();
			break;
		case R.id.application2_2_button3:
			ApplicationView2_2_Fra3 f3 = new ApplicationView2_2_Fra3();
			FragmentManager fm3 = getFragmentManager();
			FragmentTransaction ft3 = fm3.beginTransaction();
			ft3.replace(R.id.application2_2_fra, f3);
			ft3.commit();
			break;
		// The order of the cases does not matter; each tab id maps to its own fragment class, with
		// button5 to Fra5 and button4 to Fra4.
		case R.id.application2_2_button5:
			ApplicationView2_2_Fra5 f5 = new ApplicationView2_2_Fra5();
			FragmentManager fm5 = getFragmentManager();
			FragmentTransaction ft5 = fm5.beginTransaction();
			ft5.replace(R.id.application2_2_fra, f5);
			ft5.commit();
			break;
		case R.id.application2_2_button4:
			ApplicationView2_2_Fra4 f4 = new ApplicationView2_2_Fra4();
			FragmentManager fm4 = getFragmentManager();
			FragmentTransaction ft4 = fm4.beginTransaction();
			ft4.replace(R.id.application2_2_fra, f4);
			ft4.commit();
			break;
		}
	}
}
