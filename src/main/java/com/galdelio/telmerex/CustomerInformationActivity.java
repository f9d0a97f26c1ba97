/*
 * Loads the customer records for the user and corporation named in the launching Intent, shows
 * them in a list, and opens ApplicationView2_Check_Act for the tapped row. onCreate reads the
 * Intent extras, binds the views and sends the first request. onResume clears the list and sends
 * the request again, so the list is refetched every time this screen comes back to the front. The
 * server reply comes back in handleMessage under code 2006, which swaps in the new rows and sets
 * up a new adapter and click listener.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdelio.telmerex.adapter.ApplicationView2_1_Adapter;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

/** 
 * 客户信息类
 */
public class CustomerInformationActivity extends TelmeRexBaseActivity{

	private LinearLayout client_customer_back;
	private ListView lv_customer;
	private ApplicationView2_1_Adapter applicationView_Adapter;
	/**
	 * These three values come from the launching Intent and are passed on unchanged, both in the
	 * request and to the next screen.
	 */
	private String corporation_ID;
	private String user_ID;
	private String user_NAME;
	private String client_POSSESSION_USER_ID;
	/**
	 * Holds the rows on display. A successful reply replaces it as a whole, and the row click
	 * listener reads from it, so a tapped position always refers to the latest rows.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_customer_information);
		Intent intent = getIntent();
		corporation_ID=intent.getStringExtra("CORPORATION_ID");
		user_ID=intent.getStringExtra("USER_ID");
		user_NAME=intent.getStringExtra("USER_NAME");
		initView();
		getdate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		list.clear();//清除list
		// The adapter is detached so the old rows are not shown against an empty list while the
		// new request is in flight.
		lv_customer.setAdapter(null);
		getdate();//重新启动进入
	}
	
	public void initView() {
		super.initView();
		lv_customer = (ListView) findViewById(R.id.lv_customer_information);
		client_customer_back=(LinearLayout) findViewById(R.id.client_customer_back);
		client_customer_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 获取信息
	 */
	private void getdate() {
		String url = new StringBuilder().append(TelmeRexUrl.httpurl)
				.append("ClientDatumAction_clientDatumFind.action").toString();
		RequestParams param = new RequestParams();
		param.add("USER_ID", user_ID);
		param.add("CORPORATION_ID", corporation_ID);
		// 2006 is the message code that handleMessage switches on to pick up this reply.
		new TelmeRexBaseHandler(url, 0, 2006, handler, this, param).submit();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 2006:
			String alllabelstr = (String) msg.obj;
			NewsViewResponse response = gson.fromJson(alllabelstr,NewsViewResponse.class);
			// A stat of 0 takes the success path. A null key with stat 0 leaves the current view
			// as it is, and any other stat shows the server's msg.
			if (response.getStat() == 0) {
				if(response.getKey()!=null){
					list = response.getKey();
					applicationView_Adapter = new ApplicationView2_1_Adapter(CustomerInformationActivity.this, list);
					lv_customer.setAdapter(applicationView_Adapter);
					lv_customer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Intent intent = new Intent(CustomerInformationActivity.this, ApplicationView2_Check_Act.class);
							// The chosen record id goes into the shared static
							// LzUseConstant.CLIENT_DATUM_ID, not into the Intent.
							LzUseConstant.CLIENT_DATUM_ID = list.get(position).getCLIENT_DATUM_ID();
							client_POSSESSION_USER_ID = list.get(position).getCLIENT_POSSESSION_USER_ID();
							intent.putExtra("CORPORATION_ID", corporation_ID);
							intent.putExtra("USER_ID", user_ID);
							intent.putExtra("USER_NAME", user_NAME);
							intent.putExtra("CLIENT_POSSESSION_USER_ID", client_POSSESSION_USER_ID);
							// The key is spelled "falg" exactly as written.
							intent.putExtra("falg", "1");
							startActivity(intent);
						}
					});
					}
			} else {
				TelmeRexToastUtils.showShortText(this, response.getMsg());
			}
			break;
		}
		return false;
	}
}
