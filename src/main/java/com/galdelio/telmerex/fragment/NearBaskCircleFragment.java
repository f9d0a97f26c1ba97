package com.galdelio.telmerex.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;

public class NearBaskCircleFragment extends TelmeRexBaseFragmentV4{
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view=inflater.inflate(R.layout.circle_layout, container,false);
		initView();
		return view;
	}
	
	public void Circle(){//我的圈子
		// The user id goes in the query string with a trailing "&", so no request params are
		// passed.
		String logUrl = TelmeRexUrl.httpurl+"CircleAction_cricleMemberFind.action?USER_ID="+Constants.User_ID+"&";
		new TelmeRexBaseHandler(logUrl, 0, 2006, handler,getActivity(), null).submit();
	}
	
	/**
	 * Only the default branch exists, so the 2006 reply from Circle is currently ignored.
	 */
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		}
		return false;	
	}

}
