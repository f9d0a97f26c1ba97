// Stand-in for the tree list library's adapter, written from the app's tree adapters: the beans'
// fields id, pId and label make the tree; a click expands or collapses a node and is passed on.
package com.zhy.tree.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class TreeListViewAdapter<T> extends BaseAdapter {

	public interface OnTreeNodeClickListener {
		void onClick(Node node, int position);
	}

	protected Context mContext;
	protected LayoutInflater mInflater;
	/** All nodes, parents before their children. */
	protected List<Node> mAllNodes = new ArrayList<Node>();
	/** The nodes whose parents are all expanded. */
	protected List<Node> mNodes = new ArrayList<Node>();
	private OnTreeNodeClickListener onTreeNodeClickListener;

	public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
			throws IllegalArgumentException, IllegalAccessException {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		Map<Integer, Node> byId = new LinkedHashMap<Integer, Node>();
		for (T data : datas) {
			Node node = new Node();
			// This stub finds the fields by the names id, pId and label, unlike the tree library,
			// which finds them by its @TreeNodeId, @TreeNodePid and @TreeNodeLabel annotations.
			node.id = field(data, "id");
			node.pId = field(data, "pId");
			node.name = String.valueOf(get(data, "label"));
			byId.put(node.id, node);
		}
		List<Node> roots = new ArrayList<Node>();
		for (Node node : byId.values()) {
			Node parent = byId.get(node.pId);
			if (parent == null || parent == node) {
				roots.add(node);
			} else {
				node.parent = parent;
				parent.children.add(node);
			}
		}
		for (Node root : roots) {
			add(root, 0, defaultExpandLevel);
		}
		filterVisible();
		mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Node node = mNodes.get(position);
				if (!node.isLeaf()) {
					node.isExpand = !node.isExpand;
					filterVisible();
					notifyDataSetChanged();
				}
				if (onTreeNodeClickListener != null) {
					onTreeNodeClickListener.onClick(node, position);
				}
			}
		});
	}

	private void add(Node node, int level, int defaultExpandLevel) {
		node.level = level;
		node.isExpand = level < defaultExpandLevel;
		mAllNodes.add(node);
		for (Node child : node.children) {
			add(child, level + 1, defaultExpandLevel);
		}
	}

	private void filterVisible() {
		mNodes.clear();
		for (Node node : mAllNodes) {
			if (node.isVisible()) {
				mNodes.add(node);
			}
		}
	}

	private static Object get(Object bean, String name) throws IllegalAccessException {
		try {
			Field field = bean.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(bean);
		} catch (NoSuchFieldException e) {
			throw new IllegalArgumentException(bean.getClass() + " has no field " + name);
		}
	}

	private static int field(Object bean, String name) throws IllegalAccessException {
		return ((Number) get(bean, name)).intValue();
	}

	public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
		this.onTreeNodeClickListener = onTreeNodeClickListener;
	}

	@Override
	public int getCount() {
		return mNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return mNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Node node = mNodes.get(position);
		convertView = getConvertView(node, position, convertView, parent);
		convertView.setPadding(node.level * 30, 3, 3, 3);
		return convertView;
	}

	public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
