package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import com.galdelio.telmerex.adapter.NavigationViewPagerAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.fragment.MainMenuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main page: desk, news, application and bask family, switched by the tab buttons. The
 * action bar's home button opens and closes the side menu.
 */
public class MainActivity extends TelmeRexBaseActivity {

	public ViewPager viewpager;
	public List<View> list = new ArrayList<View>();
	private int[] tabIds = { R.id.desk, R.id.news, R.id.application, R.id.baskfamily };
	/** The page entries and the screens they open. */
	private Object[][] entries = { { R.id.applicationview1_1, ApplicationView1_1_Act.class },
			{ R.id.applicationview1_2, ApplicationView1_2_Act.class }, { R.id.applicationview1_3, EnterpriseActivity.class },
			{ R.id.applicationview1_4, ApplicationView1_4_Act.class }, { R.id.applicationview1_5, Sug_Act.class },
			{ R.id.applicationview1_6, LeaveOfficeActivity.class }, { R.id.applicationview1_7, PlayDayActivity.class },
			{ R.id.applicationview1_8, AskOfLeaveActivity.class }, { R.id.applicationview2_1, ApplicationView2_1_Act.class },
			{ R.id.applicationview2_2, ApplicationView2_2_Act.class }, { R.id.applicationview2_3, ApplicationView2_3_Act.class },
			{ R.id.deskview_newclient, Desk_NewClient_Act.class }, { R.id.deskview_newbusiness, Desk_NewBusiness_Act.class },
			{ R.id.deskview_customer_visit, Desk_Customer_Visit_Act.class }, { R.id.deskview_sign_in, Desk_Sign_In_Act.class },
			{ R.id.deskview_talk, Desk_Talk_Act.class }, { R.id.deskview_manage, Desk_Manage_Act.class },
			{ R.id.baskfamily_button_layout_left, MyWantBaskActivity.class } };
	private int[] pageIds = { R.layout.lxgl_view_deskview_layout, R.layout.lxgl_view_newsview_layout,
			R.layout.lxgl_view_application_layout, R.layout.lxgl_view_baskfamily };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getFragmentManager().beginTransaction().replace(R.id.slidingpane_menu, new MainMenuFragment()).commit();
		initView();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		View menu = findViewById(R.id.slidingpane_menu);
		menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		return true;
	}

	@Override
	public void initView() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < pageIds.length; i++) {
			list.add(inflater.inflate(pageIds[i], null));
			findViewById(tabIds[i]).setOnClickListener(this);
		}
		for (Object[] entry : entries) {
			for (View page : list) {
				View v = page.findViewById((Integer) entry[0]);
				if (v != null) {
					v.setOnClickListener(this);
				}
			}
		}
		list.get(0).findViewById(R.id.deskview_gerenyeji).setOnClickListener(this);
		list.get(0).findViewById(R.id.deskview_tuanduiyeji).setOnClickListener(this);
		viewpager.setAdapter(new NavigationViewPagerAdapter(list));
		viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				((RadioButton) findViewById(tabIds[position])).setChecked(true);
			}
		});
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabIds.length; i++) {
			if (v.getId() == tabIds[i]) {
				viewpager.setCurrentItem(i);
			}
		}
		for (Object[] entry : entries) {
			if (v.getId() == (Integer) entry[0]) {
				startActivity(new Intent(this, (Class<?>) entry[1]));
			}
		}
		if (v.getId() == R.id.deskview_gerenyeji || v.getId() == R.id.deskview_tuanduiyeji) {
			// 个人业绩 and 团队业绩: the statistics of the logged-in user, and of their company.
			LzUseConstant.YEJI_USER_ID = Constants.User_ID;
			startActivity(new Intent(this, Desk_Personal.class).putExtra("YEJI",
					v.getId() == R.id.deskview_gerenyeji ? "新增数据总览表" : "新增待开发数据对比"));
		}
	}
}
