/*
 * Creates a company from a form and, on success, sends the user back to the login screen. Tapping
 * the industry field opens VisibleAction_Act, and onResume copies LzUseConstant.INDUSRTRY into
 * that field when the user returns. Submit runs only after onClick's checks pass and the user
 * confirms in DialogSubmit, and it posts the form with request code 2010. handleMessage reads the
 * 2010 reply and, unless its msg is "[]", shows DialogSubmit1, which opens LogActivity and closes
 * this screen.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.telmerex.response.BackUserIDResponse;
import com.tandong.sa.loopj.RequestParams;

/**
 * 创建企业
 */
public class ApplicationView1_1_Act extends TelmeRexBaseActivity {

	private LinearLayout lxgl_applicationview1_1_back;
	private Button lxgl_applicationview1_1_submit;
	private EditText lxgl_applicationview1_1_textView1;
	private EditText lxgl_applicationview1_1_textView2;
	private EditText lxgl_applicationview1_1_textView3;
	private EditText lxgl_applicationview1_1_textView4;
	private EditText lxgl_applicationview1_1_textView5;
	/**
	 * Read-only industry label. Its text comes from LzUseConstant.INDUSRTRY, while the id sent to
	 * the server comes from LzUseConstant.INDUSRTRY_ID.
	 */
	private TextView lxgl_applicationview1_1_textView7;
	private EditText lxgl_applicationview1_1_textView8;
	private EditText lxgl_applicationview1_1_textView9;
	private EditText lxgl_applicationview1_1_textView10;
	private EditText lxgl_applicationview1_1_textView11;
	private EditText lxgl_applicationview1_1_textView12;
	private EditText lxgl_applicationview1_1_textView13;
	private EditText lxgl_applicationview1_1_textView14;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_applicationview1_1);
		initView();
	}

	@Override
	public void initView() {
		lxgl_applicationview1_1_back = (LinearLayout) findViewById(R.id.lxgl_applicationview1_1_back);
		lxgl_applicationview1_1_submit = (Button) findViewById(R.id.lxgl_applicationview1_1_submit);
		lxgl_applicationview1_1_back.setOnClickListener(this);
		lxgl_applicationview1_1_submit.setOnClickListener(this);

		lxgl_applicationview1_1_textView1 = (EditText) findViewById(R.id.lxgl_applicationview1_1_textView1);
		lxgl_applicationview1_1_textView2 = (EditText) findViewById(R.id.lxgl_applicationview1_1_textView2);
		lxgl_applicationview1_1_textView3 = (EditText) findViewById(R.id.lxgl_applicationview1_1_textView3);
		lxgl_applicationview1_1_textView4 = (EditText) findViewById(R.id.lxgl_applicationview1_1_textView4);
		lxgl_applicationview1_1_textView5 = (EditText) findViewById(R.id.lxgl_applicationview1_1_textView5);
		lxgl_applicationview1_1_textView7 = (TextView) findViewById(R.id.lxgl_applicationview1_1_textView7);
		lxgl_applicationview1_1_textView8 = (EditText) findViewById(R.id.lxgl_applicationview1_1_textView8);
		lxgl_applicationview1_1_textView9 = (EditText) findViewById(R.id.lxgl_applicationview1_1_textView9);
		lxgl_applicationview1_1_textView10 = (EditText) findViewById(R.id.lxgl_applicationview1_1_textView10);
		lxgl_applicationview1_1_textView11 = (EditText) findViewById(R.id.lxgl_applicationview1_1_textView11);
		lxgl_applicationview1_1_textView12 = (EditText) findViewById(R.id.lxgl_applicationview1_1_textView12);
		lxgl_applicationview1_1_textView13 = (EditText) findViewById(R.id.lxgl_applicationview1_1_textView13);
		lxgl_applicationview1_1_textView14 = (EditText) findViewById(R.id.lxgl_applicationview1_1_textView14);

		// Only the industry label gets a click listener. The edit fields take input directly.
		lxgl_applicationview1_1_textView7.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.lxgl_applicationview1_1_back:
			finish();
			break;
		case R.id.lxgl_applicationview1_1_textView7:
			// The industry picker is a separate activity. This screen learns the choice only
			// through the LzUseConstant values read in onResume and onClick.
			startActivity(new Intent(ApplicationView1_1_Act.this,
					VisibleAction_Act.class));
			break;
		case R.id.lxgl_applicationview1_1_submit:
			// The checks run in order and stop at the first failure. A blank company name is
			// reported before a missing industry id, and only when both pass is the confirm dialog
			// shown.
			if (TelmeRexStringUtils.isString(lxgl_applicationview1_1_textView1
					.getText().toString())) {
				Toast.makeText(ApplicationView1_1_Act.this, "企业名称不能为空",
						Toast.LENGTH_SHORT).show();
			} else if (TelmeRexStringUtils.isEmpty(LzUseConstant.INDUSRTRY_ID)) {
				Toast.makeText(ApplicationView1_1_Act.this, "行业不能为空",
						Toast.LENGTH_SHORT).show();
			} else {
				DialogSubmit();
				// AlertDialog.show() does not block, so hintKbTwo runs while the dialog is open,
				// before the user answers.
				hintKbTwo();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Code 2010 matches the one Submit passes to TelmeRexBaseHandler, so this case handles the
		// reply to the create request.
		case 2010:
			String alllabelstr = (String) msg.obj;
			BackUserIDResponse newsViewResponse = gson.fromJson(alllabelstr,
					BackUserIDResponse.class);
			// Only a msg of exactly "[]" suppresses the dialog. Any other value opens the success
			// dialog.
			if (!newsViewResponse.getMsg().equals("[]")) {
				DialogSubmit1();
			}
			break;
		}
		return false;
	}

	@Override
	public void Submit() {
		RequestParams requestParams = new RequestParams();
		// USER_ID here and CREATE_USER further down both carry Constants.User_ID.
		requestParams.add("USER_ID", Constants.User_ID);
		requestParams.add("CORPORATION_NAME",
				lxgl_applicationview1_1_textView1.getText().toString());
		requestParams.add("CORPORATION_PERSON",
				lxgl_applicationview1_1_textView2.getText().toString());
		requestParams.add("ENROL_BANKROLL",
				lxgl_applicationview1_1_textView3.getText().toString());
		requestParams.add("ENROL_ADDRESS",
				lxgl_applicationview1_1_textView4.getText().toString());
		// CREATE_TIME is whatever was typed in field 5. No date format is checked here.
		requestParams.add("CREATE_TIME",
				lxgl_applicationview1_1_textView5.getText().toString());
		// onClick already stops an empty INDUSRTRY_ID, so the empty-string branch only matters if
		// Submit is reached another way. Either way, VOCATION_ID is always present in the request.
		if (!TelmeRexStringUtils.isEmpty(LzUseConstant.INDUSRTRY_ID)) {
			requestParams.add("VOCATION_ID", LzUseConstant.INDUSRTRY_ID);
		} else {
			requestParams.add("VOCATION_ID", "");
		}
		requestParams.add("LOCUS_AREA",
				lxgl_applicationview1_1_textView8.getText().toString());
		requestParams.add("MANAGE_AREA",
				lxgl_applicationview1_1_textView9.getText().toString());
		requestParams.add("SHOP_CARD",
				lxgl_applicationview1_1_textView10.getText().toString());
		requestParams.add("LINKMAN",
				lxgl_applicationview1_1_textView11.getText().toString());
		requestParams.add("TEL",
				lxgl_applicationview1_1_textView12.getText().toString());
		requestParams.add("EMPLOYEE_COUNT",
				lxgl_applicationview1_1_textView13.getText().toString());
		requestParams.add("CORPORATION_SYNOPSIS",
				lxgl_applicationview1_1_textView14.getText().toString());
		requestParams.add("CREATE_USER", Constants.User_ID);
		String locationUrl = TelmeRexUrl.httpurl
				+ "CorporationAction_CorporationAdd.action";
		new TelmeRexBaseHandler(locationUrl, 0, 2010,
				handler, this, requestParams).submit();
	}

	@Override
	public void DialogSubmit() {
		// Submit is reached only through the positive button. The negative button's empty listener
		// just lets the dialog close.
		new AlertDialog.Builder(ApplicationView1_1_Act.this)
				.setTitle("确认提交？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Submit();
					}
				})
				.setNegativeButton("返回", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs on first start, before any industry is picked, and the check keeps
		// the layout's own text until a value exists. Because the value is static, one picked on
		// an earlier visit still shows here.
		if (!TelmeRexStringUtils.isEmpty(LzUseConstant.INDUSRTRY)) {
			lxgl_applicationview1_1_textView7
					.setText(LzUseConstant.INDUSRTRY);
		}
	}

	public void DialogSubmit1() {
		// The dialog has a single button. It opens LogActivity and then finishes this activity, so
		// pressing back does not return to the filled form.
		new AlertDialog.Builder(ApplicationView1_1_Act.this)
				.setTitle("创建成功，请重新登录确认身份！")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(ApplicationView1_1_Act.this,
								LogActivity.class));
						finish();
					}
				}).show();
	}
}
