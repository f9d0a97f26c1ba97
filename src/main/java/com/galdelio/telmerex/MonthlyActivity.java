/*
 * Shows a back button and a fixed list of five monthly report titles, and opens
 * MonthlyGatherActivity when a row is tapped, passing that row's title under the extra key "YEJI".
 * onCreate sets the layout, creates the inflater, looks up the views in initView and then calls
 * setView. setView fills the shared three list and attaches the inner adapter, which reads both
 * three and the inflater field.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.telmerex.myview.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonthlyActivity extends TelmeRexBaseActivity {
	ExpandableListAdapter listAdapter;
	HashMap<String, List<String>> listDataChild;
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild1;
	List<String> listDataHeader1;

	List<String> three;
	private LayoutInflater inflater;
	private ListView monthly_listview;
	private LinearLayout lxgl_monthly_back;
	private TextView lxgl_personal_title77;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_monthly);
		inflater = LayoutInflater.from(this);
		initView();
		// setView must run after initView because it uses monthly_listview, which stays null until
		// initView looks it up.
		setView();
	}

	private void setView() {
		// 绑定数据
		DeskViewFra2_ListData();
		// The list is filled before the adapter is attached because getCount reads three.size()
		// and would throw while three is null.
		adapter aa = new adapter();
		monthly_listview.setAdapter(aa);
		monthly_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent i = new Intent(MonthlyActivity.this,MonthlyGatherActivity.class);
				// The position maps straight into three, matching the adapter, which shows
				// three.get(position) in each row.
				i.putExtra("YEJI", three.get(position));
				startActivity(i);
				
			}
		});
	}

	/**
	 * 修改页面控件
	 */
	@Override
	public void initView() {
		monthly_listview = (ListView) findViewById(R.id.lxgl_monthly_ListView);
		lxgl_monthly_back = (LinearLayout) findViewById(R.id.lxgl_monthly_back);
		lxgl_personal_title77 = (TextView) findViewById(R.id.lxgl_personal_title77);
		lxgl_personal_title77.setText("月度数据总览表");
		lxgl_monthly_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * listView的列表数据
	 */
	private void DeskViewFra2_ListData() {
		// A new list is built on each call, so it holds exactly these five labels in this order
		// and positions 0 to 4.
		three = new ArrayList<String>();
		three.add("月度新增数据表");
		three.add("月度延期数据表");
		three.add("月度失败数据表");
		three.add("月度优秀员工");
		three.add("月度勤劳员工");
	}
	
	public class adapter extends BaseAdapter{

		@Override
		public int getCount() {
			return three.size();
		}

		@Override
		public Object getItem(int position) {
			return three.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder h;
			// A recycled row reuses the Holder stored in its tag and skips inflating and
			// findViewById; a new row creates a Holder and stores it.
			if (convertView == null) {
				h = new Holder();
				convertView = inflater.inflate(R.layout.lxgl_monthly_item, null);
				h.tv_monthly = (TextView) convertView.findViewById(R.id.tv_monthly);
				convertView.setTag(h);
			} else {
				h = (Holder) convertView.getTag();
			}
			h.tv_monthly.setText(three.get(position));
			return convertView;
		}
		
	}

	/**
	 * Holds one row's text view so that recycled rows need no repeated lookup.
	 */
	class Holder {
		TextView tv_monthly;
	}

}
