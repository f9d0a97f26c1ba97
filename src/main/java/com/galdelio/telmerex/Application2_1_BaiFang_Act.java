/*
 * Lists the visit records for the current user and client. onCreate wires the back button and then
 * calls Developed, which requests the records. The reply comes back through handleMessage as
 * message 2006, where the JSON is parsed and shown through ApplicationView2_3_Adapter.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdelio.telmerex.adapter.ApplicationView2_3_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访记录
 */
public class Application2_1_BaiFang_Act extends TelmeRexBaseActivity {

	private LinearLayout lxgl_application2_1_baifangjilu_back;
	/**
	 * Starts as an empty list, so the adapter always gets a non-null list even when the reply
	 * carries no key.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();
	private ListView lxgl_application2_1_baifangjilu_listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_application2_1_baifangjilu);
		initView();
		Developed();
	}


	@Override
	public void initView() {
		lxgl_application2_1_baifangjilu_back = (LinearLayout) findViewById(R.id.lxgl_application2_1_baifangjilu_back);
		lxgl_application2_1_baifangjilu_back
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2006:
			String alllabelstr = (String) msg.obj;
			NewsViewResponse newsViewResponse = gson.fromJson(alllabelstr,
					NewsViewResponse.class);
			// A null key keeps the previous list, so an empty reply shows an empty list instead of
			// failing.
			if (newsViewResponse.getKey() != null) {
				list = newsViewResponse.getKey();
			}
			// The list view is looked up again and a new adapter is set on every 2006 message,
			// replacing whatever was shown before.
			lxgl_application2_1_baifangjilu_listView = (ListView) findViewById(R.id.lxgl_application2_1_baifangjilu_listView);
			ApplicationView2_3_Adapter applicationView_Adapter = new ApplicationView2_3_Adapter(
					Application2_1_BaiFang_Act.this, list, handler);
			lxgl_application2_1_baifangjilu_listView.setAdapter(applicationView_Adapter);
			lxgl_application2_1_baifangjilu_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view,
										int arg2, long arg3) {
				}
			});
			break;
		}
		return false;
	}

	public void Developed() {
		String logUrl = TelmeRexUrl.httpurl
				+ "ClientVisitAction_findClientVisit.action?USER_ID=" + Constants.User_ID + "&CLIENT_DATUM_ID=" + LzUseConstant.CLIENT_DATUM_ID;
		// No RequestParams are sent. The code 2006 passed here is the case that handleMessage
		// matches.
		new TelmeRexBaseHandler(logUrl, 0,
				2006, handler, this, null)
				.submit();
	}
}
