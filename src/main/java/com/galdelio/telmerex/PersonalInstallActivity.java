/*
 * Shows a user's profile, fetched from the server by the CORPORATION_ID and USER_ID extras each
 * time the screen resumes. The 3007 reply fills the name, phone, department, introduction, e-mail
 * and avatar, treating "0" as an empty field. It also keeps the user so the e-mail row can choose
 * where to go.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;

/**
 * 个人资料: the profile of USER_ID. On one's own profile ("sign" not given) the e-mail row opens
 * the e-mail verification.
 */
public class PersonalInstallActivity extends TelmeRexBaseActivity {

	/**
	 * Null until the first reply arrives; after that the e-mail row decides by its approval flag.
	 */
	private LogResponse user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_install);
		initView();
	}

	@Override
	public void initView() {
		findViewById(R.id.personal_back).setOnClickListener(this);
		if (getIntent().getStringExtra("sign") == null) {
			// On another user's profile the row gets no listener, so tapping it does nothing.
			findViewById(R.id.iv_email_rz).setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The extras go into the query as they are; a missing extra puts the text "null" in the
		// URL.
		String url = TelmeRexUrl.httpurl + "UserAction_userInfoFind.action?CORPORATION_ID="
				+ getIntent().getStringExtra("CORPORATION_ID") + "&USER_ID=" + getIntent().getStringExtra("USER_ID");
		// Sent on every resume, so coming back from e-mail verification shows the new e-mail.
		new TelmeRexBaseHandler(url, 1, 3007, handler, this, null).submit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_back:
			finish();
			break;
		case R.id.iv_email_rz:
			// "1" opens the verified e-mail screen with the address; a user not yet loaded, or any
			// other flag, opens verification.
			if (user != null && "1".equals(user.getEMAIL_APPROVAL())) {
				startActivity(new Intent(this, EmailtAttestationActivity.class).putExtra("email", user.getEMAIL()));
			} else {
				startActivity(new Intent(this, EmailAttestationActivity.class));
			}
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 3007) {
			BackUserIDResponse response = gson.fromJson((String) msg.obj, BackUserIDResponse.class);
			// An empty key leaves the layout's own texts in place.
			if (TelmeRexStringUtils.isEmptyString(response.getKey())) {
				return false;
			}
			user = response.getKey().get(0);
			((TextView) findViewById(R.id.tv_personal1)).setText(user.getUSER_NAME());
			((TextView) findViewById(R.id.tv_personal_id)).setText(user.getTEL());
			((TextView) findViewById(R.id.tv_personal2)).setText(user.getDEPARTMENT_NAME());
			((TextView) findViewById(R.id.tv_personal12)).setText("0".equals(user.getINTRODUCTION()) ? "" : user.getINTRODUCTION());
			((TextView) findViewById(R.id.tv_personal8)).setText("0".equals(user.getEMAIL()) ? "未认证" : user.getEMAIL());
			if (!"0".equals(user.getUSER_FACE())) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.init(ImageLoaderConfiguration.createDefault(this));
				// Backslashes in the stored path become slashes: "a\b.jpg" gives httpurl +
				// "a/b.jpg".
				imageLoader.displayImage(TelmeRexUrl.httpurl + user.getUSER_FACE().replace("\\", "/"),
						(ImageView) findViewById(R.id.iv_icon_personal));
			}
		}
		return false;
	}
}
