/*
 * Shows one friend's post images in a ViewPager, starting at the position the grid passed in.
 * onCreate fills the title and sends the attachment request under what 2010. The reply builds the
 * display options and an ImagePagerAdapter, then jumps to that position. The adapter gets the
 * inherited handler, and a 2006 message with a non-null msg triggers a second fetch of the same
 * list under what 2008, which rebuilds the pager with fresh data.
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

import com.galdelio.telmerex.adapter.ImagePagerAdapter;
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

public class FriendsImagePagerActivity_Act extends TelmeRexBaseActivity {
	private Bundle bundle;
	private ViewPager pager;
	/**
	 * Index opened from the grid; every adapter rebuild returns to it rather than to the page last
	 * viewed.
	 */
	private int pagerPosition;
	private ImageLoader imageLoader;
	private ImagePagerAdapter imagepagerAdapter;
	private DisplayImageOptions options;
	private List<MyFriends> friends_list = new ArrayList<MyFriends>();
	private LinearLayout friends_gridview_back1;// 左边返回键
	private LinearLayout friends_gridview_right1;// 右边标签
	private TextView lxgl_friends_gridview_textView1;
	private int downX, upX;
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.viewpader);
		mHandler = new Handler();
		bundle = getIntent().getExtras();
		// Defaults to 0 when the extras lack position.
		pagerPosition = bundle.getInt("position", 0);
		lxgl_friends_gridview_textView1 = (TextView) findViewById(R.id.lxgl_friends_gridview_textView1);
		// The title drops the label's first character, as the grid screen's title does.
		lxgl_friends_gridview_textView1
				.setText(LzUseConstant.FRIENDS_NICK_NAME
						+ "的"
						+ LzUseConstant.FRIENDS_LABEL_TYPE_NAME.substring(1,
								LzUseConstant.FRIENDS_LABEL_TYPE_NAME.length()));
		friends_gridview_back1 = (LinearLayout) findViewById(R.id.friends_gridview_back1);
		friends_gridview_right1 = (LinearLayout) findViewById(R.id.friends_gridview_right1);

		friends_gridview_back1.setOnClickListener(this);
		friends_gridview_right1.setOnClickListener(this);
		Nearbaskdetail();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.friends_gridview_back1:
			this.finish();
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2010:
			String nearbaskStr = (String) msg.obj;
			MyFriendsResponse allNearBaskResponse = gson.fromJson(nearbaskStr,
					MyFriendsResponse.class);
			// A null key leaves the pager without an adapter.
			if (allNearBaskResponse.getKey() != null) {
				friends_list = allNearBaskResponse.getKey();

				// Images fall back to ic_launcher for empty or failed URIs, are cached on disc,
				// scaled exactly, decoded as RGB_565 (2 bytes per pixel instead of 4 for
				// ARGB_8888) and faded in over 300 ms.
				options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.ic_launcher)
						.showImageOnFail(R.drawable.ic_launcher)
						.resetViewBeforeLoading(true).cacheOnDisc(true)
						.imageScaleType(ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new FadeInBitmapDisplayer(300)).build();

				imageLoader = ImageLoader.getInstance();
				pager = (ViewPager) findViewById(R.id.pager);
				imagepagerAdapter = new ImagePagerAdapter(this, friends_list,
						imageLoader, options, handler);
				pager.setAdapter(imagepagerAdapter);
				pager.setCurrentItem(pagerPosition);

			}

			break;
		case 2006:
			String allfriends1 = (String) msg.obj;
			MyFriendsResponse allFriendsResponse1 = gson.fromJson(allfriends1,
					MyFriendsResponse.class);
			// Only the parsed msg is checked; when it is non-null, the list is fetched again under
			// 2008.
			if (allFriendsResponse1.getMsg() != null
					&& allFriendsResponse1.getMsg() != null) {
				Nearbaskdetail1();
			}

			break;
		case 2008:
			String allfriends2 = (String) msg.obj;
			MyFriendsResponse allFriendsResponse2 = gson.fromJson(allfriends2,
					MyFriendsResponse.class);
			// The reloaded list goes into a local variable, so friends_list keeps the 2010 data.
			List<MyFriends> friends_list2 = new ArrayList<MyFriends>();
			if (allFriendsResponse2.getKey() != null) {
				friends_list2 = allFriendsResponse2.getKey();
				options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.ic_launcher)
						.showImageOnFail(R.drawable.ic_launcher)
						.resetViewBeforeLoading(true).cacheOnDisc(true)
						.imageScaleType(ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.displayer(new FadeInBitmapDisplayer(300)).build();

				imageLoader = ImageLoader.getInstance();
				pager = (ViewPager) findViewById(R.id.pager);
				imagepagerAdapter = new ImagePagerAdapter(this, friends_list2,
						imageLoader, options, handler);
				pager.setAdapter(imagepagerAdapter);
				// The pager returns to the index first opened, so after a reload the user is back
				// on the image tapped in the grid.
				pager.setCurrentItem(pagerPosition);
			}

			break;

		}
		return false;
	}

	/**
	 * Requests the attachment list for the friend and post ids in LzUseConstant; the reply comes
	 * back as 2010.
	 */
	public void Nearbaskdetail() {
		String locationUrl = new StringBuilder(String.valueOf(TelmeRexUrl.httpurl))
				.append("UserSaibaoAction_accessoryFind.action?USER_ID=")
				.append(LzUseConstant.FRIENDS_ID)
				.append("&USER_SAIBAO_ID=")
				.append(LzUseConstant.FRIENDS_USER_SAIBAO_ID).toString();
		new TelmeRexBaseHandler(locationUrl, 1,
				2010, handler, this, null)
				.submit();// 网络请求数据
	}

	/**
	 * Same request as Nearbaskdetail; only the what code 2008 differs, and that code makes
	 * handleMessage rebuild the pager with a fresh list.
	 */
	public void Nearbaskdetail1() {
		String locationUrl = new StringBuilder(String.valueOf(TelmeRexUrl.httpurl))
				.append("UserSaibaoAction_accessoryFind.action?USER_ID=")
				.append(LzUseConstant.FRIENDS_ID)
				.append("&USER_SAIBAO_ID=")
				.append(LzUseConstant.FRIENDS_USER_SAIBAO_ID).toString();

		new TelmeRexBaseHandler(locationUrl, 1,
				2008, handler, this, null)
				.submit();// 网络请求数据
	}

}
