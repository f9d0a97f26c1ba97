/*
 * Lets a signed-in user change their password. onClick reads the stored user name and password
 * from SaveFile, checks the three fields in order, then posts the old and new passwords through
 * Md5Utils.md to the update endpoint via TelmeRexBaseHandler. The reply comes back as message
 * 3001, which handleMessage parses with gson into BackUserIDResponse. A stat of 0 saves the new
 * password, closes this screen and opens LogActivity; any other stat shows the server's message.
 * revise_new_str is set in onClick and read again in handleMessage, so it must still hold the
 * submitted value when the reply arrives.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.Md5Utils;
import com.galdelio.telmerex.utils.SaveFile;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.BackUserIDResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.Map;

/**
 * The handler, gson, click dispatch and device helpers used below come from TelmeRexBaseActivity.
 */
public class RevisePasswordActivity extends TelmeRexBaseActivity{

	private ImageView revise_leftimageview;
	private Button revise_submit;
	private EditText revise_bygone_psd;
	private EditText revise_new_psd;
	private EditText  revise_confirm_psd;
	private String revise_bygone_str;
	private String revise_new_str;
	private String revise_confirm_str;
	private String revisepsd;
	private String revisename;
	private String user_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_revise_psw);
		initView();
	}
	@Override
	public void initView() {
		super.initView();
		revise_leftimageview=(ImageView) findViewById(R.id.revise_leftimageview);
		revise_bygone_psd=(EditText) findViewById(R.id.revise_bygone_psd);
		revise_new_psd=(EditText) findViewById(R.id.revise_new_psd);
		revise_confirm_psd=(EditText) findViewById(R.id.revise_confirm_psd);
		revise_submit=(Button) findViewById(R.id.revise_submit);
		revise_leftimageview.setOnClickListener(this);
		revise_submit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
	   super.onClick(v);
	   // Both the back button and submit are handled only when this saved map is non-null.
	   Map<String, String> savefiles = SaveFile.getSaveFiles(this);
	   if(savefiles!=null){
		   revisepsd = savefiles.get("userpass");
		   revisename = savefiles.get("username");
	   String url;
	   switch (v.getId()) {
	   case R.id.revise_leftimageview:
		   finish();
		   break;
	   case R.id.revise_submit:
             // The fields are copied into members so handleMessage can reuse the new password
             // after the asynchronous reply.
             revise_bygone_str=revise_bygone_psd.getText().toString();
             revise_new_str=revise_new_psd.getText().toString();
             revise_confirm_str=revise_confirm_psd.getText().toString();
             user_id = Constants.User_ID;
             // The checks run in a fixed order and stop at the first failure with a toast. For
             // example, a new password "abc12" fails the length check (5 < 6) before the
             // confirmation field is ever compared.
             if(TelmeRexStringUtils.isEmpty(revise_bygone_str)){
            	 TelmeRexToastUtils.showShortText(this, "请输入原密码");
            	 return;
             }
             if(!revisepsd.equals(revise_bygone_str)){
            	 TelmeRexToastUtils.showShortText(this, "原密码错误，请重新输入");
            	 return;
             }
             if(TelmeRexStringUtils.isEmpty(revise_new_str)){
            	 TelmeRexToastUtils.showShortText(this, "新密码不能为空");
            	 return;
             }
             if(revise_new_str.length()<6){
            	 TelmeRexToastUtils.showShortText(this, "密码长度不得少于6位");
            	 return;
             }
             if(revise_new_str.equals(revise_bygone_str)){
            	 TelmeRexToastUtils.showShortText(this, "新密码不得与原密码相同");
            	 return;
             }
             if(!revise_new_str.equals(revise_confirm_str)){
            	 TelmeRexToastUtils.showShortText(this, "两次密码不一致，请重新输入");
            	 return;
             }
             url = TelmeRexUrl.httpurl
   					+ "UserAction_userUpdatePwd.action";
   			RequestParams params = new RequestParams();
   			params.put("USER_ID", user_id);
   			params.put("DEVICE_TYPE", this.getDeviceName());
   			params.put("DEVICE_ID", this.getDeviceId_2());
   			params.put("TEL", revisename);
   			// The saved password is sent here rather than the typed one; the earlier equality
   			// check guarantees they match.
   			params.put("PWD", Md5Utils.md(revisepsd));
   			params.put("NEWPWD", Md5Utils.md(revise_new_str));
   			// The 3001 passed here is the msg.what that handleMessage switches on for this reply.
   			TelmeRexBaseHandler shaibaobasehandler = new TelmeRexBaseHandler(url,
   					0, 3001, this.handler, this, params);
   			shaibaobasehandler.submit();
		  break;
		default:
			break;
	   }
	   }
	}
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		
		case 3001:
			// msg.obj is expected to hold the raw JSON response text.
			String  strRevise=(String) msg.obj;
			BackUserIDResponse BackUser=gson.fromJson(strRevise, BackUserIDResponse.class);
    		if(BackUser.getStat()==0){
    			SaveFile.save(this,Constants.TEL, revise_new_str);
    			TelmeRexToastUtils.showShortText(this, "密码修改成功重新登录");
    			// finish runs before LogActivity starts, so this screen is not left on the back
    			// stack behind the login screen.
    			finish();
    			Intent intent=new Intent(this,LogActivity.class);
    			startActivity(intent);
    		}else{
        		TelmeRexToastUtils.showShortText(this, BackUser.getMsg());
    		}
		   break;
		}
		return false;
	}
}
