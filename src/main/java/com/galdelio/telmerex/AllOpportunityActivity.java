/*
 * Lists business opportunities for the user and corporation passed in the Intent, and opens a
 * detail screen when a row is tapped. onCreate reads the ids, getDate posts them to the server
 * under the tag 2005, and handleMessage parses the reply into a NewsViewResponse and binds an
 * ApplicationView_Adapter to it. onResume empties the list and fetches again, so the rows are
 * reloaded whenever the screen comes back into view. The row listener reads from allList, the same
 * list the adapter was built from.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdelio.telmerex.adapter.ApplicationView_Adapter;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AllOpportunityActivity extends TelmeRexBaseActivity {
	private String corporation_ID;
	private String user_ID;
	private List<NewsView> allList;
	private String user_NAME;
	private LinearLayout client_all_opportunity_back;
	private ListView lv_opportunity_information;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list is created before anything else touches it, because onResume clears it and
		// would throw on a null field.
		allList = new ArrayList<NewsView>();
		setContentView(R.layout.lxgl_all_opportunity);
		Intent intent = getIntent();
		// These three extras are the screen's only inputs; USER_ID and CORPORATION_ID go into the
		// request, and all three are passed on to the detail screen.
		corporation_ID = intent.getStringExtra("CORPORATION_ID");
		user_ID = intent.getStringExtra("USER_ID");
		user_NAME = intent.getStringExtra("USER_NAME");
		initView();
		getDate();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the list and removing the adapter blanks the view while the new request is in
		// flight; if that reply's stat is not 0, the list stays empty.
		allList.clear();
		lv_opportunity_information.setAdapter(null);
		getDate();
	}
	/**
	 * 初始化控件
	 */
	@Override
	public void initView() {
		super.initView();
		client_all_opportunity_back = (LinearLayout) findViewById(R.id.client_all_opportunity_back);//返回按钮
		lv_opportunity_information=(ListView) findViewById(R.id.lv_opportunity_information);
		client_all_opportunity_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 得到数据
	 */
	private void getDate() {
		String locationUrl = TelmeRexUrl.httpurl + "BIZChanceAction_findBIZChanceNotFoil.action"; 
		RequestParams params = new RequestParams();
		params.add("USER_ID", user_ID);
		params.add("CORPORATION_ID", corporation_ID);
		// The 2005 given here is the what value handleMessage switches on, so the two must stay
		// equal.
		TelmeRexBaseHandler handler1 = new TelmeRexBaseHandler(locationUrl, 0, 2005, handler, this, params);
		handler1.submit();
	}
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 2005:
			String alllabelstr2 = (String) msg.obj;
			// 商机
			System.out.println(alllabelstr2+"alllabelstr2");
			NewsViewResponse newsViewResponse2 = gson.fromJson(alllabelstr2,NewsViewResponse.class);
			// Only stat 0 replaces the list; otherwise the list view is left as it is.
			if(newsViewResponse2.getStat()==0){
				// The server's list replaces the field instead of being added to it, so the
				// listener below indexes exactly the rows on screen; tapping position 2 opens the
				// third row's BIZ_CHANCE_ID.
				allList = newsViewResponse2.getKey();
				ApplicationView_Adapter adapter = new ApplicationView_Adapter(
						this, allList, handler, "0");
				lv_opportunity_information.setAdapter(adapter);
				// A new listener is set on every successful reply, replacing the previous one, so
				// it always reads the current allList.
				lv_opportunity_information.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
						allList.get(position).getBIZ_CHANCE_NAME();
						String this_BIZ_CHANCE_ID = allList.get(position).getBIZ_CHANCE_ID();
						Intent intent=new Intent(AllOpportunityActivity.this,ApplicationView2_2Check_Act.class);
						intent.putExtra("BIZ_CHANCE_ID", this_BIZ_CHANCE_ID);
						// BIAOSHI gets the same "0" that was handed to the adapter above.
						intent.putExtra("BIAOSHI", "0");
						intent.putExtra("USER_ID", user_ID);
						intent.putExtra("USER_NAME", user_NAME);
						intent.putExtra("CORPORATION_ID", corporation_ID);				
						startActivity(intent);	
					}
				});				
			}
			break;

		default:
			break;
		}
		return false;
	}
	
}
