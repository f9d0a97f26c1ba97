/*
 * Runs a sign-in screen that shows today's date and the stored address, takes a photo through the
 * camera app, and posts a sign-in record. takePhoto picks a timestamped JPEG name on external
 * storage, and onActivityResult reads that same file back through the shared imagename, decodes it
 * downsampled, previews it, and keeps it as Base64 text in picturesData. Confirming the dialog
 * calls Submit, and the reply returns to handleMessage under code 2010, which shows the server
 * message and closes the screen. The check button opens the sign-in record list.
 */
package com.galdelio.telmerex;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.Base64Coder;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.Utils;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Desk_Sign_In_Act extends TelmeRexBaseActivity{
	/**
	 * Holds the same value as the literal request code that takePhoto passes and onActivityResult
	 * matches.
	 */
	private static final int TAKE_CAMERA_PICTURE = 1000;
	private ImageView sign_in_paizhao;
	private ImageView sign_in_qiandao;
	private ImageView sign_in_paozhao1;
	private LinearLayout sign_in_check;
	private LinearLayout sign_in_back;
	/**
	 * Set by takePhoto and read again in onActivityResult to rebuild the path, so the two must run
	 * in that order.
	 */
	private String  imagename;
	private TextView sign_in_textview1;
	private EditText sign_in_edittext3;
	private TextView sign_in_textview4;
	private  Uri imageUri = null;
	/**
	 * Starts empty, so a sign-in without a photo sends an empty PIC_PASH.
	 */
	String picturesData="";
	/**
	 * Freed by destoryBimap before each new capture, so a failed decode leaves it null rather than
	 * holding the previous photo.
	 */
	Bitmap cameraBitmap ;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE); 
	        setContentView(R.layout.lxgl_sign_in);
	        initView();
	    }
    @Override
    public void initView() {
    	sign_in_textview1=(TextView) findViewById(R.id.sign_in_textview1);
    	sign_in_textview1.setText(Utils.getDayDate());//获取当前日期
    	
    	sign_in_edittext3=(EditText) findViewById(R.id.sign_in_edittext3);
    	
    	sign_in_textview4=(TextView) findViewById(R.id.sign_in_textview4);
    	sign_in_textview4.setText(LzUseConstant.Address);//获取地址信息
    	
    	sign_in_paizhao=(ImageView) findViewById(R.id.sign_in_paozhao);
    	sign_in_qiandao=(ImageView) findViewById(R.id.sign_in_qiandao);
    	sign_in_paozhao1=(ImageView) findViewById(R.id.sign_in_paozhao1);
    	
    	sign_in_back=(LinearLayout) findViewById(R.id.sign_in_back);
    	sign_in_check=(LinearLayout) findViewById(R.id.sign_in_check);
    	sign_in_check.setOnClickListener(this);
    	sign_in_back.setOnClickListener(this);
 	   
    	sign_in_paizhao.setOnClickListener(this);
        sign_in_qiandao.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.sign_in_back:
        	hintKbTwo();
             this.finish();
             break;
        case R.id.sign_in_check:
        	
        	startActivity(new Intent(this, Sign_In_Record_Act.class));
        	break;
        // This case id belongs to the view stored in sign_in_paizhao.
        case R.id.sign_in_paozhao:
        	destoryBimap();
			takePhoto();
			break;
 
        case R.id.sign_in_qiandao:
        	
        	// The dialog is non-blocking, so the keyboard is hidden right after it appears, not
        	// after the user answers.
        	DialogSubmit();
        	hintKbTwo();
        	break;

        default:
            break;
        }
    }
	@SuppressLint("ShowToast")
	private void takePhoto() {
	//执行拍照前，应该先判断SD卡是否存在
	    String SDState = Environment.getExternalStorageState();
	    if(SDState.equals(Environment.MEDIA_MOUNTED))
	    {
				 // The camera app writes the full image to this file instead of returning it in
				 // the result intent.
				 imagename=getTimeName(System.currentTimeMillis())+".jpg";
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imagename));
			//指定照片保存路径（SD卡），文件名为拍照时间
								cameraIntent.putExtra("orientation", 0);	
							    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(cameraIntent, 1000);
	    }else{
	        Toast.makeText(this,"请插入SD卡",1000).show();
	    }
	}
  
	
	//使用给定时间生成照片的名称
	public static String getTimeName(long miliSeconds) {
	
	
		// The name has only second precision, so two photos taken within the same second get the
		// same name and the later one overwrites the earlier.
		String curTime = "yyyyMMddHHmmss";
		SimpleDateFormat tempSDF = new SimpleDateFormat(curTime);

		Date curDate = new Date(miliSeconds);
		String time = tempSDF.format(curDate);
		return time;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1000: 
			
			//照相并选择图片

				String fileName = Environment.getExternalStorageDirectory()+"/" + imagename;
			try{
				    FileInputStream input =new FileInputStream(fileName);//检查照片大小，按大小设置缩放比例，防止拍完照片手机内存不足
	                int ratio = 1;
	                int length = input.available();
	                // Integer division keeps whole megabytes, so a 5.6 MB file gives 5, which
	                // falls into the ratio 8 branch, while anything under 1 MB stays at ratio 1.
	                int lengthM = (int) (length/1024/1024);

	                if (lengthM > 8)
	                    ratio = 10;
	                else if (lengthM > 4)
	                    ratio = 8;
	                else if (lengthM > 2)
	                    ratio = 4;
	                else if (lengthM > 0.8)
	                    ratio = 2;
	                //自定义ratio的大小 图片越大，ratio越大,ratio值越大，加载速度越快。图片显示越模糊
	                BitmapFactory.Options option = new BitmapFactory.Options();
	                //缩放比例
	                option.inSampleSize = ratio;
	                // inSampleSize 8 decodes one pixel out of every 8 in each direction, so a 4000
	                // by 3000 photo becomes roughly 500 by 375.
	                cameraBitmap = BitmapFactory.decodeStream(input, null, option);
	                input.close();
			}catch(Exception e){
				e.printStackTrace();			
            }
			// A null bitmap means the file could not be read or decoded, as when the camera was
			// cancelled, and the screen closes.
			if(cameraBitmap!=null){
			    
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int options = 100;

			cameraBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			// Quality drops by 10 while the JPEG exceeds 1024 KB, so 1500 KB at quality 100 is
			// re-encoded at 90, then checked again.
			while ( baos.toByteArray().length / 1024>1024) {
				options -= 10;// 每次都减少10
				baos.reset();
				cameraBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			}
			
			sign_in_paozhao1.setVisibility(View.VISIBLE);
			sign_in_paozhao1.setImageBitmap(cameraBitmap);
			byte[] b = baos.toByteArray();
			// The photo is sent as Base64 text in picturesData, not as a file upload. A retake
			// replaces the earlier photo, as the preview does.
			final String file =new String(Base64Coder.encodeLines(b));
			picturesData = file;
        }else {
			finish();
		}
			break;
		}
	}
	/**
	 * Recycling releases the old pixel memory at once, and nulling the field keeps
	 * onActivityResult from previewing a stale photo.
	 */
	private void destoryBimap(){//在点击拍照按钮前先释放上一个照片所占内存
		if(cameraBitmap != null && ! cameraBitmap.isRecycled()){
			cameraBitmap.recycle();
			cameraBitmap = null;
		}
	 }
	@Override
	public void Submit() {
		// The field names here are the keys the sign-in action reads on the server side.
		RequestParams params = new RequestParams();
		params.add("USER_ID", Constants.User_ID);
		params.add("SIGN_IN_MSG",sign_in_edittext3.getText().toString());
		params.add("LOCALITY_ADDRESS",LzUseConstant.Address);
		params.add("DEVICE_TYPE",getDeviceName());
		if(!TelmeRexStringUtils.isEmpty(picturesData)){
			params.add("PIC_PASH", picturesData);
		}else{
			params.add("PIC_PASH", "");
		}
		String locationUrl=TelmeRexUrl.httpurl+"SignAction_signAdd.action";
		// 2010 is the message code the response arrives under, which handleMessage matches.
		new TelmeRexBaseHandler(locationUrl, 0, 2010, handler, this, params).submit();
	}
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2010:
			String alllabelstr = (String) msg.obj;
			// The reply is parsed as NewsViewResponse, and only its msg text is used.
			NewsViewResponse newsViewResponse = gson.fromJson(
					alllabelstr, NewsViewResponse.class);
			// The screen stays open when the reply carries no message, letting the user submit
			// again.
			if(newsViewResponse.getMsg()!=null){
				String list = newsViewResponse.getMsg();
				Toast.makeText(this,list , Toast.LENGTH_SHORT).show();
				finish();
			}
			break;

		default:
			break;
		}
		return false;
	}
	@Override
	public void DialogSubmit() {
		 // Only the positive button calls Submit, and the negative button just lets the dialog
		 // dismiss, so nothing is sent.
		 new AlertDialog.Builder(this).setTitle("确认提交？").setIcon(
                 android.R.drawable.ic_dialog_info).setPositiveButton("确定",
                 new DialogInterface.OnClickListener() {
         
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                          
                    	 Submit();                   
                     }
                 }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
        
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                  
                     }
                 }).show();
		
	}
	
}
