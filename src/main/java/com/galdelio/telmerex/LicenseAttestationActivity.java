/*
 * Shows a business license's company name, number, scanned image and verification status, all
 * taken from the starting Intent's extras. onCreate reads the extras before initView, because
 * initView already branches on the image path and status, then setControl fills the two text
 * views.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdelio.telmerex.context.TelmeRexUrl;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LicenseAttestationActivity extends TelmeRexBaseActivity {

	private ImageView iv_license_back;
	private TextView tv_enterprise_name;
	private TextView tv_license_num;
	private ImageView iv_license_path;
	private ImageView iv_license_status;
	private TextView tv_license_titil;
	private String corporation_NAME_;
	private String shop_CARD_;
	private String is_ATTESTATION;
	private String shop_CARD_PATH;

	/**
	 * Process-wide loader; onCreate configures it before initView requests the license image.
	 */
	private ImageLoader imageloader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_license_auditing);
		imageloader.init(ImageLoaderConfiguration.createDefault(this));
		Intent intent = getIntent();
		corporation_NAME_ = intent.getStringExtra("corporation_NAME_");
		System.out.println(corporation_NAME_ + "=corporation_NAME_");
		shop_CARD_ = intent.getStringExtra("shop_CARD_");
		is_ATTESTATION = intent.getStringExtra("is_ATTESTATION");
		shop_CARD_PATH = intent.getStringExtra("shop_CARD_PATH");
		initView();
		setControl();
	}

	@Override
	public void initView() {
		iv_license_back = (ImageView) findViewById(R.id.iv_license_back);
		tv_enterprise_name = (TextView) findViewById(R.id.tv_enterprise_name);
		tv_license_num = (TextView) findViewById(R.id.tv_license_num);
		iv_license_path = (ImageView) findViewById(R.id.iv_license_path);
		iv_license_status = (ImageView) findViewById(R.id.iv_license_status);
		tv_license_titil = (TextView) findViewById(R.id.tv_license_titil);
		iv_license_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// One placeholder covers loading, an empty URI and failure; images are cached in memory
		// only.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.lxgl_tongxunlu_touxiang)
				.showImageForEmptyUri(R.drawable.lxgl_tongxunlu_touxiang)
				.showImageOnFail(R.drawable.lxgl_tongxunlu_touxiang)
				.cacheInMemory(true).cacheOnDisc(false)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// A path of "0" shows the placeholder directly; otherwise backslashes become forward
		// slashes, so card\x.jpg loads from httpurl followed by card/x.jpg.
		if (!shop_CARD_PATH.equals("0")) {
			String pp = TelmeRexUrl.httpurl
					+ shop_CARD_PATH.replace("\\", "/");
			imageloader.displayImage(pp, iv_license_path,
					options);
		} else {
			iv_license_path.setImageResource(R.drawable.lxgl_tongxunlu_touxiang);
		}
		
		// Only "1" (verified) and "3" (in progress) change the title and icon; null or any other
		// value keeps what the layout defines.
		if (is_ATTESTATION != null) {
			if (is_ATTESTATION.equals("1")) {
				tv_license_titil.setText("认证通过");
				iv_license_status.setImageResource(R.drawable.renzheng3);
			} else if (is_ATTESTATION.equals("3")) {
				tv_license_titil.setText("认证中");
				iv_license_status.setImageResource(R.drawable.renzheng4);
			}
		} 
	}

	/**
	 * Must follow initView, which looks up the text views written here.
	 */
	private void setControl() {
		tv_enterprise_name.setText(corporation_NAME_);
		tv_license_num.setText(shop_CARD_);
	}
}
