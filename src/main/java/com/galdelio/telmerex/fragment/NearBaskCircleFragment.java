/*
 * Lists the circles that the logged-in user belongs to. On view creation it requests the
 * circle-member action with the user id in the URL. The reply, under code 2006, is parsed as a
 * generic map, and its "key" array is bound row by row to four text fields.
 */
package com.galdelio.telmerex.fragment;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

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
		Circle();
		return view;
	}
	
	public void Circle(){//我的圈子
		// The query string is built into the URL here, so no RequestParams object is passed.
		String logUrl = TelmeRexUrl.httpurl+"CircleAction_cricleMemberFind.action?USER_ID="+Constants.User_ID+"&";
		new TelmeRexBaseHandler(logUrl, 0, 2006, handler,getActivity(), null).submit();
	}
	
	/**
	 * The 2006 reply from Circle lists the user's circles.
	 */
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2006:
			if (getActivity() != null) {
				// Each list element is a map whose CIRCLE_NAME, CIRCLE_LABEL, CIRCLE_LEVEL and
				// CIRCLE_DESCRIBE values fill textView2 to textView5 in that order. A reply
				// arriving after detach is ignored.
				List<Map<String, ?>> circles = (List<Map<String, ?>>) gson.fromJson((String) msg.obj, Map.class).get("key");
				((ListView) view.findViewById(R.id.circle_listview)).setAdapter(new SimpleAdapter(getActivity(), circles,
						R.layout.circle_listview_item, new String[] { "CIRCLE_NAME", "CIRCLE_LABEL", "CIRCLE_LEVEL", "CIRCLE_DESCRIBE" },
						new int[] { R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5 }));
			}
			break;
		default:
			break;
		}
		return false;	
	}

}
