/*
 * Shows a grid of remote pictures from an array of server paths. Each cell's path is prefixed with
 * the server root and handed to the shared image loader, which fills the recycled ImageView. The
 * count and items come straight from the array, so it must not be null.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The pictures of a post, one cell each, loaded from the server by path. The cell layout is an
 * ImageView.
 */
public class NearBaskDetailAdapter extends BaseAdapter {
	private String[] imageurls;
	private int layout;
	private ImageLoader imageLoader;
	private LayoutInflater mInflater;
	/**
	 * A failed load or an empty path shows the same placeholder picture. Loaded pictures are kept
	 * in memory so a cell scrolled back into view can reuse them.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.woyaoshai8)
			.showImageForEmptyUri(R.drawable.woyaoshai8).cacheInMemory(true).build();

	public NearBaskDetailAdapter(Context context, String[] imageurls, int layout, ImageLoader imageLoader) {
		this.imageurls = imageurls;
		this.layout = layout;
		this.imageLoader = imageLoader;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return imageurls.length;
	}

	@Override
	public Object getItem(int position) {
		return imageurls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because the grid adds the cell itself; the parent still
			// supplies its layout parameters.
			convertView = mInflater.inflate(layout, parent, false);
		}
		// The load is requested on every call, recycled or not, so a reused cell switches to its
		// own path. A path such as "a/b.jpg" becomes the server root followed by "a/b.jpg".
		imageLoader.displayImage(TelmeRexUrl.httpurl + imageurls[position], (ImageView) convertView, options);
		return convertView;
	}
}
