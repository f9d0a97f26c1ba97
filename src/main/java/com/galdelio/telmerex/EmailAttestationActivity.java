/*
 * Runs a two-step email verification for the current user. Tapping the code button checks the
 * typed address against a pattern, sends it to the emailYanZheng action, and locks the button for
 * 20 seconds with a countdown timer. Tapping confirm sends the same address and the typed code to
 * the emailValidate action, then closes the screen. Both requests go through TelmeRexBaseHandler
 * with the codes 3009 and 3026, which are the same codes handleMessage switches on.
 */
package com.galdelio.telmerex;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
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
public class EmailAttestationActivity extends TelmeRexBaseActivity {

	private Button btn_yzm;
	private Button btn_qd;
	private EditText et_email;
	private EditText et_yzm;
	private ImageView email_back;
	/**
	 * The address as captured when a code was last requested. The confirm step sends this value,
	 * not whatever the email field holds at that moment.
	 */
	private String emailString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_activity_email);
		initView();
		// Sets the shared flag to 1. EmailtAttestationActivity sets the same flag to 0.
		Constants.email = 1;
	}

	@Override
	public void initView() {
		et_email = (EditText) findViewById(R.id.et_emails);
		et_yzm = (EditText) findViewById(R.id.et_yzm);
		btn_yzm = (Button) findViewById(R.id.btn_yzm);
		btn_qd = (Button) findViewById(R.id.btn_qd);
		email_back = (ImageView) findViewById(R.id.iv_email_back);

		btn_yzm.setOnClickListener(this);
		btn_qd.setOnClickListener(this);
		email_back.setOnClickListener(this);
	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_email_back:
			finish();
			break;
		// 获取验证吗按钮的点击事件
		case R.id.btn_yzm:
			// Trimming first keeps leading or trailing spaces from failing the whole-string match
			// below.
			emailString = et_email.getText().toString().trim();
			System.out.println(emailString + "邮箱地址");
			Pattern p1 = Pattern
					.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
			Matcher m1 = p1.matcher(emailString);
			if (m1.matches()) {
				String url1 = TelmeRexUrl.httpurl
						+ "UserAction_emailYanZheng.action?USER_ID="
						+ Constants.User_ID + "&EMAIL=" + Uri.encode(emailString);
				new TelmeRexBaseHandler(url1, 1, 3009,
						handler, EmailAttestationActivity.this, null).submit();
				// 20000 ms with a 1000 ms interval gives about 20 ticks before onFinish re-enables
				// the button.
				MyCount mc = new MyCount(20000, 1000);
				mc.start();
				TelmeRexToastUtils.showShortText(EmailAttestationActivity.this,
						"验证码已发送");
				// Disabling the button stops repeat taps from sending more code requests until the
				// timer finishes.
				btn_yzm.setEnabled(false);
			} else {
				TelmeRexToastUtils.showShortText(EmailAttestationActivity.this,
						"请输入正确的邮箱");
			}
			break;
		// 确定按钮的点击事件
		case R.id.btn_qd:
			String yzm = et_yzm.getText().toString().trim();
			Pattern p = Pattern
					.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
			// emailString is only set once a code has been requested
			Matcher m = p.matcher(emailString == null ? "" : emailString);
			if (!m.matches()) {
				TelmeRexToastUtils.showShortText(EmailAttestationActivity.this,
						"请输入正确的邮箱");
			} else if (TelmeRexStringUtils.isEmpty(yzm)) {
				TelmeRexToastUtils.showShortText(EmailAttestationActivity.this,
						"验证码不得为空");
			} else {
				System.out.println(yzm + "验证码");
				String url = TelmeRexUrl.httpurl
						+ "UserAction_emailValidate.action?USER_ID="
						+ Constants.User_ID + "&EMAIL=" + Uri.encode(emailString)
						+ "&VALIDATE=" + yzm;
				new TelmeRexBaseHandler(url, 1, 3026,
						handler, EmailAttestationActivity.this, null).submit();
				TelmeRexToastUtils.showShortText(EmailAttestationActivity.this,
						"消息已发送至后台");
				// The screen closes right after the request is submitted, without waiting for the
				// 3026 reply.
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Countdown that keeps the code button's label fixed while it runs, then restores the original
	 * label and re-enables the button.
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
		String json;
		switch (msg.what) {
		case 3009:
			json = (String) msg.obj;
			response = gson.fromJson(json, BackUserIDResponse.class);
			// A stat of 0 shows nothing. Any other value shows the server's msg text.
			if (response.getStat() != 0) {
				TelmeRexToastUtils.showShortText(
						EmailAttestationActivity.this, response.getMsg());
			}

			break;
		case 3026:
			json = (String) msg.obj;
			response = gson.fromJson(json, BackUserIDResponse.class);
			if (response.getStat() != 0) {
				TelmeRexToastUtils.showShortText(
						EmailAttestationActivity.this, response.getMsg());
			}

			break;
		default:
			break;
		}

		return false;

	}
}
