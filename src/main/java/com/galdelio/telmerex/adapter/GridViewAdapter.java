package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdelio.telmerex.R;
import com.telmerex.response.Label;

import java.util.List;

/**
 * The label types, one cell each; getItem gives the Label.
 */
public class GridViewAdapter extends BaseAdapter {
	private List<Label> list;
	private LayoutInflater mInflater;

	public GridViewAdapter(Context context, List<Label> list) {
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gridview_label, null);
		}
		((TextView) convertView.findViewById(R.id.labelname)).setText(list.get(position).getLABEL_TYPE_NAME());
		return convertView;
	}
}
