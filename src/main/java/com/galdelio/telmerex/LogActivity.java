/*
 * Runs the login screen: when credentials were saved earlier, it logs in at once behind an
 * invisible window, and otherwise it shows a phone/password form. Both routes send the same login
 * request through TelmeRexBaseHandler, and the reply comes back to handleMessage as message 2003.
 * A good reply fills the static Constants fields and checks the server's edition against the app's
 * versionName. Then it either asks to update or requests the location, after which HXLogin signs
 * into the EaseMob chat server. A successful chat login loads groups, conversations and contacts,
 * then opens MainActivity.
 */
package com.galdelio.telmerex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.db.UserDao;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.huanxin.DemoHXSDKHelper;
import com.galdelio.telmerex.huanxin.HXSDKHelper;
import com.galdelio.telmerex.huanxin.domain.User;
import com.galdelio.telmerex.map.TelmerexLoactionUtlis;
import com.galdelio.telmerex.utils.Md5Utils;
import com.galdelio.telmerex.utils.SaveFile;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogActivity extends TelmeRexBaseActivity {
	EditText phone_edit, pwd_edit;
	String phone_str, pwd_str;
	/**
	 * Saved credentials from SaveFile.getSaveFiles; when non-null, onCreate takes the auto-login
	 * branch and the form is never inflated.
	 */
	private Map<String, String> map;
	/**
	 * Set to true at the start of HXLogin; the login callbacks act only while it is true.
	 */
	private boolean progressShow;
	private ProgressDialog progressDialog = null;
	/**
	 * Holds the entries from the last 2009 reply; only its first element is read.
	 */
	private List<LogResponse> list2 = new ArrayList<LogResponse>();
	/**
	 * Fixed chat-server password, used for every user in HXLogin and stored in MyApplication on
	 * success.
	 */
	String passwrold = "CHAT_PASSWORD_PLACEHOLDER";
	/**
	 * Cached versionName from getVersion; it keeps its previous value (initially null) if the
	 * package lookup fails.
	 */
	String version = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null map selects auto-login; null selects the manual form in the else branch.
		map = SaveFile.getSaveFiles(this);
		if (map != null) {
			progressDialog = ProgressDialog.show(this, "\u767b\u5f55", "\u6b63\u5728\u767b\u5f55,\u8bf7\u7a0d\u5019...");
			requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题

			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; // 屏幕灯一直亮
			// Assigning replaces every existing window flag with keep-screen-on only, rather than
			// adding it.
			winParams.flags = bits;
			// Alpha 0 makes the window invisible, so only the progress dialog shows while the
			// automatic login runs.
			winParams.alpha = 0;
			win.setAttributes(winParams);

			String url = TelmeRexUrl.httpurl + "UserAction_login_.action";
			RequestParams params = new RequestParams();
			params.put("TEL", map.get("username"));
			// The stored password is passed through Md5Utils.md before sending, the same as in the
			// manual path in onClick.
			params.put("PWD", Md5Utils.md(map.get("userpass")));
			params.put("DEVICE_ID", getDeviceId_2());
			params.put("DEVICE_TYPE", getDeviceName());
			// The 2003 argument is the message code the reply is delivered under, so
			// handleMessage's 2003 branch handles both login routes.
			TelmeRexBaseHandler handler3 = new TelmeRexBaseHandler(url, 0, 2003,
					handler, LogActivity.this, params);
			handler3.submit();
		} else {
			setContentView(R.layout.activity_log);
			initView();
		}

	}

	@Override
	public void initView() {
		// Turns on roster use in the chat options before the form is wired up.
		EMChatManager.getInstance().getChatOptions().setUseRoster(true);
		super.initView();
		phone_edit = (EditText) findViewById(R.id.log_phonenumber_edit);
		pwd_edit = (EditText) findViewById(R.id.log_password_edit);
		findViewById(R.id.button_log).setOnClickListener(this);
		findViewById(R.id.button_register).setOnClickListener(this);
		findViewById(R.id.button_forget_password).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_log:
			phone_str = phone_edit.getText() + "";
			pwd_str = pwd_edit.getText() + "";
			// Checks run in order and only the first failure is shown: empty phone, then a length
			// other than 11 characters, then empty password.
			if (TelmeRexStringUtils.isEmpty(phone_str)) {
				TelmeRexToastUtils.showShortText(LogActivity.this, "\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u70ba\u7a7a");
			} else if (phone_str.length() != 11) {
				TelmeRexToastUtils.showShortText(LogActivity.this, "\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e");
			} else if (TelmeRexStringUtils.isEmpty(pwd_str)) {
				TelmeRexToastUtils.showShortText(LogActivity.this, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
			} else {
				progressDialog = ProgressDialog.show(this, "\u767b\u5f55", "\u6b63\u5728\u767b\u5f55,\u8bf7\u7a0d\u5019...");
				// The raw phone and password are saved before the request is sent, so the next
				// launch takes onCreate's auto-login branch even if this attempt fails.
				SaveFile.save(this, phone_str, pwd_str);
				String url = TelmeRexUrl.httpurl + "UserAction_login_.action";
				RequestParams params = new RequestParams();
				params.put("TEL", phone_str);
				params.put("PWD", Md5Utils.md(pwd_str));
				params.put("DEVICE_ID", getDeviceId_2());
				params.put("DEVICE_TYPE", getDeviceName());
				TelmeRexBaseHandler handler2 = new TelmeRexBaseHandler(url, 0,
						2003, handler, LogActivity.this, params);
				handler2.submit();
			}
			break;
		case R.id.button_forget_password:
			// 忘记密码
			Intent intent = new Intent(LogActivity.this,
					ResettingPasswordActivity.class);
			// phone_str is set only by a tap on the login button, so it is null if no login was
			// attempted.
			intent.putExtra("tel", phone_str);
			startActivity(intent);
			break;
		case R.id.button_register:
			// 注册
			Intent intent2 = new Intent(LogActivity.this,
					RegisterActivity.class);
			startActivity(intent2);
			break;

		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		// 1001 and 1006 both dismiss the dialog and go to MainActivity without logging in; only
		// 1001 also saves empty credentials.
		switch (msg.what) {
		case 1001:
			Toast.makeText(this, "\u670d\u52a1\u5668\u7ef4\u62a4\u4e2d\u3002\u3002\u3002", Toast.LENGTH_LONG).show();
			progressDialog.dismiss();
			SaveFile.save(LogActivity.this, "", "");
			Intent mainIntent = new Intent(LogActivity.this, MainActivity.class);
			startActivity(mainIntent);
			finish();
			break;
		case 1006:
			Toast.makeText(this, "\u8bf7\u5f00\u542f\u7f51\u7edc\u3002\u3002\u3002", Toast.LENGTH_LONG).show();
			progressDialog.dismiss();
			Intent mainIntent2 = new Intent(LogActivity.this, MainActivity.class);
			startActivity(mainIntent2);
			finish();
			break;
		case 2003:
			String s = (String) msg.obj;
			BackUserIDResponse backUserID4 = gson.fromJson(s,
					BackUserIDResponse.class);
			// A stat of 1 saves empty credentials and restarts this activity, so the form can be
			// shown again.
			if (backUserID4.getStat() == 1) {
				SaveFile.save(LogActivity.this, "", "");
				progressDialog.dismiss();
				Toast.makeText(this, "\u8d26\u6237\u4fe1\u606f\u4e0d\u5339\u914d\uff01", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(LogActivity.this, LogActivity.class);
				startActivity(intent);
				finish();
			} else {
				List<LogResponse> list = backUserID4.getKey();
				// Only the first record is used; an empty or missing list leaves the progress
				// dialog open and changes nothing.
				if (list != null && list.size() > 0) {
					Constants.TEL = list.get(0).getTEL();
					Constants.User_ID = list.get(0).getUSER_ID();
					Constants.USER_FACE = list.get(0).getUSER_FACE();
					Constants.USER_NAME = list.get(0).getUSER_NAME();
					Constants.LEVER=list.get(0).getLEVER();
					Constants.CORPORATION_ID=list.get(0).getCORPORATION_ID();
					
					// Corporation, creator, department, role and creation time are copied only
					// when LEVER is not "0", so they keep earlier values otherwise.
					if (!(Constants.LEVER.equals("0"))) {
						Constants.CORPORATION_NAME=list.get(0).getCORPORATION_NAME();
						Constants.CREATE_USER=list.get(0).getCREATE_USER();
						Constants.DEPARTMENT_ID=list.get(0).getDEPARTMENT_ID();
						Constants.ROLE_ID=list.get(0).getROLE_ID();
						Constants.CREATE_TIME=list.get(0).getCREATE_TIME();
					}
					Constants.EDITION = list.get(0).getEDITION();
					// A null versionName never equals the server edition, so a failed lookup also
					// leads to the update dialog.
					if (list.get(0).getEDITION().equals(getVersion())) {
						LocationUtlis();
						if (!TelmeRexStringUtils
								.isEmpty(LzUseConstant.Loaction_ErrorCode + "")) {
							// An error code of 0 only prints the code; any other value goes
							// straight to the chat login.
							if (LzUseConstant.Loaction_ErrorCode == 0) {
								System.out
										.println(LzUseConstant.Loaction_ErrorCode
												+ "");
							} else {
								HXLogin();
							}
						}
					} else {
						// 版本更新
						DialogSubmit();
					}
				}
			}
			break;
		case 2009:
			String s2 = (String) msg.obj;
			BackUserIDResponse backUserID2 = gson.fromJson(s2,
					BackUserIDResponse.class);
			// A non-empty key list supplies coordinates and an address from its first entry before
			// the chat login; otherwise the server message is shown with "!" appended.
			boolean isListEmpty = TelmeRexStringUtils
					.isEmptyString(backUserID2.getKey());
			if (!isListEmpty) {
				list2 = backUserID2.getKey();
				LzUseConstant.XY = list2.get(0).getXY();
				LzUseConstant.Address = list2.get(0).getXY_ADDRESS();
				HXLogin();
			} else {
				TelmeRexToastUtils.showShortText(LogActivity.this,
						backUserID2.getMsg() + "!");
			}
			break;

		}
		// Returning false reports the message as unhandled after its branch has run.
		return false;
	}

	/**
	 * 获取地址
	 */
	public void LocationUtlis() {
		// The activity's handler is passed in, so any result comes back through handleMessage.
		new TelmerexLoactionUtlis(LogActivity.this, handler, Constants.User_ID);
	}

	/**
	 * 登录环信
	 */
	@SuppressLint("ShowToast")
	public void HXLogin() {
		progressShow = true;
		System.currentTimeMillis();
		// The chat account is the server's USER_ID, so HXLogin must run after a 2003 reply has
		// filled Constants.User_ID.
		EMChatManager.getInstance().login(Constants.User_ID, passwrold,
				new EMCallBack() {

					@Override
					public void onSuccess() {
						// EMCallBack methods may run off the UI thread, which is why the dialog
						// and toast work below is posted with runOnUiThread.
						if (progressShow) {
							MyApplication.getInstance().setUserName(
									Constants.User_ID);
							MyApplication.getInstance().setPassword(passwrold);
							try {
								EMGroupManager.getInstance()
										.loadAllGroups();
								EMChatManager.getInstance()
										.loadAllConversations();
								// If loading groups, conversations or contacts throws, the chat
								// session is logged out and the method returns before MainActivity
								// is started.
								initializeContacts();
							} catch (Exception e) {
								e.printStackTrace();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										progressDialog.dismiss();
										DemoHXSDKHelper.getInstance()
												.logout(true, null);
										Toast.makeText(getApplicationContext(),
												R.string.login_failure_failed,
												Toast.LENGTH_LONG).show();
									}
								});

								return;
							}
							EMChatManager.getInstance().updateCurrentUserNick(
									MyApplication.currentUserNick.trim());
							// 进入主页面
							Intent intent = new Intent(LogActivity.this,
									MainActivity.class);
							startActivity(intent);
							finish();

						}
					}

					@Override
					public void onProgress(int progress, String status) {

					}

					@Override
					public void onError(int code, final String message) {
						// Passing 0 as the duration gives a short toast, with the server's error
						// text appended to the failure string.
						if (progressShow) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {

									progressDialog.dismiss();
									Toast.makeText(
											getApplicationContext(),
											getString(R.string.Login_failed)
													+ message, 0).show();

								}
							});
						}
					}
				});
	}

	private void initializeContacts() {
		// The map is keyed by username, so a contact whose name matches an earlier key replaces
		// that entry.
		Map<String, User> userlist = new HashMap<String, User>();
		// 添加user"申请与通知"
		User newFriends = new User();
		// Three fixed entries (new friends, groups, robots) are added next to the real contacts,
		// each with a resource-string nick.
		newFriends.setUsername("item_new_friends");
		String strChat = getResources().getString(
				R.string.Application_and_notify);
		newFriends.setNick(strChat);

		userlist.put("item_new_friends", newFriends);
		// 添加"群聊"
		User groupUser = new User();
		String strGroup = getResources().getString(R.string.group_chat);
		groupUser.setUsername("item_groups");
		groupUser.setNick(strGroup);
		groupUser.setHeader("");
		userlist.put("item_groups", groupUser);
		
		// 添加"Robot"
		User robotUser = new User();
		String strRobot = getResources().getString(R.string.robot_chat);
		robotUser.setUsername("item_robots");
		robotUser.setNick(strRobot);
		robotUser.setHeader("");
		userlist.put("item_robots", robotUser);

		// If getContactUserNames throws, the exception is only printed and usernames stays null
		// when the loop below reads it.
		List<String> usernames = null;

		try {
			usernames = EMContactManager.getInstance()
					.getContactUserNames();
		} catch (EaseMobException e) {
			e.printStackTrace();
		}

		for (int i = 0; i < usernames.size(); i++) {
			User friendslist = new User();
			friendslist.setUsername(usernames.get(i));
			userlist.put(usernames.get(i), friendslist);
		}
		// 存入内存
		((DemoHXSDKHelper) HXSDKHelper.getInstance())
				.setContactList(userlist);
		// 存入db
		UserDao dao = new UserDao(LogActivity.this);
		// The same map feeds both the in-memory contact list in DemoHXSDKHelper and the UserDao
		// table.
		List<User> users = new ArrayList<User>(userlist.values());
		dao.saveContactList(users);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event closes the screen; repeats from holding the key fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;

		} catch (Exception e) {

			e.printStackTrace();
		}
		// On failure this returns whatever was cached before, null on the first call.
		return version;
	}

	@Override
	public void DialogSubmit() {
		new AlertDialog.Builder(this)
				.setTitle("\u68c0\u6d4b\u5230\u6709\u7684\u65b0\u7684\u7248\u672c\uff0c\u662f\u5426\u66f4\u65b0\uff1f")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("\u786e\u5b9a",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The positive button drops the login for this session: it
								// dismisses the dialog, finishes this activity, and opens
								// UpdateApp_Act.
								progressDialog.dismiss();
								finish();
								startActivity(new Intent(LogActivity.this,
										UpdateApp_Act.class));
							}
						})
				.setNegativeButton("\u8fd4\u56de",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The negative button continues exactly as a matching version
								// would: it requests the location, then logs into the chat server
								// when the error code is non-zero.
								LocationUtlis();
								if (!TelmeRexStringUtils
										.isEmpty(LzUseConstant.Loaction_ErrorCode
												+ "")) {
									if (LzUseConstant.Loaction_ErrorCode == 0) {
										System.out
												.println(LzUseConstant.Loaction_ErrorCode
														+ "");
									} else {
										HXLogin();
									}
								}
							}
						}).show();
	}
}
