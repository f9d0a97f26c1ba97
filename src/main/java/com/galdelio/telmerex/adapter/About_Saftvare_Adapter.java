/*
 * Binds a list of LogResponse feedback entries to list rows, one row per entry. getView reuses a
 * recycled row through the Holder kept in its tag, or inflates a new row and caches its views in a
 * Holder. It then fills the feedback text, reply, user name, time and number for that position.
 * The reply block is hidden when the reply content is "0".
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.telmerex.R;
import com.telmerex.response.LogResponse;

import java.util.Date;
import java.util.List;

public class About_Saftvare_Adapter extends BaseAdapter {
	/**
	 * The caller's list is kept by reference, not copied, so getCount and getView always read its
	 * current contents.
	 */
	private List<LogResponse> newlist;
	private LayoutInflater mInflater;
	Date date = new Date();
	Date date1 = null;
	private Handler myHandler = null;

	public About_Saftvare_Adapter(Context context, List<LogResponse> list,
			Handler handler) {
		this.newlist = list;
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.myHandler = handler;
	}

	public Context context;

	@Override
	public int getCount() {
		return newlist.size();
	}

	@Override
	public Object getItem(int position) {
		return newlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;

		// A recycled row was built by the else branch below, which tagged it with a Holder, so the
		// cast holds for rows this adapter created.
		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		} else {
			holder = new Holder();
			convertView = mInflater.inflate(R.layout.about_saftvare_list_item,
					null);
			holder.about_saftvare_list_item_text1 = (TextView) convertView
					.findViewById(R.id.about_saftvare_list_item_text1);
			holder.about_saftvare_list_item_text2 = (TextView) convertView
					.findViewById(R.id.about_saftvare_list_item_text2);
			holder.about_saftvare_list_item_text3 = (TextView) convertView
					.findViewById(R.id.about_saftvare_list_item_text3);
			holder.about_saftvare_list_item_text4 = (TextView) convertView
					.findViewById(R.id.about_saftvare_list_item_text4);
			holder.about_saftvare_list_item_text5 = (TextView) convertView
					.findViewById(R.id.about_saftvare_list_item_text5);// 序号
			holder.about_saftvare_list_item_layout = (LinearLayout) convertView
					.findViewById(R.id.about_saftvare_list_item_layout);

			convertView.setTag(holder);
		}

		holder.about_saftvare_list_item_text1.setText(newlist.get(position)
				.getFEEDBACK_CONTENT());
		// "0" means there is no reply yet
		if (newlist.get(position).getREPLY_CONTENT().equals("0")) {
			holder.about_saftvare_list_item_layout.setVisibility(View.GONE);
		} else {
			holder.about_saftvare_list_item_layout.setVisibility(View.VISIBLE);
			holder.about_saftvare_list_item_text2.setText(newlist
					.get(position).getREPLY_CONTENT());
		}
		// Two trailing spaces are appended to both the user name and the time, so the label is
		// never flush with the next view.
		holder.about_saftvare_list_item_text3.setText(newlist.get(position)
				.getUSER_NAME() + "  ");
		holder.about_saftvare_list_item_text4.setText(newlist.get(position)
				.getFEEDBACK_TIME() + "  ");
		holder.about_saftvare_list_item_text5.setText(newlist.get(position)
				.getFEEDBACK_NUM());

		return convertView;
	}

	/**
	 * Caches the row's views so they are looked up once per inflated row rather than on every
	 * bind.
	 */
	class Holder {
		public TextView about_saftvare_list_item_text1;
		public TextView about_saftvare_list_item_text2;
		public TextView about_saftvare_list_item_text3;
		public TextView about_saftvare_list_item_text4;
		public TextView about_saftvare_list_item_text5;
		public LinearLayout about_saftvare_list_item_layout;
	}

}
