/*
 * Shows the installed version name beside Constants.EDITION and offers an update. initView fills
 * both labels, using getVersion to read versionName from the PackageManager and cache it in the
 * version field. The update button compares the two strings: when they are equal a toast says the
 * app is current, otherwise UpdateApp_Act is started.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;

/**
 * 软件版本更新
 * 
 */
public class About_Saftvare_Update_Act extends TelmeRexBaseActivity {
	private LinearLayout lxgl_about_saftware_update_back;
	private TextView lxgl_about_saftware_update_text;
	private TextView lxgl_about_saftware_update_text1;
	/**
	 * Holds the last versionName read; it stays null if the lookup fails, so the label then reads
	 * "当前版本：null版本".
	 */
	String version = null;
	private ImageButton lxgl_about_saftware_update_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_about_saftware_update);
		initView();
	}

	@Override
	public void initView() {
		lxgl_about_saftware_update_back = (LinearLayout) findViewById(R.id.lxgl_about_saftware_update_back);
		lxgl_about_saftware_update_back.setOnClickListener(this);
		lxgl_about_saftware_update_button = (ImageButton) findViewById(R.id.lxgl_about_saftware_update_button);
		lxgl_about_saftware_update_button.setOnClickListener(this);
		lxgl_about_saftware_update_text = (TextView) findViewById(R.id.lxgl_about_saftware_update_text);
		lxgl_about_saftware_update_text.setText("当前版本：" + getVersion() + "版本");
		lxgl_about_saftware_update_text1 = (TextView) findViewById(R.id.lxgl_about_saftware_update_text1);
		lxgl_about_saftware_update_text1.setText("更新最新版本" + Constants.EDITION + "版本");
	}


	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.lxgl_about_saftware_update_back:
			this.finish();
			break;
		case R.id.lxgl_about_saftware_update_button:
			
			// This is an exact string match, so for example an EDITION of "1.2" against an
			// installed "1.2.0", or a null version, counts as different and opens the update
			// screen.
			if (Constants.EDITION.equals(getVersion())) {
				TelmeRexToastUtils.showShortText(this, "已经是最新版本！");
			}else{
				startActivity(new Intent(this,UpdateApp_Act.class));
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取当前客户端版本信息
	 */
	@Override
	public String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
			return version;
		} catch (Exception e) {
			e.printStackTrace();
			return version;
		}
	}
}
