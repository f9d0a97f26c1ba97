/*
 * Lists the employees of one department, chosen by the DEPARTMENT_ID intent extra; "0" asks for
 * every employee of the company. The request is tagged 2010. handleMessage either binds the
 * returned records to ApplicationView1_4_Adapter, which shares the ImageLoader and handler, or
 * shows the server message when the list is empty. The fetch runs in onCreate and again in every
 * onResume. Because onResume also runs right after onCreate, the list is requested twice when the
 * screen first opens.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.galdelio.telmerex.adapter.ApplicationView1_4_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.ApplicationView;
import com.telmerex.response.ApplicationViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ApplicationView1_4_See_Act extends TelmeRexBaseActivity{

	private LinearLayout lxgl_applicationview1_4_see_back;
	private ListView lxgl_applicationview1_4_see_listView;
	/**
	 * Employee records from the latest non-empty reply, handed to the adapter.
	 */
	private List<ApplicationView> list = new ArrayList<ApplicationView>();
	private ApplicationView1_4_Adapter adapter;
	/**
	 * ImageLoader is a process-wide singleton, initialised below with the default configuration
	 * before any adapter uses it.
	 */
	private ImageLoader imageloader = ImageLoader.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_applicationview1_4_see);
		
		imageloader.init(ImageLoaderConfiguration.createDefault(this));
		GetDepartmentByIdForUsers();
		lxgl_applicationview1_4_see_back = (LinearLayout) findViewById(R.id.lxgl_applicationview1_4_see_back);
		lxgl_applicationview1_4_see_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lxgl_applicationview1_4_see_listView = (ListView) findViewById(R.id.lxgl_applicationview1_4_see_listView);
		
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2010:						//访问网络返回成功
			String alllabelstr = (String) msg.obj;
			ApplicationViewResponse applicationViewResponse = gson.fromJson(alllabelstr, ApplicationViewResponse.class);
			// Empty means the key list prints as "[]", the string form of an empty list; in that
			// case the list view keeps whatever adapter it had and only the toast appears.
			if (!applicationViewResponse.getKey().toString().equals("[]")) {
				list = applicationViewResponse.getKey();
				// A fresh adapter is built for each reply, so a refetch on resume replaces the
				// rows rather than appending to them.
				adapter = new ApplicationView1_4_Adapter(ApplicationView1_4_See_Act.this, handler, list, imageloader);
				lxgl_applicationview1_4_see_listView.setAdapter(adapter);
				lxgl_applicationview1_4_see_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					}
				});
			}else {
				Toast.makeText(ApplicationView1_4_See_Act.this, applicationViewResponse.getMsg(), Toast.LENGTH_SHORT).show();
			}
			break;
		}
		return false;
	} 
	
	/**
	 * 获取部门下的人员
	 */
	public void GetDepartmentByIdForUsers(){
		// "0" is the id the tree activities give the company root, so tapping the root lists
		// everyone.
		String DEPARTMENT_ID = getIntent().getStringExtra("DEPARTMENT_ID");
		RequestParams rp = new RequestParams();
		rp.add("CORPORATION_ID", Constants.CORPORATION_ID);
		// Both branches reply with code 2010, so handleMessage treats a company-wide list and a
		// department list the same way.
		if (DEPARTMENT_ID.equals("0")) {
			String locationUrl = TelmeRexUrl.httpurl + "CorporationAction_findEmployeeAll.action";
			TelmeRexBaseHandler telmeRexBaseHandler = new TelmeRexBaseHandler(locationUrl, 0, 2010, handler, this, rp);
			telmeRexBaseHandler.submit();
		}else {
			// Only the department endpoint receives DEPARTMENT_ID; the company-wide call sends
			// CORPORATION_ID alone.
			rp.add("DEPARTMENT_ID", DEPARTMENT_ID);
			String locationUrl = TelmeRexUrl.httpurl + "CorporationAction_getDepartmentByIdForUsers.action";
			TelmeRexBaseHandler telmeRexBaseHandler = new TelmeRexBaseHandler(locationUrl, 0, 2010, handler, this, rp);
			telmeRexBaseHandler.submit();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume, so changes made in screens opened from here show when the
		// user comes back.
		GetDepartmentByIdForUsers();
	}
	
}
