/*
 * Leave-request form: loads leave types from the server into a spinner, lets the user pick start
 * and end date-times in a dialog, checks the entries and posts the request. onCreate finds the
 * views, wires the listeners, then sends the type query, whose reply is 3015. Touching either date
 * field opens a date and time picker; it writes the chosen time into the field and parses it into
 * startDate or endDate. The submit button reads the fields and the minute difference, validates
 * them, shows a progress dialog and posts the form. The form's 3016 reply status decides whether
 * the screen closes.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;
import com.tandong.sa.loopj.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewLeaveActivity extends TelmeRexBaseActivity {
	private Spinner sp_leave;// 请假类型
	private EditText et_new_leave2;// 请假开始日期
	private EditText et_new_leave3;// 请假结束日期
	private TextView et_new_leave5;// 部门
	private EditText et_new_leave6;// 请假原因
	private TextView et_new_leave7;// 申请人
	private Button btn_new_leave_submit;// 提交按钮
	private ProgressDialog pd;

	/**
	 * Leave types from the 3015 reply; the spinner labels are built in the same order, so a
	 * spinner position indexes this list.
	 */
	private List<LogResponse> typeKey;
	private List<String> typeList;
	/**
	 * Set only by the spinner's selection listener, from the chosen entry of typeKey.
	 */
	private String leave_TYPE_ID;// 请假类型ID
	private String startTime;// 请假开始时间
	private String endTime;// 请假结束时间
	private String leaveCause;// 请假原因
	/**
	 * Shown in both date fields until a time is picked; submit compares the field text with this
	 * same wording to detect an unset date.
	 */
	private String initEndDateTime = "请选择日期"; // 日期输入框的初始提示

	/**
	 * Parsed from the picker text; keeps its previous value (null at first) if parsing fails.
	 */
	private Date startDate;
	private Date endDate;

	private String text4;
	private LinearLayout new_leave_back;
	/**
	 * Whole minutes from start to end, computed by getText; stays 0 until both dates are parsed.
	 */
	private int times;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_new_leave);
		// Views must be found before setOnlick attaches listeners to them.
		initView();
		setOnlick();
		leaveTypeQuery();
	}

	/**
	 * 设置点击事件
	 */
	private void setOnlick() {
		new_leave_back.setOnClickListener(this);
		btn_new_leave_submit.setOnClickListener(this);
		// The date fields get touch listeners rather than click listeners, so onTouch can open the
		// picker on press.
		et_new_leave2.setOnTouchListener(this);
		et_new_leave3.setOnTouchListener(this);
	}

	/**
	 * 请求网络获取请假类别
	 */
	private void leaveTypeQuery() {
		String typeUrl = TelmeRexUrl.httpurl
				+ "LeaveAction_getLeaveType.action";
		new TelmeRexBaseHandler(typeUrl, 1,
				3015, handler, this, null).submit();
	}

	@Override
	public void initView() {
		super.initView();
		new_leave_back = (LinearLayout) findViewById(R.id.new_leave_back);
		sp_leave = (Spinner) findViewById(R.id.sp_leave);
		et_new_leave2 = (EditText) findViewById(R.id.et_new_leave2);
		et_new_leave3 = (EditText) findViewById(R.id.et_new_leave3);
		et_new_leave5 = (TextView) findViewById(R.id.et_new_leave5);
		et_new_leave6 = (EditText) findViewById(R.id.et_new_leave6);
		et_new_leave7 = (TextView) findViewById(R.id.et_new_leave7);
		btn_new_leave_submit = (Button) findViewById(R.id.btn_new_leave_submit);

		et_new_leave2.setText(initEndDateTime);
		et_new_leave3.setText(initEndDateTime);
		// Department and applicant are display-only, filled from the logged-in values in
		// Constants.
		et_new_leave5.setText(Constants.DEPARTMENT_NAME);
		et_new_leave7.setText(Constants.USER_NAME);
	}

	/**
	 * 获取文本框里的数据
	 */
	private void getText() {
		startTime = et_new_leave2.getText().toString().trim();
		endTime = et_new_leave3.getText().toString().trim();
		leaveCause = et_new_leave6.getText().toString().trim();
		// If either date is unset, times keeps its last value, so a submit before both dates are
		// parsed fails the times check.
		if (startDate != null && endDate != null) {
			// Each date is truncated to whole minutes before subtracting, e.g. a start of 09:00
			// and an end of 17:30 on the same day give times = 510.
			long statetime = startDate.getTime() / (1000 * 60);
			long endtime = endDate.getTime() / (1000 * 60);
			times = (int) (endtime - statetime);
		}

	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.new_leave_back:
			finish();
			break;
		case R.id.btn_new_leave_submit:
			submit();
			break;
		}
	}

	private void submit() {
		// 调用get方法，获取控件上的数据
		getText();
		// Checks run in order: both dates chosen, end after start (times at least 1 minute), then
		// a non-empty reason; the first failure shows a toast and stops.
		if (startTime.equals("请选择日期") || endTime.equals("请选择日期")) {
			TelmeRexToastUtils.showShortText(NewLeaveActivity.this, "请添加请假日期");
		} else {
			if (times <= 0) {
				TelmeRexToastUtils.showShortText(NewLeaveActivity.this,
						"结束日期不得小于开始日期");
			} else {
				// 判断请假原因是否为空
				if (TelmeRexStringUtils.isEmpty(leaveCause)) {
					TelmeRexToastUtils.showShortText(NewLeaveActivity.this,
							"请假原因不得为空");
				} else {
					// 符合条件，提交网络
					pd = ProgressDialog.show(NewLeaveActivity.this, "提交",
							"正在提交,请稍候···");
					// The progress dialog is shown before the request so the 3016 branch has a
					// dialog to dismiss; the form fields go as parameters with mode 0.
					RequestParams params = new RequestParams();
					params.add("LEAVE_USER", Constants.User_ID);
					params.add("LEAVE_TYPE_ID", leave_TYPE_ID);
					params.add("LEAVE_START_TIME", startTime);
					params.add("LEAVE_END_TIME", endTime);
					params.add("DEPARTMENT_ID", Constants.DEPARTMENT_ID);
					params.add("LEAVE_WHYS", leaveCause);
					params.add("CORPORATION_ID", Constants.CORPORATION_ID);
					String leaveSubmitUrl = TelmeRexUrl.httpurl
							+ "LeaveAction_leaveAdd.action";
					// The reply arrives in handleMessage as 3016.
					new TelmeRexBaseHandler(leaveSubmitUrl,
							0, 3016,
							handler, this, params).submit();
				}
			}
		}
	}

	@Override
	public boolean handleMessage(Message arg0) {
		switch (arg0.what) {
		case 3015:// 获取请假类别结果
			String typeInfo = (String) arg0.obj;
			BackUserIDResponse typeJson = gson.fromJson(typeInfo,
					BackUserIDResponse.class);
			// A reply without a key list leaves the spinner empty and leave_TYPE_ID unset.
			if (typeJson.getKey() != null) {
				typeKey = typeJson.getKey();
				setAssignment_sp();
			}
			break;
		case 3016:// 请假结果
			String submInfo = (String) arg0.obj;
			BackUserIDResponse submJson = gson.fromJson(submInfo,
					BackUserIDResponse.class);
			// A nonzero stat keeps the form open and shows the server message; 0 closes the screen
			// and still shows the message.
			if (submJson.getStat() != 0) {
				pd.dismiss();
				TelmeRexToastUtils.showShortText(this, submJson.getMsg());
			} else {
				pd.dismiss();
				finish();
				TelmeRexToastUtils.showShortText(this, submJson.getMsg());
			}
			break;
		default:
			break;
		}

		return false;

	}

	/**
	 * 该方法为请假类型spinner赋值
	 */
	private void setAssignment_sp() {
		typeList = new ArrayList<String>();
		// Sized to typeKey, so toArray fills it directly and returns the same array.
		String[] type = new String[typeKey.size()];
		for (int i = 0; i < typeKey.size(); i++) {
			typeList.add(typeKey.get(i).getLEAVE_TYPE_NAME());
		}
		String types[] = typeList.toArray(type);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item, types);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

		sp_leave.setAdapter(adapter);
		sp_leave.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// arg2 is the spinner position, which matches the index in typeKey because
				// typeList was built in that order.
				leave_TYPE_ID = typeKey.get(arg2).getLEAVE_TYPE_ID();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN opens the dialog; returning true for every event consumes the touch, so
		// the field does no further handling of its own.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.date_time_dialog, null);
			final DatePicker datePicker = (DatePicker) view
					.findViewById(R.id.date_picker);
			final TimePicker timePicker = (TimePicker) view
					.findViewById(R.id.time_picker);
			builder.setView(view);

			// The pickers start at the current time, not at the value already in the field.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH), null);
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));

			if (v.getId() == R.id.et_new_leave2) {
				// The input type is switched to TYPE_NULL while the down event is forwarded, so
				// the field takes focus and moves its cursor without raising the soft keyboard;
				// the original type is then restored.
				int inType = et_new_leave2.getInputType();
				et_new_leave2.setInputType(InputType.TYPE_NULL);
				et_new_leave2.onTouchEvent(event);
				et_new_leave2.setInputType(inType);
				et_new_leave2.setSelection(et_new_leave2.getText().length());

				builder.setTitle("选取起始时间");
				builder.setPositiveButton("确  定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								StringBuffer sb = new StringBuffer();
								// DatePicker months are zero-based, hence the +1; the date part is
								// zero-padded and followed by two spaces.
								sb.append(
										String.format(
												"%d-%02d-%02d",
												datePicker.getYear(),
												datePicker.getMonth() + 1,
												datePicker.getDayOfMonth()))
										.append("  ");
								// Hour and minute are each padded to two digits, e.g. 9 and 5
								// become "09:05", while 14 and 30 stay "14:30".
								if (timePicker.getCurrentHour() < 10) {
									String hour = "0"
											+ timePicker.getCurrentHour();
									if (timePicker.getCurrentMinute() < 10) {
										String minute = "0"
												+ timePicker
														.getCurrentMinute();
										sb.append(hour).append(":")
												.append(minute);
									} else {
										sb.append(hour).append(":")
												.append(timePicker
														.getCurrentMinute());
									}
								} else {
									if (timePicker.getCurrentMinute() < 10) {
										String minute = "0"
												+ timePicker
														.getCurrentMinute();
										sb.append(timePicker.getCurrentHour())
												.append(":").append(minute);
									} else {
										sb.append(timePicker.getCurrentHour())
												.append(":")
												.append(timePicker
														.getCurrentMinute());
									}
								}
								et_new_leave2.setText(sb);
								// After a start time is chosen, focus moves to the end field.
								et_new_leave3.requestFocus();

								try {
									// The text just written is parsed back into a Date for the
									// minute difference in getText; on a parse error only the
									// stack trace is printed and startDate is left as it was.
									SimpleDateFormat formatter = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm");
									startDate = formatter
											.parse(sb.toString());
								} catch (ParseException e) {
									e.printStackTrace();
								}

								dialog.cancel();
							}
						});
			} else if (v.getId() == R.id.et_new_leave3) {
				// Same handling as the start field, applied to the end time.
				int inType = et_new_leave3.getInputType();
				et_new_leave3.setInputType(InputType.TYPE_NULL);
				et_new_leave3.onTouchEvent(event);
				et_new_leave3.setInputType(inType);
				et_new_leave3.setSelection(et_new_leave3.getText().length());
				builder.setTitle("选取结束时间");

				builder.setPositiveButton("确  定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								StringBuffer sb = new StringBuffer();
								sb.append(
										String.format(
												"%d-%02d-%02d",
												datePicker.getYear(),
												datePicker.getMonth() + 1,
												datePicker.getDayOfMonth()))
										.append("  ");
								// Same two-digit padding as for the start time.
								if (timePicker.getCurrentHour() < 10) {
									String hour = "0"
											+ timePicker.getCurrentHour();
									if (timePicker.getCurrentMinute() < 10) {
										String minute = "0"
												+ timePicker
														.getCurrentMinute();
										sb.append(hour).append(":")
												.append(minute);
									} else {
										sb.append(hour).append(":")
												.append(timePicker
														.getCurrentMinute());
									}
								} else {
									if (timePicker.getCurrentMinute() < 10) {
										String minute = "0"
												+ timePicker
														.getCurrentMinute();
										sb.append(timePicker.getCurrentHour())
												.append(":").append(minute);
									} else {
										sb.append(timePicker.getCurrentHour())
												.append(":")
												.append(timePicker
														.getCurrentMinute());
									}
								}
								et_new_leave3.setText(sb);
								try {
									SimpleDateFormat formatter = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm");
									// endDate feeds the same minute difference; a parse error
									// leaves it unchanged.
									endDate = formatter.parse(sb.toString());
								} catch (ParseException e) {
									e.printStackTrace();
								}

								dialog.cancel();
							}
						});
			}

			// Both branches share this builder; the title and confirm action depend on which field
			// was touched.
			Dialog dialog = builder.create();
			dialog.show();
		}
		return true;
	}
}
