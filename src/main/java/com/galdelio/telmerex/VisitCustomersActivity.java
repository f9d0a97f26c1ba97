/*
 * Lists the client visits of the employee named by the USER_ID and CORPORATION_ID extras. The
 * request is sent in onResume, so the list reloads each time the screen comes back to the front,
 * for example after a visit's detail closes. The reply, code 2006, replaces list and the adapter.
 * Tapping a row opens the visit with its id, both extras and falg set to "1".
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdelio.telmerex.adapter.ApplicationView2_3_Adapter;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.List;

/**
 * 拜访记录 of a departed employee (extras CORPORATION_ID, USER_ID, USER_NAME). A visit opens in
 * ApplicationView2_3Check_Act in manager mode.
 */
public class VisitCustomersActivity extends TelmeRexBaseActivity {

	/**
	 * Holds the rows of the latest reply. The click listener reads it by position, so it must be
	 * the same list the adapter was given.
	 */
	private List<NewsView> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_visit_customers);
		findViewById(R.id.client_visti_customers_back).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		RequestParams params = new RequestParams();
		params.add("USER_ID", getIntent().getStringExtra("USER_ID"));
		params.add("CORPORATION_ID", getIntent().getStringExtra("CORPORATION_ID"));
		new TelmeRexBaseHandler(TelmeRexUrl.httpurl + "ClientVisitAction_findClientVisitAll.action", 0, 2006, handler, this, params).submit();
	}

	@Override
	public void onClick(View v) {
		// Only the back control is registered, so any click here closes the screen.
		finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 2006) {
			// Each reply replaces both the list and the adapter, so a reload never mixes old and
			// new rows.
			list = gson.fromJson((String) msg.obj, NewsViewResponse.class).getKey();
			ListView visits = (ListView) findViewById(R.id.lv_visti_customers_information);
			visits.setAdapter(new ApplicationView2_3_Adapter(this, list, handler));
			visits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					startActivity(new Intent(VisitCustomersActivity.this, ApplicationView2_3Check_Act.class)
							.putExtra("CLIENT_VISIT_ID", list.get(position).getCLIENT_VISIT_ID()).putExtra("falg", "1")
							.putExtra("USER_ID", getIntent().getStringExtra("USER_ID"))
							.putExtra("CORPORATION_ID", getIntent().getStringExtra("CORPORATION_ID")));
				}
			});
		}
		return false;
	}
}
