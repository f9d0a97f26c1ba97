/*
 * Delegates everything to NewContactAdapter, passing the context, the fixed row layout
 * lxgl_newcontact_item, the names list and the image loader.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.os.Handler;

import com.galdelio.telmerex.R;
import com.galdelio.telmerex.huanxin.domain.InviteMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmerex.response.NewsView;

import java.util.List;

/**
 * The new friend requests: each sender's avatar and name, in the order of the requests.
 */
public class NewFriendsMsgAdapter extends NewContactAdapter {

	public NewFriendsMsgAdapter(Context context, int textViewResourceId, List<InviteMessage> msgs, Handler handler,
			List<NewsView> names, ImageLoader imageLoader) {
		// The rows follow names, so the caller decides what is shown by the NewsView list it
		// passes.
		super(context, R.layout.lxgl_newcontact_item, names, imageLoader);
	}
}
