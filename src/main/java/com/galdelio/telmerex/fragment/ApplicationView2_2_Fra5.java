/*
 * Shows business-chance records of type 100004 and lets the user open one, or open its status
 * screen from a long-press menu. Developed posts the list request, and its reply arrives in
 * handleMessage as what 2006. That branch replaces list, builds a fresh adapter, and wires the
 * click and context-menu listeners. onCreateView and onResume both call Developed, so the first
 * display sends two requests and each reply rebuilds the adapter. The click listener and
 * onContextItemSelected both index whichever list the latest reply installed.
 */
package com.galdelio.telmerex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdelio.telmerex.ApplicationView2_2Check_Act;
import com.galdelio.telmerex.ApplicationView2_BusinessStatus_Act;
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

public class ApplicationView2_2_Fra5 extends TelmeRexBaseFragment {
	private ApplicationView_Adapter applicationView_Adapter;
	private ListView listview;
	private List<NewsView> list = new ArrayList<NewsView>();
	private View view;
	/**
	 * Passed to the adapter and sent as the BIAOSHI extra to both screens opened from this list.
	 */
	String BiaoShi="5";
	/**
	 * Set from the long-pressed row's id just before it is used as an index into list.
	 */
	public int MID;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// view must be assigned here before any 2006 reply is handled, because handleMessage finds
		// the ListView through it.
		view = inflater.inflate(R.layout.applicationview2_2_fra1, container, false);
		Developed();
		return view;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Nothing in this class submits a request with what 2005, but the handler is handed to the
		// adapter below. The list is reloaded only when the parsed stat is 0.
		case 2005:
			String alllabelstr1 = (String) msg.obj;
			NewsViewResponse newsViewResponse1 = gson.fromJson(alllabelstr1, NewsViewResponse.class);
			if (newsViewResponse1.getStat() == 0) {
				Developed();
			}
			break;
		case 2006:
			String alllabelstr = (String) msg.obj;
			NewsViewResponse newsViewResponse = gson.fromJson(alllabelstr, NewsViewResponse.class);
			// A reply with a null key keeps the previous list, so the screen shows the last loaded
			// rows instead of clearing.
			if(newsViewResponse.getKey()!=null){
				list=newsViewResponse.getKey();
			}
			listview = (ListView) view.findViewById(R.id.applicationview2_2_fra1_listView);
			// Skipped when the fragment is detached, since the adapter and the Intents need an
			// Activity context.
			if (getActivity() != null) {
				applicationView_Adapter = new ApplicationView_Adapter(getActivity(), list,handler,BiaoShi);
				listview.setAdapter(applicationView_Adapter);
				
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent intent= new Intent(getActivity(), ApplicationView2_2Check_Act.class);
						// arg2 is the tapped position. The listener reads the list field at click
						// time, not the list present when it was registered.
						intent.putExtra("BIZ_CHANCE_ID", list.get(arg2).getBIZ_CHANCE_ID());
						intent.putExtra("BIAOSHI", BiaoShi);
						startActivity(intent);
					}
				});
				//开启监听长按事件
						ItemOnLongClick1();
				applicationView_Adapter.getDataList(list);
				applicationView_Adapter.notifyDataSetChanged();
				
			} 
			break;

		}
		return false;
	}
	//请求数据
	public void Developed(){
		// Without an attached Activity no request is sent, and the next onResume tries again.
		if(getActivity() != null){
			String logUrl = TelmeRexUrl.httpurl + "BIZChanceAction_findBIZChanceTypeName.action";
			RequestParams params = new RequestParams();
			params.add("USER_ID", Constants.User_ID);
			params.add("BIZ_CHANCE_TYPE_ID", "100004");
			params.add("CORPORATION_ID",Constants.CORPORATION_ID);
			new TelmeRexBaseHandler(logUrl, 0, 2006, handler,getActivity(), params).submit();
		}
	}
	//返回页面时延迟刷新数据
	public void onResume() {
		super.onResume();
		// This local Handler shadows the inherited handler field. It only delays the refresh by
		// 500 ms and does not receive replies.
		Handler handler = new Handler();
		Runnable runnable = new Runnable(){
		@Override
		public void run () {
			Developed();
			}  
		};	
		handler.postDelayed(runnable, 500);
	}
	//开启监听长按事件
	private void ItemOnLongClick1(){
		listview.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				menu.add(0, 0, 0, "修改");
				
			}
		});
	}
	public boolean onContextItemSelected(MenuItem item)
    {
	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
	// The menu's row id is cast to int and used as the list index, so a long-press reporting id 3
	// reads list.get(3).
	MID=(int)info.id;
	switch(item.getItemId())
	{      
	// Item id 0 is the only entry ItemOnLongClick1 adds.
	case 0:
		if(getActivity() != null){
			Intent intent= new Intent(getActivity(), ApplicationView2_BusinessStatus_Act.class);
			intent.putExtra("BIZ_CHANCE_ID", list.get(MID).getBIZ_CHANCE_ID());
			intent.putExtra("BIAOSHI", BiaoShi);
			startActivity(intent);
		}
		break;
	
	}
	// The superclass result is returned even after item 0 has been handled.
	return super.onContextItemSelected(item);
	}
	
}
