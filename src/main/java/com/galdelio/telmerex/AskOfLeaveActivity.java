/*
 * Lists the current user's leave requests one page at a time. onResume resets to page 1 and an
 * empty accumulated list, then setDate requests that page with 15 rows. For code 3017,
 * handleMessage appends the page to list1, rebuilds the adapter over all pages so far and wires
 * item clicks to the detail screen. The footer button moves to the next page after a one second
 * delay. onScroll keeps track of the visible range so the scroll position can be restored after
 * each reload.
 */
package com.galdelio.telmerex;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galdelio.telmerex.adapter.LeaveAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AskOfLeaveActivity extends TelmeRexBaseActivity implements AbsListView.OnScrollListener
{
	private LinearLayout askofleave_back;
	private LinearLayout ask_of_leave_add;
	/**
	 * Page number, starting at 1, sent as "current" and raised by one on each load-more press.
	 */
	private int i = 1;
	private LeaveAdapter leaveAdapter;
	private View loadMoreView;
	private Button button_leave;
	private int itemsLastIndex;
	private int visibleLastIndex = 0;
	private int visibleItemCount;
	private List<LogResponse> leaveList = new ArrayList<LogResponse>();
	private ListView lv_ask_of_leave;
	/**
	 * Holds every page fetched since the last onResume; click positions index into this list.
	 */
	private List<LogResponse> list1 = new ArrayList<LogResponse>();
	private ProgressDialog pd;
	private String user_LEAVE_ID;
	private String department_NAME;
	private String department_ID;
	/**
	 * Always 1 here; it is passed on to the detail screen as the "flag" extra.
	 */
	private int flag = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_ask_of_leave);
		initView();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Starting over on every resume (also after coming back from NewLeaveActivity) keeps pages
		// from being appended twice.
		i = 1;
		list1 = new ArrayList<LogResponse>();
		setDate();

	}

	private void setDate()
	{
		// Only one progress dialog is ever kept; handleMessage dismisses it once the reply is
		// handled.
		if (pd != null && pd.isShowing())
		{
			pd.dismiss();
		}
		pd = ProgressDialog.show(AskOfLeaveActivity.this, "获取信息", "正在获取,请稍候···");
		RequestParams params = new RequestParams();
		params.add("CORPORATION_ID", Constants.CORPORATION_ID);
		params.add("DEPARTMENT_ID", Constants.DEPARTMENT_ID);
		// After two load-more presses i is 3, so this sends current=3 with pageSize=15.
		params.add("current", String.valueOf(i));
		params.add("pageSize", "15");
		params.add("LEAVE_USER", Constants.User_ID);

		String askOfLeaveUrl = new StringBuilder().append(TelmeRexUrl.httpurl)
				.append(("LeaveAction_getLeaveFindAll.action")).toString();
		new TelmeRexBaseHandler(askOfLeaveUrl, 0, 3017, handler, AskOfLeaveActivity.this, params).submit();
	}

	@Override
	public void initView()
	{
		super.initView();

		askofleave_back = (LinearLayout) findViewById(R.id.askofleave_4_back);
		ask_of_leave_add = (LinearLayout) findViewById(R.id.ask_of_leave_add);
		lv_ask_of_leave = (ListView) findViewById(R.id.lv_ask_of_leave);

		loadMoreView = this.getLayoutInflater().inflate(R.layout.lxgl_load_mores, null);
		button_leave = (Button) loadMoreView.findViewById(R.id.loadMoreButtons);
		// The footer is added before any adapter is set, which older ListView versions require.
		lv_ask_of_leave.addFooterView(loadMoreView);
		setonclick();
	}

	private void setonclick()
	{
		askofleave_back.setOnClickListener(this);
		ask_of_leave_add.setOnClickListener(this);
		button_leave.setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.askofleave_4_back:
			finish();
			break;
		case R.id.ask_of_leave_add:
			Intent intent = new Intent(AskOfLeaveActivity.this, NewLeaveActivity.class);
			startActivity(intent);

			break;
		case R.id.loadMoreButtons:
			button_leave.setText("正在加载...");
			// This local Handler hides the handler field and is only used for the one second
			// delay.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable()
			{
				public void run()
				{
					// setDate only sends the request, and the rows arrive later in handleMessage;
					// that is why handleMessage also restores the selection when i > 1.
					i++;
					setDate();
					leaveAdapter.notifyDataSetChanged();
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
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		this.visibleItemCount = visibleItemCount;
		// Example: if the first visible row is 10 and 8 rows are visible, this gives 17, and 17 -
		// 8 + 1 brings row 10 back to the top.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{

		// lastIndex equals the adapter count, which is the position of the footer view that sits
		// after all data rows.
		itemsLastIndex = leaveAdapter.getCount() - 1;
		int lastIndex = itemsLastIndex + 1;

		// Reaching the footer while idle only logs a message; pages are loaded by the button
		// alone.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex)
		{
			// 如果是自动加载,可以在这里放置异步加载数据的代码
			Log.i("LOADMORE", "loading...");
		}

	}

	@Override
	public boolean handleMessage(Message msg)
	{
		super.handleMessage(msg);

		switch (msg.what)
		{

		case 3017:
			String leaveInfo = (String) msg.obj;
			BackUserIDResponse leaveJson = gson.fromJson(leaveInfo, BackUserIDResponse.class);
			if (leaveJson != null)
			{
				if (leaveJson.getStat() == 0)
				{
					// An empty page is detected by the list's string form being "[]".
					if (!leaveJson.getKey().toString().equals("[]"))
					{
						leaveList = leaveJson.getKey();
						list1.addAll(leaveList);
						// A new adapter over all of list1 replaces the old one, and setAdapter
						// jumps back to the top, so later pages restore the previous position
						// below.
						leaveAdapter = new LeaveAdapter(this, list1, R.layout.lxgl_ask_of_leavexml, handler);
						leaveAdapter.notifyDataSetChanged();
						lv_ask_of_leave.setAdapter(leaveAdapter);
						if (i > 1)
						{
							lv_ask_of_leave.setSelection(visibleLastIndex - visibleItemCount + 1);
						}
						lv_ask_of_leave.setOnScrollListener(this);
						button_leave.setVisibility(View.VISIBLE);

						lv_ask_of_leave.setOnItemClickListener(new AdapterView.OnItemClickListener()
						{

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id)
							{

								Intent intent = new Intent(AskOfLeaveActivity.this,
										AskOfLeaveDetailsActivity.class);

								// Rows are read from list1 by click position and handed to
								// AskOfLeaveDetailsActivity under the keys it reads back.
								String leave_USER = list1.get(position).getLEAVE_USER();// 每条请假人的ID
								user_LEAVE_ID = list1.get(position).getUSER_LEAVE_ID();
								department_ID = list1.get(position).getDEPARTMENT_ID();
								//上传参数
								intent.putExtra("department_ID", department_ID);
								intent.putExtra("user_LEAVE_ID", user_LEAVE_ID);
								intent.putExtra("flag", flag);
								intent.putExtra("leave_USER", leave_USER);
								startActivity(intent);

							}
						});

					}
					else
					{
						// An empty page means there is nothing more to load, so the footer button
						// is hidden and a toast is shown.
						button_leave.setVisibility(View.GONE);
						Toast.makeText(this, "对不起没有更多数据！", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					// A non-zero stat shows the server's message and hides the footer.
					TelmeRexToastUtils.showShortText(this, leaveJson.getMsg());
					button_leave.setVisibility(View.GONE);
				}
			}
			// Runs whether or not the reply could be parsed, so the dialog shown in setDate always
			// goes away.
			pd.dismiss();
			break;

		}
		return false;
	}

}
