/*
 * Hosts four visit-list fragments in one frame container, with four tab views choosing between
 * them. initView binds the back, add and tab views, routes their clicks to onClick, and shows the
 * first fragment at once. Each tab click replaces the container's content with a new instance of
 * its fragment. The add button opens Desk_Customer_Visit_Act and closes this screen, and back
 * simply finishes it.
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

import com.galdelio.telmerex.fragment.ApplicationView2_3_Fra1;
import com.galdelio.telmerex.fragment.ApplicationView2_3_Fra2;
import com.galdelio.telmerex.fragment.ApplicationView2_3_Fra3;
import com.galdelio.telmerex.fragment.ApplicationView2_3_Fra4;

public class ApplicationView2_3_Act extends TelmeRexBaseActivity
{
	
	/**
	 * back only finishes this screen; add hands over to the new-visit screen.
	 */
	private LinearLayout applicationview2_3_back, applicationview2_3_add;
	private FrameLayout  application2_3_fra;
	/**
	 * The tab views are plain TextViews used as buttons. Each one maps to one fragment class in
	 * onClick.
	 */
	private TextView application2_3_button1, application2_3_button2, application2_3_button3, application2_3_button4;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_applicationview2_3);
		initView();

	}

	@Override
	public void initView()
	{
		application2_3_fra = (FrameLayout) findViewById(R.id.application2_3_fra);
		applicationview2_3_back = (LinearLayout) findViewById(R.id.applicationview2_3_back);
		applicationview2_3_add = (LinearLayout) findViewById(R.id.applicationview2_3_add);
		applicationview2_3_back.setOnClickListener(this);
		applicationview2_3_add.setOnClickListener(this);
		
		application2_3_button1 = (TextView) findViewById(R.id.application2_3_button1);
		application2_3_button2 = (TextView) findViewById(R.id.application2_3_button2);
		application2_3_button3 = (TextView) findViewById(R.id.application2_3_button3);
		application2_3_button4 = (TextView) findViewById(R.id.application2_3_button4);
		application2_3_button1.setOnClickListener(this);
		application2_3_button2.setOnClickListener(this);
		application2_3_button3.setOnClickListener(this);
		application2_3_button4.setOnClickListener(this);
		
		// The first tab is shown by default. replace drops whatever the container already holds,
		// so every run of initView starts on the first fragment.
		ApplicationView2_3_Fra1 applicationView2_3_Fra1 = new ApplicationView2_3_Fra1();
		FragmentManager ma = getFragmentManager();
		FragmentTransaction tr = ma.beginTransaction();
		tr.replace(R.id.application2_3_fra, applicationView2_3_Fra1);
		tr.commit();
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.applicationview2_3_back:
				finish();
				break;
			case R.id.applicationview2_3_add:
				startActivity(new Intent(ApplicationView2_3_Act.this,
						Desk_Customer_Visit_Act.class));
				// finish runs right after startActivity, so pressing back on the new-visit screen
				// does not return here.
				finish();
				break;
			// Each tab builds a new fragment and commits a replace without addToBackStack. The
			// previous tab's fragment is discarded, back leaves the screen instead of stepping
			// between tabs, and tapping the current tab reloads it from scratch.
			case R.id.application2_3_button1:
				ApplicationView2_3_Fra1 applicationView2_3_Fra1 = new ApplicationView2_3_Fra1();
				FragmentManager ma1 = getFragmentManager();
				FragmentTransaction tr1 = ma1.beginTransaction();
				tr1.replace(R.id.application2_3_fra, applicationView2_3_Fra1);
				tr1.commit();
				break;
			case R.id.application2_3_button2:
				ApplicationView2_3_Fra2 applicationView2_3_Fra2 = new ApplicationView2_3_Fra2();
				FragmentManager ma2 = getFragmentManager();
				FragmentTransaction tr2 = ma2.beginTransaction();
				tr2.replace(R.id.application2_3_fra, applicationView2_3_Fra2);
				tr2.commit();
				break;
			case R.id.application2_3_button3:
				ApplicationView2_3_Fra3 applicationView2_3_Fra3 = new ApplicationView2_3_Fra3();
				FragmentManager ma3 = getFragmentManager();
				FragmentTransaction tr3 = ma3.beginTransaction();
				tr3.replace(R.id.application2_3_fra, applicationView2_3_Fra3);
				tr3.commit();
				break;
			case R.id.application2_3_button4:
				ApplicationView2_3_Fra4 applicationView2_3_Fra4 = new ApplicationView2_3_Fra4();
				FragmentManager ma4 = getFragmentManager();
				FragmentTransaction tr4 = ma4.beginTransaction();
				tr4.replace(R.id.application2_3_fra, applicationView2_3_Fra4);
				tr4.commit();
				break;
		}
	}
}
