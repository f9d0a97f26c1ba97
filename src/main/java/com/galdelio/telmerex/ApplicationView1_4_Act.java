/*
 * Shows the company's departments as a tree that the user can browse. onCreate wires the back
 * button and calls GetDepartment, which submits the request through TelmeRexBaseHandler tagged
 * with message code 2010. The reply arrives in handleMessage as a JSON string in msg.obj. It is
 * parsed with gson and turned into FileBean rows under a root node with id 0, then handed to
 * NewSimpleTreeAdapter together with the raw records. onRestart, and message 2006, reload the tree
 * after a 500 ms delay.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdelio.telmerex.adapter.NewSimpleTreeAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.ApplicationView;
import com.telmerex.response.ApplicationViewResponse;
import com.telmerex.response.FileBean;
import com.tandong.sa.loopj.RequestParams;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ApplicationView1_4_Act extends TelmeRexBaseActivity{

	private LinearLayout lxgl_applicationview1_4_back;
	private ListView mTree;
	/**
	 * Flat rows for the tree, rebuilt from scratch on every reply; the first entry is always the
	 * company root.
	 */
	private List<FileBean> mDatas = new ArrayList<FileBean>();
	private TreeListViewAdapter<FileBean> mAdapter;
	
	/**
	 * Raw department records from the last reply, given to the adapter alongside mDatas.
	 */
	private List<ApplicationView> list = new ArrayList<ApplicationView>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_applicationview1_4);
		lxgl_applicationview1_4_back = (LinearLayout) findViewById(R.id.applicationview1_4_back);
		lxgl_applicationview1_4_back.setOnClickListener(this);
		mTree = (ListView) findViewById(R.id.applicationview1_4_id_tree);
		
		GetDepartment();  //访问网络请求
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.applicationview1_4_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 2006 reuses onRestart, so it also runs super.onRestart before the delayed reload.
		case 2006:	onRestart(); 	break;

		case 2010:						//访问网络返回成功
			String alllabelstr = (String) msg.obj;
			ApplicationViewResponse newsViewResponse = gson.fromJson(alllabelstr, ApplicationViewResponse.class);
			// Cleared first so that a reload after a restart does not add the departments a second
			// time.
			mDatas.clear();
			// Root node with id 0 and parent 0; a department whose parent id is "0" hangs under
			// it, e.g. id "5", parent "0" becomes FileBean(5, 0, name).
			mDatas.add(new FileBean(0, 0, Constants.CORPORATION_NAME));				//0 默认的根目录
			// With no key list only the root is shown, and list keeps the records of the previous
			// reply.
			if (newsViewResponse.getKey()!=null) {
				list = newsViewResponse.getKey();
				for (int i = 0; i < list.size(); i++) {
					// Department ids arrive as strings and must parse as integers; Integer.valueOf
					// throws NumberFormatException otherwise, and it is not caught here.
					mDatas.add(new FileBean(Integer.valueOf(list.get(i).getDEPARTMENT_ID()), 
							(Integer.valueOf(list.get(i).getP_DEPARTMENT_ID())), list.get(i).getDEPARTMENT_NAME()));
				}
			}
			
			try {
				// A new adapter is built on each reply; its constructor declares
				// IllegalAccessException, which the try catches.
				mAdapter = new NewSimpleTreeAdapter<FileBean>(mTree, this, mDatas, 10, handler, list);
				mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
					@Override
					public void onClick(Node node, int position) {
						node.isLeaf();
					}
				});
				mTree.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			break;
		}
		return false;
	} 
	
	/**
	 * 获取部门
	 */
	public void GetDepartment(){
		RequestParams rp = new RequestParams();
		rp.add("CORPORATION_ID", Constants.CORPORATION_ID);
		String locationUrl = TelmeRexUrl.httpurl + "CorporationAction_getDepartment.action";
		// The reply is posted to this activity's handler with what = 2010, which selects the
		// parsing case above.
		TelmeRexBaseHandler telmeRexBaseHandler = new TelmeRexBaseHandler(locationUrl, 0, 2010, handler, this, rp);
		telmeRexBaseHandler.submit();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// The reload runs on a new Handler 500 ms after the restart.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				GetDepartment();
			}
		}, 500);
	}
}
