/*
 * Edit form for a weekly report. It loads the record into editable fields, lets the user pick a
 * start date (the end date is derived from it), and sends every field back as saved (state "0") or
 * submitted (state "1"). onCreate reads the ids from the intent, requests the detail with code
 * 2010, and then binds the views. handleMessage fills the form on 2010. On 2005 it toasts the
 * server message and closes the screen when stat is 0. Both buttons go through DialogSubmit for
 * confirmation before Submit builds the update request.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.UtilDate;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Desk_Talk_WeekFind_Update_Act extends TelmeRexBaseActivity {
	private LinearLayout lxgl_talk_weekfind_back;
	private TextView lxgl_talk_weekfind_editText1;
	private EditText lxgl_talk_weekfind_editText2;
	private EditText lxgl_talk_weekfind_editText3;
	private EditText lxgl_talk_weekfind_editText4;
	private EditText lxgl_talk_weekfind_editText5;
	private TextView lxgl_talk_weekfind_editText6;
	private EditText lxgl_talk_weekfind_editText7;
	private TextView lxgl_talk_weekfind_editText8;
	private Button lxgl_talk_submit, lxgl_talk_save;
	private List<NewsView> list = new ArrayList<NewsView>();
	/**
	 * All three stay null if the intent lacks USER_ID; CORPORATION_ID is used only in the update
	 * request.
	 */
	private String JOURNAL_ID, USER_ID, CORPORATION_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_talk_weekfind_update);
		Intent intent = getIntent();
		if (intent.hasExtra("USER_ID")) {
			USER_ID = intent.getStringExtra("USER_ID");
			JOURNAL_ID = intent.getStringExtra("JOURNAL_ID");
			CORPORATION_ID = intent.getStringExtra("CORPORATION_ID");
		}
		BulletinDayFindById();
		initView();
	}

	@Override
	public void initView() {
		lxgl_talk_weekfind_back = (LinearLayout) findViewById(R.id.lxgl_talk_weekfind_back);
		lxgl_talk_weekfind_back.setOnClickListener(this);
		lxgl_talk_weekfind_editText1 = (TextView) findViewById(R.id.lxgl_talk_weekfind_editText1);
		lxgl_talk_weekfind_editText2 = (EditText) findViewById(R.id.lxgl_talk_weekfind_editText2);
		lxgl_talk_weekfind_editText3 = (EditText) findViewById(R.id.lxgl_talk_weekfind_editText3);
		lxgl_talk_weekfind_editText4 = (EditText) findViewById(R.id.lxgl_talk_weekfind_editText4);
		lxgl_talk_weekfind_editText5 = (EditText) findViewById(R.id.lxgl_talk_weekfind_editText5);
		// Only the start field gets the touch listener, so onTouch's date-picking branch serves
		// only editText5; editText6 is a plain TextView that the picker fills.
		lxgl_talk_weekfind_editText5.setOnTouchListener(this);
		lxgl_talk_weekfind_editText6 = (TextView) findViewById(R.id.lxgl_talk_weekfind_editText6);
		lxgl_talk_weekfind_editText7 = (EditText) findViewById(R.id.lxgl_talk_weekfind_editText7);
		lxgl_talk_weekfind_editText8 = (TextView) findViewById(R.id.lxgl_talk_weekfind_editText8);
		lxgl_talk_submit = (Button) findViewById(R.id.lxgl_talk_submit);
		lxgl_talk_submit.setOnClickListener(this);
		lxgl_talk_save = (Button) findViewById(R.id.lxgl_talk_save);
		lxgl_talk_save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lxgl_talk_weekfind_back:
			finish();
			break;
		// "1" submits and "0" saves; DialogSubmit forwards the string unchanged to Submit as
		// WEEKLY_STATE.
		case R.id.lxgl_talk_submit: 
				DialogSubmit("1");   
			hintKbTwo();
			break;
		case R.id.lxgl_talk_save:
			DialogSubmit("0");
			hintKbTwo();
			break;
		default:
			break;
		}
	}

	// 加载周报详情的
	public void BulletinDayFindById() {
		RequestParams params = new RequestParams();
		params.add("USER_ID", USER_ID);
		params.add("WEEKLY_ID", JOURNAL_ID);
		String locationUrl = TelmeRexUrl.httpurl
				+ "BulletinAction_bulletinWeekFindById.action";
		TelmeRexBaseHandler httpBase = new TelmeRexBaseHandler(locationUrl, 0,
				2010, handler, this, params);
		httpBase.submit();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		String alllabelstr;
		NewsViewResponse newsViewResponse;
		switch (msg.what) {
		case 2010:
			alllabelstr = (String) msg.obj;
			newsViewResponse = gson.fromJson(alllabelstr,
					NewsViewResponse.class);
			// Same rule as loading: a field stored as "0" loads blank. Saving it unchanged then
			// sends "" instead of "0"; for example, ATTITUDE "0" goes back as an empty ATTITUDE.
			if (!newsViewResponse.getKey().isEmpty()) {
				list = newsViewResponse.getKey();
				lxgl_talk_weekfind_editText1.setText("\u5468\u62a5");
				if (list.get(0).getLAST_WORK_SUMMARIZE().equals("0")) {
					lxgl_talk_weekfind_editText2.setText("");
				} else {
					lxgl_talk_weekfind_editText2.setText(list.get(0)
							.getLAST_WORK_SUMMARIZE());
				}
				if (list.get(0).getNEXT_WORK_ARRANGED().equals("0")) {
					lxgl_talk_weekfind_editText3.setText("");
				} else {
					lxgl_talk_weekfind_editText3.setText(list.get(0)
							.getNEXT_WORK_ARRANGED());
				}
				if (list.get(0).getATTITUDE().equals("0")) {
					lxgl_talk_weekfind_editText4.setText("");
				} else {
					lxgl_talk_weekfind_editText4.setText(list.get(0)
							.getATTITUDE());
				}

				if (list.get(0).getSTART_TIME().equals("0")) {
					lxgl_talk_weekfind_editText5.setText("");
				} else {
					lxgl_talk_weekfind_editText5.setText(list.get(0)
							.getSTART_TIME());
				}
				if (list.get(0).getEND_TIME().equals("0")) {
					lxgl_talk_weekfind_editText6.setText("");
				} else {
					lxgl_talk_weekfind_editText6.setText(list.get(0)
							.getEND_TIME());
				}
				if (list.get(0).getENCOUNTER_ISSUE().equals("0")) {
					lxgl_talk_weekfind_editText7.setText("");
				} else {
					lxgl_talk_weekfind_editText7.setText(list.get(0)
							.getENCOUNTER_ISSUE());
				}
				if (list.get(0).getLOCALITY_ADDRESS().equals("0")) {
					lxgl_talk_weekfind_editText8.setText("");
				} else {
					lxgl_talk_weekfind_editText8.setText(list.get(0)
							.getLOCALITY_ADDRESS());
				}
			}
			break;
		case 2005:  //提交
			alllabelstr = (String) msg.obj;
			newsViewResponse = gson.fromJson(alllabelstr, NewsViewResponse.class);
			 // On success the server message is toasted and the screen closes; on failure the
			 // message is toasted and the form stays filled, so the user can retry.
			 if(newsViewResponse.getStat() == 0){
				 Toast.makeText(Desk_Talk_WeekFind_Update_Act.this, newsViewResponse.getMsg(), Toast.LENGTH_SHORT).show();
				finish();
			 }else{
				 Toast.makeText(Desk_Talk_WeekFind_Update_Act.this, newsViewResponse.getMsg(), Toast.LENGTH_SHORT).show();
			 }
	        break;
		default:
			break;
		}
		return false;
	}
	
	// 对话框 提交
	 public void DialogSubmit(final String state){
		 if(state.equals("0")){
			 new AlertDialog.Builder(this).setTitle("\u786e\u8ba4\u4fdd\u5b58\uff1f")
				 .setIcon(android.R.drawable.ic_dialog_info)
				 .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
				 
					 @Override
					 public void onClick(DialogInterface dialog, int which) {
						 Submit(state);
					 }
				 }).setNegativeButton("\u8fd4\u56de",new DialogInterface.OnClickListener() {
				 
					 @Override
					 public void onClick(DialogInterface dialog, int which) {
						 
					 }
				 }).show();
		 }else{
			 new AlertDialog.Builder(this).setTitle("\u786e\u8ba4\u63d0\u4ea4\uff1f")
			 .setIcon(android.R.drawable.ic_dialog_info)
			 .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
			 
				 @Override
				 public void onClick(DialogInterface dialog, int which) {
					 Submit(state);
				 }
			 }).setNegativeButton("\u8fd4\u56de",new DialogInterface.OnClickListener() {
			 
				 @Override
				 public void onClick(DialogInterface dialog, int which) {
					 
				 }
			 }).show();
		 }
	}
	 //提交
	 public void Submit(String state){
		 // Reads the current text of every form field at call time. Location comes from
		 // LzUseConstant.XY and LzUseConstant.Address, not from editText8, so the address shown on
		 // screen is not what is sent.
		 RequestParams params = new RequestParams();
			params.add("USER_ID",USER_ID);
			params.add("WEEKLY_ID",JOURNAL_ID);
			params.add("CORPORATION_ID",CORPORATION_ID);
			params.add("ATTITUDE",lxgl_talk_weekfind_editText4.getText().toString());
			params.add("ENCOUNTER_ISSUE",lxgl_talk_weekfind_editText7.getText().toString());
			params.add("LOCALITY_XY",LzUseConstant.XY);
			params.add("LOCALITY_ADDRESS",LzUseConstant.Address);
			params.add("WEEKLY_STATE",state); //0保存；1提交
			params.add("START_TIME", lxgl_talk_weekfind_editText5.getText().toString());
			params.add("END_TIME", lxgl_talk_weekfind_editText6.getText().toString());
			params.add("LAST_WORK_SUMMARIZE", lxgl_talk_weekfind_editText2.getText().toString());
			params.add("NEXT_WORK_ARRANGED", lxgl_talk_weekfind_editText3.getText().toString());
			// The 2005 pairs with the case 2005 branch, which closes the screen when stat is 0.
			String locationUrl = TelmeRexUrl.httpurl+"BulletinAction_bulletinWeekUpdate.action";
			TelmeRexBaseHandler httpBase = new TelmeRexBaseHandler(locationUrl,0, 2005, handler, this, params);
			httpBase.submit();
	 }
	 
	 @Override
		public boolean onTouch(View v, MotionEvent event) {
			/***
			 * 动作标识：
			 * MotionEvent.ACTION_CANCEL
			 * MotionEvent.ACTION_UP
			 * MotionEvent.ACTION_DOWN
			 * MotionEvent.ACTION_MOVE
			 */
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				View view = View.inflate(this, R.layout.date_time_dialog, null);
				final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
				TextView time_picker_textview = (TextView) view.findViewById(R.id.time_picker_textview);
				final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
				builder.setView(view);

				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(System.currentTimeMillis());
				// Calendar months start at 0, which is the form DatePicker.init takes; no change
				// listener is attached.
				datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
				timePicker.setVisibility(View.GONE);
				time_picker_textview.setVisibility(View.GONE);
				timePicker.setIs24HourView(true);
				// The title and OK button are attached only for editText5, the one view registered
				// with this listener.
				if(v.getId() == R.id.lxgl_talk_weekfind_editText5){
					// Setting the input type to TYPE_NULL while the default handler runs lets the
					// field take the touch and its cursor without opening the soft keyboard. The
					// original type is then restored so the text can still be edited.
					int inType =  lxgl_talk_weekfind_editText5.getInputType();  // backup the input type
					lxgl_talk_weekfind_editText5.setInputType(InputType.TYPE_NULL); // disable soft input
					lxgl_talk_weekfind_editText5.onTouchEvent(event);                 // call default handler
					lxgl_talk_weekfind_editText5.setInputType(inType);               // restore input type
					lxgl_talk_weekfind_editText5.setSelection(lxgl_talk_weekfind_editText5.getText().length()); // move cursor to end
					
					
					
					builder.setTitle("\u9009\u53d6\u5f00\u59cb\u65f6\u95f4");
					builder.setPositiveButton("\u786e  \u5b9a", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							StringBuffer sb = new StringBuffer();
							// The picker's month is 0-based, hence the +1. %02d pads to two
							// digits, so month index 2 and day 5 become "03" and "05".
							sb.append(String.format("%d-%02d-%02d",
									datePicker.getYear(),
									datePicker.getMonth() + 1,
									datePicker.getDayOfMonth()));
							lxgl_talk_weekfind_editText5.setText(sb.toString());
							
							StringBuffer sb1 = new StringBuffer();
							sb1.append(String.format("%d-%02d-%02d",
									datePicker.getYear(),
									datePicker.getMonth() + 1,
									datePicker.getDayOfMonth()));
							// The end field is filled from the same formatted start string through
							// UtilDate.getDayBySeven; the offset rule lives in that method.
							lxgl_talk_weekfind_editText6.setText(UtilDate.getDayBySeven(sb1.toString()));
							dialog.cancel();
						}
					});
		
				}
				// A new dialog is built on every ACTION_DOWN, so each tap opens a fresh picker
				// preset to today, not to the previous choice.
				Dialog dialog = builder.create();
				dialog.show();
			}
			return true;
		}
 }
