/*
 * Shows local image files in a grid with a check box on each and records which paths the user
 * checks. The checked set is kept in selected, keyed by path rather than position. getView
 * rebuilds each recycled cell's picture and box from it.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import com.galdelio.telmerex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Local pictures, each with a check box; getSelectItems gives the checked paths.
 */
public class New_ChildAdapter extends BaseAdapter {
	private List<String> list;
	/**
	 * getSelectItems hands out this list itself, so the caller sees later checks and unchecks as
	 * they happen.
	 */
	private List<String> selected = new ArrayList<String>();
	private LayoutInflater mInflater;
	private GridView mGridView;

	public New_ChildAdapter(Context context, List<String> list, GridView mGridView) {
		this.list = list;
		this.mGridView = mGridView;
		this.mInflater = LayoutInflater.from(context);
	}

	public List<String> getSelectItems() {
		return selected;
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.lxgl_grid_child_item, mGridView, false);
		}
		final String path = list.get(position);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of each side, a sixteenth of the pixels. For example, 4000 by 3000
		// becomes 1000 by 750, which keeps the thumbnails small.
		options.inSampleSize = 4;
		((ImageView) convertView.findViewById(R.id.child_image)).setImageBitmap(BitmapFactory.decodeFile(path, options));
		CheckBox check = (CheckBox) convertView.findViewById(R.id.child_checkbox);
		// The old listener is detached before setChecked. Otherwise, restoring a recycled box
		// would fire the previous cell's listener and add or remove that cell's path.
		check.setOnCheckedChangeListener(null);
		check.setChecked(selected.contains(path));
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (isChecked) {
					// A box reports only real changes, so a path is added once per check and
					// removed once per uncheck.
					selected.add(path);
				} else {
					selected.remove(path);
				}
			}
		});
		return convertView;
	}
}
