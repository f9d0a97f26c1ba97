/*
 * Base for platform fragments that load data over the network. Its constructor creates the shared
 * Gson and a Handler whose callback is the fragment itself, so any request given this handler
 * delivers its reply to handleMessage. Subclasses override handleMessage, call super so the shared
 * error codes become toasts, and then handle their own codes.
 */
package com.galdelio.telmerex.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.TelmeRexBaseResponse;
import com.tandong.sa.json.Gson;

public class TelmeRexBaseFragment  extends Fragment implements View.OnClickListener, Handler.Callback {
	
	/**用于获取json数据*/
	public Gson gson; 
	
	/**log开关*/
	public static boolean logFlag = true;
	public Handler handler;
	
	/**构造方法*/
	public TelmeRexBaseFragment()
	{
		gson = new Gson();
		// Handler(Callback) binds to the Looper of the constructing thread, so the fragment must
		// be created on a thread that has one, normally the main thread.
		this.handler = new Handler(this);
	}
	/**log打印方法*/
	public void printLog(String msgkey,String msgValue)
	{
		// logFlag is static, so turning it off silences printLog for every fragment of this class
		// at once; messages are logged at error level.
		if(logFlag == true)
		{
			Log.e(msgkey, msgValue);
		}
	}
	/**初始化组件*/
	public void initView() {
		
	}

	@Override
	public void onClick(View arg0) {

	}

	/**处理网络请求的通用错误提示*/
	@Override
	public boolean handleMessage(Message arg0) {
		// After the fragment is detached, getActivity() returns null, and error codes are then
		// dropped without a toast.
		if(this.getActivity() !=null)
		{
			switch (arg0.what) {
				case 1001:
					TelmeRexToastUtils.showShortText(this.getActivity(), "网络请求超时");
					break;
				case 1002:
					TelmeRexToastUtils.showShortText(this.getActivity(), "json 解析异常");
					break;
				case 1004:
					// For code 1004, obj must already be a parsed TelmeRexBaseResponse, not the raw
					// string that subclasses receive.
					TelmeRexBaseResponse response = (TelmeRexBaseResponse) arg0.obj;
					TelmeRexToastUtils.showShortText(this.getActivity(), response.getMsg());
					break;
				case 1006:
					TelmeRexToastUtils.showShortText(this.getActivity(), "无网路，请检查网络");
					break;
				case 1007:
					TelmeRexToastUtils.showShortText(this.getActivity(), "无法定位");
					break;
	
				default:
					break;
				}
		}
		// Returning false tells the Handler that the message was not fully consumed.
		return false;
	}
	/**
	 * Does nothing by default; subclasses override it when they need key handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return false;
		
	}
	
	public void  onNewIntent(Intent intent){
		
	}
	
}
