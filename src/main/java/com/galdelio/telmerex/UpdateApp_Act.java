/*
 * Shows the server's download page full screen: the title bar is removed and the page is loaded
 * into the layout's WebView from the server root.
 */
package com.galdelio.telmerex;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.galdelio.telmerex.context.TelmeRexUrl;

/**
 * 更新: the server's download page for the newest version.
 */
public class UpdateApp_Act extends TelmeRexBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_update_app_act);
		((WebView) findViewById(R.id.webview)).loadUrl(TelmeRexUrl.httpurl + "download.html");
	}
}
