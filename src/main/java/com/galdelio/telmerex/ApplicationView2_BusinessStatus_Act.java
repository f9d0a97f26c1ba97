/*
 * Shows one business chance, identified by the BIZ_CHANCE_ID extra, and lets the user move it to a
 * later status or mark it failed. onCreate binds the views in initView, then FindBIZChanceType
 * asks the server for the record. handleMessage answers message 2006 by filling the fields and
 * saving the record's ids. Both spinners write their choices into fields. Submit reads those
 * fields and the text boxes, then posts to one of two actions depending on whether the chance is
 * marked failed. onTouch opens a date and time dialog that fills the failure-time box.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.galdelio.telmerex.utils.Utils;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ApplicationView2_BusinessStatus_Act extends TelmeRexBaseActivity{

	private TextView business_status_textView1,business_status_textView2,
	business_status_textView3,business_status_textView7;
	/**
	 * textView4 chooses the new status stage; textView10 chooses between "未失败" and "失败".
	 */
	private Spinner business_status_textView4,business_status_textView10;
	private EditText business_status_textView5,business_status_textView9,business_status_textView11,
	business_status_textView12;
	private LinearLayout business_status_back,business_status_linearLayout;
	private Button business_status_submit;
	/**
	 * Starts as the Intent extra, is sent in the lookup URL, and is then replaced by the id in the
	 * loaded record before Submit uses it.
	 */
	private String BIZ_CHANCE_ID;
	/**
	 * Intent extra that initView compares with "1", "2", "3" and "5" to decide which status stages
	 * spinner textView4 offers.
	 */
	private String BIAOSHI;
	private List<NewsView> list = new ArrayList<NewsView>();
	/**
	 * Runs parallel to the labels in spinner textView4, so spinner position i maps to typeIds[i].
	 */
	private String[] typeIds;
	private String BIZ_CHANCE_TYPE_ID;
	private String BIZ_CHANCE_TYPE_NAME;
	/**
	 * Label chosen in spinner textView10; Submit branches on whether it equals "未失败".
	 */
	private String fail_Str;
	/**
	 * Client id taken from the loaded record and sent only by the not-failed update.
	 */
	private String CLIENT_DATUM_ID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_business_status);
		Intent intent = getIntent();
		BIZ_CHANCE_ID = intent.getStringExtra("BIZ_CHANCE_ID");
		BIAOSHI = intent.getStringExtra("BIAOSHI");
		// initView must run first, because the 2006 reply that FindBIZChanceType asks for writes
		// into the views bound here.
		initView();
		FindBIZChanceType();
	}

	@Override
	public void initView() {
		business_status_textView1 = (TextView) findViewById(R.id.business_status_textView1);
		business_status_textView2 = (TextView) findViewById(R.id.business_status_textView2);
		business_status_textView3 = (TextView) findViewById(R.id.business_status_textView3);
		business_status_textView4 = (Spinner) findViewById(R.id.business_status_textView4);
		business_status_textView5 = (EditText) findViewById(R.id.business_status_textView5);
		business_status_textView7 = (TextView) findViewById(R.id.business_status_textView7);
		business_status_textView9= (EditText) findViewById(R.id.business_status_textView9);
		business_status_textView10= (Spinner) findViewById(R.id.business_status_textView10);
		business_status_textView11= (EditText) findViewById(R.id.business_status_textView11);
		business_status_textView12= (EditText) findViewById(R.id.business_status_textView12);
		business_status_linearLayout = (LinearLayout) findViewById(R.id.business_status_linearLayout);
		business_status_back = (LinearLayout) findViewById(R.id.business_status_back);
		business_status_submit = (Button) findViewById(R.id.business_status_submit);
		business_status_back.setOnClickListener(this);
		business_status_submit.setOnClickListener(this);
		// Touching the failure-time box opens the date and time dialog built in onTouch, rather
		// than typing.
		business_status_textView11.setOnTouchListener(this);
		business_status_textView2.setText(Utils.getDayDate()+"     ");
		business_status_textView3.setText(Constants.USER_NAME);
		String[] arr1;
		// Each larger BIAOSHI value drops the earlier stages. For example, "3" offers two labels
		// mapped to "100003" and "100004", so spinner position 1 gives "100004". Any other value
		// shows only "失败".
		if (BIAOSHI.equals("1")) {
			String[]	str = new String[]{"待开发","有意向","已签单","已收款"};
			arr1 = str;
			String[] typeId = new String[]{"100001","100002","100003","100004"};
			typeIds = typeId;
		}else if (BIAOSHI.equals("2")) {
			String[]	str = new String[]{"有意向","已签单","已收款"};
			arr1 = str;
			String[] typeId = new String[]{"100002","100003","100004"};
			typeIds = typeId;
		}else if (BIAOSHI.equals("3")) {
			String[]	str = new String[]{"已签单","已收款"};
			arr1 = str;
			String[] typeId = new String[]{"100003","100004"};
			typeIds = typeId;
		}else if (BIAOSHI.equals("5")) {
			String[]	str = new String[]{"已收款"};
			arr1 = str;
			String[] typeId = new String[]{"100004"};
			typeIds = typeId;
		}else {
			String[]	str = new String[]{"失败"};
			arr1 = str;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item, arr1);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		business_status_textView4.setAdapter(adapter);
		business_status_textView4.setVisibility(View.VISIBLE);
		// Stores both the chosen label and the matching id from typeIds at the same position, for
		// Submit to send.
		business_status_textView4.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				BIZ_CHANCE_TYPE_NAME = arg0.getItemAtPosition(arg2).toString();
				BIZ_CHANCE_TYPE_ID = typeIds[arg2];
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		 String[] str1 =new String[]{"未失败","失败"};
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
					R.layout.simple_spinner_item, str1);
			adapter1.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
			business_status_textView10.setAdapter(adapter1);
			business_status_textView10.setVisibility(View.VISIBLE);
			business_status_textView10.setOnItemSelectedListener(new OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					fail_Str = arg0.getItemAtPosition(arg2).toString();
					// "未失败" hides the layout that holds the failure time and reason boxes; any
					// other choice shows it.
					if (fail_Str.equals("未失败")) {
						business_status_linearLayout.setVisibility(View.GONE);
						
					}else {
						business_status_linearLayout.setVisibility(View.VISIBLE);
					}
					}
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.business_status_back:
			finish();
			break;

		case R.id.business_status_submit:
			// Refuses to submit with a toast when TelmeRexStringUtils.isString returns true for
			// the name in textView1, which is filled from the loaded record.
			if (TelmeRexStringUtils.isString(business_status_textView1.getText().toString())) {
				Toast.makeText(this, "客户名称不能为空", Toast.LENGTH_SHORT).show();
			}else {
				// finish runs right after Submit has handed the request to TelmeRexBaseHandler,
				// without waiting for a reply.
				Submit();
				finish();
			}
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 2006 is the message code that FindBIZChanceType passes to its TelmeRexBaseHandler, so
		// this case is the record-lookup reply, parsed with Gson.
		case 2006:
			String allresponse = (String) msg.obj;
			NewsViewResponse newsviewresponse = gson.fromJson(allresponse,NewsViewResponse.class);
			// Checks for an empty result by comparing the list's toString with "[]"; only the
			// first element is displayed.
			if (!newsviewresponse.getKey().toString().equals("[]")) {
				list = newsviewresponse.getKey();
				business_status_textView1.setText(list.get(0).getBIZ_CHANCE_NAME());
				business_status_textView5.setText(list.get(0).getBIZ_CHANCE_INFO());
				business_status_textView7.setText(list.get(0).getCLIENT_NAME());
				business_status_textView9.setText(list.get(0).getINTENDING_MONEY());
				CLIENT_DATUM_ID = list.get(0).getCLIENT_DATUM_ID();
				// Overwrites the id from the Intent with the record's own id, and Submit sends
				// this value.
				BIZ_CHANCE_ID = list.get(0).getBIZ_CHANCE_ID();
			}else {
				// When no record comes back, shows the server's msg with "!" added as a long
				// toast.
				TelmeRexToastUtils.showLongText(this, newsviewresponse.getMsg()+"!");
			}
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	public void Submit() {
		RequestParams params = new RequestParams();
		// When the chance is not failed, sends the chosen stage id, client id, info and amount to
		// the update action. Otherwise it sends FAIL_STATE "0" with the failure time and reasons
		// to the failure action. Both requests report back with code 2010.
		if (fail_Str.equals("未失败")) {
			params.add("USER_ID", Constants.User_ID);
			params.add("BIZ_CHANCE_ID", BIZ_CHANCE_ID);
			Log.e("Tag", "fdaadfa="+BIZ_CHANCE_ID);
			params.add("BIZ_CHANCE_TYPE_ID",BIZ_CHANCE_TYPE_ID);
			params.add("CLIENT_DATUM_ID", CLIENT_DATUM_ID);
			params.add("BIZ_CHANCE_INFO", business_status_textView5.getText().toString());
			params.add("INTENDING_MONEY", business_status_textView9.getText().toString());
			// FACTGATHERING takes the same textView9 text as INTENDING_MONEY.
			params.add("FACTGATHERING", business_status_textView9.getText().toString());
			String locationUrl = TelmeRexUrl.httpurl
					+ "BIZChanceAction_updateBIZChance.action";
			new TelmeRexBaseHandler(locationUrl, 0, 2010, handler, this, params)
					.submit();
		}else {
			params.add("USER_ID", Constants.User_ID);
			params.add("BIZ_CHANCE_ID", BIZ_CHANCE_ID);
			Log.e("Tag", "fdaadfa="+BIZ_CHANCE_ID);
			params.add("FAIL_STATE", "0");
			params.add("FAIL_TIME", business_status_textView11.getText().toString());
			params.add("FAIL_WHYS", business_status_textView12.getText().toString());
			String locationUrl = TelmeRexUrl.httpurl
					+ "BIZChanceAction_sbUpdateBIZChance.action?";
			new TelmeRexBaseHandler(locationUrl, 0, 2010, handler, this, params)
					.submit();
		}
	}
	
	public void FindBIZChanceType(){
		// The lookup passes USER_ID and BIZ_CHANCE_ID in the query string, so TelmeRexBaseHandler
		// gets null params.
		String locationUrl = TelmeRexUrl.httpurl
				+ "BIZChanceAction_BIZChanceFindById.action?"+"USER_ID="
				+ Constants.User_ID+"&BIZ_CHANCE_ID="+BIZ_CHANCE_ID;
		new TelmeRexBaseHandler(locationUrl, 0, 2006, handler, this, null)
				.submit();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN builds the dialog, but true is returned for every event, so the touch
		// is reported as handled either way.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.date_time_dialog, null);
			final DatePicker datePicker = (DatePicker) view
					.findViewById(R.id.date_picker);
			final TimePicker timePicker = (TimePicker) view
					.findViewById(R.id.time_picker);
			builder.setView(view);
			// Starts both pickers at the current moment, with the TimePicker in 24-hour mode.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH), null);
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
			// Only the textView11 branch adds the title and the confirm button. The dialog itself
			// is shown for any view that reaches this listener.
			if (v.getId() == R.id.business_status_textView11) {
				int inType = business_status_textView11.getInputType(); // backup the
																// input type
				business_status_textView11.setInputType(InputType.TYPE_NULL); // disable
																	// soft input
				business_status_textView11.onTouchEvent(event); // call the view's own handler
				business_status_textView11.setInputType(inType); // restore input
																// type
				business_status_textView11.setSelection(business_status_textView11.getText().length()); // 将光标置于新内容的末尾
				builder.setTitle("选取起始时间");
				builder.setPositiveButton("确  定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								StringBuffer sb = new StringBuffer();
								// DatePicker months are zero-based, hence +1; for example, month
								// index 0 with day 7 gives "-01-07". The hour and minute are
								// appended unpadded, so 9:05 becomes "9:5".
								sb.append(
										String.format(
												"%d-%02d-%02d",
												datePicker.getYear(),
												datePicker.getMonth() + 1,
												datePicker.getDayOfMonth())).append("  ");
								sb.append(timePicker.getCurrentHour()).append(":")
										.append(timePicker.getCurrentMinute());
								business_status_textView11.setText(sb);
								// Closes the dialog once the chosen time has been written into the
								// box.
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
