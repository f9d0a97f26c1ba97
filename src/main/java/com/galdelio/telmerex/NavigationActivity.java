/*
 * Shows four intro pages in a ViewPager, with four indicator images that highlight the selected
 * page. Only the last page has a clickable text. Tapping it stores false under isFirstStartTime in
 * the first_start_config preferences, opens MainActivity and closes this screen.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdelio.telmerex.adapter.NavigationViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends TelmeRexBaseActivity {

	public ViewPager navigation_viewpager;
	public NavigationViewPagerAdapter adapter;
	public LayoutInflater inflater;
	public List<View> list = new ArrayList<View>();
	
	/**
	 * Indicator ids in page order: index i is highlighted when page i is selected, so there must
	 * be one per page added to list.
	 */
	private int[] ivIds = { R.id.navigation_iv1, R.id.navigation_iv2,
			R.id.navigation_iv3, R.id.navigation_iv4 };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation);
		initView();
	}
	@Override
	public void initView() {
		navigation_viewpager =(ViewPager) findViewById(R.id.navigation_viewpager);
		inflater = LayoutInflater.from(this);
		View view1 = inflater.inflate(R.layout.viewpager_navigation, null);
		list.add(view1);
		View view2 = inflater.inflate(R.layout.viewpager_navigation1, null);
		list.add(view2);
		View view3 = inflater.inflate(R.layout.viewpager_navigation2, null);
		list.add(view3);
		View view4 =inflater.inflate(R.layout.viewpager_navigation3, null);
		// This is the only view on any page that gets a click listener, and onClick handles only
		// its id.
		TextView textview=(TextView) view4.findViewById(R.id.gotomian);
		textview.setOnClickListener(this);
		list.add(view4);
		
		adapter = new NavigationViewPagerAdapter(list);
		navigation_viewpager .setAdapter(adapter);
		navigation_viewpager .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// For example, selecting position 2 gives the third id the focused image and the
				// other three the unfocused one; the ids are looked up in the activity layout.
				for (int i = 0; i < ivIds.length; i++) {
					ImageView iv = (ImageView) findViewById(ivIds[i]);
					if (i == position) {
						iv.setImageResource(R.drawable.page_indicator_focused);
					} else {
						iv.setImageResource(R.drawable.page_indicator_unfocused);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.gotomian:
			SharedPreferences shared= getSharedPreferences(
					"first_start_config", MODE_PRIVATE);
			SharedPreferences.Editor editor = shared.edit();
			editor.putBoolean("isFirstStartTime", false);
			// commit writes the flag synchronously, so it is stored before MainActivity starts.
			editor.commit();
			Intent intent=new Intent(NavigationActivity.this,MainActivity.class);
			startActivity(intent);
			// finish removes this screen from the back stack, so pressing back in MainActivity
			// does not return here.
			finish();
		break;
		}
	}

}
