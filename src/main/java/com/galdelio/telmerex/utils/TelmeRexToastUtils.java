/*
 * Shows a short or long toast. A null context shows nothing and throws nothing.
 */
package com.galdelio.telmerex.utils;

import android.content.Context;
import android.widget.Toast;

public class TelmeRexToastUtils {

	public static void showShortText(Context context, String text) {
		if (context != null) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	public static void showLongText(Context context, String text) {
		if (context != null) {
			Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		}
	}
}
