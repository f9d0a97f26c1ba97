/*
 * A TextRowAdapter over sign-ins, with each row's three lines joined into one text.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;

import com.galdelio.telmerex.R;
import com.telmerex.response.NewsView;

import java.util.List;

/**
 * Sign-in rows: the time, the message and the place.
 */
public class Sign_In_Record_Adapter extends TextRowAdapter<NewsView> {

	public Sign_In_Record_Adapter(Context context, List<NewsView> list) {
		super(context, list, R.layout.lxgl_sign_in_record_list, R.id.lxgl_sign_in_record_list_textview);
	}

	@Override
	String text(NewsView sign) {
		// A message of "0" shows as an empty middle line, so every row keeps three lines: for
		// example, the time, a blank line and the place.
		return sign.getSIGN_IN_TIME() + "\n" + ("0".equals(sign.getSIGN_IN_MSG()) ? "" : sign.getSIGN_IN_MSG()) + "\n" + sign.getLOCALITY_ADDRESS();
	}
}
