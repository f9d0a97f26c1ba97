/*
 * A form that records a front-desk customer visit and posts it to the server. onCreate sends two
 * requests at once: code 2005 fetches purposes and code 2006 fetches customers. handleMessage
 * turns the purposes into the arrays behind a multi-choice dialog and the customers into a
 * spinner. Touching the start or end field opens a date-time picker, which writes the text and
 * parses it into startDate or endDate. The submit button checks the required fields and asks for
 * confirmation. Submit then works out the length in minutes and posts the visit under code 2010,
 * and only an exact success message moves on to ApplicationView2_3_Act.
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
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 前台拜访
 */
public class Desk_Customer_Visit_Act extends TelmeRexBaseActivity {
	private Spinner customer_visit_textView1;  //客户
	private TextView customer_visit_textView2;//目的
	private EditText customer_visit_textView3;//接待人
	private EditText customer_visit_textView4;//开始拜访时间
	private EditText customer_visit_textView5;//结束拜访时间
	private TextView customer_visit_textView6;//拜访地理位置
	private EditText customer_visit_textView7;//拜访内容
	private EditText customer_visit_textView8;//拜访圈子
	private EditText customer_visit_textView9;//备注
	private Button customer_visit_submit;//提交
	private LinearLayout customer_visit_back;//返回上一个页面

