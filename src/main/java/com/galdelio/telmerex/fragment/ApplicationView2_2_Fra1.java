/*
 * Shows one tab of business-opportunity records as a list that it fetches from the server and
 * refreshes whenever the fragment resumes. Developed posts a request whose reply comes back to
 * handleMessage as message 2006. There the JSON is parsed into the shared list field, and an
 * adapter, item-click handler and context menu are attached to the ListView. A tap opens the check
 * screen and the "修改" context entry opens the status screen. Both screens receive the record's
 * BIZ_CHANCE_ID and this tab's BiaoShi.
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

public class ApplicationView2_2_Fra1 extends TelmeRexBaseFragment {

	private View view;
	/**
	 * Starts empty and is replaced as a whole by each reply with a non-null key. The click and
	 * menu handlers read this field when they fire, so they index the latest data.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();
	private ListView listview;
	private ApplicationView_Adapter applicationView_Adapter;
	/**
	 * Holds the row id taken from the last context-menu selection and keeps it after the handler
	 * returns.
	 */
	public int MID;
	/**
	 * Passed to the adapter and to both detail screens as BIAOSHI, so they can tell this tab ("1")
	 * from the sibling tabs ("2" to "4").
	 */
	String BiaoShi="1";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.applicationview2_2_fra1, container, false);
		// The request is sent before the view is returned, but its reply arrives later through the
		// handler. Because view is assigned first, the 2006 case can find the ListView.
		Developed();
		return view;

	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		
		// Only a reply with stat 0 triggers a reload. Any other stat is ignored.
		case 2005:
			String alllabelstr1 = (String) msg.obj;
			final NewsViewResponse newsViewResponse1 = gson.fromJson(
					alllabelstr1, NewsViewResponse.class);
			if (newsViewResponse1.getStat()==0) {
				Developed();
			}
			break;
		case 2006:
			String alllabelstr = (String) msg.obj;
			final NewsViewResponse newsViewResponse = gson.fromJson(
					alllabelstr, NewsViewResponse.class);
			// A reply without a key keeps the previous list, so the first such reply leaves the
			// initial empty list on screen.
			if (newsViewResponse.getKey()!=null) {
				list=newsViewResponse.getKey();
			}
			listview=(ListView)view.findViewById(R.id.applicationview2_2_fra1_listView);
			// The adapter needs an activity context, so it is built only while the fragment is
			// attached. When detached, list is still updated but the ListView keeps its old
			// adapter.
			if (getActivity()!=null) {
				applicationView_Adapter=new ApplicationView_Adapter(getActivity(), list, handler,BiaoShi);
				listview.setAdapter(applicationView_Adapter);
				
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						
						Intent intent=new Intent(getActivity(),ApplicationView2_2Check_Act.class);
						// arg2 is the tapped position, used directly as the index into list.
						intent.putExtra("BIZ_CHANCE_ID", list.get(arg2).getBIZ_CHANCE_ID());
						intent.putExtra("BIAOSHI", BiaoShi);
						startActivity(intent);
					}
				});
				
				// The context-menu listener is attached again on every reply, because the ListView
				// is only set up here.
				ItemOnLongClick1();
				applicationView_Adapter.getDataList(list);
				applicationView_Adapter.notifyDataSetChanged();
			}
			
			
			break;
		
		default:
			break;
		}

		return false;
	}
	
	
	

	/** 商机状态跟进**/
	public void Developed() {
		if (getActivity()!=null) {
			String logUrl = TelmeRexUrl.httpurl
					+ "BIZChanceAction_findBIZChanceTypeName.action";
			RequestParams params = new RequestParams();
			params.add("USER_ID", Constants.User_ID);
			// The fixed type id 100001 is what separates this tab's query from the sibling tabs,
			// which send 100002 and 100003.
			params.add("BIZ_CHANCE_TYPE_ID", "100001");
			params.add("CORPORATION_ID", Constants.CORPORATION_ID);
			// The reply is delivered to this fragment's handler and processed in the 2006 case of
			// handleMessage.
			new TelmeRexBaseHandler(logUrl, 0, 2006,
					handler, getActivity(), params).submit();
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The Handler is created on the thread running onResume, and the reload runs 500 ms later.
		// On first display the list is therefore requested twice: once from onCreateView and once
		// from here.
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Developed();
			}
		}, 500);
    }
	
	private void ItemOnLongClick1(){
		
		listview.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				
				// Adds the single entry with id 0, which onContextItemSelected matches in its case
				// 0.
				menu.add(0, 0, 0, "修改");
			}
		});
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The row id from the menu info is stored in MID and then used as the index into list.
		MID = (int) info.id;

		switch (item.getItemId()) {
		case 0:
			if (getActivity() != null) {
				Intent itent = new Intent(getActivity(),
						ApplicationView2_BusinessStatus_Act.class);
				itent.putExtra("BIZ_CHANCE_ID", list.get(MID).getBIZ_CHANCE_ID());
				itent.putExtra("BIAOSHI", BiaoShi);
				startActivity(itent);
			}
			break;
			
		default:
			break;
		}

		return super.onContextItemSelected(item);
	}
	
}
