/*
 * Adds a header and a footer to a list and turns two gestures into listener calls. A downward drag
 * released while the first position is showing calls onRefresh, and a tap on the footer calls
 * onLoadMore. On refresh the header hint switches to the loading text, and the caller calls
 * stopRefresh to put the normal text back.
 */
package com.galdelio.telmerex.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.telmerex.R;

/**
 * A list that refreshes when pulled down at its top and loads more from its footer.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private final View header;
	/**
	 * The Y of the last touch-down, compared with the lift point to measure the drag.
	 */
	private float downY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = inflate(context, R.layout.xlistview_header, null);
		// The header and footer are not selectable, and they take one position before and one
		// after the data rows.
		addHeaderView(header, null, false);
		View footer = inflate(context, R.layout.xlistview_footer, null);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onLoadMore();
				}
			}
		});
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
				&& event.getY() - downY > header.getHeight() && listener != null) {
			((TextView) header.findViewById(R.id.xlistview_header_hint_textview)).setText(R.string.xlistview_header_hint_loading);
			// Fires only when the finger moved down more than the header's height, with a listener
			// set. For example, a 120-pixel header needs a drag of more than 120 pixels.
			listener.onRefresh();
		}
		// The event still goes to ListView, so normal scrolling and clicks keep working.
		return super.onTouchEvent(event);
	}

	public void stopRefresh() {
		((TextView) header.findViewById(R.id.xlistview_header_hint_textview)).setText(R.string.xlistview_header_hint_normal);
	}

	public void setRefreshTime(String time) {
		((TextView) header.findViewById(R.id.xlistview_header_time)).setText(time);
	}
}