	/**
	 * Stays null while no purpose is picked, and in that case Submit leaves it out of the request.
	 * Otherwise the dialog sets it to the chosen ids joined by commas.
	 */
	private String BIZ_CHANCE_ID = null;
	/**
	 * Set only by the spinner's selection callback. It stays null until a selection is reported,
	 * and the submit check blocks on that.
	 */
	private String CLIENT_DATUM_ID;
	private List<NewsView> list = new ArrayList<NewsView>();
	private List<NewsView> list1 = new ArrayList<NewsView>();
	/**
	 * BIZ_CHANCE_NAMES and BIZ_CHANCE_IDS are filled in the same loop, so index i in one matches
	 * index i in the other. CLIENT_NAMES and CLIENT_DATUM_IDS are paired the same way.
	 */
	private List<String> BIZ_CHANCE_NAMES = new ArrayList<String>();
	private List<String> BIZ_CHANCE_IDS = new ArrayList<String>();
	private List<String> CLIENT_NAMES = new ArrayList<String>();
	private List<String> CLIENT_DATUM_IDS = new ArrayList<String>();
	/**
	 * Holds one check flag per purpose, in the same order as m1 and BIZ_CHANCE_IDS. It is null
	 * until the 2005 reply arrives.
	 */
	boolean[] selected = null;
	/**
	 * Stays null until purposes arrive. onClick uses that null to show a toast instead of the
	 * dialog.
	 */
	private String[] m1 = null;
	private Date startDate;
	private Date endDate;
	/**
	 * Holds the visit length in minutes. It keeps its old value when either date is missing, and
	 * it starts at 0, which Submit rejects.
	 */
	private int times;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_customer_visit);
		initView();
		BusinessUpdate();//目的
		BusinessUpdate1();//客户
	}
	
	@Override
	public void initView() {
		customer_visit_textView1 = (Spinner)findViewById(R.id.customer_visit_textView1);  //客户
		customer_visit_textView2 = (TextView)findViewById(R.id.customer_visit_textView2);  //目的
		customer_visit_textView3 = (EditText)findViewById(R.id.customer_visit_textView3);  //接待人
		customer_visit_textView4 = (EditText)findViewById(R.id.customer_visit_textView4);  //开始拜访时间
		customer_visit_textView5 = (EditText)findViewById(R.id.customer_visit_textView5);  //结束拜访时间
		customer_visit_textView6 = (TextView)findViewById(R.id.customer_visit_textView6);  //拜访地理位置
		// The address is shown once here. Both validation and Submit read LzUseConstant.Address
		// again rather than this view.
		customer_visit_textView6.setText(LzUseConstant.Address);
		customer_visit_textView7 = (EditText)findViewById(R.id.customer_visit_textView7);  //拜访内容
		customer_visit_textView8 = (EditText)findViewById(R.id.customer_visit_textView8);  //拜访圈子
		customer_visit_textView9 = (EditText)findViewById(R.id.customer_visit_textView9);  //备注
		//点击事件
		customer_visit_textView2.setOnClickListener(this);
		customer_visit_textView3.setOnClickListener(this);
		// The time fields use touch listeners, so the picker opens on the press itself, before any
		// click.
		customer_visit_textView4.setOnTouchListener(this);
		customer_visit_textView5.setOnTouchListener(this);
		customer_visit_textView7.setOnClickListener(this);
		customer_visit_textView8.setOnClickListener(this);
		customer_visit_textView9.setOnClickListener(this);
		
		customer_visit_back = (LinearLayout) findViewById(R.id.customer_visit_back);
		customer_visit_submit = (Button) findViewById(R.id.customer_visit_submit);
		customer_visit_back.setOnClickListener(this);
		customer_visit_submit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.customer_visit_back://返回上一界面
			hintKbTwo();
			finish();
			break;
		case R.id.customer_visit_textView2://目的
			if(null != m1)
				showDialog(1);
			else{
				Toast.makeText(this, "无目的", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.customer_visit_textView3://接待人
			customer_visit_textView3.setHint(null);
			break;
		case R.id.customer_visit_textView7://拜访内容
			customer_visit_textView7.setHint(null);
			break;
		case R.id.customer_visit_textView8://拜访圈子
			customer_visit_textView8.setHint(null);
			break;
		case R.id.customer_visit_textView9://备注
			customer_visit_textView9.setHint(null);
			break;
		case R.id.customer_visit_submit://提交
			// Each check shows its toast when TelmeRexStringUtils.isString returns true for the
			// value. The first check that fails wins, and the later checks are skipped.
			if(TelmeRexStringUtils.isString(CLIENT_DATUM_ID)){
				Toast.makeText(this, "客户名称不能为空", Toast.LENGTH_SHORT).show();
			}else if(TelmeRexStringUtils.isString(customer_visit_textView3.getText().toString())){
				Toast.makeText(this, "接待人不能为空", Toast.LENGTH_SHORT).show();
			}else if(TelmeRexStringUtils.isString(customer_visit_textView4.getText().toString())){
				Toast.makeText(this, "开始时间不能为空", Toast.LENGTH_SHORT).show();
			}else if(TelmeRexStringUtils.isString(customer_visit_textView5.getText().toString())){
				Toast.makeText(this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
			}
			else if(TelmeRexStringUtils.isString(LzUseConstant.Address)){
				Toast.makeText(this, "拜访位置不能为空", Toast.LENGTH_SHORT).show();
			}else{
				// This only shows the confirmation dialog. The request is sent from Submit, when
				// 确定 is pressed.
				DialogSubmit();
				hintKbTwo();
			}
			break;
		}
	}

	@Override
	public void Submit() {
		if (startDate != null && endDate != null) {
			// Both times are cut down to whole minutes. For example, a start at 10:00 and an end
			// at 10:45 give 45, while a start and end in the same minute give 0, which is
			// rejected.
			long statetime = startDate.getTime() / 60000;
			long endtime = endDate.getTime() / 60000;
			times = (int) (endtime - statetime);
		}
		if (times <= 0) {
			TelmeRexToastUtils.showShortText(this, "结束时间不得大于开始时间");
		} else {
			RequestParams param = new RequestParams();
			param.add("USER_ID", Constants.User_ID);
			param.add("CLIENT_DATUM_ID", CLIENT_DATUM_ID);
			if(BIZ_CHANCE_ID!=null){
				param.add("BIZ_CHANCE_ID", BIZ_CHANCE_ID);
			}
			param.add("DESK_CLERK", customer_visit_textView3.getText().toString());
			param.add("CLIENT_VISIT_BEGIN", customer_visit_textView4.getText().toString());
			param.add("CLIENT_VISIT_END", customer_visit_textView5.getText().toString());
			param.add("VISIT_OBJECT_ADDRESS", LzUseConstant.Address);
			param.add("TALK_CONTENT", customer_visit_textView7.getText().toString());
			param.add("VISIT_CIRCS", customer_visit_textView8.getText().toString());
			param.add("BAK", customer_visit_textView9.getText().toString());
			// The coordinates come from the shared LzUseConstant.XY, alongside the address.
			param.add("VISIT_LOCALITY_XY", LzUseConstant.XY);
			param.add("CORPORATION_ID", Constants.CORPORATION_ID);
			String locationUrl = new StringBuilder().append(TelmeRexUrl.httpurl).append("ClientVisitAction_ClientVisitAdd.action").toString();
			new TelmeRexBaseHandler(locationUrl, 0, 2010, handler,this, param).submit();
		}	
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2005:
			String alllabelstr2 = (String) msg.obj;
			NewsViewResponse response2 = gson.fromJson(alllabelstr2, NewsViewResponse.class);
			// Names and ids are appended, never cleared, so a second 2005 reply would add the
			// purposes again. m1 and selected are rebuilt at that reply's size.
			if(response2.getKey()!=null){
				list1 = response2.getKey();
				for(int i =0;i<list1.size();i++){
					BIZ_CHANCE_NAMES.add(list1.get(i).getBIZ_CHANCE_NAME());
					BIZ_CHANCE_IDS.add(list1.get(i).getBIZ_CHANCE_ID());
				}
				m1 = (String[]) BIZ_CHANCE_NAMES.toArray(new String[BIZ_CHANCE_NAMES.size()]);
				selected = new boolean[BIZ_CHANCE_NAMES.size()];
				for (int i = 0; i < BIZ_CHANCE_NAMES.size(); i++) {
					selected[i] = false;
				}
			}
			break;
		case 2006:
			String alllabelstr1 = (String) msg.obj;
			NewsViewResponse response1 = gson.fromJson(alllabelstr1,
					NewsViewResponse.class);
			// An empty key list prints as "[]", which shows the add-customer toast and leaves the
			// spinner without an adapter.
			if (!response1.getKey().toString().equals("[]")) {
				list = response1.getKey();
				for (int i = 0; i < list.size(); i++) {
					String CLIENT_NAME = list.get(i).getCLIENT_NAME();
					CLIENT_NAMES.add(CLIENT_NAME);
					CLIENT_DATUM_IDS.add(list.get(i).getCLIENT_DATUM_ID());
				}
				String[] m = (String[]) CLIENT_NAMES.toArray(new String[CLIENT_NAMES.size()]);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.simple_spinner_item, m);
				adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
				customer_visit_textView1.setAdapter(adapter);
				customer_visit_textView1.setVisibility(View.VISIBLE);
				customer_visit_textView1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						// The spinner's position indexes CLIENT_DATUM_IDS directly. This works
						// because names and ids were appended together in the same loop.
						CLIENT_DATUM_ID = CLIENT_DATUM_IDS.get(arg2).toString();
					}
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
			} else {
				Toast.makeText(this, "请先添加客户！", Toast.LENGTH_LONG).show();
			}
			break;
		case 2010:
			String alllabelstr = (String) msg.obj;
			NewsViewResponse response = gson.fromJson(alllabelstr, NewsViewResponse.class);
			// The server message is shown whatever it says.
			if(response.getMsg() != null){
				String list = response.getMsg();
				Toast.makeText(this,list , Toast.LENGTH_SHORT).show();
				// Only the exact message "添加成功" opens ApplicationView2_3_Act and closes this
				// screen. Any other message leaves the form as it is.
				if(list.equals("添加成功")){
					startActivity(new Intent(Desk_Customer_Visit_Act.this,ApplicationView2_3_Act.class));
					finish();
				}
				}
			break;
		}
		return false;
	}
	
	// 弹出目的多选对话框
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("多选列表对话框");
			// 设置多选对话框，selected中为true的项在初始化时即被选中
			DialogInterface.OnMultiChoiceClickListener mutiListener = new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which,
						boolean isChecked) {
					// Writes straight into selected, so the checks last across openings of the
					// reused dialog and feed the OK handler.
					selected[which] = isChecked;
				}
			};
			builder.setMultiChoiceItems(m1, selected, mutiListener);
			DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String selectedStr = "";
					String selectedIds = "";
					// selectedStr was just set to the literal "", so this reference comparison
					// holds and BIZ_CHANCE_ID is cleared before the rebuild. If nothing is
					// checked, it stays null and the field shows 无目的.
					if (selectedStr == "") {
						BIZ_CHANCE_ID = null;
					} 
					// Checked entries of m1 are joined with a leading comma, and the first
					// character is then dropped. Checking A and C gives ",A,C", which becomes
					// "A,C". Their ids are joined the same way into BIZ_CHANCE_ID.
					for (int i = 0; i < selected.length; i++) {
						if (selected[i] == true) {
							selectedStr += "," + m1[i];
							selectedIds += "," + BIZ_CHANCE_IDS.get(i);
							if (selectedStr != null) {
								// This is recomputed on every checked item, so the value left
								// after the loop covers all checked ids.
								BIZ_CHANCE_ID = selectedIds.subSequence(1,
										selectedIds.length()).toString();
							}
						}
					}
					if (selectedStr != null) {
						if (BIZ_CHANCE_ID != null) {
							customer_visit_textView2.setText(selectedStr.subSequence(1,selectedStr.length()));
						} else{
							customer_visit_textView2.setText("无目的");
						}
					}
				}
			};
			builder.setPositiveButton("确定", btnListener);
			dialog = builder.create();
			break;
		}
		return dialog;
	}
	
	
	// 获取目的列表
	public void BusinessUpdate() {
		String locationUrl = new StringBuilder().append(TelmeRexUrl.httpurl).append("BIZChanceAction_findBIZChanceNotFoil.action").toString();
		RequestParams param = new RequestParams();
		param.add("USER_ID", Constants.User_ID);
		param.add("CORPORATION_ID", Constants.CORPORATION_ID);
		new TelmeRexBaseHandler(locationUrl, 0, 2005, handler,this, param).submit();
	}
	
	// 获取客户列表
	public void BusinessUpdate1() {
		String locationUrl = new StringBuilder().append(TelmeRexUrl.httpurl).append("ClientDatumAction_clientDatumFind.action").toString();
		RequestParams param = new RequestParams();
		param.add("USER_ID", Constants.User_ID);
		param.add("CORPORATION_ID", Constants.CORPORATION_ID);
		new TelmeRexBaseHandler(locationUrl, 0, 2006, handler,this, param).submit();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN builds and shows a picker. Returning true consumes every touch event on
		// these two fields.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlertDialog.Builder builder = new  AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.date_time_dialog, null);
			final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
			final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);
			builder.setView(view);
			// Both pickers start at the current date and time each time they open.
			Calendar cal = Calendar.getInstance(Locale.CHINA);
			cal.setTimeInMillis(System.currentTimeMillis());
			datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), null);
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
			if (v.getId() == R.id.customer_visit_textView4) {
				final int inType = customer_visit_textView4.getInputType(); // backup
																  // the
																  // input
																  // type
				customer_visit_textView4.setInputType(InputType.TYPE_NULL); // disable
																  // soft
																  // input
				customer_visit_textView4.onTouchEvent(event); // call
																  // native
																  // handler
				customer_visit_textView4.setInputType(inType); // restore
																  // input
																  // type
				customer_visit_textView4.setSelection(customer_visit_textView4.getText().length()); // 让光标家到文本末尾
				builder.setTitle("选取开始时间");
				builder.setPositiveButton("确  定",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						StringBuffer sb = new StringBuffer();
						sb.append(String.format("%d-%02d-%02d",datePicker.getYear(),datePicker.getMonth() + 1,datePicker.getDayOfMonth()));
						sb.append("  ");
						// The minute is appended without zero padding, so 9:05 is written as
						// "9:5".
						sb.append(timePicker.getCurrentHour()).append(":").append(timePicker.getCurrentMinute());
						customer_visit_textView4.setText(sb);
						try {
							 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							 // If parsing fails, startDate keeps its previous value, and the error
							 // is only printed.
							 startDate = formatter.parse(sb.toString());
						} catch (ParseException e) {
							e.printStackTrace();
						}
						dialog.cancel();
					}
				});
			} else if (v.getId() == R.id.customer_visit_textView5) {
				final int inType = customer_visit_textView5.getInputType(); // backup
																  // the
																  // input
																  // type
				customer_visit_textView5.setInputType(InputType.TYPE_NULL); // disable
																  // soft
																  // input
				customer_visit_textView5.onTouchEvent(event); // call
																  // native
																  // handler
				customer_visit_textView5.setInputType(inType); // restore
																  // input
																  // type
				customer_visit_textView5.setSelection(customer_visit_textView5.getText().length());
				builder.setTitle("选取结束时间");
				builder.setPositiveButton("确  定",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						StringBuffer sb = new StringBuffer();
						sb.append(String.format("%d-%02d-%02d",
								datePicker.getYear(),
								datePicker.getMonth() + 1,
								datePicker.getDayOfMonth()));
						sb.append("  ");
						sb.append(timePicker.getCurrentHour()).append(":").append(timePicker.getCurrentMinute());
						customer_visit_textView5.setText(sb);
						try {
							 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
							 // Works the same way as the start handler. A failed parse leaves
							 // endDate unchanged, and Submit then uses whatever value it held
							 // before.
							 endDate = formatter.parse(sb.toString());
						} catch (ParseException e) {
							e.printStackTrace();
						}
						dialog.cancel();
					}
				});
			}
			// A new dialog is built on every press, unlike the purpose dialog, which is reused.
			Dialog dialog = builder.create();
			dialog.show();
		}
		return true;
	}

	public void DialogSubmit(){
		// The 返回 button has an empty handler, so it only dismisses the dialog without submitting.
		new AlertDialog.Builder(this).setTitle("确认提交？").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Submit();
			}
		}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
}
