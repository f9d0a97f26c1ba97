/*
 * Fetches the industry list from the server once, when the screen is created, and shows it as a
 * two-level list. The reply comes back through handleMessage under code 2006, the same code given
 * to the request. Its rows are grouped by parent name into groups and children. The adapter and
 * the child-click listener both read those two lists by position, so they must stay in step.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择所属行业: industries grouped under their parent industry. A pick sets
 * LzUseConstant.INDUSRTRY and INDUSRTRY_ID and closes the screen.
 */
public class VisibleAction_Act extends TelmeRexBaseActivity {

	/**
	 * groups.get(i) and children.get(i) describe the same parent. Both lists only ever grow
	 * together in the loop below, so their indexes stay aligned.
	 */
	private final List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
	private final List<List<Map<String, String>>> children = new ArrayList<List<Map<String, String>>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_visibleaction_act);
		// Sends no parameters; the reply is routed to handleMessage under code 2006.
		new TelmeRexBaseHandler(TelmeRexUrl.httpurl + "VisibleAction_getVocation.action", 0, 2006, handler, this, null).submit();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		// Other message codes pass through with nothing done here.
		if (msg.what == 2006) {
			BackUserIDResponse response = gson.fromJson((String) msg.obj, BackUserIDResponse.class);
			// LinkedHashMap keeps parents in the order they first appear. For example, rows with
			// parents A, B, A give groups A then B, and A holds two children.
			Map<String, List<Map<String, String>>> byParent = new LinkedHashMap<String, List<Map<String, String>>>();
			for (LogResponse row : response.getKey()) {
				// The first row of each parent creates its child list; later rows with the same
				// parent append to it.
				if (!byParent.containsKey(row.getP_VOCATION_NAME())) {
					byParent.put(row.getP_VOCATION_NAME(), new ArrayList<Map<String, String>>());
				}
				Map<String, String> child = new HashMap<String, String>();
				child.put("name", row.getVOCATION_NAME());
				child.put("id", row.getVOCATION_ID());
				byParent.get(row.getP_VOCATION_NAME()).add(child);
			}
			for (String parent : byParent.keySet()) {
				Map<String, String> group = new HashMap<String, String>();
				group.put("name", parent);
				groups.add(group);
				children.add(byParent.get(parent));
			}
			ExpandableListView list = (ExpandableListView) findViewById(R.id.lxgl_visibleaction_expandableListView1);
			list.setAdapter(new SimpleExpandableListAdapter(this, groups, android.R.layout.simple_expandable_list_item_1,
					new String[] { "name" }, new int[] { android.R.id.text1 }, children,
					android.R.layout.simple_list_item_1, new String[] { "name" }, new int[] { android.R.id.text1 }));
			list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
					// The click positions index children directly, which works because the adapter
					// was built on this same list.
					LzUseConstant.INDUSRTRY = children.get(groupPosition).get(childPosition).get("name");
					LzUseConstant.INDUSRTRY_ID = children.get(groupPosition).get(childPosition).get("id");
					finish();
					return true;
				}
			});
		}
		return false;
	}
}
