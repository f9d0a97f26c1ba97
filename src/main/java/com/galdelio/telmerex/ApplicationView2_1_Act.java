/*
 * Shows a list of client records fetched from the server and lets the user open one, edit one
 * through a long-press menu, add a client, or go back. Developed posts the user and corporation
 * ids and tags the reply with code 2006. handleMessage then parses it into the shared list and
 * rebuilds the adapter and both click handlers. The tap and context-menu handlers read that same
 * list by position and write the chosen record's id into LzUseConstant.CLIENT_DATUM_ID before
 * starting the next screen. A load runs in onCreate and again 500 ms after every onResume.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdelio.telmerex.adapter.ApplicationView2_1_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ApplicationView2_1_Act extends TelmeRexBaseActivity {
	private ListView applicationview2_1_fra1_listView;
	private ApplicationView2_1_Adapter applicationView_Adapter;
	/**
	 * Starts empty and is replaced by the key of any reply whose key is non-null; both item
	 * handlers index into it.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();
	private LinearLayout applicationview2_1_back;
	private LinearLayout applicationview2_1_add;
	/**
	 * Set on every context-menu selection from the menu info's id and then used as the index into
	 * list.
	 */
	public int MID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// cannot be swapped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_applicationview2_1);
		initView();
		// First load; onResume schedules a second one, so a fresh start requests the list twice.
		Developed();
	}

	@Override
	public void initView() {
		applicationview2_1_back = (LinearLayout) findViewById(R.id.applicationview2_1_back);
		applicationview2_1_add = (LinearLayout) findViewById(R.id.applicationview2_1_add);
		applicationview2_1_back.setOnClickListener(this);
		applicationview2_1_add.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.applicationview2_1_back:
			finish();
			break;
		case R.id.applicationview2_1_add:
			Intent intent = new Intent(this,
					Desk_NewClient_Act.class);
			startActivity(intent);
			// Closing this screen after launching the add screen means returning from it does not
			// come back here.
			finish();
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 2006 is the code Developed passes to TelmeRexBaseHandler, so this case handles the list
		// reply.
		case 2006:
			String alllabelstr = (String) msg.obj;
			NewsViewResponse newsViewResponse = gson.fromJson(alllabelstr,
					NewsViewResponse.class);
			// A reply with a null key keeps the previous list, so the rebuilt adapter still shows
			// the old rows.
			if (newsViewResponse.getKey() != null) {
				list = newsViewResponse.getKey();
			}
			// Each reply builds a new adapter over the current list, so repeated loads replace the
			// rows rather than append to them.
			applicationview2_1_fra1_listView = (ListView) findViewById(R.id.applicationview2_1_fra1_listView);
			applicationView_Adapter = new ApplicationView2_1_Adapter(this, list);
			applicationview2_1_fra1_listView.setAdapter(applicationView_Adapter);
			applicationview2_1_fra1_listView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Intent intent = new Intent(
									ApplicationView2_1_Act.this,
									ApplicationView2_Check_Act.class);
							// arg2 is the tapped position. The static id is written before
							// startActivity so the opened screen's start sees the chosen row.
							LzUseConstant.CLIENT_DATUM_ID = list.get(arg2)
									.getCLIENT_DATUM_ID();
							startActivity(intent);
						}
					});
			// The long-press menu is attached only once a reply has arrived, so before that a long
			// press offers nothing.
			ItemOnLongClick1();
			break;
		}
		return false;
	}

	public void Developed() {
		String logUrl = TelmeRexUrl.httpurl
				+ "ClientDatumAction_clientDatumFind.action";
		RequestParams params = new RequestParams();
		params.add("USER_ID", Constants.User_ID);
		params.add("CORPORATION_ID", Constants.CORPORATION_ID);
		new TelmeRexBaseHandler(logUrl, 0, 2006, handler, this,
				params).submit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After 500 ms the list is reloaded, which also refreshes it when the user returns from a
		// screen started here.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Developed();
			}
		}, 500);
	}

	private void ItemOnLongClick1() {
		applicationview2_1_fra1_listView
				.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
					@Override
					public void onCreateContextMenu(ContextMenu menu, View v,
							ContextMenu.ContextMenuInfo menuInfo) {
						// One edit entry with group 0, id 0 and order 0; onContextItemSelected
						// matches it as case 0.
						menu.add(0, 0, 0, "修改");
					}
				});
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The menu info's id is the adapter's row id, cast to int and used directly as a list
		// index.
		MID = (int) info.id;
		switch (item.getItemId()) {
		case 0:
			Intent intent = new Intent(this,
					ApplicationView2_ClientData_Act.class);
			LzUseConstant.CLIENT_DATUM_ID = list.get(MID).getCLIENT_DATUM_ID();
			startActivity(intent);
			break;
		}
		return super.onContextItemSelected(item);
	}
}
