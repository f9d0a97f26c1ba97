/*
 * Shows the monthly client-visit list, opens a visit on tap, and deletes a visit after a
 * long-press and a confirmation. Developed asks for the monthly list with what 2006, and the reply
 * replaces list and rebuilds the adapter and listeners. The delete path runs
 * onContextItemSelected, then DialogSubmit, then Delete, which submits with what 2005, and that
 * reply makes Developed fetch the list again. Unlike the daily and weekly lists, the ListView is
 * looked up only when an Activity is attached.
 */
package com.galdelio.telmerex.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdelio.telmerex.ApplicationView2_3Check_Act;
import com.galdelio.telmerex.R;
import com.galdelio.telmerex.adapter.ApplicationView2_3_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ApplicationView2_3_Fra3 extends TelmeRexBaseFragment {
	private ListView listview;
	private List<NewsView> list = new ArrayList<NewsView>();
	private View view;
	/**
	 * Position of the long-pressed row, taken from the context menu's id.
	 */
	public int MID;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must be set before any 2006 reply arrives, and Developed runs only after it is.
		view = inflater.inflate(R.layout.applicationview2_2_fra1, container, false);
		Developed();
		return view;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2006:
			String alllabelstr = (String) msg.obj;
			NewsViewResponse newsViewResponse = gson.fromJson(alllabelstr, NewsViewResponse.class);
			// A null key keeps whatever list was loaded before.
			if(newsViewResponse.getKey()!=null){
				list=newsViewResponse.getKey();
			}
			if (getActivity()!=null) {
				// Looked up inside the Activity check, so a reply that arrives while detached
				// never reaches the ListView.
				listview = (ListView) view.findViewById(R.id.applicationview2_2_fra1_listView);
				// A new adapter per reply, held only in this local variable.
				ApplicationView2_3_Adapter applicationView_Adapter = new ApplicationView2_3_Adapter(getActivity(), list,handler);
				listview.setAdapter(applicationView_Adapter); // 设置适配器
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent intent = new Intent(getActivity(), ApplicationView2_3Check_Act.class);
						// arg2 is the tapped position, and only the visit id is passed on.
						intent.putExtra("CLIENT_VISIT_ID", list.get(arg2).getCLIENT_VISIT_ID());
						startActivity(intent);
					}
				});
				ItemOnLongClick1();
			} 
			break;
		// The reply to Delete reloads the list.
		case 2005:
			// Refetches the monthly list without inspecting the delete reply.
			Developed();
			break;
		default:
			
			break;
		}
		return false;
	}
	
	//请求数据
	public void Developed(){
		// Only the monthly endpoint differs from the other visit lists.
		String logUrl = TelmeRexUrl.httpurl + "ClientVisitAction_findClientVisitMonth.action";
		RequestParams params = new RequestParams();
		params.add("USER_ID",Constants.User_ID);
		params.add("CORPORATION_ID",Constants.CORPORATION_ID);
		new TelmeRexBaseHandler(logUrl, 0, 2006, handler,getActivity(), params).submit();
		
	}
	//开启监听长按事件
	private void ItemOnLongClick1(){
		listview.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				menu.add(0, 0, 0, "删除");
				
			}
		});
	}
	
	public boolean onContextItemSelected(MenuItem item)
    {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		// For a row reporting id 1, MID is 1 and the delete uses list.get(1).
		MID=(int)info.id;
		switch(item.getItemId())
		{      
		case 0:
			// Ids are read before the dialog appears, so a reload while it is open cannot change
			// the target record.
			DialogSubmit(list.get(MID).getBIZ_CHANCE_ID(), list.get(MID).getCLIENT_VISIT_ID());
			break;
		
		}
		return super.onContextItemSelected(item);
	}
	//删除
	public void DialogSubmit(final String BIZ_CHANCE_ID,final String CLIENT_VISIT_ID){
		
		// Nothing is shown or deleted while detached.
		if (getActivity()!=null) {
			new AlertDialog.Builder(getActivity()).setTitle("确认提交？").setIcon(android.R.drawable.ic_dialog_info)
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Only confirming sends the delete.
					Delete(BIZ_CHANCE_ID,CLIENT_VISIT_ID);
					// 点击“确认”后的操作
				}
			})
			.setNegativeButton("返回", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
						// 点击“返回”后的操作,这里不设置没有任何操作
					
				}
			}).show();
		}

	}
	//删除数据
		public void Delete(String BIZ_CHANCE_ID , String CLIENT_VISIT_ID){	
			// Values are concatenated into the query string, and no RequestParams are sent.
			String logUrl = TelmeRexUrl.httpurl + "ClientVisitAction_clientVisitDelById.action?CORPORATION_ID="+Constants.CORPORATION_ID+"&BIZ_CHANCE_ID="+BIZ_CHANCE_ID+"&CLIENT_VISIT_ID="+CLIENT_VISIT_ID;
			// Reply tag 2005 sends handling to the reload branch.
			new TelmeRexBaseHandler(logUrl, 0, 2005, handler,getActivity(), null).submit();
		}
}
