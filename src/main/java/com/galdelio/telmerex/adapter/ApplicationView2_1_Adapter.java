/*
 * Reuses the visit row of ApplicationView2_3_Adapter and overwrites only its second text with the
 * record time.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdelio.telmerex.R;
import com.telmerex.response.NewsView;

import java.util.List;

/**
 * Client rows: the client's name and the time it was recorded.
 */
public class ApplicationView2_1_Adapter extends ApplicationView2_3_Adapter {

	public ApplicationView2_1_Adapter(Context context, List<NewsView> list) {
		// Passes no handler to the parent.
		super(context, list, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent builds or recycles the row first. The second text is then set on every call,
		// so a recycled row never keeps another item's time.
		convertView = super.getView(position, convertView, parent);
		((TextView) convertView.findViewById(R.id.applicationview_listview_textview2)).setText(((NewsView) getItem(position)).getREC_TIME());
		return convertView;
	}
}
