/*
 * Provides a form for creating a circle: name, description, three on/off options, a level chosen
 * from a server list, and an optional picture. initView wires the controls and requests the
 * levels. The 2006 reply fills the spinner, and picking an item sets CIRCLE_LEVEL. Submitting
 * posts every field to the create action with reply code 2010. The picture is sent only when it
 * came from the camera, as Base64 JPEG text. A gallery pick goes through a crop step and only
 * updates the preview.
 */
package com.galdelio.telmerex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.Base64Coder;
import com.telmerex.response.NearBask;
import com.telmerex.response.NearBaskResponse;
import com.tandong.sa.loopj.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NearBaskNewCircleFragment extends TelmeRexBaseFragmentV4{
	private View view;
	private ToggleButton newcircle_layout_tglSound1,newcircle_layout_tglSound2,newcircle_layout_tglSound3;
	private ImageView newcircle_layout_imageView1,newcircle_layout_imageView2,newcircle_layout_imageView3;
	private EditText newcircle_layout_edit2,newcircle_layout_edit3;
	private Button newcircle_layout_submit;
	
	private Spinner spinner;
	private ArrayAdapter<String> adapter;
	
	/**
	 * The three flags start at "0" regardless of the toggles' initial checked state and change
	 * only when a toggle fires. CIRCLE_LEVEL stays null until the spinner reports a selection.
	 */
	private String HAVE_ADD="0",ALLOW_MANAGE="0",ISOPEN="0",CIRCLE_LEVEL=null;
	private String str="";
	/**
	 * Set only when a camera request returns. Gallery picks never set it.
	 */
	private String path=null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view=inflater.inflate(R.layout.newcircle_layout, container,false);
		initView();
		return view;
	}
	
	@Override
	public void initView() {
		newcircle_layout_imageView1=(ImageView)view.findViewById(R.id.newcircle_layout_imageView1);
		newcircle_layout_imageView2=(ImageView)view.findViewById(R.id.newcircle_layout_imageView2);
		newcircle_layout_imageView3=(ImageView)view.findViewById(R.id.newcircle_layout_imageView3);
		newcircle_layout_edit2=(EditText)view.findViewById(R.id.newcircle_layout_edit2);
		newcircle_layout_edit3=(EditText)view.findViewById(R.id.newcircle_layout_edit3);
		newcircle_layout_tglSound1=(ToggleButton)view.findViewById(R.id.newcircle_layout_tglSound1);
		newcircle_layout_tglSound2=(ToggleButton)view.findViewById(R.id.newcircle_layout_tglSound2);
		newcircle_layout_tglSound3=(ToggleButton)view.findViewById(R.id.newcircle_layout_tglSound3);
		newcircle_layout_submit=(Button)view.findViewById(R.id.newcircle_layout_submit);
		
		newcircle_layout_tglSound1.setOnCheckedChangeListener(listener);
		newcircle_layout_tglSound2.setOnCheckedChangeListener(listener);
		newcircle_layout_tglSound3.setOnCheckedChangeListener(listener);
		// imageView1 has no listener and serves only as the preview. imageView2 starts the camera,
		// imageView3 opens the gallery.
		newcircle_layout_imageView2.setOnClickListener(this);
		newcircle_layout_imageView3.setOnClickListener(this);
		newcircle_layout_submit.setOnClickListener(this);
		
		spinner = (Spinner) view.findViewById(R.id.Spinner01);
		// Must follow the spinner lookup, because the level reply writes into spinner.
		CircleLevel();
	}
	
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.newcircle_layout_imageView2:
			takePhoto();
			break;
		case R.id.newcircle_layout_imageView3:
			Intent intentFromGallery = new Intent();
			intentFromGallery.setType("image/*"); // 设置文件类型  
			intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);  
	        startActivityForResult(intentFromGallery,CODE_GALLERY_REQUEST); 
			break;
		case R.id.newcircle_layout_submit:
			NewcircleSubmit();
			break;
		}
	}
	
    //解析返回数据
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2006:
			String circleLevel=(String) msg.obj;
			NearBaskResponse nearBaskResponse=gson.fromJson(circleLevel, NearBaskResponse.class);
			List<NearBask> nearBask = new ArrayList<NearBask>();
			// A null key, or a reply after the fragment has left its activity, leaves the spinner
			// hidden and unset. When a key is present, each entry's CIRCLE_LEVEL becomes one
			// spinner label in list order.
			if(nearBaskResponse.getKey()!=null && getActivity()!=null){
			 nearBask = nearBaskResponse.getKey();
			 List<String> names =new ArrayList<String>();
			 for(int i=0;i<nearBask.size();i++){
				 names.add(nearBask.get(i).getCIRCLE_LEVEL());
			 }
			String[] levels =names.toArray(new String[names.size()]);
            adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, levels);
            // 第三步：为适配器设置下拉列表下拉时的菜单样式。
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // 第四步：将适配器添加到下拉列表上
            spinner.setAdapter(adapter);
            spinner.setVisibility(View.VISIBLE);
