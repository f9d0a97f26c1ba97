/*
 * Shows the purchase history of the current corporation. onCreate binds the views and calls
 * Developed, which requests the list for Constants.CORPORATION_ID under message code 2006.
 * handleMessage parses the reply as BackUserIDResponse and, when its key list is not empty, binds
 * that list to the ListView through Purchase_History_Adapter. The back area closes the activity.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdelio.telmerex.adapter.Purchase_History_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;

import java.util.ArrayList;
import java.util.List;

/*
 * 购买记录
 * */
public class Purchase_History_Act extends TelmeRexBaseActivity {
	private LinearLayout lxgl_purchase_history_act_back; // 返回
	private ListView lxgl_purchase_history_act_listView1;

	/**
	 * Starts empty and is replaced wholesale by the server's list.
	 */
	private List<LogResponse> list = new ArrayList<>();

	private Purchase_History_Adapter applicationView_Adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_purchase_history_act);
		initView();
		Developed();
	}

	@Override
	public void initView() {
		lxgl_purchase_history_act_listView1 = (ListView) findViewById(R.id.lxgl_purchase_history_act_listView1);
		lxgl_purchase_history_act_back = (LinearLayout) findViewById(R.id.lxgl_purchase_history_act_back);
		lxgl_purchase_history_act_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lxgl_purchase_history_act_back: // 返回
			finish();
			break;

		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		
		super.handleMessage(msg);
		switch (msg.what) {
		case 2006:
			String alllabelstr = (String) msg.obj;
			BackUserIDResponse newsViewResponse = gson.fromJson(alllabelstr,
					BackUserIDResponse.class);
			// Emptiness is tested on the list's string form: "[]" means no records, and the list
			// view is then left without an adapter.
			if (!newsViewResponse.getKey().toString().equals("[]")) {
				list = newsViewResponse.getKey();
			
				lxgl_purchase_history_act_listView1 = (ListView) findViewById(R.id.lxgl_purchase_history_act_listView1);
				applicationView_Adapter = new Purchase_History_Adapter(
						Purchase_History_Act.this, list);
				lxgl_purchase_history_act_listView1
						.setAdapter(applicationView_Adapter);
				// Item clicks are accepted but have no effect.
				lxgl_purchase_history_act_listView1
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

							}
						});
			}
			break;
		}
		return false;
	}

	/**
	 * 获取信息
	 */
	public void Developed() {
		// A GET-style URL with the corporation id as a query parameter and no form params; the
		// reply comes back to handleMessage as message 2006.
		String url = TelmeRexUrl.httpurl
				+ "CorporationAction_getBuyServiceList.action"
				+ "?CORPORATION_ID=" + Constants.CORPORATION_ID;
		new TelmeRexBaseHandler(url, 0, 2006,
				handler, Purchase_History_Act.this, null).submit();
	}

}
