/*
 * Shows a friends' post feed in a pull-to-refresh XListView, loading 20 posts per page and sending
 * like, stamp and comment requests. Network calls go through TelmeRexBaseHandler, and their
 * replies come back to the inherited handleMessage keyed by what code: 2006 for feed pages and
 * 2008 for the refresh that follows an action. The adapter receives both the inherited handler and
 * a MyHandler; a message to MyHandler sends one action request and, 200 ms later, fetches the
 * first 10 posts again. currentPage is shared by the feed request, refresh and load-more, so it
 * must be set before FriendsBask runs.
 */
package com.galdelio.telmerex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.galdelio.telmerex.adapter.FriendsBaskAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.myview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.MyFriends;
import com.telmerex.response.MyFriendsResponse;

import java.util.ArrayList;
import java.util.List;

public class FriendsBaskActivity extends TelmeRexBaseActivity implements
		XListView.IXListViewListener {
	private ImageView friendsbask_layout_leftimageview;// 左边标志
	private ImageView friendsbask_rightimageview;// 右边标志
	/**
	 * Created in initView and used only to delay the refresh, load-more and post-action requests;
	 * it stays null when onCreate skips initView.
	 */
	private Handler mHandler;
	private XListView friendsbask_list = null;
	/**
	 * Holds every loaded post; page 1 replaces it and later pages append to it.
	 */
	public List<MyFriends> friends_list = new ArrayList<MyFriends>();
	private FriendsBaskAdapter friendsbaskAdapter;
	/**
	 * Raw JSON of the last 2006 reply.
	 */
	private String allfriends = null;
	/**
	 * One-based page number sent as current; onRefresh sets it to 1 and onLoadMore adds 1.
	 */
	private int currentPage = 1;
	private ImageLoader imageloader = ImageLoader.getInstance();
	private MyHandler myHandler = new MyHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friendsbask_layout);
		// Both login values must be non-empty for the feed to load; otherwise the user is sent to
		// LogActivity and initView is not called, so no view or handler is set up.
		if (Constants.TEL.equals("")) {
			Toast.makeText(FriendsBaskActivity.this, "请先登录",
					Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(FriendsBaskActivity.this,
					LogActivity.class);
			startActivity(intent);
		} else {
			if (Constants.User_ID.equals("")) {
				Toast.makeText(FriendsBaskActivity.this, "请先登录",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(FriendsBaskActivity.this,
						LogActivity.class);
				startActivity(intent);
			} else {
				initView();
			}
		}
	}

	@Override
	public void initView() {
		mHandler = new Handler();
		friendsbask_layout_leftimageview = (ImageView) findViewById(R.id.friendsbask_layout_leftimageview);
		friendsbask_rightimageview = (ImageView) findViewById(R.id.friendsbask_rightimageview);

		friendsbask_layout_leftimageview.setOnClickListener(this);
		friendsbask_rightimageview.setOnClickListener(this);
		friendsbask_list = (XListView) findViewById(R.id.friendsbask_list);
		// Sets up the shared ImageLoader with default settings before the adapter, which is given
		// the loader, can request images.
		imageloader.init(ImageLoaderConfiguration
				.createDefault(FriendsBaskActivity.this));

		// 初始化界面
		friendsbaskAdapter = new FriendsBaskAdapter(this, friends_list,
				imageloader, handler, myHandler);
		// The adapter built above gets both handler and myHandler, so rows can hand action
		// messages to MyHandler.
		friendsbask_list.setAdapter(friendsbaskAdapter);
		friendsbask_list.setXListViewListener(this);
		friendsbask_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});
		// The first page loads as soon as the views are ready, while currentPage is still 1.
		FriendsBask();// 请求网络
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.friendsbask_layout_leftimageview:
			this.finish();
			break;
		}
	}

	/**
	 * Asks for page currentPage with 20 posts, sorted by INFO_TIME, order 1. The reply reaches handler with
	 * what = 2006.
	 */
	public void FriendsBask() {
		// For currentPage 3 the query carries pageSize=20&current=3, which asks for the third
		// block of 20 posts.
		String logUrl = new StringBuilder(String.valueOf(TelmeRexUrl.httpurl))
				.append("FriendAction_userFriendsShaiList.action?USER_ID=")
				.append(Constants.User_ID).append("&pageSize=").append("20")
				.append("&sort=").append("INFO_TIME").append("&current=")
				.append(currentPage).append("&order=").append("1").toString();
		new TelmeRexBaseHandler(logUrl, 0, 2006,
				handler, this, null).submit();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		// 2006 replaces the list, or adds a later page to it, under a new adapter. 2008 hands the
		// new data to the existing adapter instead.
		switch (msg.what) {
		case 2006:
			allfriends = (String) msg.obj;
			MyFriendsResponse allFriendsResponse = gson.fromJson(allfriends,
					MyFriendsResponse.class);
			// If the reply has no key, friends_list stays as it was, but the adapter is still
			// rebuilt below.
			if (allFriendsResponse.getKey() != null) {
				// Example: on page 2 with 20 posts already shown, 20 new ones are appended, giving
				// 40; on page 1 the field is swapped for the reply's own list.
				if (currentPage > 1) {
					friends_list.addAll(allFriendsResponse.getKey());
				} else {
					friends_list = allFriendsResponse.getKey();
				}
			}
			friendsbask_list = (XListView) findViewById(R.id.friendsbask_list);
			// The first visible row is read before the adapter swap and restored after it, so
			// appending a page does not jump the list back to the top.
			int firstVisible = friendsbask_list.getFirstVisiblePosition();
			friendsbaskAdapter = new FriendsBaskAdapter(this, friends_list,
					imageloader, handler, myHandler);
			friendsbask_list.setAdapter(friendsbaskAdapter);
			friendsbask_list.setSelection(firstVisible);
			friendsbask_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
				}

			});
			break;
		case 2008:
			String allfriends1 = (String) msg.obj;
			MyFriendsResponse allFriendsResponse1 = gson.fromJson(allfriends1,
					MyFriendsResponse.class);
			List<MyFriends> friends_list1 = null;
			// friends_list1 stays null when the reply has no key, and that null is still passed to
			// the adapter.
			if (allFriendsResponse1.getKey() != null) {
				friends_list1 = allFriendsResponse1.getKey();
			}
			// Unlike 2006, this keeps the current adapter and does not reassign friends_list or
			// currentPage.
			friendsbaskAdapter.getDataList(friends_list1);
			friendsbaskAdapter.notifyDataSetChanged();
			break;
		}
		return false;
	}

	/**
	 * Sends a comment on the post whose id is in LzUseConstant.dynamic_id, encoding the text with
	 * Uri.encode so spaces or & in it cannot split the query string. Replies use what 2009, for
	 * which this class's switch has no case.
	 */
	public void Comment() {
		String logUrl = new StringBuilder(String.valueOf(TelmeRexUrl.httpurl))
				.append("CommentAction_dynamicCommentAdd.action?USER_ID=")
				.append(Constants.User_ID).append("&DYNAMIC_ID=")
				.append(LzUseConstant.dynamic_id).append("&COMMENT_CONTEXT=")
				.append(Uri.encode(LzUseConstant.COMMENT_CONTEXT)).toString();
		new TelmeRexBaseHandler(logUrl, 0, 2009, handler,
				this, null).submit();
	}

	/**
	 * Same request as Like, except that DOTPRASE_TYPE is 1 instead of 0.
	 */
	public void Stamp() {
		String logUrl = new StringBuilder(String.valueOf(TelmeRexUrl.httpurl))
				.append("DotPraseAction_dynamicDotPraseAdd.action?USER_ID=")
				.append(Constants.User_ID).append("&DYNAMIC_ID=")
				.append(LzUseConstant.dynamic_id).append("&DOTPRASE_TYPE=")
				.append(1).toString();
		new TelmeRexBaseHandler(logUrl, 0, 2009, handler,
				this, null).submit();
	}

	public void Like() {
		String logUrl = new StringBuilder(String.valueOf(TelmeRexUrl.httpurl))
				.append("DotPraseAction_dynamicDotPraseAdd.action?USER_ID=")
				.append(Constants.User_ID).append("&DYNAMIC_ID=")
				.append(LzUseConstant.dynamic_id).append("&DOTPRASE_TYPE=")
				.append(0).toString();
		new TelmeRexBaseHandler(logUrl, 0, 2009, handler,
				this, null).submit();
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void onRefresh() {

		// After 500 ms the page resets to 1 and page 1 is requested again; onLoad stops the
		// refresh header right after the request is sent, not when the reply arrives.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				currentPage = 1;
				FriendsBask();
				friendsbask_list.setAdapter(friendsbaskAdapter);
				onLoad();
			}
		}, 500);
	}

	/**
	 * 加载更多数据
	 */

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Example: after the first page this asks for page 2, and the 2006 reply then
				// appends it. The adapter is notified now, before the reply, and is rebuilt again
				// when the reply lands.
				currentPage++;
				FriendsBask();
				friendsbaskAdapter.notifyDataSetChanged();
				onLoad();
			}
		}, 500);
	}

	/**
	 * 更新listview
	 */
	private void onLoad() {
		friendsbask_list.stopRefresh();

		friendsbask_list.setRefreshTime("刚刚");
	}

	/** 监听返回键 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity only on its first key event and ignores repeats; false is
		// returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			FriendsBaskActivity.this.finish();

		}
		return false;
	}

	@SuppressLint("HandlerLeak")
	public class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj is compared as text: "like" and "stamp" pick those actions, and any other
			// value sends a comment that reads its target post and text from LzUseConstant.
			if (msg.obj.equals("like")) {
				Like();
			} else if (msg.obj.equals("stamp")) {
				Stamp();
			} else {
				Comment();
			}
			// After 200 ms the first 10 posts are fetched under what 2008, so the shown rows
			// update in place without touching currentPage.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					String logUrl = new StringBuilder(String.valueOf(TelmeRexUrl.httpurl))
							.append("FriendAction_userFriendsShaiList.action?USER_ID=")
							.append(Constants.User_ID).append("&pageSize=")
							.append("10").append("&sort=").append("INFO_TIME")
							.append("&current=").append("1").append("&order=")
							.append("1").toString();
					new TelmeRexBaseHandler(logUrl, 0,
							2008, handler,
							FriendsBaskActivity.this, null).submit();
				}
			}, 200);
		}
	}
}
