/*
 * Shows one sign-in record passed in through Intent extras, with the comments posted on it, and
 * lets the viewer add a comment. onCreate sets up the image loader and then calls initView, which
 * fills the text and photo from the extras, hides the comment entry on the user's own record and
 * requests the comment list. Server replies reach handleMessage as what-code 2005 for a posted
 * comment and 2006 for the list; a successful post requests the list again, so the shown comments
 * refresh after each post.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.adapter.Desk_Talk_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.myview.MyListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class Sign_In_Record1_Act extends TelmeRexBaseActivity {
	private DisplayImageOptions options;
	private ImageLoader imageloader = ImageLoader.getInstance();
	private ImageView lxgl_sign_in_record1_imageView;
	private TextView lxgl_sign_in_record1_textview1, lxgl_sign_in_record1_textview2, lxgl_sign_in_record1_textview3;
	private LinearLayout lxgl_sign_in_record1_back;
	private Desk_Talk_Adapter desk_talk_adapter;
	/**
	 * Record ID from the Intent, sent as BULLETIN_ID both when listing and when posting comments.
	 */
	String SIGN_IN_ID;
	private TextView lxgl_talk_find_editText8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_sign_in_record1);

		// The loader must be initialised here, before initView calls displayImage.
		imageloader.init(ImageLoaderConfiguration.createDefault(this));
		// Missing, empty or failed photos all fall back to the default avatar; images are cached
		// in memory only and decoded as RGB_565, two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.lxgl_tongxunlu_touxiang)
				.showImageForEmptyUri(R.drawable.lxgl_tongxunlu_touxiang)
				.showImageOnFail(R.drawable.lxgl_tongxunlu_touxiang)
				.cacheInMemory(true).cacheOnDisc(false)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		initView();
	}

	@Override
	public void initView() {
		lxgl_sign_in_record1_imageView = (ImageView) findViewById(R.id.lxgl_sign_in_record1_imageView);
		lxgl_sign_in_record1_textview1 = (TextView) findViewById(R.id.lxgl_sign_in_record1_textview1);
		lxgl_sign_in_record1_textview2 = (TextView) findViewById(R.id.lxgl_sign_in_record1_textview2);
		lxgl_sign_in_record1_textview3 = (TextView) findViewById(R.id.lxgl_sign_in_record1_textview3);
		lxgl_sign_in_record1_back = (LinearLayout) findViewById(R.id.lxgl_sign_in_record1_back);
		lxgl_talk_find_editText8 = (TextView) findViewById(R.id.lxgl_talk_find_editText8);
		// Assigns the field declared further down beside the comment list; handleMessage sets its
		// adapter once the list arrives.
		lxgl_talk_find_listView = (MyListView) findViewById(R.id.lxgl_talk_find_listView1);
		
		/**
		 * 发布一条评论
		 */
		lxgl_talk_find_editText8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDialog_Layout();// 弹出添加
			}
		});
		
		/**
		 * 读取签到详细信息
		 */
		Intent intent = getIntent();
		SIGN_IN_ID = intent.getStringExtra("SIGN_IN_ID");
		// The comment entry is hidden when the record's USER_ID matches the logged-in user. Each
		// extra read in this method is expected to be present, since equals is called on the
		// returned value.
		if (intent.getStringExtra("USER_ID").equals(Constants.User_ID)){
			lxgl_talk_find_editText8.setVisibility(View.GONE);
		}
		// The string "0" marks an empty field in these extras and is shown as blank text rather
		// than a literal 0.
		if (!intent.getStringExtra("SIGN_IN_TIME").equals("0")) {
			lxgl_sign_in_record1_textview1.setText(intent
					.getStringExtra("SIGN_IN_TIME"));
		} else {
			lxgl_sign_in_record1_textview1.setText("");
		}
		if (!intent.getStringExtra("SIGN_IN_MSG").equals("0")) {
			lxgl_sign_in_record1_textview2.setText(intent
					.getStringExtra("SIGN_IN_MSG"));
		} else {
			lxgl_sign_in_record1_textview2.setText("");
		}
		if (!intent.getStringExtra("LOCALITY_ADDRESS").equals("0")) {
			lxgl_sign_in_record1_textview3.setText(intent
					.getStringExtra("LOCALITY_ADDRESS"));
		} else {
			lxgl_sign_in_record1_textview3.setText("");
		}
		// The photo path is joined to the server base URL with backslashes turned into slashes, so
		// "a\b.jpg" becomes base + "a/b.jpg"; a "0" path hides the image view.
		if (!intent.getStringExtra("PIC_PASH").equals("0")) {
			lxgl_sign_in_record1_imageView.setVisibility(View.VISIBLE);
			imageloader.displayImage(TelmeRexUrl.httpurl
					+ intent.getStringExtra("PIC_PASH").replace("\\", "/"),
					lxgl_sign_in_record1_imageView, options);
		} else {
			lxgl_sign_in_record1_imageView.setVisibility(View.GONE);
		}
		lxgl_sign_in_record1_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Sign_In_Record1_Act.this.finish();
			}
		});
		/**
		 *      查询评论列表
		 */
		GetAttitudeFeedbackList();
	}

	/**
	 * 弹出发布的对话框
	 */
	private void showDialog_Layout() {
		// Created in code and declared final so the positive-button listener can read its text
		// when pressed.
		final EditText inputServer = new EditText(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("评论").setIcon(android.R.drawable.ic_dialog_info)
				.setView(inputServer)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int whichButton) {// 返回
						hintKbTwo();
					}
				});
		builder.setPositiveButton("发表", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				/***
				 * 如果是空的，就提醒对方输入内容
				 */
				if (!inputServer.getText().toString().equals("")) {
					RequestParams params = new RequestParams();
					params.add("ATTITUDE_USER", Constants.User_ID);
					params.add("BULLETIN_ID", SIGN_IN_ID);
					params.add("ATTITUDE_FEEDBACK_CONTENT", inputServer
							.getText().toString());
					String locationUrl = TelmeRexUrl.httpurl
							+ "BulletinAction_AttitudeFeedbackAdd.action";
					new TelmeRexBaseHandler(locationUrl,
							0, 2005, handler,
							Sign_In_Record1_Act.this, params).submit();
					// The keyboard mode is reset right after submitting, without waiting for the
					// reply.
					hintKbTwo();
				} else {
					Toast.makeText(Sign_In_Record1_Act.this, "发表内容不能为空",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		builder.show();
	}

	/**
	 *    查询评论列表
	 */
	public void GetAttitudeFeedbackList()
	{
		// 封装参数，发送到服务器
		RequestParams params = new RequestParams();
		// SIGN_IN_ID has to be set first, which initView does before it calls this method.
		params.add("BULLETIN_ID", SIGN_IN_ID);
		String locationUrl = TelmeRexUrl.httpurl
				+ "BulletinAction_getAttitudeFeedbackList.action";
		new TelmeRexBaseHandler(locationUrl, 0, 2006,
				handler, Sign_In_Record1_Act.this, params).submit();
	}
	// 设置软键盘模式为调整窗口大小
	@Override
	public void hintKbTwo() {
		// No call here hides the keyboard; both dialog buttons rely on this mode change alone.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	private ListView lxgl_talk_find_listView;
	/**
	 * Starts as an empty list so it is never null before the first list reply, which replaces it.
	 */
	private List<NewsView> list1 = new ArrayList<NewsView>();

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2005:
			String messs = (String) msg.obj;
			NewsViewResponse uImageResponse05 = gson.fromJson(messs,
					NewsViewResponse.class);
			// A stat of 0 counts as success and reloads the comment list; any other value shows
			// the server's message.
			if (uImageResponse05.getStat() == 0) {
				GetAttitudeFeedbackList();
			} else {
				Toast.makeText(Sign_In_Record1_Act.this,
						uImageResponse05.getMsg(), Toast.LENGTH_SHORT).show();
			}
			break;
		case 2006:
			String mess = (String) msg.obj;
			NewsViewResponse uImageResponse = gson.fromJson(mess,
					NewsViewResponse.class);
			// An accepted reply builds a fresh adapter over the returned list instead of updating
			// the previous one.
			if (!uImageResponse.getKey().equals("[]")) {
				list1 = uImageResponse.getKey();
				desk_talk_adapter = new Desk_Talk_Adapter(this, list1);
				lxgl_talk_find_listView.setAdapter(desk_talk_adapter);
				lxgl_talk_find_listView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
							}
						});
			}
			break;
		}
		return false;
	}
}
