/*
 * Provides an edit form for an existing daily report. On creation it requests the report (number
 * 2010) and copies its values into editable fields. Touching the execution-time field opens a date
 * picker that writes the chosen date into that field. The save and submit buttons both go through
 * a confirmation dialog into Submit, which posts every field with JOURNAL_STATE "0" for save or
 * "1" for submit. A reply with stat 0 shows the server message and closes the screen.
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

public class Desk_Talk_DayFind_Update_Act extends TelmeRexBaseActivity {
	private LinearLayout lxgl_talk_find_back;// 返回
	private TextView lxgl_talk_find_editText1;// 标题
	private EditText lxgl_talk_find_editText2;// 今日工作
	private EditText lxgl_talk_find_editText3;// 明日安排
	private EditText lxgl_talk_find_editText4;// 今日心得
	private EditText lxgl_talk_find_editText5;// 执行时间
	private EditText lxgl_talk_find_editText6;// 遇到问题
	private TextView lxgl_talk_find_editText7;// 填写地址
	private Button lxgl_talk_submit;// 提交
	private Button lxgl_talk_save;// 保存
	private String JOURNAL_ID;// 日报ID
	private String USER_ID;// 用户ID
	/**
	 * Read only from the intent and sent back unchanged with each update.
	 */
	private String CORPORATION_ID;// 公司ID
	private List<NewsView> list = new ArrayList<NewsView>();// 日盘数据集合

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题拦
		setContentView(R.layout.lxgl_talk_find_update);
		Intent intent = getIntent();// 得到其他页面的传值
		if (intent.hasExtra("USER_ID")) {
			USER_ID = intent.getStringExtra("USER_ID");
			JOURNAL_ID = intent.getStringExtra("JOURNAL_ID");
			CORPORATION_ID = intent.getStringExtra("CORPORATION_ID");// 公司ID
		}

		// The report request is sent before the views are bound; the fields are filled only when
		// reply 2010 arrives.
		BulletinDayFindById();
		initView();
	}

	@Override
	public void initView() {
		lxgl_talk_find_back = (LinearLayout) findViewById(R.id.lxgl_talk_find_back);
		lxgl_talk_find_back.setOnClickListener(this);
		lxgl_talk_find_editText1 = (TextView) findViewById(R.id.lxgl_talk_find_editText1);
		lxgl_talk_find_editText2 = (EditText) findViewById(R.id.lxgl_talk_find_editText2);
		lxgl_talk_find_editText3 = (EditText) findViewById(R.id.lxgl_talk_find_editText3);
		lxgl_talk_find_editText4 = (EditText) findViewById(R.id.lxgl_talk_find_editText4);
		lxgl_talk_find_editText5 = (EditText) findViewById(R.id.lxgl_talk_find_editText5);
		// The touch listener is set only on this field, so onTouch's date dialog opens only from
		// the execution-time input.
		lxgl_talk_find_editText5.setOnTouchListener(this);
		lxgl_talk_find_editText6 = (EditText) findViewById(R.id.lxgl_talk_find_editText6);
		lxgl_talk_find_editText7 = (TextView) findViewById(R.id.lxgl_talk_find_editText7);
		lxgl_talk_submit = (Button) findViewById(R.id.lxgl_talk_submit);
		lxgl_talk_submit.setOnClickListener(this);
		lxgl_talk_save = (Button) findViewById(R.id.lxgl_talk_save);
		lxgl_talk_save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lxgl_talk_submit:// 提交
			// "1" means submit and "0" means save. hintKbTwo runs as soon as the confirmation
			// dialog is shown, before the user answers it.
			DialogSubmit("1");
			hintKbTwo();
			break;
		case R.id.lxgl_talk_save:// 保存
			DialogSubmit("0");
			hintKbTwo();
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
		String url = TelmeRexUrl.httpurl + "BulletinAction_bulletinDayFindById.action";
		// 发送异步请求
		new TelmeRexBaseHandler(url, 0, 2010, handler, Desk_Talk_DayFind_Update_Act.this, params).submit();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// In this screen, number 2006 tags the update reply. On success the screen closes after
		// the toast; on failure the form stays open with the user's edits.
		case 2006:// 更新日报
			String json6 = (String) msg.obj;
			NewsViewResponse response6 = gson.fromJson(json6, NewsViewResponse.class);
			if (response6.getStat() == 0) {
				Toast.makeText(Desk_Talk_DayFind_Update_Act.this, response6.getMsg(), Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(Desk_Talk_DayFind_Update_Act.this, response6.getMsg(), Toast.LENGTH_SHORT).show();
			}
			break;

		case 2010:// 当天日报数据
			String json10 = (String) msg.obj;
			NewsViewResponse response10 = gson.fromJson(json10, NewsViewResponse.class);
			if (!response10.getKey().isEmpty()) {
				list = response10.getKey();
				lxgl_talk_find_editText1.setText("日报");
				// A stored "0" becomes blank here. If the field is left untouched, Submit
				// therefore sends an empty string for it rather than "0".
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
		return false;
	}

	/**
	 * 保存或提交前的确认对话框
	 */
	public void DialogSubmit(final String state) {
		// The two branches differ only in the dialog title. Both confirm buttons call Submit with
		// the same state, and cancelling sends nothing.
		if (state.equals("0")) {
			new AlertDialog.Builder(this).setTitle("确认保存？").setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							Submit(state);
						}
					}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					}).show();
		} else {
			new AlertDialog.Builder(this).setTitle("确认提交？").setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							Submit(state);
						}
					}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					}).show();
		}
	}

	/**
	 * 日志提交
	 */
	public void Submit(String state) {
		// The field values are read when Submit is called. The location values come from
		// LzUseConstant.XY and LzUseConstant.Address, so the address shown in editText7 is not
		// what gets sent.
		RequestParams params = new RequestParams();
		params.add("USER_ID", USER_ID);
		params.add("JOURNAL_ID", JOURNAL_ID);
		params.add("CORPORATION_ID", CORPORATION_ID);
		params.add("ATTITUDE", lxgl_talk_find_editText4.getText().toString());
		params.add("ENCOUNTER_ISSUE", lxgl_talk_find_editText6.getText().toString());
		params.add("LOCALITY_XY", LzUseConstant.XY);
		params.add("LOCALITY_ADDRESS", LzUseConstant.Address);
		params.add("JOURNAL_STATE", state);
		params.add("INTRADAY_WORK_CONTENT", lxgl_talk_find_editText2.getText().toString());
		params.add("MORROW_WORK_ARRANGED", lxgl_talk_find_editText3.getText().toString());
		params.add("JOURNAL_TIME", lxgl_talk_find_editText5.getText().toString());
		String url = TelmeRexUrl.httpurl + "BulletinAction_bulletinDayUpdate.action";
		// 发送异步请求
		new TelmeRexBaseHandler(url, 0, 2006, handler, Desk_Talk_DayFind_Update_Act.this, params).submit();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The dialog is built only on ACTION_DOWN. The method returns true for every event, so the
		// field's normal touch handling is replaced except for the single event forwarded below.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View dialogview = View.inflate(this, R.layout.date_time_dialog, null);
			final DatePicker datePicker = (DatePicker) dialogview.findViewById(R.id.date_picker);
			final TextView time_picker_textview = (TextView) dialogview.findViewById(R.id.time_picker_textview);
			final TimePicker timePicker = (TimePicker) dialogview.findViewById(R.id.time_picker);
			builder.setView(dialogview);

			// The picker always starts at the current date, not at the date already in the field.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());

			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
			// Only the date part of the shared layout is used; the time picker and its label are
			// hidden.
			timePicker.setVisibility(View.GONE);// 設置時間不可見
			time_picker_textview.setVisibility(View.GONE);
			timePicker.setIs24HourView(true);

			// Only this field gets a title and a confirm button. A touch from any other view would
			// show a dialog with neither.
			if (view.getId() == R.id.lxgl_talk_find_editText5) {
				// The field handles the forwarded tap while its input type is temporarily
				// TYPE_NULL, and afterwards the saved type is restored so typing still works.
				int inType = lxgl_talk_find_editText5.getInputType();
				lxgl_talk_find_editText5.setInputType(InputType.TYPE_NULL);
				lxgl_talk_find_editText5.onTouchEvent(event);
				lxgl_talk_find_editText5.setInputType(inType);
				// Puts the cursor after the existing text.
				lxgl_talk_find_editText5.setSelection(lxgl_talk_find_editText5.getText().length());
				builder.setTitle("选取时间");
				builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						StringBuffer sb = new StringBuffer();
						// DatePicker months start at 0, hence the +1. For example, getMonth() 2
						// and day 5 give the tail "-03-05". Two spaces are appended after the
						// date.
						sb.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
						sb.append("  ");
						lxgl_talk_find_editText5.setText(sb);
						// Closes the dialog once the text is written into the field.
						dialog.cancel();
					}
				});
			}
			Dialog dialog = builder.create();
			dialog.show();
		}
		return true;
	}
}
