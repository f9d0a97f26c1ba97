/*
 * Screen for writing a daily, weekly or monthly work report and sending it to the server, either
 * as a save ("0") or a submit ("1"). The spinner choice sets type, and ShowView relabels and shows
 * the matching section. Touching a date field opens a date dialog that fills START_TIME and, for
 * weekly and monthly reports, derives END_TIME. Save and submit both go through a confirmation
 * dialog to Submit, which posts fields keyed per report type. The reply comes back to
 * handleMessage as what 2010. START_TIME, END_TIME and type are the state shared across these
 * steps.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.UtilDate;
import com.galdelio.telmerex.utils.Utils;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.Calendar;

public class Desk_Talk_Act extends TelmeRexBaseActivity {
	private Button lxgl_talk_submit, lxgl_talk_save;
	private LinearLayout lxgl_talk_back, client_check_find;
	private LinearLayout lxgl_talk_linearlayout1, lxgl_talk_linearlayout2;
	private TextView lxgl_talk_textView1, lxgl_talk_textView2, lxgl_talk_textView6;
	private EditText lxgl_talk_textView4, lxgl_talk_textView5;
	private Spinner lxgl_talk_spinner;
	private TextView lxgl_talk_textView10;
	private EditText lxgl_talk_editText1, lxgl_talk_editText2, lxgl_talk_editText3, lxgl_talk_editText8;
	/**
	 * Picked dates as yyyy-MM-dd strings, except that the single date field adds two trailing
	 * spaces. START_TIME stays null until a date dialog is confirmed, and Submit refuses to send
	 * while it is null.
	 */
	private String START_TIME, END_TIME;
	/**
	 * ShowView, Submit and the date dialog compare type against these exact strings. Any value
	 * other than the second or third is handled as the daily report.
	 */
	private String[] reportTypes = { "日报", "周报", "月报" };
	/**
	 * Last spinner selection, read later by Submit and by the date dialog's confirm handler.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_talk);
		initView();
	}

	@Override
	public void initView() {
		lxgl_talk_submit = (Button) findViewById(R.id.lxgl_talk_submit);
		// The activity itself is the click and touch listener, and onClick and onTouch tell the
		// views apart by id.
		lxgl_talk_submit.setOnClickListener(this);
		lxgl_talk_save = (Button) findViewById(R.id.lxgl_talk_save);
		lxgl_talk_save.setOnClickListener(this);
		lxgl_talk_back = (LinearLayout) findViewById(R.id.lxgl_talk_back);
		client_check_find = (LinearLayout) findViewById(R.id.lxgl_talk_find);
		client_check_find.setOnClickListener(this);
		lxgl_talk_back.setOnClickListener(this);
		lxgl_talk_linearlayout1 = (LinearLayout) findViewById(R.id.lxgl_talk_linearlayout1);
		lxgl_talk_linearlayout2 = (LinearLayout) findViewById(R.id.lxgl_talk_linearlayout2);
		lxgl_talk_textView1 = (TextView) findViewById(R.id.lxgl_talk_textView1);
		lxgl_talk_textView2 = (TextView) findViewById(R.id.lxgl_talk_textView2);

		lxgl_talk_textView4 = (EditText) findViewById(R.id.lxgl_talk_textView4);
		// The date fields use a touch listener instead of a click listener, so the date dialog
		// opens on the first ACTION_DOWN.
		lxgl_talk_textView4.setOnTouchListener(this);
		lxgl_talk_textView5 = (EditText) findViewById(R.id.lxgl_talk_textView5);
		lxgl_talk_textView6 = (TextView) findViewById(R.id.lxgl_talk_textView6);
		lxgl_talk_textView5.setOnTouchListener(this);

		lxgl_talk_textView10 = (TextView) findViewById(R.id.lxgl_talk_textView10);
		lxgl_talk_textView10.setText(LzUseConstant.Address);

		lxgl_talk_editText1 = (EditText) findViewById(R.id.lxgl_talk_editText1);
		lxgl_talk_editText1.setOnClickListener(this);
		lxgl_talk_editText2 = (EditText) findViewById(R.id.lxgl_talk_editText2);
		lxgl_talk_editText2.setOnClickListener(this);
		lxgl_talk_editText3 = (EditText) findViewById(R.id.lxgl_talk_editText3);
		lxgl_talk_editText3.setOnClickListener(this);
		lxgl_talk_editText8 = (EditText) findViewById(R.id.lxgl_talk_editText8);
		lxgl_talk_editText8.setOnClickListener(this);
		lxgl_talk_spinner = (Spinner) findViewById(R.id.lxgl_talk_spinner);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, reportTypes);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		lxgl_talk_spinner.setAdapter(adapter);
		lxgl_talk_spinner.setVisibility(View.VISIBLE);

		// 绑定 Spinner 的监听器
		lxgl_talk_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// type is stored before ShowView is called, so Submit and the date dialog later
				// see the same report kind as the one on screen.
				type = parent.getItemAtPosition(position).toString();
				ShowView(type);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

	}

	/**
	 * Weekly and monthly share one layout (linearlayout2 shown, linearlayout1 hidden) and differ
	 * only in their labels. Any other string, including the daily one, takes the else branch.
	 */
	public void ShowView(String reporType) {
		if (reporType.equals("周报")) {
			lxgl_talk_textView1.setText("本周总结：");
			lxgl_talk_textView2.setText("下周计划：");
			lxgl_talk_linearlayout1.setVisibility(View.GONE);
			lxgl_talk_linearlayout2.setVisibility(View.VISIBLE);
		} else if (reporType.equals("月报")) {
			lxgl_talk_textView1.setText("本月总结：");
			lxgl_talk_textView2.setText("下月计划：");
			lxgl_talk_linearlayout1.setVisibility(View.GONE);
			lxgl_talk_linearlayout2.setVisibility(View.VISIBLE);
		} else {
			lxgl_talk_textView1.setText("工作内容：");
			lxgl_talk_textView2.setText("次日计划：");
			lxgl_talk_linearlayout1.setVisibility(View.VISIBLE);
			lxgl_talk_linearlayout2.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lxgl_talk_back:
			hintKbTwo();
			finish();
			break;
		case R.id.lxgl_talk_find:
			// The current corporation and user IDs are copied into the TALK_ fields before
			// Manage_Talk_Act is started.
			LzUseConstant.TALK_CORPORATION_ID = Constants.CORPORATION_ID;
			LzUseConstant.TALK_USER_ID = Constants.User_ID;
			startActivity(new Intent(Desk_Talk_Act.this, Manage_Talk_Act.class));
			break;
		case R.id.lxgl_talk_editText1:
			// Clearing the hint on click leaves only the user's text in the field. The same
			// applies to the next three cases.
			lxgl_talk_editText1.setHint(null);
			break;
		case R.id.lxgl_talk_editText2:
			lxgl_talk_editText2.setHint(null);
			break;
		case R.id.lxgl_talk_editText3:
			lxgl_talk_editText3.setHint(null);
			break;
		case R.id.lxgl_talk_editText8:
			lxgl_talk_editText8.setHint(null);
			break;

		case R.id.lxgl_talk_submit:// 提交
			// DialogSubmit only shows a dialog and returns, so hintKbTwo runs right away. Submit
			// runs later, and only if the user confirms.
			DialogSubmit("1");
			hintKbTwo();
			break;
		case R.id.lxgl_talk_save:// 保存
			DialogSubmit("0");
			hintKbTwo();
			break;
		}
	}

	public void Submit(String state) {
		// Checked before any parameter is built, so a press with no picked date sends nothing.
		if (START_TIME == null) {
			Toast.makeText(Desk_Talk_Act.this, "请选择时间!", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.add("USER_ID", Constants.User_ID);
		params.add("CORPORATION_ID", Constants.CORPORATION_ID);
		params.add("ATTITUDE", lxgl_talk_editText3.getText().toString());
		params.add("ENCOUNTER_ISSUE", lxgl_talk_editText8.getText().toString());
		params.add("LOCALITY_XY", LzUseConstant.XY);
		params.add("LOCALITY_ADDRESS", LzUseConstant.Address);
		// Relies on type already being set by the spinner listener. Each branch posts to its own
		// action with its own state and text keys, and the pick state "1" or "0" goes into that
		// branch's *_STATE field.
		if (type.equals("周报")) {
			// A compare_date result above 1, measured against Utils.getDayDate(), is rejected with
			// a toast and no request is sent. The same guard repeats in all three branches.
			if (UtilDate.compare_date(START_TIME, Utils.getDayDate()) > 1) {
				Toast.makeText(Desk_Talk_Act.this, "报表最多提前一天!", Toast.LENGTH_SHORT).show();
			} else {
				params.add("WEEKLY_STATE", state);
				params.add("START_TIME", START_TIME);
				params.add("END_TIME", END_TIME);
				params.add("LAST_WORK_SUMMARIZE", lxgl_talk_editText1.getText().toString());
				params.add("NEXT_WORK_ARRANGED", lxgl_talk_editText2.getText().toString());
				String locationUrl = TelmeRexUrl.httpurl + "BulletinAction_bulletinWeekAdd.action";
				// The handler is given what 2010, which is the case handleMessage reads for the
				// reply.
				new TelmeRexBaseHandler(locationUrl, 0, 2010, handler, this, params).submit();
			}
		} else if (type.equals("月报")) {
			if (UtilDate.compare_date(START_TIME, Utils.getDayDate()) > 1) {
				Toast.makeText(Desk_Talk_Act.this, "报表最多提前一天!", Toast.LENGTH_SHORT).show();
			} else {
				params.add("MONTH_REPORT_STATE", state);
				params.add("START_TIME", START_TIME);
				params.add("END_TIME", END_TIME);
				params.add("ULTIMO_WORK_SUMMARIZE", lxgl_talk_editText1.getText().toString());
				params.add("PROXIMO_WORK_ARRANGED", lxgl_talk_editText2.getText().toString());
				String locationUrl = TelmeRexUrl.httpurl + "BulletinAction_bulletinMonthAdd.action";
				new TelmeRexBaseHandler(locationUrl, 0, 2010, handler, this, params).submit();
			}
		} else {
			if (UtilDate.compare_date(START_TIME, Utils.getDayDate()) > 1) {
				Toast.makeText(Desk_Talk_Act.this, "报表最多提前一天!", Toast.LENGTH_SHORT).show();
			} else {
				// The daily branch sends its date as JOURNAL_TIME instead of START_TIME and
				// END_TIME. When the date came from the single date field, it keeps the two
				// trailing spaces.
				params.add("JOURNAL_STATE", state);
				params.add("INTRADAY_WORK_CONTENT", lxgl_talk_editText1.getText().toString());
				params.add("MORROW_WORK_ARRANGED", lxgl_talk_editText2.getText().toString());
				params.add("JOURNAL_TIME", START_TIME);
				String locationUrl = TelmeRexUrl.httpurl + "BulletinAction_bulletinDayAdd.action";
				new TelmeRexBaseHandler(locationUrl, 0, 2010, handler, this, params).submit();
			}
		}
	}

	/**
	 * The two branches differ only in the dialog title. The negative button has an empty listener,
	 * so it just dismisses the dialog and nothing is sent.
	 */
	public void DialogSubmit(final String state) {
		if (state.equals("0")) {
			new AlertDialog.Builder(this).setTitle("确认保存？").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Submit(state);
				}
			}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		} else {
			new AlertDialog.Builder(this).setTitle("确认提交？").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Submit(state);
				}
			}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A dialog is built only on ACTION_DOWN, while returning true consumes every touch event.
		if (MotionEvent.ACTION_DOWN == event.getAction()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View dateTimeLayout = View.inflate(this, R.layout.date_time_dialog, null);
			final DatePicker datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.date_picker);
			final TextView time_picker_textview = (TextView) dateTimeLayout.findViewById(R.id.time_picker_textview);
			final TimePicker timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.time_picker);
			builder.setView(dateTimeLayout);
			// The date picker opens on today's date.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
			// The time picker and its label are hidden, so the dialog picks only a date.
			timePicker.setVisibility(View.GONE);
			time_picker_textview.setVisibility(View.GONE);
			timePicker.setIs24HourView(true);
			int inType;
			if (v.getId() == R.id.lxgl_talk_textView5) {
				inType = lxgl_talk_textView5.getInputType();
				// The touch is forwarded while the input type is TYPE_NULL. The original type is
				// then restored and the cursor moved to the end of the text.
				lxgl_talk_textView5.setInputType(InputType.TYPE_NULL);
				lxgl_talk_textView5.onTouchEvent(event);
				lxgl_talk_textView5.setInputType(inType);
				lxgl_talk_textView5.setSelection(lxgl_talk_textView5.getText().length());
				builder.setTitle("选取开始时间");
				builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						StringBuffer sb = new StringBuffer();
						sb.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
						START_TIME = sb.toString();
						lxgl_talk_textView5.setText(START_TIME);
						// For a weekly report, END_TIME comes from UtilDate.getDayBySeven applied
						// to the same date string. A daily or other type leaves END_TIME as it
						// was.
						if (type.equals("周报")) {
							StringBuffer sb1 = new StringBuffer();
							sb1.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
							END_TIME = UtilDate.getDayBySeven(sb1.toString());
							lxgl_talk_textView6.setText(END_TIME);
						} else if (type.equals("月报")) {
							StringBuffer sb2 = new StringBuffer();
							int jiayear = 0;
							int jiamonth = 0;
							// DatePicker months are zero-based, so +1 gives the picked month and
							// another +1 the next one. For example, picking month 12 gives
							// getMonth() 11, and 11+1+1 = 13 > 12, so the end becomes month 1 of
							// the following year. The day of month is kept, capped at the end
							// month's last day.
							if (12 < datePicker.getMonth() + 1 + 1) {
								jiayear = datePicker.getYear() + 1;
								jiamonth = (datePicker.getMonth() + 1 + 1) - 12;
							} else {
								jiayear = datePicker.getYear();
								jiamonth = datePicker.getMonth() + 1 + 1;
							}
							// clear() followed by setting day 1 makes getActualMaximum return the
							// length of the end month. For example, picking 2023-01-31 gives end
							// month 2, whose maximum is 28, so END_TIME becomes 2023-02-28.
							Calendar endCal = Calendar.getInstance();
							endCal.clear();
							endCal.set(jiayear, jiamonth - 1, 1);
							int endDay = Math.min(datePicker.getDayOfMonth(), endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
							sb2.append(String.format("%d-%02d-%02d", jiayear, jiamonth, endDay));
							END_TIME = sb2.toString();
							lxgl_talk_textView6.setText(END_TIME);
						}
						// START_TIME and the field text are set before the dialog closes, so a
						// cancelled dialog leaves both unchanged.
						dialog.cancel();
					}
				});
			} else if (v.getId() == R.id.lxgl_talk_textView4) {
				inType = lxgl_talk_textView4.getInputType();
				lxgl_talk_textView4.setInputType(InputType.TYPE_NULL);
				lxgl_talk_textView4.onTouchEvent(event);
				lxgl_talk_textView4.setInputType(inType);
				lxgl_talk_textView4.setSelection(lxgl_talk_textView4.getText().length());
				builder.setTitle("选取时间");
				builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						StringBuffer sb = new StringBuffer();
						sb.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
						sb.append("  ");
						// This field stores START_TIME with two trailing spaces and leaves
						// END_TIME unchanged.
						START_TIME = sb.toString();
						lxgl_talk_textView4.setText(START_TIME);
						dialog.cancel();
					}
				});
			}
			// A view that is neither date field still gets a dialog, but with no title and no
			// confirm button.
			Dialog dialog = builder.create();
			dialog.show();
		}
		return true;
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2010: // 提交
			// msg.obj is parsed as JSON into NewsViewResponse using gson from the base activity.
			String alllabelstr = (String) msg.obj;
			NewsViewResponse newsViewResponse = gson.fromJson(alllabelstr, NewsViewResponse.class);
			// Stat 0 shows the server message and closes the screen. Any other stat shows the
			// message and keeps the form so the user can retry.
			if (newsViewResponse.getStat() == 0) {
				Toast.makeText(this, newsViewResponse.getMsg() + "!", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, newsViewResponse.getMsg() + "!", Toast.LENGTH_SHORT).show();
			}
			break;

		}
		// Returns false for every message, including 2010.
		return false;
	}
}
