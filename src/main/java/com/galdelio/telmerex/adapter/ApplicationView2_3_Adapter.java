/*
 * Lists NewsView entries as two-line rows showing the client name and the client visit time. Rows
 * are recycled through a Holder kept in the view tag. getDataList swaps in a new list, which
 * getCount and getView read from then on.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdelio.telmerex.R;
import com.telmerex.response.NewsView;

import java.util.List;

public class ApplicationView2_3_Adapter extends BaseAdapter {
	private List<NewsView> list;
	private LayoutInflater mInflater;

	public ApplicationView2_3_Adapter(Context context,
			List<NewsView> list, Handler handler) {
		this.list = list;
		this.context = context;
		this.handler = handler;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * getDataList only replaces the reference and triggers no refresh. The list view shows the new
	 * items the next time it asks for its count and rows.
	 */
	public void getDataList(List<NewsView> list) {
		this.list = list;
	}

	public Context context;
	private Handler handler;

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
		Holder holder = null;

		// A recycled row came from the else branch, which stored its Holder as the tag.
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		} else {
			holder = new Holder();
			convertView = mInflater.inflate(
					R.layout.applicationview_listview, null);
			holder.applicationview_listview_textview1 = (TextView) convertView
					.findViewById(R.id.applicationview_listview_textview1);
			holder.applicationview_listview_textview2 = (TextView) convertView
					.findViewById(R.id.applicationview_listview_textview2);
			convertView.setTag(holder);
		}

		// Both texts are set on every bind, so a reused row never keeps the previous item's
		// values.
		holder.applicationview_listview_textview1.setText(list.get(position)
				.getCLIENT_NAME());
		holder.applicationview_listview_textview2.setText(list.get(position)
				.getCLIENT_VISIT_TIME());
		return convertView;
	}

	class Holder {
		public TextView applicationview_listview_textview1;
		public TextView applicationview_listview_textview2;
	}
}
