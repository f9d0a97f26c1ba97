/*
 * Loads one monthly report into editable fields and sends it back either as a draft or as a
 * submission. onCreate reads USER_ID, JOURNAL_ID and CORPORATION_ID from the intent and requests
 * the report with code 2010, and handleMessage fills the fields from the first returned row. The
 * save and submit buttons both pass through a confirmation dialog into Submit, differing only in
 * the MONTH_REPORT_STATE sent: "0" for save, "1" for submit. The update reply comes back as code
 * 2006, and a stat of 0 closes the screen. Touching the start-date field opens a date picker that
 * sets the start date and derives an end date one month later.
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
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *@explain 修改月报
 */
public class Desk_Talk_MonthFind_Update_Act extends TelmeRexBaseActivity {

	/**
	 * All three ids stay null if the intent lacks a USER_ID extra; CORPORATION_ID is used only by
	 * Submit.
	 */
	private String USER_ID,JOURNAL_ID,CORPORATION_ID;
	private LinearLayout lxgl_talk_monthfind_back;
	private List<NewsView> list = new ArrayList<NewsView>();
	//提交、保存
	private Button lxgl_talk_submit,lxgl_talk_save;

	
	/**
	 * These three are display-only: editText1 is a fixed label, and editText6 is the end date
	 * derived from the picked start date. editText8 shows the address, but Submit sends
	 * LzUseConstant.Address instead of its text.
	 */
	private TextView lxgl_talk_monthfind_editText1,
	lxgl_talk_monthfind_editText6,
	lxgl_talk_monthfind_editText8;
	/**
	 * User-editable fields; Submit reads their current text. editText5, the start date, is
	 * normally filled through the date picker in onTouch.
	 */
	private EditText lxgl_talk_monthfind_editText2,lxgl_talk_monthfind_editText3,
	lxgl_talk_monthfind_editText4,lxgl_talk_monthfind_editText5,lxgl_talk_monthfind_editText7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_talk_monthfind_update);
		Intent intent = getIntent();
		if(intent.hasExtra("USER_ID")){
			USER_ID = intent.getStringExtra("USER_ID");
			JOURNAL_ID = intent.getStringExtra("JOURNAL_ID");
			CORPORATION_ID = intent.getStringExtra("CORPORATION_ID");
		}
		// The report request goes out before initView binds the views that its 2010 reply fills.
		BulletinDayFindById();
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
		lxgl_talk_monthfind_editText2 = (EditText) findViewById(R.id.lxgl_talk_monthfind_editText2);
		lxgl_talk_monthfind_editText3 = (EditText) findViewById(R.id.lxgl_talk_monthfind_editText3);
		lxgl_talk_monthfind_editText4 = (EditText) findViewById(R.id.lxgl_talk_monthfind_editText4);
		lxgl_talk_monthfind_editText5 = (EditText) findViewById(R.id.lxgl_talk_monthfind_editText5);
		// Routes touches on the start-date field to this activity's onTouch, which opens the date
		// picker.
		lxgl_talk_monthfind_editText5.setOnTouchListener(this);
		lxgl_talk_monthfind_editText6 = (TextView) findViewById(R.id.lxgl_talk_monthfind_editText6);
		lxgl_talk_monthfind_editText7 = (EditText) findViewById(R.id.lxgl_talk_monthfind_editText7);
		lxgl_talk_monthfind_editText8 = (TextView) findViewById(R.id.lxgl_talk_monthfind_editText8);
		
		lxgl_talk_submit = (Button) findViewById(R.id.lxgl_talk_submit);
		lxgl_talk_submit.setOnClickListener(this);
		lxgl_talk_save = (Button) findViewById(R.id.lxgl_talk_save);
		lxgl_talk_save.setOnClickListener(this);
	}

	/**
	 * @explain 控件点击事件
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lxgl_talk_submit://提交
			// "1" marks a submission and "0" a draft; hintKbTwo runs as soon as the dialog is
			// shown, not after it is confirmed.
			DialogSubmit("1");
			hintKbTwo();
			break;
		case R.id.lxgl_talk_save://保存
			DialogSubmit("0");
			hintKbTwo();
			break;
			case R.id.lxgl_talk_monthfind_back:
				finish();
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
		TelmeRexBaseHandler handler1 = new TelmeRexBaseHandler(addOrUpdateUrl,
				activityId,2010, handler, Desk_Talk_MonthFind_Update_Act.this, requestParams);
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
			// Fills the editable fields, so unchanged values are sent back as they are by Submit;
			// a server "0" is shown as empty and is therefore sent back as an empty string.
			if (!newsViewResponse.getKey().isEmpty()) {
				list = newsViewResponse.getKey();
				
				lxgl_talk_monthfind_editText1.setText("月报");
				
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
			
		case 2006://修改月报结果
			String alllabelstr3 = (String) msg.obj;
			NewsViewResponse newsViewResponse3 = gson.fromJson(alllabelstr3,
					NewsViewResponse.class);
			// A stat of 0 shows the server message and closes the screen; any other stat shows the
			// message and keeps the edits for another try.
			if(newsViewResponse3.getStat() == 0){
				Toast.makeText(Desk_Talk_MonthFind_Update_Act.this, newsViewResponse3.getMsg(),
						Toast.LENGTH_SHORT).show();
				finish();
			}else{
				Toast.makeText(Desk_Talk_MonthFind_Update_Act.this, newsViewResponse3.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
			
			break;
		}


		return false;
	}
	
	/**
	 * @explain 保存/提交对话框
	 */
	public void DialogSubmit(final String state){
		// 基本对话框
		if(state.equals("0")){
			// State "0" asks to confirm saving and any other state asks to confirm submitting. In
			// both, only the positive button calls Submit with that state, and the negative button
			// lets the dialog close without sending.
			new AlertDialog.Builder(Desk_Talk_MonthFind_Update_Act.this)
					.setTitle("确认保存？")// 提示框标题
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("确定",// 提示框的两个按钮
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Submit(state);
								}
							})
					.setNegativeButton("返回",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							}).show();
		}else{
			new AlertDialog.Builder(Desk_Talk_MonthFind_Update_Act.this)
			.setTitle("确认提交？")// 提示框标题
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("确定",// 提示框的两个按钮
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Submit(state);
								}
							})
					.setNegativeButton("返回",
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							}).show();
		}
	}
	
	/**
	 * Sends every field's current text together with the given state. Code 2006 routes the reply
	 * to the update-result case in handleMessage.
	 */
	public void Submit(String state){
		RequestParams requestParams = new RequestParams();
		requestParams.add("USER_ID", USER_ID);
		requestParams.add("MONTH_REPORT_ID", JOURNAL_ID);//月报ID
		requestParams.add("CORPORATION_ID", CORPORATION_ID);//公司ID
		requestParams.add("ATTITUDE", lxgl_talk_monthfind_editText4.getText().toString());//态度
		requestParams.add("ENCOUNTER_ISSUE", lxgl_talk_monthfind_editText7.getText().toString());//遇到的问题
		// Location coordinates and address are read from LzUseConstant when the request is built,
		// not from the screen.
		requestParams.add("LOCALITY_XY", LzUseConstant.XY);//本地坐标
		requestParams.add("LOCALITY_ADDRESS", LzUseConstant.Address);//本地地址
		requestParams.add("MONTH_REPORT_STATE", state);//月报状态
		requestParams.add("START_TIME", lxgl_talk_monthfind_editText5.getText().toString());//开始时间
		requestParams.add("END_TIME", lxgl_talk_monthfind_editText6.getText().toString());//结束时间
		requestParams.add("ULTIMO_WORK_SUMMARIZE", lxgl_talk_monthfind_editText2.getText().toString());//本月工作总结
		requestParams.add("PROXIMO_WORK_ARRANGED", lxgl_talk_monthfind_editText3.getText().toString());//下月工作安排
		
		String addOrUpdateUrl = TelmeRexUrl.httpurl + "BulletinAction_bulletinMonthUpdate.action";
		int activityId = 0;
		TelmeRexBaseHandler handler1 = new TelmeRexBaseHandler(addOrUpdateUrl,
				activityId,2006, handler, Desk_Talk_MonthFind_Update_Act.this, requestParams);
		handler1.submit();
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN opens the picker; every other action is consumed by the return true
		// below without opening it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View dialogview = View.inflate(this, R.layout.date_time_dialog, null);
			final DatePicker datePicker = (DatePicker) dialogview
					.findViewById(R.id.date_picker);
			final TextView time_picker_textview = (TextView)dialogview.findViewById(R.id.time_picker_textview);
			final TimePicker timePicker = (TimePicker) dialogview.findViewById(R.id.time_picker);
			
			builder.setView(dialogview);
			
			// The date picker starts on the device's current date.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH), null);
			
			// The time picker and its label are hidden, so only a date is chosen.
			timePicker.setVisibility(View.GONE);
			time_picker_textview.setVisibility(View.GONE);
			
			// 设置时间为24时制
			timePicker.setIs24HourView(true);
			
			// Only the start-date field is registered for touches. For any other view the builder
			// gets no title or buttons, yet the dialog is still created and shown below.
			switch (v.getId()) {
// 开始时间
		case R.id.lxgl_talk_monthfind_editText5:
				
			/**
			 * 先获取输入框的InputType类型，在调用OnTouchEvent方法，在获取EditText的长度，
			 * 选择输入的文字，获取鼠标移到的位置，最后通过设置键盘默认为隐藏的键盘，然后弹出对话框
			 */
			int inType = lxgl_talk_monthfind_editText5.getInputType();
			lxgl_talk_monthfind_editText5.setInputType(InputType.TYPE_NULL);
			lxgl_talk_monthfind_editText5.onTouchEvent(event);
			lxgl_talk_monthfind_editText5.setInputType(inType);
			// Moves the cursor to the end of the current text after the forwarded touch.
			lxgl_talk_monthfind_editText5.setSelection(lxgl_talk_monthfind_editText5.getText().length());
			
			builder.setTitle("选取开始时间");

			builder.setPositiveButton("确  定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							StringBuffer sb = new StringBuffer();

							// DatePicker months are 0-based, hence the + 1. Month index 2 and day
							// 5 give a year followed by "-03-05".
							sb.append(String.format(
									"%d-%02d-%02d",
									datePicker.getYear(),
									datePicker.getMonth() + 1,
									datePicker.getDayOfMonth()));

							lxgl_talk_monthfind_editText5.setText(sb.toString());
							
							// 结束时间为开始时间的下一个月
							StringBuffer sb1 = new StringBuffer();
							// The end date is the same day one month later. Month 12 gives 12 + 1
							// = 13 > 12, so the year goes up by one and the month becomes 13 - 12
							// = 1. The day is capped at the length of the next month, so day 31 of
							// month 1 gives the last day of month 2.
							if(12 <  (datePicker.getMonth() + 1) + 1){
								sb1.append(String.format(
										"%d-%02d-%02d",
										datePicker.getYear() + 1,
										((datePicker.getMonth() + 1) + 1)-12,
										datePicker.getDayOfMonth()));
							}else{
								Calendar nextMonth = Calendar.getInstance();
								nextMonth.clear();
								// clear() drops the current time fields, and month index
								// getMonth() + 1 names the following month. For example, a start
								// on day 31 of month index 0 makes nextMonth month index 1, so the
								// end day becomes that month's last day. Month index 11 never
								// reaches this branch.
								nextMonth.set(datePicker.getYear(), datePicker.getMonth() + 1, 1);
								sb1.append(String.format(
										"%d-%02d-%02d",
										datePicker.getYear(),
										((datePicker.getMonth() + 1) + 1),
										Math.min(datePicker.getDayOfMonth(),
												nextMonth.getActualMaximum(Calendar.DAY_OF_MONTH))));
							}
							

							// The end date lands in a TextView, so the user can only change it by
							// picking a new start date.
							lxgl_talk_monthfind_editText6.setText(sb1.toString());

							dialog.cancel();
						}
					});

			break;
			
			default:
				break;
			}

			Dialog dialog = builder.create();

			dialog.show();
		}
		
		// Returning true consumes the touch, so the EditText sees only the event forwarded to it
		// above.
		return true;//自己处理touch事件
	}
	
}
