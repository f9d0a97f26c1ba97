// Stand-in for the chat service's file helper: opens a file in an app that views its type.
package com.easemob.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtils {

	public static void openFile(File file, Activity activity) {
		String name = file.getName();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type));
		} catch (ActivityNotFoundException e) {
			android.widget.Toast.makeText(activity, e.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
		}
	}
}
