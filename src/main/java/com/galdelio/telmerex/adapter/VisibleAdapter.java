package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdelio.telmerex.R;
import com.telmerex.response.NewLabel;

import java.util.List;

/**
 * The visibility choices of an entry, in the given row layout.
 */
public class VisibleAdapter extends BaseAdapter {
	private List<NewLabel> list;
	private LayoutInflater mInflater;
	private int layout;

	public VisibleAdapter(Context context, List<NewLabel> list, int layout) {
		this.list = list;
		this.layout = layout;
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
			convertView = mInflater.inflate(layout, null);
		}
		((TextView) convertView.findViewById(R.id.lxgl_baskfamily_button1)).setText(list.get(position).getVISIBLE_NAME());
		return convertView;
	}
}
