/*
 * Hosts four fragments for a nearby user's label page in a ViewPager, with four tab buttons and a
 * translucent bar that slides under the selected tab. onCreate builds the title from
 * LzUseConstant, wires the buttons, creates the fragments in tab order and sizes the bar to a
 * quarter of the screen width and one button's height. Button taps only call setCurrentItem. The
 * adapter's finishUpdate then sees the page change and calls imageMove, so taps and swipes move
 * the bar the same way. currenttab records the tab the bar last moved to.
 */
package com.galdelio.telmerex;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.fragment.NearBaskCircleFragment;
import com.galdelio.telmerex.fragment.NearBaskFollowFragment;
import com.galdelio.telmerex.fragment.NearBaskNewCircleFragment;
import com.galdelio.telmerex.fragment.NearBaskTapelFragment;

import java.util.ArrayList;
import java.util.List;

public class NearBaskViewPager extends FragmentActivity implements View.OnClickListener{

	ViewPager mViewPager;
	ImageView imageviewOvertab;
	List<Fragment>  fragmentList;
	NearBaskTapelFragment tapelFragment;
	NearBaskCircleFragment circleFragment;
	NearBaskNewCircleFragment newCircleFragment;
	NearBaskFollowFragment followFragment;
	private TextView nearbaskdetail_text;
	private Button nearbaskdetail_bask,nearbaskdetail_circle,nearbaskdetail_newcircle,nearbaskdetail_follow;
	private ImageView nearbaskdetail_leftimageview,nearbaskdetail_rightimageview;
	int screenWidth;

	/**
	 * -1 means no tab yet; the first finishUpdate sees 0 != -1 and slides the bar from
	 * -screenWidth/4 to 0, e.g. from -270 to 0 at a width of 1080.
	 */
	int currenttab=-1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nearbaskdetail_viewpager);

		nearbaskdetail_text=(TextView) findViewById(R.id.nearbaskdetail_text);
		// Drops the first character of the label name, as in the grid screen, so the name needs at
		// least one character.
		nearbaskdetail_text.setText("["+LzUseConstant.NEAR_NICK_NAME+"]"+"的"+LzUseConstant.NEAR_LABEL_TYPE_NAME.substring(1, LzUseConstant.NEAR_LABEL_TYPE_NAME.length()));
		nearbaskdetail_bask=(Button) findViewById(R.id.nearbaskdetail_bask);
		// The first tab button shows the full label name, including the first character.
		nearbaskdetail_bask.setText(LzUseConstant.NEAR_LABEL_TYPE_NAME);
		nearbaskdetail_circle=(Button) findViewById(R.id.nearbaskdetail_circle);
		nearbaskdetail_newcircle=(Button) findViewById(R.id.nearbaskdetail_newcircle);
		nearbaskdetail_follow=(Button) findViewById(R.id.nearbaskdetail_follow);
		nearbaskdetail_leftimageview=(ImageView) findViewById(R.id.nearbaskdetail_leftimageview);
		nearbaskdetail_rightimageview=(ImageView) findViewById(R.id.nearbaskdetail_rightimageview);


		nearbaskdetail_leftimageview.setOnClickListener(this);
		nearbaskdetail_rightimageview.setOnClickListener(this);
		nearbaskdetail_bask.setOnClickListener(this);
		nearbaskdetail_circle.setOnClickListener(this);
		nearbaskdetail_newcircle.setOnClickListener(this);
		nearbaskdetail_follow.setOnClickListener(this);




		mViewPager= (ViewPager) findViewById(R.id.viewpager);
		fragmentList = new ArrayList<Fragment>();

		tapelFragment=new NearBaskTapelFragment();
		circleFragment=new NearBaskCircleFragment();
		newCircleFragment=new NearBaskNewCircleFragment();
		followFragment=new NearBaskFollowFragment();


		// The order here sets the tab indexes 0 to 3 used by onClick, getItem and imageMove.
		fragmentList.add(tapelFragment);
		fragmentList.add(circleFragment);
		fragmentList.add(newCircleFragment);
		fragmentList.add(followFragment);

		screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		// measure(0, 0) asks for the button's size with no limits, so its height is known before
		// layout and the bar can match it.
		nearbaskdetail_circle.measure(0, 0);
		imageviewOvertab=(ImageView) findViewById(R.id.imgv_overtab);
		// Integer division gives each tab's width, e.g. 1080 / 4 = 270 pixels.
		RelativeLayout.LayoutParams rp=new RelativeLayout.LayoutParams(screenWidth/4, nearbaskdetail_circle.getMeasuredHeight());
		rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		imageviewOvertab.setLayoutParams(rp);
		mViewPager.setAdapter(new MyFrageStatePagerAdapter (getSupportFragmentManager()));
	}

	@SuppressLint("ResourceAsColor")
	private void imageMove(int moveToTab) {
		// Offsets are tab index times the tab width; at width 1080, moving from tab 1 to tab 3
		// animates from 270 to 810.
		int startPosition = currenttab*(screenWidth/4);
		int movetoPosition = moveToTab*(screenWidth/4);
		TranslateAnimation translateAnimation = new TranslateAnimation(startPosition, movetoPosition, 0f, 0f);
		// fillAfter keeps the bar drawn at the end offset; the next move starts from currenttab's
		// offset, which matches where the bar was left.
		translateAnimation.setFillAfter(true);
		translateAnimation.setDuration(100);
		// Sets the background's alpha to 50 out of 255 before each move.
		imageviewOvertab.getBackground().setAlpha(50);
		imageviewOvertab.startAnimation(translateAnimation);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.nearbaskdetail_leftimageview:
				finish();
				break;
			case R.id.nearbaskdetail_bask:
				changeView(0);
				break;
			case R.id.nearbaskdetail_circle:
				changeView(1);
				break;
			case R.id.nearbaskdetail_newcircle:
				changeView(2);
				break;
			case R.id.nearbaskdetail_follow:
				changeView(3);
				break;

		}
	}

	/**
	 * The bar is not moved here; finishUpdate does that once the pager updates.
	 */
	private void changeView(int desTab) {
		mViewPager.setCurrentItem(desTab,true);
	}


	/**
	 * Returns the same fragment instances from fragmentList rather than creating new ones for each
	 * position.
	 */
	class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
		private FragmentManager fm;

		public MyFrageStatePagerAdapter(FragmentManager fm) {
			super(fm);
			this.fm = fm;
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {

			return fragmentList.size();
		}
		/**
		 * Runs after each pager update, and moves the bar only when the current item differs from
		 * the last tab it moved to.
		 */
		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
			int currentItem =  mViewPager.getCurrentItem();
			if(currentItem != currenttab) {
				imageMove(mViewPager.getCurrentItem());
				currenttab =  mViewPager.getCurrentItem();
			}

		}

		/**
		 * Removes the old fragments and runs the transaction at once, so the manager drops them
		 * before the list is swapped and the pager refreshes.
		 */
		public void setFragments(List<Fragment> fragments) {
			if(NearBaskViewPager.this.fragmentList != null){
				FragmentTransaction ft = fm.beginTransaction();
				for(Fragment f:(List<Fragment>) NearBaskViewPager.this.fragmentList){
					ft.remove(f);
				}
				ft.commit();
				fm.executePendingTransactions();
			}
			NearBaskViewPager.this.fragmentList = fragments;
			notifyDataSetChanged();
		}
	}
}
