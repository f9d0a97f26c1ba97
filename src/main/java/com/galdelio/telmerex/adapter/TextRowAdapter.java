/*
 * Base for list adapters whose row holds a single text. Subclasses give the layout, the text view
 * id and text(); this class counts, recycles and fills the rows. getItemId is the position, so ids
 * change when the list changes.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of one text each, in the given row layout; getItem gives the row's item.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {
	private final List<T> list;
	private final LayoutInflater mInflater;
	private final int layout;
	private final int textId;

	TextRowAdapter(Context context, List<T> list, int layout, int textId) {
		this.list = list;
		this.layout = layout;
		this.textId = textId;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Called on every getView, recycled row or not, so it decides the row's whole visible text.
	 */
	abstract String text(T item);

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
			// Inflated with no parent, so the layout_ parameters on the row's root are not
			// applied.
			convertView = mInflater.inflate(layout, null);
		}
		((TextView) convertView.findViewById(textId)).setText(text(list.get(position)));
		return convertView;
	}
}
