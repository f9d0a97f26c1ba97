/*
 * Collects a new contact for the current client record from nine input fields and posts it to the
 * server. initView binds the fields, fills the two read-only labels with today's date and the
 * logged-in user name, and sends every click to onClick. onClick clears a field's hint when it is
 * tapped, closes the screen on back, and on submit checks the first field before calling Submit.
 * Submit builds the request from the field texts plus shared values held in Constants and
 * LzUseConstant. The screen closes as soon as Submit returns and does not wait for the reply.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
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
import com.galdelio.telmerex.utils.Utils;
import com.tandong.sa.loopj.RequestParams;

public class Application2_1_AddContacts_Act extends TelmeRexBaseActivity {

	private LinearLayout lxgl_addcontacts_back;
	/**
	 * Nine editable inputs in form order. textView1 is the only required one, and Submit maps each
	 * field to a server parameter.
	 */
	private EditText lxgl_addcontacts_textView1;
	private EditText lxgl_addcontacts_textView2;
	private EditText lxgl_addcontacts_textView3;
	private EditText lxgl_addcontacts_textView4;
	private EditText lxgl_addcontacts_textView5;
	private EditText lxgl_addcontacts_textView6;
	private EditText lxgl_addcontacts_textView7;
	private EditText lxgl_addcontacts_textView8;
	private EditText lxgl_addcontacts_textView9;
	/**
	 * Read-only labels: 10 shows Utils.getDayDate() and 11 shows Constants.USER_NAME. Submit sends
	 * neither of them.
	 */
	private TextView lxgl_addcontacts_textView10;
	private TextView lxgl_addcontacts_textView11;

	private Button lxgl_addcontacts_submit;
	private String CLIENT_LINKMAN_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_addcontacts);
		initView();
	}

	@Override
	public void initView() {
		lxgl_addcontacts_textView1 = (EditText) findViewById(R.id.lxgl_addcontacts_textView1);
		lxgl_addcontacts_textView2 = (EditText) findViewById(R.id.lxgl_addcontacts_textView2);
		lxgl_addcontacts_textView3 = (EditText) findViewById(R.id.lxgl_addcontacts_textView3);
		lxgl_addcontacts_textView4 = (EditText) findViewById(R.id.lxgl_addcontacts_textView4);
		lxgl_addcontacts_textView5 = (EditText) findViewById(R.id.lxgl_addcontacts_textView5);
		lxgl_addcontacts_textView6 = (EditText) findViewById(R.id.lxgl_addcontacts_textView6);
		lxgl_addcontacts_textView7 = (EditText) findViewById(R.id.lxgl_addcontacts_textView7);
		lxgl_addcontacts_textView8 = (EditText) findViewById(R.id.lxgl_addcontacts_textView8);
		lxgl_addcontacts_textView9 = (EditText) findViewById(R.id.lxgl_addcontacts_textView9);
		lxgl_addcontacts_textView10 = (TextView) findViewById(R.id.lxgl_addcontacts_textView10);
		lxgl_addcontacts_textView10.setText(Utils.getDayDate());
		lxgl_addcontacts_textView11 = (TextView) findViewById(R.id.lxgl_addcontacts_textView11);
		lxgl_addcontacts_textView11.setText(Constants.USER_NAME);

		// Each input uses this activity as its click listener, so onClick can drop the hint when
		// the field is tapped.
		lxgl_addcontacts_textView1.setOnClickListener(this);
		lxgl_addcontacts_textView2.setOnClickListener(this);
		lxgl_addcontacts_textView3.setOnClickListener(this);
		lxgl_addcontacts_textView4.setOnClickListener(this);
		lxgl_addcontacts_textView5.setOnClickListener(this);
		lxgl_addcontacts_textView6.setOnClickListener(this);
		lxgl_addcontacts_textView7.setOnClickListener(this);
		lxgl_addcontacts_textView8.setOnClickListener(this);
		lxgl_addcontacts_textView9.setOnClickListener(this);

		lxgl_addcontacts_back = (LinearLayout) findViewById(R.id.lxgl_addcontacts_back);
		lxgl_addcontacts_submit = (Button) findViewById(R.id.lxgl_addcontacts_submit);

		lxgl_addcontacts_back.setOnClickListener(this);
		lxgl_addcontacts_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The base class sees every click first. The switch then handles only this screen's ids,
		// and any other id falls through to default.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.lxgl_addcontacts_back:
			finish();
			break;
		case R.id.lxgl_addcontacts_textView1:
			// Clearing the hint leaves the field blank once it is tapped. Nothing in this class
			// restores the hint.
			lxgl_addcontacts_textView1.setHint(null);
			break;
		case R.id.lxgl_addcontacts_textView2:
			lxgl_addcontacts_textView2.setHint(null);
			break;
		case R.id.lxgl_addcontacts_textView3:
			lxgl_addcontacts_textView3.setHint(null);
			break;
		case R.id.lxgl_addcontacts_textView4:
			lxgl_addcontacts_textView4.setHint(null);
			break;
		case R.id.lxgl_addcontacts_textView5:
			lxgl_addcontacts_textView5.setHint(null);
			break;
		case R.id.lxgl_addcontacts_textView6:
			lxgl_addcontacts_textView6.setHint(null);
			break;
		case R.id.lxgl_addcontacts_textView7:
			lxgl_addcontacts_textView7.setHint(null);
			break;
		case R.id.lxgl_addcontacts_textView8:
			lxgl_addcontacts_textView8.setHint(null);
			break;
		case R.id.lxgl_addcontacts_textView9:
			lxgl_addcontacts_textView9.setHint(null);
			break;
		case R.id.lxgl_addcontacts_submit:
			// Only the name field is checked. When isString returns true, the toast reports that
			// the customer name is empty and nothing is sent. Every other field may be blank and
			// is sent as an empty string.
			if (TelmeRexStringUtils.isString(lxgl_addcontacts_textView1.getText()
					.toString())) {
				Toast.makeText(Application2_1_AddContacts_Act.this, "客户名称不能为空",
						Toast.LENGTH_SHORT).show();
			} else {
				// finish() runs straight after Submit() returns, so this screen never shows the
				// server's reply.
				Submit();
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void Submit() {
		// Parameters use the server's field names. Each value is the field text as typed, with no
		// trimming or format check.
		RequestParams requestParams = new RequestParams();
		requestParams.add("id", "1234");
		requestParams.add("USER_ID", Constants.User_ID);
		requestParams.add("CLIENT_LINKMAN_ID", CLIENT_LINKMAN_ID);
		requestParams.add("CLIENT_LINKMAN_NAME", lxgl_addcontacts_textView1.getText().toString());
		requestParams.add("CLIENT_LINKMAN_TEL", lxgl_addcontacts_textView2.getText().toString());
		requestParams.add("QUARTERS", lxgl_addcontacts_textView3.getText().toString());
		requestParams.add("QQ", lxgl_addcontacts_textView4.getText().toString());
		requestParams.add("EMAIL_ADDRESS", lxgl_addcontacts_textView5.getText().toString());
		requestParams.add("WEIXIN", lxgl_addcontacts_textView6.getText().toString());
		requestParams.add("LINKMAN_HOME_TEL", lxgl_addcontacts_textView7.getText().toString());
		requestParams.add("LINKMAN_COMPANY_TEL", lxgl_addcontacts_textView7.getText().toString());
		requestParams.add("LINKMAN_HOME_ADDRESS", lxgl_addcontacts_textView8.getText().toString());
		requestParams.add("BAK", lxgl_addcontacts_textView9.getText().toString());
		// CLIENT_DATUM_ID comes from shared static state in LzUseConstant rather than from this
		// screen, so that value must already be set before the user submits.
		requestParams.add("CLIENT_DATUM_ID", LzUseConstant.CLIENT_DATUM_ID);

		// The action name is appended to the shared base URL. The trailing '?' stays even though
		// the values travel in requestParams.
		String locationUrl = TelmeRexUrl.httpurl
				+ "ClientDatumAction_clientLinkmanAdd.action?";
		new TelmeRexBaseHandler(locationUrl, 0, 2010,
				handler, this, requestParams).submit();

	}
}
