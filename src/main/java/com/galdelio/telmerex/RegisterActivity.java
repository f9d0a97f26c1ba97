/*
 * Registers a new user account for a phone number, using a verification code requested for that
 * number. Tapping captcha checks the phone number, starts a 60-second MyCount countdown that
 * disables the button, and requests a code (reply 2002). Tapping register validates every field,
 * passes the password through Md5Utils and submits the registration (reply 2001). On a successful
 * 2001 reply the phone number and typed password are saved with SaveFile and LogActivity is
 * opened. handleMessage reads phonenumber_str and pwd_str, so they must still hold the submitted
 * values when the reply arrives.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.Md5Utils;
import com.galdelio.telmerex.utils.SaveFile;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.BackUserIDResponse;
import com.tandong.sa.loopj.RequestParams;

/**
 * RegisterActivity 注册个人信息界面
 * 
 * @status: 实现 用户名注册
 *
 **/
public class RegisterActivity extends TelmeRexBaseActivity {
	// 申明控件
	private LinearLayout leftimageview;
	public TextView register_button;
	public TextView captcha;
	public EditText username_edit;
	public EditText pwd_edit;
	public EditText pwd_affrim_edit;
	public EditText phonenumber_edit;
	public EditText authcode_edit;

	// 申明变量
	public String username_str;
	public String pwd_str;
	public String pwd_affrim_str;
	public String phonenumber_str;
	public String authcode_str;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
	}

	@Override
	public void initView() {
		super.initView();
		leftimageview = (LinearLayout) findViewById(R.id.customer_visit_back);
		leftimageview.setOnClickListener(this);
		username_edit = (EditText) findViewById(R.id.et_usetname);
		pwd_edit = (EditText) findViewById(R.id.password_edit);
		pwd_affrim_edit = (EditText) findViewById(R.id.password_edit_affrim);
		phonenumber_edit = (EditText) findViewById(R.id.phonenumber_edit);
		authcode_edit = (EditText) findViewById(R.id.authcode);
		captcha = (TextView) findViewById(R.id.captcha);
		captcha.setOnClickListener(this);

		register_button = (TextView) findViewById(R.id.button_register);
		register_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.customer_visit_back:
			finish();
			break;

		case R.id.captcha:
			// Appending "" turns the Editable into a String.
			phonenumber_str = phonenumber_edit.getText() + "";
			if (TelmeRexStringUtils.isEmpty(phonenumber_str)) {
				TelmeRexToastUtils.showShortText(this, "手机号码不能為空");
				break;
			}
			// The only format rule is a length of exactly 11 characters; the characters themselves
			// are not checked.
			if (phonenumber_str.length() != 11) {
				TelmeRexToastUtils.showShortText(this, "手机号码不正确");
				break;
			}

			// The button stays disabled until MyCount.onFinish, after 60 seconds with a tick each
			// second, so no new code can be requested during the countdown.
			captcha.setEnabled(false);
			MyCount mc = new MyCount(60000, 1000);
			mc.start();
			captcha.setBackgroundResource(R.drawable.shape_captcha);

			// 请求验证码
			String authcodeUrl = TelmeRexUrl.httpurl
					+ "UserAction_validate_.action?TEL=" + phonenumber_str;
			new TelmeRexBaseHandler(authcodeUrl, 1, 2002,
					handler, RegisterActivity.this, null).submit();

			break;

		case R.id.button_register:
			// Checks run in this order and stop at the first failure, each with one toast: code,
			// user name, password, confirmation, match, then phone number.
			authcode_str = authcode_edit.getText().toString();
			if (TelmeRexStringUtils.isEmpty(authcode_str)) {
				TelmeRexToastUtils.showShortText(this, "验证码不能为空");
				break;
			}
			username_str = username_edit.getText().toString();
			pwd_str = pwd_edit.getText().toString();
			pwd_affrim_str = pwd_affrim_edit.getText().toString();
			phonenumber_str = phonenumber_edit.getText().toString();
			if (TelmeRexStringUtils.isEmpty(username_str)) {
				TelmeRexToastUtils.showShortText(this, "用戶名不能為空");
				break;
			}
			// User name, password and confirmation need at least 3 characters; for example, "ab"
			// is rejected and "abc" passes.
			if (username_str.length() < 3) {
				TelmeRexToastUtils.showShortText(this, "用戶名最少三位");
				break;
			}
			if (TelmeRexStringUtils.isEmpty(pwd_str)) {
				TelmeRexToastUtils.showShortText(this, "密碼不能為空");
				break;
			}
			if (pwd_str.length() < 3) {
				TelmeRexToastUtils.showShortText(this, "密碼名最少三位");
				break;
			}
			if (TelmeRexStringUtils.isEmpty(pwd_affrim_str)) {
				TelmeRexToastUtils.showShortText(this, "确认密码不能為空");
				break;
			}
			if (pwd_affrim_str.length() < 3) {
				TelmeRexToastUtils.showShortText(this, "确认密码最少三位");
				break;
			}
			// Checked after both length rules, so a mismatch message only appears for two
			// passwords that are each long enough.
			if (!pwd_affrim_str.equals(pwd_str)) {
				TelmeRexToastUtils.showShortText(this, "两次输入的密码不一致");
				break;
			}
			if (TelmeRexStringUtils.isEmpty(phonenumber_str)) {
				TelmeRexToastUtils.showShortText(this, "手机号码不能為空");
				break;
			}
			if (phonenumber_str.length() != 11) {
				TelmeRexToastUtils.showShortText(this, "手机号码不正确");
				break;
			}
			// 请求注册
			String url = TelmeRexUrl.httpurl
					+ "UserAction_register_.action";
			// 申明params 参数
			RequestParams params = new RequestParams();
			params.put("TEL", phonenumber_str);
			params.put("USER_NAME", username_str);
			// The password is sent as the result of Md5Utils.md, not as typed; device id and name
			// come from helpers of the base activity.
			params.put("PWD", Md5Utils.md(pwd_str));
			params.put("DEVICE_ID", getDeviceId_2());
			params.put("DEVICE_TYPE", getDeviceName());
			params.put("VALIDATE", authcode_str);
			new TelmeRexBaseHandler(url, 0, 2001,
					handler, RegisterActivity.this, params).submit();
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		// 获取验证码返回
		case 2002:
			String json = (String) msg.obj;
			BackUserIDResponse regResult = gson.fromJson(json,
					BackUserIDResponse.class);
			// Both branches show the server's message, so the stat value does not change what the
			// user sees.
			if (regResult.getStat() == 0) {
				Toast.makeText(this, regResult.getMsg() + "!", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, regResult.getMsg() + "!", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2001:
			// 注册返回
			String json1 = (String) msg.obj;

			BackUserIDResponse registerkl = gson.fromJson(json1,
					BackUserIDResponse.class);
			// Stat 0 means success: the typed, unhashed password is stored locally with the phone
			// number, then the login screen opens and this one closes. Any other stat only shows
			// the server message and leaves the form open for another try.
			if (registerkl.getStat() == 0) {
				SaveFile.save(RegisterActivity.this, phonenumber_str,
						pwd_str);
				Toast.makeText(this, "恭喜你注册成功！", Toast.LENGTH_SHORT).show();
				Intent toBasicInfo = new Intent(this, LogActivity.class);
				startActivity(toBasicInfo);
				finish();
			} else {
				Toast.makeText(this, registerkl.getMsg() + "!", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		return false;
	}

	/* 定义一个倒计时的内部类 */
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			captcha.setEnabled(true);
			captcha.setText("获取验证码");
			captcha.setBackgroundResource(R.drawable.shape_captchas);
		}

		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction of a second, so 59600 ms left shows "59s";
			// onFinish then restores the original label, background and enabled state.
			captcha.setText(millisUntilFinished / 1000 + "s");
		}
	}
}
