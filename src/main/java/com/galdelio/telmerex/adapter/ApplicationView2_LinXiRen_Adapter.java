/*
 * Reuses the visit row of ApplicationView2_3_Adapter but fills both of its texts with contact
 * data.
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
 * A client's contacts: name and telephone.
 */
public class ApplicationView2_LinXiRen_Adapter extends ApplicationView2_3_Adapter {

	public ApplicationView2_LinXiRen_Adapter(Context context, List<NewsView> list) {
		super(context, list, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = super.getView(position, convertView, parent);
		// Both texts are overwritten on every call, so whatever the parent wrote, and any recycled
		// content, is replaced by this contact's name and number.
		NewsView linkman = (NewsView) getItem(position);
		((TextView) convertView.findViewById(R.id.applicationview_listview_textview1)).setText(linkman.getCLIENT_LINKMAN_NAME());
		((TextView) convertView.findViewById(R.id.applicationview_listview_textview2)).setText(linkman.getCLIENT_LINKMAN_TEL());
		return convertView;
	}
}
