/*
 * Shows one row per purchase log: the buy date, the number of users with the service length in
 * years, and the period from buy date to service end. Row views are reused through Holder kept as
 * the view tag.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdelio.telmerex.R;
import com.telmerex.response.LogResponse;

import java.util.List;

public class Purchase_History_Adapter extends BaseAdapter {

	public Context context;
	private List<LogResponse> list;
	private LayoutInflater mInflater;
	/**
	 * Recomputed in each getView; it holds only the year difference of the last row bound.
	 */
	private int limit=0;
	
	public Purchase_History_Adapter(Context context,
			List<LogResponse> list) {
		this.list = list;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();

			convertView = mInflater.inflate(
					R.layout.lxgl_purchase_history_listview, null);
			holder.lxgl_purchase_history_textview1 = (TextView)convertView.findViewById(R.id.lxgl_purchase_history_textview1);
			holder.lxgl_purchase_history_textview2 = (TextView)convertView.findViewById(R.id.lxgl_purchase_history_textview2);
			holder.lxgl_purchase_history_textview3= (TextView)convertView.findViewById(R.id.lxgl_purchase_history_textview3);

			convertView.setTag(holder);
		} else {

			holder = (Holder) convertView.getTag();
		}
		
		// Only the first four characters, the years, are compared, so months are ignored: a buy
		// date starting 2015-12 and an end date starting 2016-01 count as 1 year, and 2015 to 2018
		// counts as 3. Both dates must start with a four-digit year and be at least 10 characters
		// long, since the texts below take the first 10.
		String SERVICE_END_DATE=list.get(position).getSERVICE_END_DATE().substring(0,4);
		String BUY_DATE=list.get(position).getBUY_DATE().substring(0, 4);
		limit=Integer.parseInt(SERVICE_END_DATE)-Integer.parseInt(BUY_DATE);
		//购买时间
		holder.lxgl_purchase_history_textview1.setText("购买时间："+list.get(position).getBUY_DATE().substring(0,10));
		//使用人数和年限
		holder.lxgl_purchase_history_textview2.setText(list.get(position).getBUY_NUMBER()+"人/"+limit+"年");
		//期限
		holder.lxgl_purchase_history_textview3.setText("期限："+list.get(position).getBUY_DATE().substring(0,10)+"至"+list.get(position).getSERVICE_END_DATE().substring(0, 10));
		return convertView;
	}

	class Holder {
			public TextView lxgl_purchase_history_textview1;
			public TextView lxgl_purchase_history_textview2;
			public TextView lxgl_purchase_history_textview3;
			
	}
	
}
