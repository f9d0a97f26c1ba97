/*
 * Lists the logged-in user's client visits for the day in an expandable list. onCreateView
 * inflates the layout and starts the request right away, and the reply arrives as code 2006 on the
 * handler inherited from the base fragment. handleMessage parses that reply and builds a fresh
 * adapter from it each time, so no list state is kept between replies.
 */
package com.galdelio.telmerex.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/*我的消息 工作伙伴
 * */
public class NewsView_WorkMate_Fra extends TelmeRexBaseFragment {
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.lxgl_newsview_workmate_fra, container,false);
		// Safe to call before returning the view, because the reply arrives later on the handler,
		// after view has been assigned.
		Developed();
		return view;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Lets the base class toast the shared network and parse error codes first.
		super.handleMessage(msg);
		// Each of today's visits is a group named by its client, opening to the visit's time.
		if (msg.what == 2006) {
			List<Map<String, String>> clients = new ArrayList<Map<String, String>>();
			List<List<Map<String, String>>> times = new ArrayList<List<Map<String, String>>>();
			// Iterates getKey() directly, so a reply whose key list is missing throws instead of
			// showing an empty list.
			for (NewsView visit : gson.fromJson((String) msg.obj, NewsViewResponse.class).getKey()) {
				clients.add(Collections.singletonMap("text", visit.getCLIENT_NAME()));
				// Each group gets a one-element child list, so expanding a client shows exactly
				// one row holding the visit time.
				times.add(Collections.singletonList(Collections.singletonMap("text", visit.getCLIENT_VISIT_TIME())));
			}
			// The same key and target view serve both the group and the child layouts, since both
			// built-in layouts show their text in text1.
			String[] from = { "text" };
			int[] to = { android.R.id.text1 };
			((ExpandableListView) view.findViewById(R.id.xgl_newsview_workmate_fra_expandableListView)).setAdapter(
					new SimpleExpandableListAdapter(getActivity(), clients, android.R.layout.simple_expandable_list_item_1, from, to,
							times, android.R.layout.simple_list_item_1, from, to));
		}
		return false;
	}

	
	/**
	 * Each call sends a new request, and its reply replaces the whole adapter.
	 */
	public void Developed() {
		StringBuilder sb = new StringBuilder();
		sb.append(TelmeRexUrl.httpurl)
		.append("ClientVisitAction_findClientVisitDay.action?")
		.append("USER_ID=").append(Constants.User_ID);
		new TelmeRexBaseHandler(sb.toString(), 0, 2006,
				handler, getActivity(), null).submit();
		
	}
}
