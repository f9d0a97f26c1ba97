/*
 * Shows one daily report read-only together with its comment list, and lets a viewer who is not
 * its author post a comment. onCreate takes USER_ID and JOURNAL_ID from the intent and sends two
 * asynchronous requests, one for the report detail and one for the comments. Each request carries
 * a number, and handleMessage uses that number to pick the branch that reads the reply. Posting a
 * comment sends request 2005; a successful 2005 reply sends a new comment-list request, so the
 * list is rebuilt from the server rather than edited in place.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.adapter.Desk_Talk_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.myview.MyListView;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class Desk_Talk_DayFind_Act extends TelmeRexBaseActivity {
	private LinearLayout lxgl_talk_find_back;// 返回按钮
	private TextView lxgl_talk_find_editText1;// 标题
	private TextView lxgl_talk_find_editText2;// 今日工作
	private TextView lxgl_talk_find_editText3;// 明日安排
	private TextView lxgl_talk_find_editText4;// 今日心得
	private TextView lxgl_talk_find_editText5;// 执行时间
	private TextView lxgl_talk_find_editText6;// 遇到问题
	private TextView lxgl_talk_find_editText7;// 填写地址
	private TextView lxgl_talk_find_editText8;// 评论
	private MyListView lxgl_talk_find_listView;
	/**
	 * Sent as JOURNAL_ID when loading the report and as BULLETIN_ID when listing or posting
	 * comments, so one id keys both.
	 */
	private String JOURNAL_ID;// 日报ID
	private String USER_ID;// 用户ID
	/**
	 * Only the first element is read when filling the fields.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();// 日盘数据集合
	/**
	 * Replaced as a whole by each comment-list reply, never merged.
	 */
	private List<NewsView> feedbackList = new ArrayList<NewsView>();// 评论集合

	private Desk_Talk_Adapter desk_talk_adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题拦
		setContentView(R.layout.lxgl_talk_find);
		Intent intent = getIntent();// 得到其他页面的传值
		// Both ids are read only when USER_ID is present; JOURNAL_ID is not checked on its own.
		if (intent.hasExtra("USER_ID")) {
			USER_ID = intent.getStringExtra("USER_ID");
			JOURNAL_ID = intent.getStringExtra("JOURNAL_ID");
		}

		// The requests are sent before initView, and the views are filled only later, when the
		// replies reach handleMessage.
		BulletinDayFindById();
		GetAttitudeFeedbackList();
		initView();
	}

	@Override
	public void initView() {
		lxgl_talk_find_back = (LinearLayout) findViewById(R.id.lxgl_talk_find_back);
		lxgl_talk_find_back.setOnClickListener(this);
		lxgl_talk_find_editText1 = (TextView) findViewById(R.id.lxgl_talk_find_editText1);
		lxgl_talk_find_editText2 = (TextView) findViewById(R.id.lxgl_talk_find_editText2);
		lxgl_talk_find_editText3 = (TextView) findViewById(R.id.lxgl_talk_find_editText3);
		lxgl_talk_find_editText4 = (TextView) findViewById(R.id.lxgl_talk_find_editText4);
		lxgl_talk_find_editText5 = (TextView) findViewById(R.id.lxgl_talk_find_editText5);
		lxgl_talk_find_editText6 = (TextView) findViewById(R.id.lxgl_talk_find_editText6);
		lxgl_talk_find_editText7 = (TextView) findViewById(R.id.lxgl_talk_find_editText7);
		lxgl_talk_find_editText8 = (TextView) findViewById(R.id.lxgl_talk_find_editText8);
		lxgl_talk_find_editText8.setOnClickListener(this);
		// When the report's USER_ID equals Constants.User_ID, the comment entry is hidden, so that
		// user never opens the comment dialog here.
		if (USER_ID.equals(Constants.User_ID)) {
			lxgl_talk_find_editText8.setVisibility(View.GONE);
		}
		lxgl_talk_find_listView = (MyListView) findViewById(R.id.lxgl_talk_find_listView);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lxgl_talk_find_editText8:// 评论
			showDialog_Layout();
			break;
		case R.id.lxgl_talk_find_back:// 返回
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 获取日报详情
	 */
	public void BulletinDayFindById() {
		RequestParams params = new RequestParams();
		params.add("USER_ID", USER_ID);
		params.add("JOURNAL_ID", JOURNAL_ID);
		// Request number 2010 is the case in handleMessage that fills the report fields.
		String url = TelmeRexUrl.httpurl + "BulletinAction_bulletinDayFindById.action";
		// 发送异步请求
		new TelmeRexBaseHandler(url, 0, 2010, handler, Desk_Talk_DayFind_Act.this, params).submit();
	}

	/**
	 * 获取评论列表
	 */
	public void GetAttitudeFeedbackList() {
		RequestParams params = new RequestParams();
		params.add("BULLETIN_ID", JOURNAL_ID);
		// Request number 2006 is the case that rebuilds the comment list.
		String url = TelmeRexUrl.httpurl + "BulletinAction_getAttitudeFeedbackList.action";
		// 发送异步请求
		new TelmeRexBaseHandler(url, 0, 2006, handler, Desk_Talk_DayFind_Act.this, params).submit();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2005:// 点评
			String json5 = (String) msg.obj;
			NewsViewResponse response5 = gson.fromJson(json5, NewsViewResponse.class);
			// A stat of 0 makes the screen reload the list so the new comment appears. Any other
			// value only shows the server's message.
			if (response5.getStat() == 0) {
				GetAttitudeFeedbackList();
			} else {
				Toast.makeText(Desk_Talk_DayFind_Act.this, response5.getMsg(), Toast.LENGTH_SHORT).show();
			}
			break;

		case 2006:// 评论列表
			String json6 = (String) msg.obj;
			NewsViewResponse response6 = gson.fromJson(json6, NewsViewResponse.class);
			if (!response6.getKey().equals("[]")) {
				feedbackList = response6.getKey();
				// A new adapter is built on every list reply and replaces the previous one on the
				// list view.
				desk_talk_adapter = new Desk_Talk_Adapter(Desk_Talk_DayFind_Act.this, feedbackList);
				lxgl_talk_find_listView.setAdapter(desk_talk_adapter);

				lxgl_talk_find_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					}
				});
			}
			break;
		case 2010:// 当天日报数据
			String json10 = (String) msg.obj;
			NewsViewResponse response10 = gson.fromJson(json10, NewsViewResponse.class);
			// An empty key list leaves every field as it was.
			if (!response10.getKey().isEmpty()) {
				list = response10.getKey();
				lxgl_talk_find_editText1.setText("日报");
				// A stored value of exactly "0" is shown as blank text, so a field the server
				// sends as "0" appears empty rather than as the digit.
				if (list.get(0).getINTRADAY_WORK_CONTENT().equals("0")) {
					lxgl_talk_find_editText2.setText("");
				} else {
					lxgl_talk_find_editText2.setText(list.get(0).getINTRADAY_WORK_CONTENT());
				}

				if (list.get(0).getMORROW_WORK_ARRANGED().equals("0")) {
					lxgl_talk_find_editText3.setText("");
				} else {
					lxgl_talk_find_editText3.setText(list.get(0).getMORROW_WORK_ARRANGED());
				}
				if (list.get(0).getATTITUDE().equals("0")) {
					lxgl_talk_find_editText4.setText("");
				} else {
					lxgl_talk_find_editText4.setText(list.get(0).getATTITUDE());
				}
				if (list.get(0).getJOURNAL_TIME().equals("0")) {
					lxgl_talk_find_editText5.setText("");
				} else {
					lxgl_talk_find_editText5.setText(list.get(0).getJOURNAL_TIME());
				}
				if (list.get(0).getENCOUNTER_ISSUE().equals("0")) {
					lxgl_talk_find_editText6.setText("");
				} else {
					lxgl_talk_find_editText6.setText(list.get(0).getENCOUNTER_ISSUE());
				}
				if (list.get(0).getLOCALITY_ADDRESS().equals("0")) {
					lxgl_talk_find_editText7.setText("");
				} else {
					lxgl_talk_find_editText7.setText(list.get(0).getLOCALITY_ADDRESS());
				}
			}
			break;
		}
		// Returning false marks the message as not consumed by this callback.
		return false;
	}

	/**
	 * dialog自定义布局
	 */
	private void showDialog_Layout() {
		// A fresh input box is created for each dialog, so earlier text does not carry over.
		final EditText inputServer = new EditText(this);// 数据输入框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("评论").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						hintKbTwo();
					}
				});
		builder.setPositiveButton("发表", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only an exactly empty string is rejected. Text made of spaces is still posted.
				if (!inputServer.getText().toString().equals("")) {
					RequestParams params = new RequestParams();
					// The comment's author is Constants.User_ID, not the report owner's USER_ID
					// taken from the intent.
					params.add("ATTITUDE_USER", Constants.User_ID);
					params.add("BULLETIN_ID", JOURNAL_ID);
					params.add("ATTITUDE_FEEDBACK_CONTENT", inputServer.getText().toString());
					String url = TelmeRexUrl.httpurl + "BulletinAction_AttitudeFeedbackAdd.action";
					// 发送异步请求
					new TelmeRexBaseHandler(url, 0, 2005, handler, Desk_Talk_DayFind_Act.this, params).submit();
					// The soft-input mode is reset after the request is queued, without waiting
					// for the reply.
					hintKbTwo();
				}else {
					Toast.makeText(Desk_Talk_DayFind_Act.this, "发表内容不能为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.show();
	}

	@Override
	public void hintKbTwo() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
}
