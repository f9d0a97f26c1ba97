/*
 * A TextRowAdapter over labels: each gridview_label cell shows one label type's name in its
 * labelname text.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;

import com.galdelio.telmerex.R;
import com.telmerex.response.Label;

import java.util.List;

/**
 * The label types, one cell each; getItem gives the Label.
 */
public class GridViewAdapter extends TextRowAdapter<Label> {

	public GridViewAdapter(Context context, List<Label> list) {
		super(context, list, R.layout.gridview_label, R.id.labelname);
	}

	@Override
	String text(Label label) {
		return label.getLABEL_TYPE_NAME();
	}
}
