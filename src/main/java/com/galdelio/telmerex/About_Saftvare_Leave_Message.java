package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.galdelio.telmerex.adapter.About_Saftvare_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户留言管理
 * 
 */
public class About_Saftvare_Leave_Message extends TelmeRexBaseActivity implements AbsListView.OnScrollListener {
	private ListView lxgl_saftware_message_listview;
	private List<LogResponse> list = new ArrayList<LogResponse>();
	/**
	 * Holds every page loaded since the last reset; the adapter and the long-click handler both
	 * read from it, while list holds only the latest page.
	 */
	private List<LogResponse> list1 = new ArrayList<LogResponse>();
	private ImageButton lxgl_saftware_message_imageButton1;
	private ImageButton lxgl_saftware_message_imageButton2;
	private ImageButton lxgl_saftware_message_imageButton3;
	private About_Saftvare_Adapter about_saftvare_adapter;
	/**
	 * 0 loads all feedback with FindFeedbackTable, 1 loads only the current user's with
	 * FindFeedbackTableByUser; paging and reloads follow this mode.
	 */
	private int butt = 0;
	/**
	 * 加载更多的视图
	 */
	private View loadMoreView;
	/**
	 * 加载更多的按钮
	 */
	private Button loadMoreButton;

	/**
	 * 当前页码
	 */
	private int current = 1;