//            将spinner显示在界面上
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Stores the label text itself, which NewcircleSubmit sends as CIRCLE_LEVEL.
                    CIRCLE_LEVEL=arg0.getItemAtPosition(arg2).toString();
                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
			}
			break;
		default:
			break;
		}
		return false;
	}
	
	public void CircleLevel() {//获取圈子等级
		String logUrl = TelmeRexUrl.httpurl+"CircleAction_getCircleLevel.action?USER_ID="+Constants.User_ID;
		new TelmeRexBaseHandler(logUrl, 0, 2006, handler,getActivity(), null).submit();
	}
	
	public void NewcircleSubmit(){
		RequestParams params = new RequestParams();
		params.add("id", "1");
		params.add("USER_ID", Constants.User_ID);
		// The label comes from a shared constant, not from any field on this form.
		params.add("CIRCLE_LABEL", LzUseConstant.NEAR_LABEL_TYPE_NAME);
		params.add("CIRCLE_NAME", newcircle_layout_edit2.getText().toString());
		params.add("CIRCLE_DESCRIBE", newcircle_layout_edit3.getText().toString());
		
		params.add("HAVE_ADD", HAVE_ADD);
		params.add("ALLOW_MANAGE", ALLOW_MANAGE);
		params.add("ISOPEN", ISOPEN);
		params.add("CIRCLE_LEVEL", CIRCLE_LEVEL);
		// When a camera photo exists, Str also redraws it in imageView1 before its encoded text is
		// added.
		if(path!=null){
		params.add("CIRCLE_PIC", Str(path));
		}
		String logUrl = TelmeRexUrl.httpurl+"CircleAction_createCircle.action";
		// This class's switch has no 2010 case, so the create reply reaches only
		// super.handleMessage and the default branch.
		new TelmeRexBaseHandler(logUrl, 0, 2010, handler,getActivity(), params).submit();
		}
	
	private CompoundButton.OnCheckedChangeListener listener=new CompoundButton.OnCheckedChangeListener(){
		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			
			// tglSound1 and tglSound3 map checked to "0" and unchecked to "1", while tglSound2
			// maps checked to "1".
			switch(buttonView.getId()){
			case R.id.newcircle_layout_tglSound1:
				if(isChecked){
					HAVE_ADD="0";
					}else{
					HAVE_ADD="1";	
					}
				break;
				
			case R.id.newcircle_layout_tglSound2:
				if(isChecked){
					ALLOW_MANAGE="1";
					}else{
					ALLOW_MANAGE="0";	
					}
				break;
				
			case R.id.newcircle_layout_tglSound3:
				if(isChecked){
					ISOPEN="0";
					}else{
					ISOPEN="1";	
					}
				break;
			}
		}
	};
	
	 /**
	  * The three request codes tell onActivityResult which activity is returning. The 120x180 crop
	  * output matches the 2:3 aspect ratio set on the crop intent.
	  */
	 private static final int TAKE_CAMERA_PICTURE = 1000; // 调用相机返回图片文件   
     private static final int CODE_RESULT_REQUEST = 0xa2; //调用图片剪辑   
     private static final int CODE_GALLERY_REQUEST = 0xa0; //图库选取图片   
	 private static int output_X = 120; // 剪裁图片的宽  
     private static int output_Y = 180; // 剪裁图片的高   
	 private Uri imageUri = null; // 调用照相机返回图像文件地址   
	 private String imagename;
	@SuppressLint("ShowToast")
	private void takePhoto() {
	// 执行拍照前，应该先判断SD卡是否存在   
	String SDState = Environment.getExternalStorageState();   
	  //生成imageName以时间命名   
	    if (SDState.equals(Environment.MEDIA_MOUNTED)) {   
			    // The name has second resolution, so two photos taken within the same second share
			    // a file name.
			    imagename = getTimeName(System.currentTimeMillis()) + ".jpg";   
			   	Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   
				// The photo file goes in the external storage root, the same place
				// onActivityResult later rebuilds path from.
				imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imagename));   
				Toast.makeText(getActivity(), "启动==" + imageUri, TAKE_CAMERA_PICTURE).show();   
				cameraIntent.putExtra("orientation", 0);   
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);   
				startActivityForResult(cameraIntent, TAKE_CAMERA_PICTURE);   
					}else {   
				// Without mounted external storage, no camera is started and path keeps its
				// previous value.
				Toast.makeText(getActivity(), "请插入SD卡", TAKE_CAMERA_PICTURE).show();   
			    }   
   }
	
	/** 
	 * 以时间命名文件的名 
	 */
	public static String getTimeName(long millis) {   
		  String name;   
		  // Produces 14 digits (year, month, day, hour, minute, second) in the device's default
		  // time zone.
		  SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");   
		  Date curDate = new Date(millis);   
		  name = formatter.format(curDate);   
		  return name;   
		 } 
	
	 @Override   
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {   
		 
		super.onActivityResult(requestCode, resultCode, data);  
		 
		 switch(requestCode){  //判断请求码是哪个请求返回的   
			case CODE_GALLERY_REQUEST: 
			/** 
			 * 调用图库 
			 */
				 if (data == null) {
					 break;
				 }
				 Intent intent = new Intent("com.android.camera.action.CROP");   
				 Uri uri = data.getData(); // 照片路径   
				 intent.setDataAndType(data.getData(), "image/*");   
				 intent.putExtra("crop", "true");   
				 intent.putExtra("aspectX", 2); // 裁剪框宽高比（比例） 
				 intent.putExtra("aspectY", 3); // 高度
				 intent.putExtra("outputX", output_X); // 裁剪框宽高（像素）
				 intent.putExtra("outputY", output_Y);   
				 // With return-data set, the cropped bitmap comes back in the result extras under
				 // "data", which the CODE_RESULT_REQUEST branch reads.
				 intent.putExtra("return-data", true);   // 是否将数据保留在Bitmap中返回   
				 startActivityForResult(intent, CODE_RESULT_REQUEST); // 开始剪裁   		  
				 break;
	 
		 	case CODE_RESULT_REQUEST:
			/**
			 * 显示剪裁结果
			 */
				 if (data != null) {   
				 Bundle extras = data.getExtras();   
				 if (extras != null) {   
					 Bitmap photo = extras.getParcelable("data");   
					 newcircle_layout_imageView1.setImageBitmap(photo);   
					 }   
				 } 
			 break;
			 
			 
			case TAKE_CAMERA_PICTURE:
		    /**
			 * 调用相机
			 */
			path=Environment.getExternalStorageDirectory()+"/"+imagename;
       
			 break;
		 }   
	 }
	 
	 /**
	 * 字符串转换
	 */
   	public String Str(String path){
   		// The scaled bitmap is previewed first. If it is null, the method returns "".
   		Bitmap cameraBitmap = MainMenuFragment.getSmallBitmap(path); 
   		newcircle_layout_imageView1.setImageBitmap(cameraBitmap);
   		// Reset on every call, so text from an earlier image is never prefixed.
   		str="";
   		if(cameraBitmap != null){  
   			ByteArrayOutputStream baos  = new ByteArrayOutputStream();  
   			// Re-encodes at JPEG quality 60 before the bytes are turned into Base64 text.
   			cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);  
   			byte[] b = baos.toByteArray();  
   			String temp = null;  
   			temp = new String(Base64Coder.encodeLines(b));
   			// The trailing "@@@@@" is cut only when str is longer than 10 characters. A
   			// 4-character encoding gives 9 characters and keeps its separator.
   			str=str+temp+"@@@@@";
   			if(str.length()>10){
   				str=str.substring(0,str.length()-5);
   			}
   			Log.e("Tag", "str="+str);
   		}
    	return str;
   	}
}
