/*
 * Exposes a list of LogResponse records to an adapter view. getCount and getItem read the list
 * directly, so the view sees the list's own size and order. getItemId simply reuses the position.
 */
package com.galdelio.telmerex.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmerex.response.LogResponse;

import java.util.List;

public class HolidayAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater;
	private List<LogResponse> list = null;
	private int listviewItemLatyout = 0;
	private Handler handler;

	class Holder {
		ImageView iv_delete_1, iv_delete_2, iv_delete_3, iv_delete_4,
				iv_delete_5, iv_delete_6, iv_delete_7, iv_delete_8,
				iv_delete_9, iv_holiday_delete, iv_holiday1, iv_holiday2,
				iv_holiday3, iv_holiday4, iv_holiday_add;
		TextView tv_holder1, tv_holder2, tv_holiday_time1, tv_holiday_time2,
				tv_holiday_time3, tv_holiday_time4, tv_holiday_time5,
				tv_holiday_time6, tv_holiday_time7, tv_holiday_time8,
				tv_holiday_time9, tv_holiday_name;
		RelativeLayout rl_holiday_1;
		GridView gv_holiday;
	}
	private int m;

	/**
	 * The list must be non-null, because the constructor calls list.toString() and getCount later
	 * calls list.size().
	 */
	public HolidayAdapter(Activity activity, List<LogResponse> list,
			int lxglHolidayListItem,Handler handler) {
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = activity;
		this.list = list;
		this.listviewItemLatyout = listviewItemLatyout;
		this.handler=handler;
		// Prints the whole list, including every element's toString, to standard output each time
		// an adapter is created.
		System.out.println(list.toString()+"list*********");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Unlike the other adapters here, this returns the actual record. A position outside 0..size-1
	 * throws IndexOutOfBoundsException.
	 */
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		return null;
	}

}
