/*
 * A TextRowAdapter over visibility choices, where each row shows the choice's name.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;

import com.galdelio.telmerex.R;
import com.telmerex.response.NewLabel;

import java.util.List;

/**
 * The visibility choices of an entry, in the given row layout.
 */
public class VisibleAdapter extends TextRowAdapter<NewLabel> {

	public VisibleAdapter(Context context, List<NewLabel> list, int layout) {
		// Any layout passed in must contain lxgl_baskfamily_button1, the view that receives the
		// name.
		super(context, list, layout, R.id.lxgl_baskfamily_button1);
	}

	@Override
	String text(NewLabel visible) {
		return visible.getVISIBLE_NAME();
	}
}
