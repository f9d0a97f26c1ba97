/*
 * Captures one photo with the system camera and uploads it as Base64 text. onCreate calls
 * takePhoto, which stores a timestamped file name in imagename and asks the camera to write the
 * image to that file in the external storage root. onActivityResult rebuilds the same path from
 * imagename, shrinks and re-encodes the image, and submits it through TelmeRexBaseHandler. The
 * server reply returns as message 2006 to handleMessage, which parses it with gson and closes the
 * activity when the reply carries a message.
 */
package com.galdelio.telmerex;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Toast;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.fragment.MainMenuFragment;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.Base64Coder;
import com.telmerex.response.NewLabel;
import com.telmerex.response.NewLableResponse;
import com.tandong.sa.loopj.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 拍照并上传
 */
@SuppressLint("SimpleDateFormat")
public class PhotoActivity extends TelmeRexBaseActivity {
	private ProgressDialog mProgressDialog;
	
	/**
	 * Holds the raw JSON text of the latest 2006 reply.
	 */
	private String alllabelstr;
	public List<String> picturePath = new ArrayList<String>();
	int totalCount = 0;
	public List<NewLabel> newlabel_list = new ArrayList<NewLabel>();
	
	/**
	 * Set by takePhoto and read back in onActivityResult to find the captured file, so it links
	 * the capture request to its result.
	 */
	private String imagename;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		takePhoto();
	}
	
	@SuppressLint("ShowToast")
	private void takePhoto() {
		// 判断是否挂载了SD卡
		String storageState = Environment.getExternalStorageState();
		// Without mounted external storage the camera has nowhere to write, so only a toast is
		// shown and the activity stays open.
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			// The name has one-second resolution, so two captures in the same second share a file
			// name and the second overwrites the first.
			imagename = getTimeName(System.currentTimeMillis())+".jpg";
			// 创建Intent，用于启动手机的照相机拍照
			Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 创建一个File，File的路径为SD卡目录+imagename
			File savedir = new File(Environment.getExternalStorageDirectory(), imagename);
			imageUri = Uri.fromFile(savedir);  
			Toast.makeText(PhotoActivity.this, "启动=="+imageUri, TAKE_CAMERA_PICTURE).show();
			intent1.putExtra("orientation", 0);  
			// EXTRA_OUTPUT makes the camera write the full image to imageUri rather than return a
			// thumbnail in the result Intent.
			intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  
			startActivityForResult(intent1, TAKE_CAMERA_PICTURE);
		} else {
			Toast.makeText(PhotoActivity.this, "请插入SD卡", TAKE_CAMERA_PICTURE).show();
		}
	}
	
	public static String getTimeName(long time){
		// The pattern yields 14 digits: a four-digit year, then two digits each for month, day,
		// hour, minute and second.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(time);//根据传入的时间
		String str = formatter.format(curDate);   
		return str;
	}
	
	private static final int TAKE_CAMERA_PICTURE = 1000 ;
    private Uri imageUri = null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// resultCode is not checked, so a cancelled capture shows up only as a bitmap that cannot
    	// be decoded from the expected path.
    	switch (requestCode) {
    	case TAKE_CAMERA_PICTURE:
    		String base64 = "";
    		String filepath = Environment.getExternalStorageDirectory() + "/" + imagename;
    		Bitmap uploadbitmap = MainMenuFragment.getSmallBitmap(filepath);
    		if (uploadbitmap == null) {
				finish();
			}else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    		// Quality 60 shortens the Base64 payload at the cost of image detail.
	    		uploadbitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
				byte[] bytes = baos.toByteArray();
				String uploadBuffer = new String(Base64Coder.encodeLines(bytes));
				// With one image, this separator is stripped again below. For example, 20 encoded
				// characters become 25 and are then cut back to 20, so only the encoded image is
				// sent.
				base64 += uploadBuffer + "@@@@@";
				if (base64.length() > 10) {
					base64=base64.substring(0, base64.length()-5);
				}
				if (imagename != null) {
					RequestParams params = new RequestParams();
	    			params.add("file", base64);
	    			params.add("id", "123456");
	    			params.add("USER_ID", Constants.User_ID);
	    			params.add("IS_UPDATE", "nihao");
	    			// The extra "1" selects singleFileAdd with USER_SAIBAO_ID, and any other value
	    			// selects singleFileUpdate with USER_SAIBAO_ID1. Both replies arrive as
	    			// message 2006.
	    			if (getIntent().getStringExtra("IS_UPDATE").equals("1")) {
						params.add("USER_SAIBAO_ID", LzUseConstant.USER_SAIBAO_ID);
						new TelmeRexBaseHandler(TelmeRexUrl.httpurl + "UserSaibaoAction_singleFileAdd.action", 0, 2006, handler, PhotoActivity.this, params).submit();
					}else{
						params.add("USER_SAIBAO_ID", LzUseConstant.USER_SAIBAO_ID1);
						new TelmeRexBaseHandler(TelmeRexUrl.httpurl + "UserSaibaoAction_singleFileUpdate.action", 0, 2006, handler, PhotoActivity.this, params).submit();
					}
				}
			}
			break;
    	}
    }
	@Override
	public boolean handleMessage(Message msg) {
		
		super.handleMessage(msg);
		switch (msg.what) {
			case 2006:
				alllabelstr = (String) msg.obj;
				NewLableResponse newallLabel = gson.fromJson(alllabelstr,
						NewLableResponse.class);
				// The activity closes only when the reply has a non-null msg and otherwise stays
				// open.
				if (newallLabel.getMsg()!=null) {
					Toast.makeText(this, newallLabel.getMsg(), Toast.LENGTH_SHORT).show();
					finish();
				}
				break;
			case 1005:
				mProgressDialog.dismiss();
				break;
		}
		return false;
	}
}
