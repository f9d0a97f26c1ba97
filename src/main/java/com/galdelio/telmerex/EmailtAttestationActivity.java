/*
 * Runs the email verification flow used to change the user's email. The current address arrives as
 * the "email" intent extra and is shown in a text view. Tapping the code button checks the new
 * address against a pattern, sends it to updateEmailYanZheng, and locks the button for 20 seconds.
 * Tapping confirm sends the captured address and the code to emailValidateUpdate, then closes the
 * screen. Replies are matched in handleMessage by the codes 3009 and 3026.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.BackUserIDResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 邮箱认证
 *
 *
 *
 */
public class EmailtAttestationActivity extends TelmeRexBaseActivity {

	private Button btn_yzm;
	private Button btn_qd;
	private EditText et_email;
	private EditText et_yzm;
	private ImageView email_back;
	/**
	 * The current address passed in by the caller. It is only displayed; it is never sent.
	 */
	private String email;
	private TextView dqyx;
	/**
	 * The new address captured when the code was requested, and reused by the confirm step.
	 */
	private String emailString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_activity_email2);
		Intent i = getIntent();
		email = i.getStringExtra("email");
		initView();
		// Sets the shared flag to 0. EmailAttestationActivity sets the same flag to 1.
		Constants.email = 0;
	}

	@Override
	public void initView() {
		 et_email = (EditText) findViewById(R.id.et_email2);
		 et_yzm = (EditText) findViewById(R.id.et_yzm2);
		 btn_yzm = (Button) findViewById(R.id.btn_yzm2);
		 btn_qd = (Button) findViewById(R.id.btn_qd2);
		 email_back = (ImageView) findViewById(R.id.iv_email_back2);
		dqyx = (TextView) findViewById(R.id.tv_dqyx);
		// Runs after onCreate has read the extra, so the text view shows the passed-in address, or
		// nothing if the extra was absent.
		dqyx.setText(email);

		btn_yzm.setOnClickListener(this);
		btn_qd.setOnClickListener(this);
		email_back.setOnClickListener(this);
	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_email_back2:
			finish();
			break;
		// 获取验证吗按钮的点击事件
		case R.id.btn_yzm2:
			emailString = et_email.getText().toString().trim();
			System.out.println(emailString+"邮箱地址");
			Pattern p1 = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");  
			Matcher m1 = p1.matcher(emailString);  
			if(m1.matches()){
				String url1 = TelmeRexUrl.httpurl+ "UserAction_updateEmailYanZheng.action?USER_ID="+ Constants.User_ID
						+ "&EMAIL=" + Uri.encode(emailString);
				new TelmeRexBaseHandler(url1, 1, 3009, handler,
						EmailtAttestationActivity.this, null).submit();
				TelmeRexToastUtils.showShortText(EmailtAttestationActivity.this, "验证码已发送");
				// A 20000 ms timer ticking every 1000 ms keeps the button disabled until onFinish.
				MyCount mc = new MyCount(20000, 1000);
				mc.start();
				btn_yzm.setEnabled(false);
			}else{
				TelmeRexToastUtils.showShortText(EmailtAttestationActivity.this, "请输入正确的邮箱");
			}
		
			break;
		// 确定按钮的点击事件
		case R.id.btn_qd2:
			String yzm =  et_yzm.getText().toString().trim();
			Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");  
			// emailString is only set once a code has been requested
			Matcher m = p.matcher(emailString == null ? "" : emailString);  
			// Only the captured address is checked here. The trimmed code text goes into VALIDATE
			// as typed.
			if(!m.matches()){
				TelmeRexToastUtils.showShortText(EmailtAttestationActivity.this, "请输入正确的邮箱");
			}else{
				System.out.println(yzm+"验证码");
				String url = TelmeRexUrl.httpurl
						+ "UserAction_emailValidateUpdate.action?USER_ID="
						+ Constants.User_ID + "&EMAIL=" +Uri.encode(emailString)
						+ "&VALIDATE=" + yzm;
				new TelmeRexBaseHandler(url, 1, 3026,
						handler, EmailtAttestationActivity.this, null).submit();
				// Closes immediately after submitting, without waiting for the 3026 reply.
				finish();
			}

			
			
			break;

		default:
			break;
		}
	}

	/**
	 * Shows a fixed label on every tick, then re-enables the code button and restores its label
	 * when time runs out.
	 */
	class MyCount extends CountDownTimer {

		public MyCount(final long millisInFuture, final long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn_yzm.setEnabled(true);
			btn_yzm.setText("获取验证码");
		}

		@Override
		public void onTick(final long millisUntilFinished) {
			btn_yzm.setText("验证码已发送");
		}

	}

	@Override
	public boolean handleMessage(final Message msg) {
		BackUserIDResponse response;
		String json ;
		switch (msg.what) {
		case 3009:
			json = (String) msg.obj;
			response = gson.fromJson(json, BackUserIDResponse.class);
			// A non-zero stat shows the server's msg. A zero stat is silent.
			if (response.getStat() != 0) {
				TelmeRexToastUtils.showShortText(this, response.getMsg());
			}

			break;
		case 3026:
			json = (String) msg.obj;
			response = gson.fromJson(json, BackUserIDResponse.class);
			if (response.getStat() != 0) {
				TelmeRexToastUtils.showShortText(this, response.getMsg());
			}

			break;
		default:
			break;
		}

		return false;

	}
}