	/**
	 * 最后可见条目的索引
	 */
	private int visibleLastIndex = 0;
	/**
	 * 当前屏幕中可见条目数
	 */
	private int visibleItemCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_about_saftware_message);
		initView();
	}

	@Override
	public void initView() {
		lxgl_saftware_message_imageButton1 = (ImageButton) findViewById(R.id.lxgl_saftware_message_imageButton1);
		lxgl_saftware_message_imageButton1.setOnClickListener(this);
		lxgl_saftware_message_imageButton2 = (ImageButton) findViewById(R.id.lxgl_saftware_message_imageButton2);
		lxgl_saftware_message_imageButton2.setOnClickListener(this);
		lxgl_saftware_message_imageButton3 = (ImageButton) findViewById(R.id.lxgl_saftware_message_imageButton3);
		lxgl_saftware_message_imageButton3.setOnClickListener(this);
		lxgl_saftware_message_listview = (ListView) findViewById(R.id.lxgl_saftware_message_listview);

		loadMoreView = getLayoutInflater().inflate(R.layout.lxgl_load_more, null);
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		loadMoreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMoreButton.setText("正在加载...");
				// current is raised before the request, so it asks for the next page; the 1000 ms
				// delay keeps the loading text visible meanwhile.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 加载更多
						current++;
						if (butt == 0) {
							FindFeedbackTable();
						} else {
							FindFeedbackTableByUser();
						}
						// The new page is appended only when message 2006 arrives, which also
						// rebuilds the adapter.
						about_saftvare_adapter.notifyDataSetChanged();
						// Equals the first visible item from onScroll, e.g. first 5 and 8 visible
						// gives last 12, and 12 - 8 + 1 = 5, so the view keeps its place.
						lxgl_saftware_message_listview.setSelection(visibleLastIndex - visibleItemCount + 1); // 设置选中项

						loadMoreButton.setText("加载更多");
					}
				}, 1000);
			}
		});
		// Added before any adapter is set, as older Android requires for footer views.
		lxgl_saftware_message_listview.addFooterView(loadMoreView);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.lxgl_saftware_message_imageButton1:
			startActivity(new Intent(this, About_Saftvare_Leave_Word.class));
			break;
		case R.id.lxgl_saftware_message_imageButton2:
			// Switching mode restarts at page 1 with an empty list, so pages from the two queries
			// never mix.
			butt = 0;
			current = 1;
			list1.clear();
			FindFeedbackTable();
			break;
		case R.id.lxgl_saftware_message_imageButton3:
			butt = 1;
			current = 1;
			list1.clear();
			FindFeedbackTableByUser();
			break;
		default:
			break;
		}
	}

	/** 查看意见 先发出请求 */
	public void FindFeedbackTable() {
		String logUrl = TelmeRexUrl.httpurl + "VisibleAction_findFeedbackTable.action";
		RequestParams params = new RequestParams();
		params.add("current", String.valueOf(current));
		// Both queries use page size 20 and message 2006, so their replies go through the same
		// append path.
		params.add("pageSize", "20");
		TelmeRexBaseHandler handler1 = new TelmeRexBaseHandler(logUrl, 0, 2006, handler, this, params);
		handler1.submit();
	}

	/** 查看意见 先发出请求 通过用户查找 */
	public void FindFeedbackTableByUser() {
		String logUrl = TelmeRexUrl.httpurl + "VisibleAction_findFeedbackTableByUser.action";
		RequestParams params = new RequestParams();
		params.add("current", String.valueOf(current));
		params.add("pageSize", "20");
		params.add("FEEDBACK_USER", Constants.User_ID);
		TelmeRexBaseHandler handler1 = new TelmeRexBaseHandler(logUrl, 0, 2006, handler, this, params);
		handler1.submit();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2006:
			String obj2 = (String) msg.obj;
			BackUserIDResponse responseshai = gson.fromJson(obj2, BackUserIDResponse.class);
			// An empty page hides the footer button and stops further paging.
			if (!TelmeRexStringUtils.isEmptyString(responseshai.getKey())) {
				loadMoreButton.setVisibility(View.VISIBLE);
				list = responseshai.getKey();
				list1.addAll(list);
				// Rebuilt on every page over list1, which now holds all pages loaded so far.
				about_saftvare_adapter = new About_Saftvare_Adapter(this, list1, handler);
				lxgl_saftware_message_listview.setAdapter(about_saftvare_adapter);
				if (current > 1) {
					lxgl_saftware_message_listview.setSelection(visibleLastIndex - visibleItemCount + 1);
				}
				lxgl_saftware_message_listview.setOnScrollListener(this);
				lxgl_saftware_message_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						// No header view is added, so position indexes list1 directly. Only
						// entries whose REPLY_CONTENT is "0" may be deleted.
						if (list1.get(position).getREPLY_CONTENT().equals("0")) {
							DialogSubmit(list1.get(position).getFEEDBACK_ID());
						} else {
							TelmeRexToastUtils.showShortText(About_Saftvare_Leave_Message.this, "意见已通过审核不能删除！");
						}

						// The long click is not consumed.
						return false;
					}
				});
			} else {
				loadMoreButton.setVisibility(View.GONE);
				TelmeRexToastUtils.showShortText(this, "对不起没有更多数据!");
			}
			break;

		// 意见反馈
		case 2005:
			String obj = (String) msg.obj;
			BackUserIDResponse response = gson.fromJson(obj, BackUserIDResponse.class);
			TelmeRexToastUtils.showShortText(this, response.getMsg() + "！");
			break;
		default:
			break;
		}
		return false;
	}

	// 对话框提交
	public void DialogSubmit(final String FEEDBACK_ID) {
		// Confirming sends the delete request; the negative button only closes the dialog.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确认提交？").setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						DeleteFeedbackTable(FEEDBACK_ID);
					}
				}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	// 删除意见提交
	public void DeleteFeedbackTable(String FEEDBACK_ID) {
		String logUrl = TelmeRexUrl.httpurl + "VisibleAction_deleteFeedbackTable.action";
		RequestParams params = new RequestParams();
		params.add("FEEDBACK_ID", FEEDBACK_ID);
		params.add("FEEDBACK_USER", Constants.User_ID);
		TelmeRexBaseHandler handler1 = new TelmeRexBaseHandler(logUrl, 0, 2005, handler, this, params);
		handler1.submit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate, giving the first load, and on return from the leave-word
		// screen, restarting at page 1 in the current mode.
		current = 1;
		list1.clear();
		if (butt == 0) {
			FindFeedbackTable();
		} else {
			FindFeedbackTableByUser();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer sits after the data, so with 20 items it is at index 20; reaching it while
		// idle only logs.
		int itemsLastIndex = about_saftvare_adapter.getCount() - 1; // 数据集最后一项的索引

		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
			Log.i("LOADMORE", "loading...");

		}
	}
}
