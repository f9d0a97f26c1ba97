/*
 * Lists leave requests awaiting approval, six at a time, with a load-more button in the list
 * footer. setDate posts a page request for page i, and handleMessage under 3019 appends the rows
 * to list1 and binds a new adapter over the whole list. Tapping a row opens the examine screen or
 * the details screen, depending on the row's state, and sets switchs so that onResume reloads the
 * last page on return. onScroll records the visible range so that the list can scroll back to the
 * same place after a page loads.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galdelio.telmerex.adapter.LeaveExamineAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AskOfLeaveExamineActivity extends TelmeRexBaseActivity implements AbsListView.OnScrollListener {

	/**
	 * The 1-based page number sent as "current"; load more raises it, and an empty page lowers it
	 * again.
	 */
	private int i = 1;
	private LinearLayout askofleave_back;
	private ListView lv_ask_of_leave;
	private List<LogResponse> leaveList;
	private LinearLayout ask_of_leave_add;
	private LeaveExamineAdapter leaveAdapter;
	private Button button_leave;
	private View loadMoreView;
	private LayoutInflater inflater;
	private String department_ID;
	private String user_FACE;
	private String department_NAME;
	private int visibleLastIndex = 0;
	private String user_LEAVE_ID;
	/**
	 * Holds the rows of every page loaded so far; each new adapter is built over this list.
	 */
	private List<LogResponse> list1 = new ArrayList<LogResponse>();
	/**
	 * Becomes true once any row has been opened, and from then on each onResume reloads data.
	 */
	private boolean switchs = false;
	private ImageLoader imageloader = ImageLoader.getInstance();
	private int itemsLastIndex;
	private int visibleItemCount;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_ask_of_leave_examine);
		inflater = LayoutInflater.from(this);
		initView();
		setonclick();
		setDate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (switchs) {
			// Only the rows of the last loaded page are removed before that page is requested
			// again; for example, with pages 1 and 2 loaded (12 rows), 6 rows remain and the reply
			// appends fresh page-2 rows.
			list1.removeAll(leaveList);
			setDate();
			leaveAdapter.notifyDataSetChanged();
		}
	}

	// 显示请假数据
	private void setDate() {
		RequestParams params = new RequestParams();
		params.add("CORPORATION_ID", Constants.CORPORATION_ID);
		params.add("DEPARTMENT_ID", Constants.DEPARTMENT_ID);
		params.add("ROLE_ID", Constants.ROLE_ID);
		params.add("current", String.valueOf(i));
		params.add("USER_ID", Constants.User_ID);
		// The page size is fixed at 6 rows.
		params.add("pageSize", "6");
		String url = TelmeRexUrl.httpurl + "LeaveAction_getApplyLeave.action";
		new TelmeRexBaseHandler(url, 0, 3019, handler, AskOfLeaveExamineActivity.this, params).submit();
	}
	@Override
	public void initView() {
		super.initView();
		askofleave_back = (LinearLayout) findViewById(R.id.leave_examine_back);// 返回
		lv_ask_of_leave = (ListView) findViewById(R.id.lv_ask_of_examine_leave);// 请假列表
		// The footer holds the load-more button and takes one list position after the data rows.
		loadMoreView = getLayoutInflater().inflate(R.layout.lxgl_load_mores, null);
		button_leave = (Button) loadMoreView.findViewById(R.id.loadMoreButtons);
		lv_ask_of_leave = (ListView) findViewById(R.id.lv_ask_of_examine_leave);
		lv_ask_of_leave.addFooterView(loadMoreView);

	}

	private void setonclick() {
		askofleave_back.setOnClickListener(this);
		button_leave.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leave_examine_back:// 返回事件
			finish();// 关闭界面
			break;
		case R.id.loadMoreButtons:// 加载更多事件
			button_leave.setText("正在加载...");
			// The next page is requested after a one-second delay, and i is raised inside the
			// Runnable.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					i++;
					setDate();
					leaveAdapter.notifyDataSetChanged();
					// With first visible row 3 and 4 rows visible, visibleLastIndex is 6, so the
					// selection is 6 - 4 + 1 = 3, the row that was at the top.
					lv_ask_of_leave.setSelection(visibleLastIndex - visibleItemCount + 1); // 设置选中项
					button_leave.setText("加载更多");
				}

			}, 1000);

			break;

		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Stored for the position restore; for example, firstVisibleItem 3 and 4 visible items
		// give a last index of 6.
		this.visibleItemCount = visibleItemCount;
		// 计算最后可见条目的索引
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 12 rows, the footer sits at index 12, so reaching it while idle only writes a log
		// entry; loading still waits for the button.
		itemsLastIndex = leaveAdapter.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
			Log.i("LOADMORE", "loading...");
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 3019:
			String leaveInfo = (String) msg.obj;
			BackUserIDResponse leaveJson = gson.fromJson(leaveInfo, BackUserIDResponse.class);
			if (leaveJson != null) {
				// Any stat other than 0 only shows the server's message and leaves the list as it
				// is.
				if (leaveJson.getStat() == 0) {
					if (!leaveJson.getKey().toString().equals("[]")) {
						leaveList = leaveJson.getKey();
						list1.addAll(leaveList);
						leaveAdapter = new LeaveExamineAdapter(AskOfLeaveExamineActivity.this, list1, R.layout.lxgl_ask_of_leave_examines, handler);
						lv_ask_of_leave.setAdapter(leaveAdapter);
						// A new adapter starts at the top, so later pages scroll back to the
						// recorded row.
						if (i > 1) {
							lv_ask_of_leave.setSelection(visibleLastIndex - visibleItemCount + 1);
						}
						// The scroll and click listeners are attached again on each page that has
						// rows.
						lv_ask_of_leave.setOnScrollListener(this);
						lv_ask_of_leave.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							private String leave_STATE;
							private Intent intent;
							private Intent intent2;
							private String fugle_ATTITUDE;

							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
								intent = new Intent(AskOfLeaveExamineActivity.this, AskOfLeaveDetailsExamineActivity.class);

								intent2 = new Intent(AskOfLeaveExamineActivity.this, AskOfLeaveDetailsActivity.class);
								// The position indexes list1, the same list the adapter shows.
								department_NAME = list1.get(position).getDEPARTMENT_NAME();
								department_ID = list1.get(position).getDEPARTMENT_ID();
								user_LEAVE_ID = list1.get(position).getUSER_LEAVE_ID();
								leave_STATE = list1.get(position).getLEAVE_STATE();
								switchs = true;
								// State "0" opens the examine screen; "1" and "2" open the
								// read-only details screen with the same two extras; any other
								// state only shows an error toast.
								if (leave_STATE.equals("0")) {
									intent.putExtra("department_ID", department_ID);
									intent.putExtra("user_LEAVE_ID", user_LEAVE_ID);
									startActivity(intent);
								} else if (leave_STATE.equals("1")) {
									intent2.putExtra("department_ID", department_ID);
									intent2.putExtra("user_LEAVE_ID", user_LEAVE_ID);
									startActivity(intent2);
								} else if (leave_STATE.equals("2")) {
									intent2.putExtra("department_ID", department_ID);
									intent2.putExtra("user_LEAVE_ID", user_LEAVE_ID);
									startActivity(intent2);
								} else {
									TelmeRexToastUtils.showShortText(AskOfLeaveExamineActivity.this, "状态码获取有误");
								}
							}
						});
						TelmeRexToastUtils.showShortText(this, leaveJson.getMsg());
					} else {
						// An empty page means no more data, so the load-more footer button is
						// hidden, and the page number goes back to the last page that had rows.
						button_leave.setVisibility(View.GONE);
						i--;
						Toast.makeText(this, "对不起没有更多数据！", Toast.LENGTH_SHORT).show();
					}
				} else {
					TelmeRexToastUtils.showShortText(this, leaveJson.getMsg());
				}
			}
			break;
		default:
			break;
		}
		return false;
	}
}
