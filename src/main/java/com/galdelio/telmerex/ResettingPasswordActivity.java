/*
 * Lets a user reset a password with a phone number and an SMS verification code. The code button
 * checks the number, starts a 60-second countdown that locks the button, and sends the code
 * request. The save button checks every field in turn, stopping at the first failure with a toast.
 * It then posts the reset with the new password hashed by Md5Utils. handleMessage parses the reply
 * tagged 3001 and, on success, shows a dialog whose button closes the screen.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.Md5Utils;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResettingPasswordActivity extends TelmeRexBaseActivity {

	/**
	 * Set in handleMessage to the USER_ID of the last entry in the reset reply's key list.
	 */
	private String user_id;// userid
	private ImageView resetting_leftimageview;// 返回
	private EditText resetting_tel;// 手机号
	private EditText resetting_psd;// 验证码
	private Button resetting_but;// 获取验证码
	private EditText resetting_newpsd;// 新密码
	private EditText resetting_confirm_newpsd;// 再次输入新密码
	private Button resetting_preserve;// 保存并登录
	private String resetting_tel_str;
	private String resetting_newpsd_str;
	private String resetting_confirm_str;
	private String resetting_psd_str;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetting_psw);
		initView();
	}

	/**
	 * 界面控件初始化
	 */
	public void initView() {
		super.initView();
		resetting_leftimageview = (ImageView) findViewById(R.id.resetting_leftimageview);
		resetting_tel = (EditText) findViewById(R.id.resetting_tel);
		resetting_psd = (EditText) findViewById(R.id.resetting_psd);
		resetting_but = (Button) findViewById(R.id.resetting_but);
		resetting_newpsd = (EditText) findViewById(R.id.resetting_newpsd);
		resetting_confirm_newpsd = (EditText) findViewById(R.id.resetting_confirm_newpsd);
		resetting_preserve = (Button) findViewById(R.id.resetting_preserve);
		
		resetting_leftimageview.setOnClickListener(this);
		resetting_but.setOnClickListener(this);
		resetting_preserve.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.resetting_leftimageview:
			finish();
			break;
		case R.id.resetting_but:
			resetting_tel_str = resetting_tel.getText().toString();
			// "[0-9]*" also matches an empty string, so blank input passes this check and is
			// caught by the isEmpty branch next.
			Pattern p = Pattern.compile("[0-9]*");
			Matcher m = p.matcher(resetting_tel_str);
			if (!m.matches()) {
				TelmeRexToastUtils.showShortText(ResettingPasswordActivity.this, "请输入手机号");
			} else if(TelmeRexStringUtils.isEmpty(resetting_tel_str)){
				TelmeRexToastUtils.showLongText(ResettingPasswordActivity.this, "手机号码不能为空");
			}else if(resetting_tel_str.length()!=11){
				TelmeRexToastUtils.showLongText(ResettingPasswordActivity.this, "手机号码不正确");
			}else {
				//倒计时   
				MyCount mc = new MyCount(1000 * 60, 1000);
				mc.start();
				resetting_but.setBackgroundResource(R.drawable.shape_captcha); 
				// 验证码逻辑
				String authCodeUrl = TelmeRexUrl.httpurl
						+ "UserAction_yanZheng_.action?TEL="
						+ resetting_tel_str;
				// Requests the code with message id 3000; handleMessage below has no case for
				// 3000, so that reply goes only through the base class.
				TelmeRexBaseHandler authCodeHandler = new TelmeRexBaseHandler(
						authCodeUrl, 1, 3000,
						handler, ResettingPasswordActivity.this, null);
				authCodeHandler.submit();
				// The button stays disabled until MyCount.onFinish re-enables it, which prevents
				// repeat code requests during the countdown.
				resetting_but.setEnabled(false);
			}
			break;
		case R.id.resetting_preserve:
			resetting_tel_str = resetting_tel.getText().toString();
			// The confirmation text is read before any check, but it is only used once the code
			// and the new password have passed.
			resetting_confirm_str = resetting_confirm_newpsd.getText().toString();
			if(TelmeRexStringUtils.isEmpty(resetting_tel_str)){
				TelmeRexToastUtils.showShortText(ResettingPasswordActivity.this, "手机号不能为空");
			}else if(resetting_tel_str.length()!=11){
				TelmeRexToastUtils.showShortText(ResettingPasswordActivity.this, "手机号码不正确");
			}
			else {
				resetting_psd_str = resetting_psd.getText().toString();
				if(TelmeRexStringUtils.isEmpty(resetting_psd_str)){
					TelmeRexToastUtils.showShortText(ResettingPasswordActivity.this, "验证码不能为空");
				}else {
					resetting_newpsd_str = resetting_newpsd.getText().toString();
					if(TelmeRexStringUtils.isEmpty(resetting_newpsd_str)){
						TelmeRexToastUtils.showShortText(ResettingPasswordActivity.this, "密码不得为空");
					}else {
						// Five characters are rejected and six are accepted; there is no upper
						// limit or character rule.
						if(resetting_newpsd_str.length()<6){
							TelmeRexToastUtils.showShortText(ResettingPasswordActivity.this, "密码不得少于六位");
						}else {
							if (TelmeRexStringUtils.isEmpty(resetting_confirm_str)) {
								TelmeRexToastUtils.showShortText(ResettingPasswordActivity.this, "密码不得为空");
							}else {
								// The comparison is exact and case-sensitive, so "abc123" and
								// "ABC123" are reported as not matching.
								if(resetting_newpsd_str.equals(resetting_confirm_str)){
									//重新设置密码
									String resettingUrl = TelmeRexUrl.httpurl+"UserAction_userUpdatePwd_.action";
									RequestParams params = new RequestParams();
									params.put("DEVICE_TYPE", getDeviceName());
									params.put("DEVICE_ID", getDeviceId_2());
									params.put("TEL", resetting_tel_str);
									params.put("VALIDATE", resetting_psd_str);
									// Only the hash from Md5Utils.md is sent, never the typed
									// password.
									params.put("PWD", Md5Utils.md(resetting_newpsd_str));
									// Message id 3001 ties this request to the case 3001 branch in
									// handleMessage.
									TelmeRexBaseHandler resettingHandler = new TelmeRexBaseHandler(resettingUrl, 0, 3001, handler, this, params);
									resettingHandler.submit();
								}else {
									TelmeRexToastUtils.showShortText(ResettingPasswordActivity.this, "两次密码不一致");
								}
							}
						}
					}
				}
				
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
		case 3001:
			String resetting_psw_response = (String) msg.obj;
			BackUserIDResponse resetting_psw_back = gson.fromJson(resetting_psw_response, BackUserIDResponse.class);
			// Only a stat of 0 is treated as success; any other value leaves the screen open with
			// no message.
			if (resetting_psw_back.getStat() == 0) {
				List<LogResponse> list = resetting_psw_back.getKey();
				if (list != null && list.size() > 0) {
					// When the list has several entries, each one overwrites user_id, so the last
					// entry wins.
					for (LogResponse logResponse2 : list) {
						user_id = logResponse2.getUSER_ID();
					}
				}
				// The dialog's only button calls finish, so the user leaves this screen only after
				// acknowledging the change.
				AlertDialog.Builder builder = new AlertDialog.Builder(ResettingPasswordActivity.this);
				builder.setTitle("密码修改成功");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
					
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
			break;
		}
		// Returns false after handling, so the message is not marked as consumed.
		return false;
	}
	/**
	 * An inner class, so its callbacks can change resetting_but on the enclosing activity.
	 */
	class MyCount extends CountDownTimer {   
		public MyCount(long millisInFuture, long countDownInterval) {   
		super(millisInFuture, countDownInterval);   
		}    
		@Override   
		public void onFinish() {   
		//计时完毕时触发  
			resetting_but.setEnabled(true);
			resetting_but.setText("获取验证码");
			// Restores the shape_captchas background, replacing the shape_captcha one set when the
			// countdown started.
			resetting_but.setBackgroundResource(R.drawable.shape_captchas); 
		}    
		@Override   
		public void onTick(long millisUntilFinished){   
		//计时过程显示  
			resetting_but.setText(millisUntilFinished /1000+"s"); 
		}   
	}
}
