/*
 * Shows the fourth tab of business-opportunity records and reloads it on each resume. Developed
 * queries a different endpoint from the other tabs, and the reply is handled as message 2006 in
 * handleMessage. That case stores the records and wires the ListView with an adapter and a tap
 * handler that opens the check screen with BIZ_CHANCE_ID and BiaoShi "4". No context menu is
 * attached.
 */
package com.galdelio.telmerex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdelio.telmerex.ApplicationView2_2Check_Act;
import com.galdelio.telmerex.R;
import com.galdelio.telmerex.adapter.ApplicationView_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ApplicationView2_2_Fra4 extends TelmeRexBaseFragment {
	private View view;
	/**
	 * Replaced by each reply whose key is non-null. The tap handler reads it when a row is tapped.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();
	private ListView listview;
	private ApplicationView_Adapter applicationView_Adapter;
	/**
	 * Passed as BIAOSHI to the adapter and the check screen to identify this tab.
	 */
	String BiaoShi = "4";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.applicationview2_2_fra1, container,
				false);
		// Starts the first fetch. The reply fills the list later through the handler.
		Developed();
		return view;

	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		// A reply with stat 0 triggers another fetch through Developed.
		case 2005:
			String alllabelstr1 = (String) msg.obj;
			final NewsViewResponse newsViewResponse1 = gson.fromJson(
					alllabelstr1, NewsViewResponse.class);
			if (newsViewResponse1.getStat() == 0) {
				Developed();
			}
			break;
		case 2006:
			String alllabelstr = (String) msg.obj;
			final NewsViewResponse newsViewResponse = gson.fromJson(
					alllabelstr, NewsViewResponse.class);
			// A null key keeps the previous list, initially empty.
			if (newsViewResponse.getKey() != null) {
				list = newsViewResponse.getKey();
			}
			listview = (ListView) view
					.findViewById(R.id.applicationview2_2_fra1_listView);
			// The adapter and tap handler are built only while an activity is attached.
			if (getActivity() != null) {
				applicationView_Adapter = new ApplicationView_Adapter(
						getActivity(), list, handler,BiaoShi);
				listview.setAdapter(applicationView_Adapter);

				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {

						Intent intent = new Intent(getActivity(),
								ApplicationView2_2Check_Act.class);
						// The tap position arg2 indexes list directly.
						intent.putExtra("BIZ_CHANCE_ID",
								list.get(arg2).getBIZ_CHANCE_ID());
						intent.putExtra("BIAOSHI", BiaoShi);
						startActivity(intent);
					}
				});

				applicationView_Adapter.getDataList(list);
				applicationView_Adapter.notifyDataSetChanged();
			}

			break;

		default:
			break;
		}

		return false;
	}

	/** 商机状态跟进 **/
	public void Developed() {
		if (getActivity() != null) {
			// Unlike the other tabs, USER_ID goes both in the query string and in the parameters,
			// and no type id is sent.
			String logUrl = TelmeRexUrl.httpurl
					+ "BIZChanceAction_findBIZChanceFoil.action?USER_ID="
					+ Constants.User_ID;
			RequestParams params = new RequestParams();
			params.add("USER_ID", Constants.User_ID);
			params.add("CORPORATION_ID", Constants.CORPORATION_ID);
			// The reply is processed in the 2006 case.
			new TelmeRexBaseHandler(logUrl, 0, 2006,
					handler, getActivity(), params).submit();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetches 500 ms after every resume, in addition to the fetch made in onCreateView on
		// first display.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Developed();
			}
		}, 500);
	}
}
