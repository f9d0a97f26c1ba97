/*
 * Shows a swipeable pager of images for the user ID and USER_SAIBAO_ID held in LzUseConstant.
 * onCreate sets the title and click listeners, then Nearbaskdetail sends a request tagged 2010.
 * handleMessage parses the JSON reply and, when its key list is present, builds the pager adapter
 * and jumps to the page passed in the intent extras. A 2006 message whose msg field is set
 * triggers Nearbaskdetail1, and its 2008 reply rebuilds the pager the same way. Replies arrive
 * through the base-class handler, which is also passed to the adapter.
 */
package com.galdelio.telmerex;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.telmerex.adapter.NearImagePagerAdapter;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.telmerex.response.MyFriends;
import com.telmerex.response.MyFriendsResponse;

import java.util.ArrayList;
import java.util.List;

// 显示附近的人晒吧照片的界面

public class NearImagePagerActivity_Act extends TelmeRexBaseActivity {

	/**
	 * Page to open first, read from the intent's "position" extra (0 when absent); applied each
	 * time the pager is rebuilt.
	 */
	private int pagerPosition;
	/**
	 * Replaced by the 2010 reply's key list; the 2008 branch feeds its adapter from a local list
	 * and leaves this field unchanged.
	 */
	private List<MyFriends> friends_list = new ArrayList<MyFriends>();
	private LinearLayout friends_gridview_back1;
	private LinearLayout friends_gridview_right1;

	private int downX;
	private int upX;
	private Bundle bundle;
	private TextView lxgl_friends_gridview_textView1;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private ViewPager pager;
	private Handler mHandler;
	private NearImagePagerAdapter imagepagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.viewpader);
		mHandler = new Handler();
		bundle = getIntent().getExtras();
		// Requires the intent to carry extras; a missing "position" key falls back to page 0.
		pagerPosition = bundle.getInt("position", 0);
		lxgl_friends_gridview_textView1 = (TextView) findViewById(R.id.lxgl_friends_gridview_textView1);
		// Title is the nick name, then "的", then the label type name minus its first character,
		// e.g. "xabc" gives "abc"; the label name must be at least one character long or substring
		// throws.
		lxgl_friends_gridview_textView1.setText(LzUseConstant.NEAR_NICK_NAME
				+ "的"
				+ LzUseConstant.NEAR_LABEL_TYPE_NAME.substring(1,
						LzUseConstant.NEAR_LABEL_TYPE_NAME.length()));
		friends_gridview_back1 = (LinearLayout) findViewById(R.id.friends_gridview_back1);
		friends_gridview_right1 = (LinearLayout) findViewById(R.id.friends_gridview_right1);
		friends_gridview_back1.setOnClickListener(this);
		friends_gridview_right1.setOnClickListener(this);
		// The fetch runs after the views and listeners are set, so the reply can fill the pager.
		Nearbaskdetail();
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		// Only the back layout is handled here; clicks on the right layout reach only the base
		// class's onClick.
		case R.id.friends_gridview_back1:
			finish();
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2010: {
			String nearbaskStr = (String) msg.obj;
			MyFriendsResponse allFriendsResponse = gson.fromJson(nearbaskStr,
					MyFriendsResponse.class);
			// A reply without a key list leaves the pager without an adapter.
			if (allFriendsResponse.getKey() != null) {
				friends_list = allFriendsResponse.getKey();
				// The launcher icon is shown for empty or failed URLs; views are cleared before
				// loading, and images are disc-cached, scaled exactly, decoded as RGB_565 and
				// faded in over 300 ms.
				options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.ic_launcher)
						.showImageOnFail(R.drawable.ic_launcher)
						.resetViewBeforeLoading(true).cacheOnDisc(true)
						.imageScaleType(ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new FadeInBitmapDisplayer(300)).build();
				imageLoader = ImageLoader.getInstance();
				pager = (ViewPager) findViewById(R.id.pager);
				// The adapter gets the base handler, so messages it sends come back through
				// handleMessage.
				imagepagerAdapter = new NearImagePagerAdapter(this,
						friends_list, imageLoader, options, handler);
				pager.setAdapter(imagepagerAdapter);
				// Set after setAdapter, since the pager can only move to a page its adapter
				// provides.
				pager.setCurrentItem(pagerPosition);
			}
		}
			break;
		case 2006: {
			String allfriends = (String) msg.obj;
			MyFriendsResponse allFriendsResponse = gson.fromJson(allfriends,
					MyFriendsResponse.class);
			if (allFriendsResponse.getMsg() != null
					&& allFriendsResponse.getMsg() != null) {
				// Refetches the image list; the reply comes back as 2008.
				Nearbaskdetail1();
			}
		}
		break;
		case 2008: {
			String allfriends = (String) msg.obj;
			MyFriendsResponse allFriendsResponse = gson.fromJson(allfriends,
					MyFriendsResponse.class);
			List<MyFriends> friends_list = new ArrayList<MyFriends>();
			if (allFriendsResponse.getKey() != null) {
				friends_list = allFriendsResponse.getKey();
				options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.ic_launcher)
						.showImageOnFail(R.drawable.ic_launcher)
						.resetViewBeforeLoading(true).cacheOnDisc(true)
						.imageScaleType(ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new FadeInBitmapDisplayer(300)).build();

				imageLoader = ImageLoader.getInstance();
				pager = (ViewPager) findViewById(R.id.pager);
				imagepagerAdapter = new NearImagePagerAdapter(this,
						friends_list, imageLoader, options, handler);
				pager.setAdapter(imagepagerAdapter);
				pager.setCurrentItem(pagerPosition);
			}
		}
		}
		return false;
	}

	/**
	 * 访问网络获得图集信息
	 */
	public void Nearbaskdetail() {
		// The query string carries the user ID and USER_SAIBAO_ID from LzUseConstant, appended
		// as-is without URL encoding.
		String locationUrl = TelmeRexUrl.httpurl
				+ "UserSaibaoAction_accessoryFind.action?USER_ID="
				+ LzUseConstant.NEAR_USER_ID + "&USER_SAIBAO_ID="
				+ LzUseConstant.NEAR_USER_SAIBAO_ID;
		// Mode 1 with no params carries the query in the URL; the reply reaches handleMessage with
		// what 2010 and the response text in obj.
		new TelmeRexBaseHandler(locationUrl, 1,
				2010, handler, this, null).submit();
	}

	/**
	 * 重新访问网络获得图集信息
	 * */
	public void Nearbaskdetail1() {
		// Same request as Nearbaskdetail; only the reply code 2008 differs, which routes it to the
		// branch that builds its adapter from a local list.
		String locationUrl = TelmeRexUrl.httpurl
				+ "UserSaibaoAction_accessoryFind.action?USER_ID="
				+ LzUseConstant.NEAR_USER_ID + "&USER_SAIBAO_ID="
				+ LzUseConstant.NEAR_USER_SAIBAO_ID;
		new TelmeRexBaseHandler(locationUrl, 1,
				2008, handler, this, null).submit();
	}

}
