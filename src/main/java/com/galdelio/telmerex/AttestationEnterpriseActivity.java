/*
 * Lets a company send its name, licence number and a licence picture to the server for
 * attestation. The two fields start from the extras corporation_NAME_ and shop_CARD_. The browse
 * button opens the system picker, and onActivityResult turns the chosen image into Base64 JPEG
 * text kept in picture. The confirm button sends everything only once picture is set, and
 * handleMessage shows the server's message, closing the screen when stat is 0.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.Base64Coder;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.BackUserIDResponse;
import com.tandong.sa.loopj.RequestParams;

import java.io.ByteArrayOutputStream;

/**
 * 营业执照认证: the company name, the licence number and a picture of the licence, sent for
 * attestation.
 */
public class AttestationEnterpriseActivity extends TelmeRexBaseActivity {

	private EditText name, number;
	/**
	 * Null until a picture has been read; after that it holds the Base64 text of the picture
	 * re-encoded as JPEG, which is what the request sends, not a file path.
	 */
	private String picture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_attestation_enterprise);
		name = (EditText) findViewById(R.id.et_attestation_enterprise);
		number = (EditText) findViewById(R.id.et_attestation_num);
		name.setText(getIntent().getStringExtra("corporation_NAME_"));
		number.setText(getIntent().getStringExtra("shop_CARD_"));
		findViewById(R.id.iv_attastation_ent_back).setOnClickListener(this);
		findViewById(R.id.btn_attestation_liulan).setOnClickListener(this);
		findViewById(R.id.btn_attestation_quer).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_attastation_ent_back:
			finish();
			break;
		case R.id.btn_attestation_liulan:
			// Request code 1; the picked image comes back through onActivityResult.
			startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
			break;
		case R.id.btn_attestation_quer:
			// Without a picture nothing is sent, and the toast asks for one.
			if (picture == null) {
				TelmeRexToastUtils.showShortText(this, "请选择营业执照图片");
				break;
			}
			RequestParams params = new RequestParams();
			params.add("CORPORATION_ID", Constants.CORPORATION_ID);
			params.add("CORPORATION_NAME", name.getText().toString());
			params.add("SHOP_CARD", number.getText().toString());
			params.add("SHOP_CARD_PATH", picture);
			// 2005 is the what value that handleMessage below matches on for this reply.
			new TelmeRexBaseHandler(TelmeRexUrl.httpurl + "CorporationAction_corporationAttestation.action", 0, 2005,
					handler, this, params).submit();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any accepted pick that carries data is read; a cancelled pick leaves the previous
		// picture in place.
		if (resultCode == RESULT_OK && data != null) {
			try {
				// decodeStream returns null for data it cannot decode; compress then throws, and
				// the catch shows the read-failure toast while picture keeps its old value.
				Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
				((ImageView) findViewById(R.id.iv_attestation_sh)).setImageBitmap(bitmap);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// Quality 80 of 100; the view shows the full decoded bitmap, and only the copy
				// that is sent is compressed.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
				picture = Base64Coder.encodeLines(out.toByteArray());
			} catch (Exception e) {
				TelmeRexToastUtils.showShortText(this, "图片读取失败");
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The base class first shows the toasts for the shared error codes.
		super.handleMessage(msg);
		if (msg.what == 2005) {
			BackUserIDResponse response = gson.fromJson((String) msg.obj, BackUserIDResponse.class);
			TelmeRexToastUtils.showShortText(this, response.getMsg());
			// Stat 0 closes the screen; any other stat leaves the form open for another try.
			if (response.getStat() == 0) {
				finish();
			}
		}
		return false;
	}
}
