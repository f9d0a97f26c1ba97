/*
 * Base activity: each screen is its own click, touch and Handler callback, so subclasses override
 * onClick and handleMessage instead of creating listeners. The handler is built in the constructor
 * on the main thread, so request replies reach handleMessage on the UI thread. Subclasses call
 * super.handleMessage first to get the shared error toasts. The class also offers a submit
 * confirmation and a few device queries.
 */
package com.galdelio.telmerex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.TelmeRexBaseResponse;
import com.tandong.sa.json.Gson;

/**
 * Base for the activities. Like fragment/TelmeRexBaseFragment it holds the shared Gson and a
 * Handler that routes request replies to handleMessage, and it shows the common error toasts.
 */
public class TelmeRexBaseActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener, Handler.Callback {

	/**用于获取json数据*/
	public Gson gson;
	public Handler handler;

	/**构造方法*/
	public TelmeRexBaseActivity() {
		gson = new Gson();
		this.handler = new Handler(this);
	}

	/**初始化组件*/
	public void initView() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**处理网络请求的通用错误提示*/
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			TelmeRexToastUtils.showShortText(this, "网络请求超时");
			break;
		case 1002:
			TelmeRexToastUtils.showShortText(this, "json 解析异常");
			break;
		case 1004:
			// Unlike success replies, which carry the JSON text, 1004 carries an already parsed
			// response, and its message is shown.
			TelmeRexBaseResponse response = (TelmeRexBaseResponse) msg.obj;
			TelmeRexToastUtils.showShortText(this, response.getMsg());
			break;
		case 1006:
			TelmeRexToastUtils.showShortText(this, "无网路，请检查网络");
			break;
		case 1007:
			TelmeRexToastUtils.showShortText(this, "无法定位");
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

	/**提交*/
	public void Submit() {
	}

	/**是否确定提交*/
	public void DialogSubmit() {
		new AlertDialog.Builder(this)
				.setTitle("确认提交？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Submit does nothing here; a subclass overrides it to send its form, and
						// only the positive button calls it.
						Submit();
					}
				})
				.setNegativeButton("返回", null).show();
	}

	public void hintKbTwo() {
		// The window resizes when the soft keyboard shows, instead of panning.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**安装的版本号*/
	public String getVersion() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the package info cannot be read.
		return null;
	}

	public String getDeviceName() {
		return Build.MODEL;
	}

	public String getDeviceId_2() {
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
