/*
 * Base for support-library fragments, with the same Gson, self-targeted Handler and error-code
 * toasts as the platform base. NearBaskTapelFragment extends it and calls super.handleMessage
 * before its own codes. This version does not check getActivity() before showing a toast, so
 * replies should arrive while the fragment is attached. Its logFlag is a separate static from the
 * platform base's flag.
 */
package com.galdelio.telmerex.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.TelmeRexBaseResponse;
import com.tandong.sa.json.Gson;

/**
 * Same shared Gson, Handler and error toasts as TelmeRexBaseFragment, for support-library
 * fragments.
 */
public class TelmeRexBaseFragmentV4 extends Fragment
implements View.OnClickListener, Handler.Callback {
	
	/**用于获取json数据*/
	public Gson gson; 
	/**Handler*/
	public Handler handler;
	/**log开关*/
	public static boolean logFlag = true;
	
	/**构造方法*/
	public TelmeRexBaseFragmentV4()
	{
		gson = new Gson();
		// Bound to the constructing thread's Looper, so replies run on that thread.
		this.handler = new Handler(this);
	}
	
	/**log打印方法*/
	public void printLog(String msgkey,String msgValue)
	{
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
		// Only codes 1001, 1002, 1004, 1006 and 1007 produce a toast; all other codes are left to
		// subclasses.
		switch (arg0.what) {
		case 1001:
			TelmeRexToastUtils.showShortText(getActivity(), "网络请求超时");
			break;
		case 1002:
			TelmeRexToastUtils.showShortText(getActivity(), "json 解析异常");
			break;
		case 1004:
			// For code 1004, obj must be a parsed TelmeRexBaseResponse.
			TelmeRexBaseResponse response = (TelmeRexBaseResponse) arg0.obj;
			TelmeRexToastUtils.showShortText(getActivity(), response.getMsg());
			break;
		case 1006:
			TelmeRexToastUtils.showShortText(getActivity(), "无网路，请检查网络");
			break;
		case 1007:
			TelmeRexToastUtils.showShortText(getActivity(), "无法定位");
			break;

		default:
			break;
		}
		// Returning false leaves the message unconsumed, so a subclass that calls super can still
		// handle it.
		return false;
	}
}
