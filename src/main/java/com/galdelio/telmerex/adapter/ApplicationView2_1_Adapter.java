package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdelio.telmerex.R;
import com.telmerex.response.NewsView;

import java.util.List;

/**
 * Client rows: the client's name and the time it was recorded.
 */
public class ApplicationView2_1_Adapter extends BaseAdapter {
	private List<NewsView> list;
	private LayoutInflater mInflater;

	public ApplicationView2_1_Adapter(Context context, List<NewsView> list) {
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
			convertView = mInflater.inflate(R.layout.applicationview_listview, null);
		}
		((TextView) convertView.findViewById(R.id.applicationview_listview_textview1)).setText(list.get(position).getCLIENT_NAME());
		((TextView) convertView.findViewById(R.id.applicationview_listview_textview2)).setText(list.get(position).getREC_TIME());
		return convertView;
	}
}
