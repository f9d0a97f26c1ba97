/*
 * Renders each node of a tree list as a row with its name, an icon shown or hidden per node, and a
 * button that opens ApplicationView1_4_See_Act for that node. Tree building and expansion come
 * from TreeListViewAdapter; this class only supplies the row view.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.telmerex.ApplicationView1_4_Act;
import com.galdelio.telmerex.ApplicationView1_4_See_Act;
import com.galdelio.telmerex.R;
import com.telmerex.response.ApplicationView;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.List;

public class NewSimpleTreeAdapter<T> extends TreeListViewAdapter<T> {
	private Handler handler;
	private ApplicationView1_4_Act context;
	private List<ApplicationView> list;
	public NewSimpleTreeAdapter(ListView mTree, Context context, List<T> datas,
			int defaultExpandLevel,Handler handler,List<ApplicationView> list)
			throws IllegalArgumentException, IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel);
		// The context must be an ApplicationView1_4_Act, otherwise this cast throws
		// ClassCastException.
		this.context=(ApplicationView1_4_Act) context;
		this.handler=handler;
		this.list=list;
	}

	@Override
	public View getConvertView(final Node node, int position, View convertView,
			ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.lxgl_applicationview1_4_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.lxgl_applicationview1_4_item_Image);
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.lxgl_applicationview1_4_item_text);
			viewHolder.id_treenode_update=(Button) convertView
					.findViewById(R.id.lxgl_applicationview1_4_item_button);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.label.setText(node.getName());
		// An icon value of -1 hides the image with INVISIBLE, which keeps its layout space; any
		// other value shows it.
		if (node.getIcon() == -1) {
			viewHolder.icon.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.icon.setVisibility(View.VISIBLE);
		}
		// The listener is reset on every bind, so a recycled row's button always opens the node it
		// currently shows. The node id is passed as a string extra, so id 12 becomes "12".
		viewHolder.id_treenode_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				context.startActivity(new Intent(context, ApplicationView1_4_See_Act.class)
				.putExtra("DEPARTMENT_ID", String.valueOf(node.getId())));
				
			}
		});
		return convertView;
	}
	private final class ViewHolder {
		ImageView icon;
		TextView label;
		Button id_treenode_update;
	}
}
