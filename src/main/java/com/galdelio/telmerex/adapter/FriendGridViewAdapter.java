/*
 * Adds nothing to NearBaskDetailAdapter. The arguments pass straight through, so the cells,
 * failure picture and caching are the same.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The pictures of a friend's post in the feed, as NearBaskDetailAdapter shows a post's pictures.
 */
public class FriendGridViewAdapter extends NearBaskDetailAdapter {

	public FriendGridViewAdapter(Context context, String[] imageurls, int layout, ImageLoader imageLoader) {
		super(context, imageurls, layout, imageLoader);
	}
}
