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

/*我的消息 工作伙伴
 * */
public class NewsView_WorkMate_Fra extends TelmeRexBaseFragment {
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.lxgl_newsview_workmate_fra, container,false);
		// Fires a new request every time the view is created.
		Developed();
		return view;
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only the shared error codes are handled. A successful 2006 reply is received but not
		// shown.
		return false;
	}

	
	public void Developed() {
		StringBuilder sb = new StringBuilder();
		sb.append(TelmeRexUrl.httpurl)
		.append("ClientVisitAction_findClientVisitDay.action?")
		.append("USER_ID=").append(Constants.User_ID);
		new TelmeRexBaseHandler(sb.toString(), 0, 2006,
				handler, getActivity(), null).submit();
		
	}
}
