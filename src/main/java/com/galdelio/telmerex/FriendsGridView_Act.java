/*
 * Shows the images of one friend's post in a grid and opens a full-screen pager at the tapped
 * image. onCreate builds the views first and then sends the attachment request. The 2010 reply
 * turns each item's file path into an entry of the image URL array for NearBaskDetailAdapter. The
 * friend and post ids come from LzUseConstant fields, and the pager activity reads them again to
 * reload the same list, so only the tapped position is passed on.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.telmerex.adapter.NearBaskDetailAdapter;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.myview.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.MyFriends;
import com.telmerex.response.MyFriendsResponse;

import java.util.ArrayList;
import java.util.List;

public class FriendsGridView_Act extends TelmeRexBaseActivity {

	private LinearLayout friends_gridview_back;// 左边返回键
	private LinearLayout friends_gridview_right;// 右边标签
	private List<MyFriends> friends_list = new ArrayList<MyFriends>();
	private MyGridView lxgl_friends_gridview;
	public ImageLoader imageloader = ImageLoader.getInstance();
	private TextView lxgl_friends_gridview_textView;
	/**
	 * Filled from the 2010 reply, with one entry per returned item in reply order.
	 */
	private String[] imageurls = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_friends_gridview);
		initView();
		Frinedsbaskdetail();
	}

	@Override
	public void initView() {

		friends_gridview_back = (LinearLayout) findViewById(R.id.friends_gridview_back);
		friends_gridview_right = (LinearLayout) findViewById(R.id.friends_gridview_right);
		lxgl_friends_gridview_textView = (TextView) findViewById(R.id.lxgl_friends_gridview_textView);
		// substring(1, length) drops the first character of the label name, so a 5-character label
		// keeps its last 4. An empty label makes substring throw StringIndexOutOfBoundsException.
		lxgl_friends_gridview_textView.setText(LzUseConstant.FRIENDS_NICK_NAME
				+ "的"
				+ LzUseConstant.FRIENDS_LABEL_TYPE_NAME.substring(1,
						LzUseConstant.FRIENDS_LABEL_TYPE_NAME.length()));
		friends_gridview_back.setOnClickListener(this);
		friends_gridview_right.setOnClickListener(this);
		lxgl_friends_gridview = (MyGridView) findViewById(R.id.lxgl_friends_gridview);
		// Sets up the shared ImageLoader before any reply can create the grid adapter that uses
		// it.
		imageloader.init(ImageLoaderConfiguration
				.createDefault(FriendsGridView_Act.this));
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.friends_gridview_back:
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
			friends_list = allNearBaskResponse.getKey();
			List<String> paths = new ArrayList<String>();
			// With a null key nothing is shown and no click listener is set.
			if (friends_list != null) {
				for (int i = 0; i < friends_list.size(); i++) {
					String imageurl = friends_list.get(i).getFILEPATH();
					// Backslashes become forward slashes, so a path like a\b\c.jpg is used as
					// a/b/c.jpg.
					imageurl = imageurl.replace("\\", "/");
					paths.add(imageurl);
				}

				imageurls = paths.toArray(new String[paths.size()]);
				lxgl_friends_gridview.setAdapter(new NearBaskDetailAdapter(
						FriendsGridView_Act.this, imageurls
								, R.layout.lxgl_nearbaskdateil_item,
						imageloader));
				lxgl_friends_gridview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Only the position is passed on, and the pager activity requests
								// the same list itself, so index 3 here opens the fourth image
								// there only if both replies list items in the same order.
								Intent intent = new Intent(
										FriendsGridView_Act.this,
										FriendsImagePagerActivity_Act.class);
								intent.putExtra("position", position);
								startActivity(intent);
							}
						});// end gridview setOnItemClickListener

			}
			break;
		}
		return false;
	}

	public void Frinedsbaskdetail() {
		String locationUrl = new StringBuilder(String.valueOf(TelmeRexUrl.httpurl))
				.append("UserSaibaoAction_accessoryFind.action?USER_ID=")
				.append(LzUseConstant.FRIENDS_ID).append("&USER_SAIBAO_ID=")
				.append(LzUseConstant.FRIENDS_USER_SAIBAO_ID)
				.toString();
		// The reply arrives at handleMessage under what 2010.
		new TelmeRexBaseHandler(locationUrl, 1,
				2010, handler, this, null)
				.submit();// 网络请求数据
	}

}// end class
