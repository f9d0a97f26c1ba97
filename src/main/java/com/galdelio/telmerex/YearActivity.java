/*
 * Reuses the monthly screen as a whole: once the parent has built it, only the title and the row
 * texts change.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

/**
 * 年度数据总览表: the five yearly tables, listed as MonthlyActivity lists the monthly ones.
 */
public class YearActivity extends MonthlyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.lxgl_personal_title77)).setText("年度数据总览表");
		// three is refilled in place after super.onCreate, and notifyDataSetChanged asks the
		// list's adapter to redraw the five new rows.
		three.clear();
		Collections.addAll(three, "年度新增数据表", "年度延期数据表", "年度失败数据表", "年度优秀员工", "年度勤劳员工");
		((BaseAdapter) ((ListView) findViewById(R.id.lxgl_monthly_ListView)).getAdapter()).notifyDataSetChanged();
	}
}
