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
 * A client's contacts: name and telephone.
 */
public class ApplicationView2_LinXiRen_Adapter extends BaseAdapter {
	private List<NewsView> list;
	private LayoutInflater mInflater;

	public ApplicationView2_LinXiRen_Adapter(Context context, List<NewsView> list) {
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the backing list; the caller calls notifyDataSetChanged afterwards.
	 */
	public void getDataList(List<NewsView> list) {
		this.list = list;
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
			convertView = mInflater.inflate(R.layout.lxgl_client_data_lsitview_item, null);
		}
		((TextView) convertView.findViewById(R.id.lxgl_client_data_lsitview_item_textview)).setText(
				list.get(position).getCLIENT_LINKMAN_NAME() + "  " + list.get(position).getCLIENT_LINKMAN_TEL());
		return convertView;
	}
}
