/*
 * Department picker for the employee edit form. It loads the same department tree as the browsing
 * screen, but builds it with SectionSimpleTreeAdapter. When the user taps a node that the tree
 * reports as a leaf, its name and id go into LzUseConstant and the picker finishes. The edit
 * screen then reads those values in its onResume. Message 2006 and onRestart reload the tree after
 * a 500 ms delay, as in the browsing screen.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdelio.telmerex.adapter.SectionSimpleTreeAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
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

public class ApplicationView1_4_Update_Section_Act extends TelmeRexBaseActivity {

	private LinearLayout lxgl_update_section_back;
	private ListView mTree;
	/**
	 * Tree rows rebuilt on each reply, starting with the company root.
	 */
	private List<FileBean> mDatas = new ArrayList<FileBean>();
	private TreeListViewAdapter<FileBean> mAdapter;
	
	/**
	 * Raw department records from the last reply, passed to the adapter.
	 */
	private List<ApplicationView> list = new ArrayList<ApplicationView>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_applicationview1_4_update_section);
		lxgl_update_section_back = (LinearLayout) findViewById(R.id.lxgl_update_section_back);
		lxgl_update_section_back.setOnClickListener(this);
		mTree = (ListView) findViewById(R.id.lxgl_update_section_tree);
		
		GetDepartment();  //访问网络请求
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lxgl_update_section_back:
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
		// 2006 triggers the same delayed reload as returning to this screen.
		case 2006:	onRestart(); 	break;

		case 2010:						//访问网络返回成功
			String alllabelstr = (String) msg.obj;
			ApplicationViewResponse newsViewResponse = gson.fromJson(alllabelstr, ApplicationViewResponse.class);
			// Cleared before rebuilding so repeated replies do not duplicate departments; the root
			// gets id 0 and parent 0.
			mDatas.clear();
			mDatas.add(new FileBean(0, 0, Constants.CORPORATION_NAME));
			// Without a key list only the root is shown, and list keeps its previous records.
			if (newsViewResponse.getKey()!=null) {
				list = newsViewResponse.getKey();
				for (int i = 0; i < list.size(); i++) {
					// Department and parent ids must be numeric strings; a non-number throws
					// NumberFormatException, which is not caught here.
					mDatas.add(new FileBean(Integer.valueOf(list.get(i).getDEPARTMENT_ID()), 
							(Integer.valueOf(list.get(i).getP_DEPARTMENT_ID())), list.get(i).getDEPARTMENT_NAME()));
				}
			}
			
			try {
				// A new adapter per reply; its constructor declares IllegalAccessException.
				mAdapter = new SectionSimpleTreeAdapter<FileBean>(mTree, this, mDatas, 10, handler, list);
				mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
					@Override
					public void onClick(Node node, int position) {
						// Only nodes that the tree reports as leaves are taken; tapping any other
						// node leaves the shared selection unchanged.
						if (node.isLeaf()) {
							LzUseConstant.UPDATE_DEPARTMENT_NAME = node.getName();
							// The id is stored as text because the edit form sends it as a request
							// parameter, e.g. node id 12 becomes "12".
							LzUseConstant.UPDATE_DEPARTMENT_ID = String.valueOf(node.getId());
							// Finishing returns to the edit screen, whose onResume shows the new
							// name.
							finish();
						}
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
		// The reply comes back as code 2010 and is handled by the tree-building case above.
		TelmeRexBaseHandler telmeRexBaseHandler = new TelmeRexBaseHandler(locationUrl, 0, 2010, handler, this, rp);
		telmeRexBaseHandler.submit();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the departments 500 ms after the screen restarts.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				GetDepartment();
			}
		}, 500);
	}
	
}
