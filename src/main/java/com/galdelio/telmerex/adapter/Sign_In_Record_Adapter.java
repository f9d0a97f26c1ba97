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
 * Sign-in rows: the time, the message and the place.
 */
public class Sign_In_Record_Adapter extends BaseAdapter {
	private List<NewsView> list;
	private LayoutInflater mInflater;

	public Sign_In_Record_Adapter(Context context, List<NewsView> list) {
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
			convertView = mInflater.inflate(R.layout.lxgl_sign_in_record_list, null);
		}
		NewsView sign = list.get(position);
		((TextView) convertView.findViewById(R.id.lxgl_sign_in_record_list_textview)).setText(sign.getSIGN_IN_TIME() + "\n"
				+ ("0".equals(sign.getSIGN_IN_MSG()) ? "" : sign.getSIGN_IN_MSG()) + "\n" + sign.getLOCALITY_ADDRESS());
		return convertView;
	}
}
