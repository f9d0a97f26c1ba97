/*
 * Draws rows of a tree list built on TreeListViewAdapter. Each node shows its name, and its icon
 * is shown only when the node has one. The row's button is hidden on every bind, so the rows offer
 * no per-node actions. The base adapter supplies mInflater and calls getConvertView once for each
 * visible node.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.telmerex.ApplicationView1_4_Update_Section_Act;
import com.galdelio.telmerex.R;
import com.telmerex.response.ApplicationView;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.List;

public class SectionSimpleTreeAdapter<T> extends TreeListViewAdapter<T> {
	private ApplicationView1_4_Update_Section_Act context;
	private Handler handler;
	private List<ApplicationView> list;
	public SectionSimpleTreeAdapter(ListView mTree, Context context,
									List<T> datas, int defaultExpandLevel, Handler handler,List<ApplicationView> list)
			throws IllegalArgumentException, IllegalAccessException {
		// The base constructor builds the tree from datas and can throw the two declared
		// exceptions, which are passed on to the caller.
		super(mTree, context, datas, defaultExpandLevel);
		// The context must be an ApplicationView1_4_Update_Section_Act, or this cast throws
		// ClassCastException.
		this.context=(ApplicationView1_4_Update_Section_Act)context;
		this.handler=handler;
		this.list=list;
	}
	@Override
	public View getConvertView(Node node, final int position, View convertView, ViewGroup parent) {
		// Rows are recycled through a ViewHolder kept in the view tag, so lookups happen only when
		// a row is first inflated.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.lxgl_applicationview1_4_item,
					parent, false);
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
		// An icon of -1 means the node has none; INVISIBLE rather than GONE keeps the space, so
		// labels stay aligned.
		if (node.getIcon() == -1) {
			viewHolder.icon.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.icon.setVisibility(View.VISIBLE);
		}


		// Set to GONE on each bind, including recycled rows, so the button never shows.
		viewHolder.id_treenode_update.setVisibility(View.GONE);
		return convertView;
	}

	private final class ViewHolder
	{
		ImageView icon;
		TextView label;
		Button id_treenode_update;
	}

}
