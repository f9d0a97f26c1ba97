/*
 * Shows one monthly report read-only with its comments, and lets the viewer post a new comment.
 * onCreate reads USER_ID and JOURNAL_ID from the launching intent, submits two server requests and
 * then binds the views. Each request carries a message code: 2010 for the report, 2006 for the
 * comment list and 2005 for posting a comment. handleMessage switches on that code to fill the
 * text fields or rebuild the list. A successful post is followed by a fresh comment-list request,
 * so new comments appear by reloading rather than by local insertion.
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

/**
 *@explain 月报
 */
public class Desk_Talk_MonthFind_Act extends TelmeRexBaseActivity {

	/**
	 * USER_ID is the report owner's id, checked against Constants.User_ID in initView; JOURNAL_ID
	 * is the report id sent as MONTH_REPORT_ID or BULLETIN_ID. Both stay null if the intent has no
	 * USER_ID extra.
	 */
	private String USER_ID,JOURNAL_ID;
	/**
	 * Holds the rows from the 2010 reply; only the first row is ever displayed.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();
	/**
	 * Holds the comment rows from the 2006 reply; it is replaced, not appended to, on each reply.
	 */
	private List<NewsView> list1 = new ArrayList<NewsView>();
	private LinearLayout lxgl_talk_monthfind_back;
	//月报
	private TextView lxgl_talk_monthfind_editText1,lxgl_talk_monthfind_editText2,lxgl_talk_monthfind_editText3,
	lxgl_talk_monthfind_editText4,lxgl_talk_monthfind_editText5,lxgl_talk_monthfind_editText6,
	lxgl_talk_monthfind_editText7,lxgl_talk_monthfind_editText8;
	/**
	 * Rebuilt on every comment-list reply, so the list view always gets a new adapter over the
	 * latest list1.
	 */
	private Desk_Talk_Adapter desk_talk_adapter;
	//评论
	private MyListView lxgl_talk_find_listView;
	/**
	 * Clickable text that opens the comment dialog; initView hides it when the report belongs to
	 * the logged-in user.
	 */
	private TextView lxgl_talk_find_editText8;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_talk_monthfind);
		Intent intent = getIntent();
		if(intent.hasExtra("USER_ID")){
			USER_ID = intent.getStringExtra("USER_ID");
			JOURNAL_ID = intent.getStringExtra("JOURNAL_ID");
		}
		// Both requests are submitted before initView binds the views, and their reply cases in
		// handleMessage write into those view fields.
		BulletinDayFindById();
		GetAttitudeFeedbackList();
		initView();
	}
	
	
	/**
	 * @explain 初始化控件
	 */
	@Override
	public void initView() {
		lxgl_talk_monthfind_back = (LinearLayout) findViewById(R.id.lxgl_talk_monthfind_back);
		lxgl_talk_monthfind_back.setOnClickListener(this);
		lxgl_talk_monthfind_editText1 = (TextView) findViewById(R.id.lxgl_talk_monthfind_editText1);
		lxgl_talk_monthfind_editText2 = (TextView) findViewById(R.id.lxgl_talk_monthfind_editText2);
		lxgl_talk_monthfind_editText3 = (TextView) findViewById(R.id.lxgl_talk_monthfind_editText3);
		lxgl_talk_monthfind_editText4 = (TextView) findViewById(R.id.lxgl_talk_monthfind_editText4);
		lxgl_talk_monthfind_editText5 = (TextView) findViewById(R.id.lxgl_talk_monthfind_editText5);
		lxgl_talk_monthfind_editText6 = (TextView) findViewById(R.id.lxgl_talk_monthfind_editText6);
		lxgl_talk_monthfind_editText7 = (TextView) findViewById(R.id.lxgl_talk_monthfind_editText7);
		lxgl_talk_monthfind_editText8 = (TextView) findViewById(R.id.lxgl_talk_monthfind_editText8);

		lxgl_talk_find_editText8 = (TextView) findViewById(R.id.lxgl_talk_find_editText8);
		lxgl_talk_find_editText8.setOnClickListener(this);
		
		// Viewing one's own report hides the comment entry, so comments can only be added to other
		// users' reports.
		if(USER_ID.equals(Constants.User_ID)){
			lxgl_talk_find_editText8.setVisibility(View.GONE);
		}

		lxgl_talk_find_listView = (MyListView) findViewById(R.id.lxgl_talk_find_listView);
	}

	/**
	 * @explain 控件点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.lxgl_talk_monthfind_back:
				finish();
				break;
			case R.id.lxgl_talk_find_editText8:
				showDialog_Layout();
				break;
		}

	}
	
	/**
	 * @explain 根据月报id查月报信息
	 */
	public void BulletinDayFindById(){
		RequestParams requestParams = new RequestParams();
		requestParams.add("USER_ID", USER_ID);
		requestParams.add("MONTH_REPORT_ID", JOURNAL_ID);//月报ID
		String addOrUpdateUrl = TelmeRexUrl.httpurl + "BulletinAction_bulletinMonthFindById.action";
		int activityId = 0;
		// Code 2010 selects the report case in handleMessage; the activity id passed is always 0
		// here.
		TelmeRexBaseHandler handler1 = new TelmeRexBaseHandler(addOrUpdateUrl,
				activityId,2010, handler, Desk_Talk_MonthFind_Act.this, requestParams);
		handler1.submit();
	}
	
	/**
	 * @explain 获取评论列表
	 */
	public void GetAttitudeFeedbackList(){
		RequestParams requestParams = new RequestParams();
		requestParams.add("BULLETIN_ID", JOURNAL_ID);//月报ID
		String addOrUpdateUrl = TelmeRexUrl.httpurl + "BulletinAction_getAttitudeFeedbackList.action";
		int activityId = 0;
		// Code 2006 selects the comment-list case in handleMessage; this method is also re-run
		// after a successful post.
		TelmeRexBaseHandler handler1 = new TelmeRexBaseHandler(addOrUpdateUrl,
				activityId,2006, handler, Desk_Talk_MonthFind_Act.this, requestParams);
		handler1.submit();
	}
	

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		
		case 2010://根据月报id查月报信息
			String alllabelstr = (String) msg.obj;
			NewsViewResponse newsViewResponse = gson.fromJson(alllabelstr,
					NewsViewResponse.class);
			// An empty key list leaves every field as laid out; otherwise only element 0 is shown.
			if (!newsViewResponse.getKey().isEmpty()) {
				list = newsViewResponse.getKey();
				
				lxgl_talk_monthfind_editText1.setText("月报");
				
				// The server sends the string "0" for a blank field, so "0" is shown as empty text
				// and any other value as is. The same rule repeats for fields 2 to 8: summary,
				// next-month plan, attitude, start time, end time, issue, address.
				if (list.get(0).getULTIMO_WORK_SUMMARIZE().equals("0")) {
					lxgl_talk_monthfind_editText2.setText("");
				} else {
					lxgl_talk_monthfind_editText2.setText(list.get(0).getULTIMO_WORK_SUMMARIZE());
				}
				if (list.get(0).getPROXIMO_WORK_ARRANGED().equals("0")) {
					lxgl_talk_monthfind_editText3.setText("");					
				} else {
					lxgl_talk_monthfind_editText3.setText(list.get(0).getPROXIMO_WORK_ARRANGED());
				}
				if (list.get(0).getATTITUDE().equals("0")) {
					lxgl_talk_monthfind_editText4.setText("");					
				} else {
					lxgl_talk_monthfind_editText4.setText(list.get(0).getATTITUDE());
				}
				if (list.get(0).getSTART_TIME().equals("0")) {
					lxgl_talk_monthfind_editText5.setText("");					
				} else {
					lxgl_talk_monthfind_editText5.setText(list.get(0).getSTART_TIME());
				}
				if (list.get(0).getEND_TIME().equals("0")) {
					lxgl_talk_monthfind_editText6.setText("");					
				} else {
					lxgl_talk_monthfind_editText6.setText(list.get(0).getEND_TIME());
				}
				if (list.get(0).getENCOUNTER_ISSUE().equals("0")) {
					lxgl_talk_monthfind_editText7.setText("");					
				} else {
					lxgl_talk_monthfind_editText7.setText(list.get(0).getENCOUNTER_ISSUE());
				}
				if (list.get(0).getLOCALITY_ADDRESS().equals("0")) {
					lxgl_talk_monthfind_editText8.setText("");					
				} else {
					lxgl_talk_monthfind_editText8.setText(list.get(0).getLOCALITY_ADDRESS());
				}
			}
			
			break;
			
		case 2006://评论列表
			String alllabelstr1 = (String) msg.obj;
			NewsViewResponse newsViewResponse1 = gson.fromJson(alllabelstr1,
					NewsViewResponse.class);
			if (!newsViewResponse1.getKey().equals("[]")) {
					// The whole list and adapter are replaced, so after a post the reloaded list
					// shows every comment including the new one.
					list1 = newsViewResponse1.getKey();
					desk_talk_adapter = new Desk_Talk_Adapter(Desk_Talk_MonthFind_Act.this, list1);
					lxgl_talk_find_listView.setAdapter(desk_talk_adapter);
					lxgl_talk_find_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							
						}
					});
			}
			break;
			
		case 2005://发表评论
			String alllabelstr2 = (String) msg.obj;
			NewsViewResponse newsViewResponse2 = gson.fromJson(alllabelstr2,
					NewsViewResponse.class);
			// A stat of 0 means the post succeeded and triggers a list reload; any other stat
			// shows the server's message and leaves the list as it was.
			if(newsViewResponse2.getStat() == 0){
				GetAttitudeFeedbackList();
			}else{
				Toast.makeText(Desk_Talk_MonthFind_Act.this, newsViewResponse2.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}


		return false;
	}

	/**
	 * Builds a dialog around one EditText; Cancel only adjusts the soft input mode, and Publish
	 * checks the text before sending.
	 */
	private void showDialog_Layout(){// 评论
		final EditText inputServer = new EditText(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("评论").setIcon(android.R.drawable.ic_dialog_info)
				.setView(inputServer).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						hintKbTwo();
					}
				});

		builder.setPositiveButton("发表", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only an exactly empty string is rejected with a toast; whitespace-only text
				// passes and is sent.
				if(!inputServer.getText().toString().equals("")){
					RequestParams requestParams = new RequestParams();
					// The commenter is the logged-in user, not the report owner held in USER_ID.
					requestParams.add("ATTITUDE_USER", Constants.User_ID);
					requestParams.add("BULLETIN_ID", JOURNAL_ID);
					requestParams.add("ATTITUDE_FEEDBACK_CONTENT", inputServer.getText().toString());
					String addOrUpdateUrl = TelmeRexUrl.httpurl + "BulletinAction_AttitudeFeedbackAdd.action";
					int activityId = 0;
					// Code 2005 routes the reply to the post case, which reloads the comment list
					// on success.
					TelmeRexBaseHandler handler1 = new TelmeRexBaseHandler(addOrUpdateUrl,
							activityId,2005, handler, Desk_Talk_MonthFind_Act.this, requestParams);
					handler1.submit();
					hintKbTwo();
				}else{
					Toast.makeText(Desk_Talk_MonthFind_Act.this, "发表内容不能为空",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.show();
	}
	
	/**
	 * @explain 软键盘弹出时调整窗口大小
	 */
	@Override
	public void hintKbTwo() {
		// Makes the window resize for the soft keyboard; called after each comment dialog button.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
}
