/*
 * Shows the company's departments as an expandable tree. GetDepartment posts CORPORATION_ID with
 * request code 2010. handleMessage rebuilds mDatas from the reply, adds a root node for the
 * company name, and sets a new SimpleTreeAdapter on the list. A 2006 message, or the activity
 * restarting, runs onRestart, which reloads the departments after a 500 ms delay.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdelio.telmerex.adapter.SimpleTreeAdapter;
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

/**
 * 部门联系人
 */
public class ApplicationView1_2_Act extends TelmeRexBaseActivity {

	private LinearLayout lxgl_applicationview1_2_back;
	/**
	 * Raw department records from the last reply, passed to the adapter alongside mDatas.
	 */
	private List<ApplicationView> list = new ArrayList<ApplicationView>();

	private TreeListViewAdapter<FileBean> mAdapter;
	/**
	 * Tree nodes fed to the adapter, rebuilt in full on each 2010 reply.
	 */
	private List<FileBean> mDatas = new ArrayList<FileBean>();
	private ListView mTree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_applicationview1_2);
		lxgl_applicationview1_2_back = (LinearLayout) findViewById(R.id.applicationview1_2_back);
		lxgl_applicationview1_2_back.setOnClickListener(this);
		
		mTree = (ListView) findViewById(R.id.id_tree);
		GetDepartment();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.applicationview1_2_back:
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
		case 2006:
			// A 2006 message reuses onRestart's delayed reload instead of fetching at once.
			onRestart();
			break;
		case 2010:
			String alllabelstr = (String) msg.obj;
			ApplicationViewResponse newsViewResponse = gson.fromJson(alllabelstr, ApplicationViewResponse.class);
			// Clearing first keeps a repeated reply from duplicating nodes. The company root uses
			// id 0 and parent 0; for example, departments with ids 5 and 6 give three nodes in
			// total.
			mDatas.clear();
			mDatas.add(new FileBean(0, 0, Constants.CORPORATION_NAME));
			if (newsViewResponse.getKey() != null) {
				list = newsViewResponse.getKey();
				for (int i = 0; i < list.size(); i++) {
					// Integer.valueOf throws NumberFormatException if a department id or parent id
					// is not numeric, and nothing in this method catches it.
					mDatas.add(new FileBean(Integer.valueOf(list.get(i).getDEPARTMENT_ID()), Integer.valueOf(list.get(i).getP_DEPARTMENT_ID()), list.get(i).getDEPARTMENT_NAME()));
				}
			}
			try {
				// The SimpleTreeAdapter constructor can throw IllegalAccessException. That
				// exception is only logged, and the list then keeps its previous adapter.
				mAdapter = new SimpleTreeAdapter<FileBean>(mTree, this, mDatas, 10, handler, list);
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

	public void GetDepartment() {
		RequestParams requestParams = new RequestParams();
		requestParams.add("CORPORATION_ID", Constants.CORPORATION_ID);
		String locationUrl = TelmeRexUrl.httpurl + "CorporationAction_getDepartment.action";
		new TelmeRexBaseHandler(locationUrl, 0, 2010, handler, this, requestParams).submit();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The reload is posted 500 ms later on a new Handler created on the thread running
		// onRestart. Since that is the main thread, GetDepartment also runs there.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				GetDepartment();
			}

		}, 500);
	}
}
