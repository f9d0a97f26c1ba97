/*
 * Shows one weekly report read-only and lets the viewer post a comment on it. onCreate reads the
 * user and report ids from the launching intent, sends two server requests (report detail and
 * comment list), then binds the views. Each request is built with a number that matches a case in
 * handleMessage. Case 2010 copies the first record's fields into the text views. Case 2006 fills
 * the list with comments. Case 2005 handles the result of a comment posted from showDialog_Layout
 * and reloads the comment list on success.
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

public class Desk_Talk_WeekFind_Act extends TelmeRexBaseActivity{
	private LinearLayout lxgl_talk_weekfind_back;
	private TextView lxgl_talk_weekfind_editText1;
	private TextView lxgl_talk_weekfind_editText2;
	private TextView lxgl_talk_weekfind_editText3;
	private TextView lxgl_talk_weekfind_editText4;
	private TextView lxgl_talk_weekfind_editText5;
	private TextView lxgl_talk_weekfind_editText6;
	private TextView lxgl_talk_weekfind_editText7;
	private TextView lxgl_talk_weekfind_editText8;
	private TextView lxgl_talk_find_editText8;
	/**
	 * Records from the 2010 response; only element 0 is ever read.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();
	/**
	 * Both stay null unless the intent carries a USER_ID extra; JOURNAL_ID is sent as WEEKLY_ID
	 * for the detail and as BULLETIN_ID for comments.
	 */
	private String USER_ID, JOURNAL_ID;
	/**
	 * Comments from the latest 2006 response; handed to a fresh adapter each time that response
	 * arrives.
	 */
	private List<NewsView> list1 = new ArrayList<NewsView>();
	private Desk_Talk_Adapter desk_talk_adapter;
	private MyListView lxgl_talk_find_listView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_talk_weekfind);
		Intent intent = getIntent();
		if (intent.hasExtra("USER_ID")) {
			USER_ID  = intent.getStringExtra("USER_ID");
			JOURNAL_ID  = intent.getStringExtra("JOURNAL_ID");
		}
		// Both requests are submitted before initView, while handleMessage writes into the view
		// fields that initView assigns.
		BulletinDayFindById();
		GetAttitudeFeedbackList();
		initView();
		
	}

	@Override
	public void initView() {
		lxgl_talk_weekfind_back = (LinearLayout) findViewById(R.id.lxgl_talk_weekfind_back);
		lxgl_talk_weekfind_back.setOnClickListener(this);
		lxgl_talk_weekfind_editText1 = (TextView) findViewById(R.id.lxgl_talk_weekfind_editText1);
		lxgl_talk_weekfind_editText2 = (TextView) findViewById(R.id.lxgl_talk_weekfind_editText2);
		lxgl_talk_weekfind_editText3 = (TextView) findViewById(R.id.lxgl_talk_weekfind_editText3);
		lxgl_talk_weekfind_editText4 = (TextView) findViewById(R.id.lxgl_talk_weekfind_editText4);
		lxgl_talk_weekfind_editText5 = (TextView) findViewById(R.id.lxgl_talk_weekfind_editText5);
		lxgl_talk_weekfind_editText6 = (TextView) findViewById(R.id.lxgl_talk_weekfind_editText6);
		lxgl_talk_weekfind_editText7 = (TextView) findViewById(R.id.lxgl_talk_weekfind_editText7);
		lxgl_talk_weekfind_editText8 = (TextView) findViewById(R.id.lxgl_talk_weekfind_editText8);
		lxgl_talk_find_editText8 = (TextView) findViewById(R.id.lxgl_talk_find_editText8);
		lxgl_talk_find_editText8.setOnClickListener(this);
		// The comment trigger is removed when the report's owner, taken from the intent, is the
		// signed-in user held in Constants.User_ID, so people cannot comment on their own report.
		if(USER_ID.equals(Constants.User_ID)){
			lxgl_talk_find_editText8.setVisibility(View.GONE);
		}
		lxgl_talk_find_listView = (MyListView) findViewById(R.id.lxgl_talk_find_listView);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lxgl_talk_weekfind_back:
		     finish();
			break;
		case R.id.lxgl_talk_find_editText8:
				showDialog_Layout();
			break;

		default:
			break;
		}
	}
	//查询周报详情的
	public void BulletinDayFindById() {
		RequestParams params = new RequestParams();
		params.add("USER_ID",USER_ID);
		params.add("WEEKLY_ID",JOURNAL_ID);
		String locationUrl =TelmeRexUrl.httpurl+"BulletinAction_bulletinWeekFindById.action";
		TelmeRexBaseHandler httpBase = new TelmeRexBaseHandler(locationUrl,0, 2010, handler, this, params);
		httpBase.submit();
	}
	//查询回复信息列表
	public void GetAttitudeFeedbackList() {
		RequestParams params = new RequestParams();
		params.add("BULLETIN_ID",JOURNAL_ID);
		String locationUrl = TelmeRexUrl.httpurl+"BulletinAction_getAttitudeFeedbackList.action";
		TelmeRexBaseHandler httpBase = new TelmeRexBaseHandler(locationUrl,0, 2006, handler, this, params);
		httpBase.submit();
	}
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		String alllabelstr;
		NewsViewResponse newsViewResponse;
		switch (msg.what){
		case 2010:
			alllabelstr = (String) msg.obj;
			newsViewResponse = gson.fromJson(alllabelstr, NewsViewResponse.class);
			// Only the first record is shown. Any field whose value is "0" is shown as blank text,
			// and any other value is shown as is; for example, END_TIME "0" leaves editText6
			// empty.
			if (!newsViewResponse.getKey().isEmpty()) {
			 list = newsViewResponse.getKey();
			 // editText1 always gets this fixed label, whatever the record holds.
			 lxgl_talk_weekfind_editText1.setText("\u5468\u62a5");
			 if(list.get(0).getLAST_WORK_SUMMARIZE().equals("0")){
				 lxgl_talk_weekfind_editText2.setText("");
			 }else{
				 lxgl_talk_weekfind_editText2.setText(list.get(0).getLAST_WORK_SUMMARIZE());
			 }
			 if(list.get(0).getNEXT_WORK_ARRANGED().equals("0")){
				 lxgl_talk_weekfind_editText3.setText("");
			 }else{
				 lxgl_talk_weekfind_editText3.setText(list.get(0).getNEXT_WORK_ARRANGED());
			 }
			 if(list.get(0).getATTITUDE().equals("0")){
				 lxgl_talk_weekfind_editText4.setText("");
			 }else{
				 lxgl_talk_weekfind_editText4.setText(list.get(0).getATTITUDE());
			 }
			
			 if(list.get(0).getSTART_TIME().equals("0")){
				 lxgl_talk_weekfind_editText5.setText("");
			 }else{
				 lxgl_talk_weekfind_editText5.setText(list.get(0).getSTART_TIME());
			 }
			 if(list.get(0).getEND_TIME().equals("0")){
				 lxgl_talk_weekfind_editText6.setText("");
			 }else{
				 lxgl_talk_weekfind_editText6.setText(list.get(0).getEND_TIME()); 
			 }
			 if(list.get(0).getENCOUNTER_ISSUE().equals("0")){
				 lxgl_talk_weekfind_editText7.setText("");
			 }else{
				 lxgl_talk_weekfind_editText7.setText(list.get(0).getENCOUNTER_ISSUE());
			 }
			 if(list.get(0).getLOCALITY_ADDRESS().equals("0")){
				 lxgl_talk_weekfind_editText8.setText("");
			 }else{
				 lxgl_talk_weekfind_editText8.setText(list.get(0).getLOCALITY_ADDRESS()); 
			 }
		}
			break;
		case 2005:  //回复
			alllabelstr = (String) msg.obj;
			newsViewResponse = gson.fromJson(alllabelstr, NewsViewResponse.class);
			 // Stat 0 means the comment was accepted, so the list is fetched again; any other stat
			 // shows the server's message and leaves the list as it was.
			 if(newsViewResponse.getStat() == 0){
				 GetAttitudeFeedbackList();
			 }else{
				 Toast.makeText(Desk_Talk_WeekFind_Act.this, newsViewResponse.getMsg(), Toast.LENGTH_SHORT).show();
				 
			 }
	        break;
		case 2006: //评论
			alllabelstr = (String) msg.obj;
			newsViewResponse = gson.fromJson(alllabelstr, NewsViewResponse.class);
			if (!newsViewResponse.getKey().equals("[]")) {
				// A new adapter replaces the old one rather than updating it, so the view shows
				// exactly the latest fetch.
				list1 = newsViewResponse.getKey();
				desk_talk_adapter = new  Desk_Talk_Adapter(Desk_Talk_WeekFind_Act.this,list1);
				lxgl_talk_find_listView.setAdapter(desk_talk_adapter);
				lxgl_talk_find_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					}
				});
    		  }
			break;
		default:
			break;
		}
	   return false;
	}
	 /**
	  * The dialog holds a single EditText for the comment. Cancel only adjusts the soft-input
	  * mode. The positive button validates the text and posts it.
	  */
	 private void showDialog_Layout() {
	         final EditText inputServer = new EditText(this);
             android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
             builder.setTitle("\u8bc4\u8bba").setIcon(
                     android.R.drawable.ic_dialog_info).setView(
                     inputServer).setNegativeButton("\u53d6\u6d88",
                     new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							hintKbTwo();
						}
					});

             builder.setPositiveButton("\u53d1\u8868", new DialogInterface.OnClickListener() {
					 @Override
					 public void onClick(DialogInterface dialog, int which) {
						   // Only an exactly empty string is rejected with a toast and no request;
						   // text made only of spaces passes this check and is sent.
						   if(!inputServer.getText().toString().equals("")){
							   RequestParams params = new RequestParams();
							   // The comment author is the signed-in user from Constants, not the
							   // report owner taken from the intent.
							   params.add("ATTITUDE_USER",Constants.User_ID);
							   params.add("BULLETIN_ID",JOURNAL_ID);
							   params.add("ATTITUDE_FEEDBACK_CONTENT",inputServer.getText().toString());
								String locationUrl = TelmeRexUrl.httpurl+"BulletinAction_AttitudeFeedbackAdd.action";
								// Inside the anonymous listener the outer activity must be named
								// explicitly. The 2005 passed here routes the reply to the refresh
								// branch.
								TelmeRexBaseHandler httpBase = new TelmeRexBaseHandler(locationUrl,0, 2005, handler, Desk_Talk_WeekFind_Act.this, params);
								httpBase.submit();
								hintKbTwo();
						   }else{
							   Toast.makeText(Desk_Talk_WeekFind_Act.this, "\u53d1\u8868\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
						   }
							
							
					 }
             });
             builder.show();
	 }
		//软键盘弹出时调整窗口大小
	   @Override
	   public void hintKbTwo() {  
	       // Invoked after either dialog button. It only sets the window's soft-input mode to
	       // resize and does not hide the keyboard itself.
	       this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  
	   }  
}
