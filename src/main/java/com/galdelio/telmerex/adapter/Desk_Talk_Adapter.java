/*
 * Shows a list of NewsView feedback entries, one inflated row each, holding the user name followed
 * by a full-width colon, the entry time and the feedback text. Row views are recycled through a
 * Holder cached as the view tag. Every row is rewritten on each bind, so recycled rows never keep
 * old text.
 */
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

public class Desk_Talk_Adapter extends BaseAdapter {
	private List<NewsView> list;
	public  Context context;
	private LayoutInflater mInflater;

	/**
	 * The list reference is kept, not copied; getCount fails if it is null.
	 */
	public Desk_Talk_Adapter(Context context,List<NewsView> list) {
		this.list = list;
		this.context = context;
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
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			// Inflated with a null parent; the Holder is built only on this first inflation.
			convertView = mInflater.inflate(R.layout.lxlg_desk_talk_adapter_list, null);
     		
     		holder.lxlg_desk_talk_adapter_textview1=(TextView) convertView.findViewById(R.id.lxlg_desk_talk_adapter_textview1);
     		holder.lxlg_desk_talk_adapter_textview2=(TextView) convertView.findViewById(R.id.lxlg_desk_talk_adapter_textview2);
     		holder.lxlg_desk_talk_adapter_textview3=(TextView) convertView.findViewById(R.id.lxlg_desk_talk_adapter_textview3);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// A user named "Li" displays as "Li："; a null name would display as "null：" because of
		// string concatenation.
		holder.lxlg_desk_talk_adapter_textview1.setText(list.get(position).getUSER_NAME()+"：");
		holder.lxlg_desk_talk_adapter_textview2.setText(list.get(position).getINTIME());
		holder.lxlg_desk_talk_adapter_textview3.setText(list.get(position).getATTITUDE_FEEDBACK_CONTENT());
		
	   return convertView;
	}

	class Holder {
      		
      		public TextView lxlg_desk_talk_adapter_textview1;
      		public TextView lxlg_desk_talk_adapter_textview2;
      		public TextView lxlg_desk_talk_adapter_textview3;
	}
}
