/*
 * Builds a plain text view naming the followed user, with no layout file.
 */
package com.galdelio.telmerex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdelio.telmerex.context.LzUseConstant;

/**
 * 关注: the tab of the post's owner to follow. The app has no follow request, so it names them.
 */
public class NearBaskFollowFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(getActivity());
		// The padding values are raw pixels, not dp.
		view.setPadding(24, 24, 24, 24);
		// The name is read when the view is created, so it shows whatever was last set. If it was
		// never set, the concatenation shows "null".
		view.setText("关注 " + LzUseConstant.NEAR_NICK_NAME);
		return view;
	}
}
