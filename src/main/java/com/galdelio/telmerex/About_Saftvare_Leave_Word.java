/*
 * Collects a feedback message from the user and posts it to the server's feedback action, closing
 * the screen once the server accepts it. A publish click checks the text, AddFeedbackTable sends
 * the user id, edition and text through TelmeRexBaseHandler under the tag 2006, and handleMessage
 * turns the reply for that tag into a BackUserIDResponse. On stat 0 the server's message is shown
 * and the activity finishes; any other stat shows the message and leaves the typed text in place
 * for another try.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.BackUserIDResponse;
import com.tandong.sa.loopj.RequestParams;

/** 用户留言 */
public class About_Saftvare_Leave_Word extends TelmeRexBaseActivity {
	private LinearLayout about_saftware_leave_word_back;
	private LinearLayout about_saftware_leave_word_publish;
	private EditText about_saftware_leave_word_edittext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_saftware_leave_word);
		initView();
	}

	@Override
	public void initView() {
		about_saftware_leave_word_edittext = (EditText) findViewById(R.id.about_saftware_leave_word_edittext);
		about_saftware_leave_word_publish = (LinearLayout) findViewById(R.id.about_saftware_leave_word_publish);
		about_saftware_leave_word_publish.setOnClickListener(this);
		about_saftware_leave_word_back = (LinearLayout) findViewById(R.id.about_saftware_leave_word_back);
		about_saftware_leave_word_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.about_saftware_leave_word_back:
			this.finish();
			break;
		case R.id.about_saftware_leave_word_publish:
			// An empty box is stopped here with a toast, so no request is ever sent without
			// content.
			if (TelmeRexStringUtils.isEmpty(about_saftware_leave_word_edittext.getText().toString())) {
				TelmeRexToastUtils.showShortText(this, "反馈内容不能为空！");
			} else {
				AddFeedbackTable();
			}
			break;
		default:
			break;
		}
	}

	/** 提交意见 先发出请求 */
	public void AddFeedbackTable() {
		String logUrl = TelmeRexUrl.httpurl + "VisibleAction_addFeedbackTable.action";
		RequestParams params = new RequestParams();
		params.add("FEEDBACK_USER", Constants.User_ID);
		params.add("FEEDBACK_NUM", Constants.EDITION);
		params.add("FEEDBACK_CONTENT", about_saftware_leave_word_edittext.getText().toString());
		// The 2006 passed here is the what value the reply comes back with, so it must match the
		// case in handleMessage or the response is dropped by the default branch.
		TelmeRexBaseHandler handler1 = new TelmeRexBaseHandler(logUrl, 0, 2006, handler, this, params);
		handler1.submit();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 意见反馈
		case 2006:
			String objs = (String) msg.obj;
			BackUserIDResponse response1 = gson.fromJson(objs, BackUserIDResponse.class);
			// Both branches toast the server's own msg text; only stat 0 also finishes the
			// activity.
			if (response1.getStat() == 0) {
				TelmeRexToastUtils.showShortText(this, response1.getMsg() + "!");
				this.finish();
			}
			else
			{
				TelmeRexToastUtils.showShortText(this, response1.getMsg() + "!");	
			}
			break;
		default:
			break;
		}
		return false;
	}
}
