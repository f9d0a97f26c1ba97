/*
 * Edits an existing show-entry for the current LABEL_TYPE_ID and USER_SAIBAO_ID1. It loads the
 * previously entered label values into a list and the attached pictures into a gallery, lets the
 * user add pictures through the photo screens, and submits each edited value back. On creation two
 * requests start, tagged 2008 for the filled values and 2006 for the pictures, and handleMessage
 * rebuilds the list or gallery adapter from each reply. The raw 2008 JSON is kept so submit can
 * re-read the label ids, which it pairs by index with EditTexts that ReviseListAdapter hands over
 * through MyHandler.
 */
package com.galdelio.telmerex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.adapter.ReImageGalleryAdapter;
import com.galdelio.telmerex.adapter.ReviseListAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmerex.response.NewLabel;
import com.telmerex.response.NewLableResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改晒单页面
 */
@SuppressLint({ "HandlerLeak", "ShowToast" })
public class ReviseActivty extends TelmeRexBaseActivity {

	// 定义控件类
	private ImageView baskbask_photograph;// 拍照图标
	private ImageView baskbask_album;// 相册图标
	public ReviseListAdapter reviseBaskAdapter;// 创建晒单adapter
	private TextView create_name_textview;// 业务类型NAME
	private TextView create_shouye_name_textview;
	private Gallery gallery;
	// Replaced, not appended to, by each reply that carries a key list; an adapter gets whatever
	// list is current when it is built.
	public List<NewLabel> newlabel_list = new ArrayList<NewLabel>();
	private ReImageGalleryAdapter imagGallery;// 创建Gallery的设配
	private ImageView create_leftimageview;// 返回键
	private Button reate_submit_button;// 提交按钮
	private String newlabelstr1;
	private String newlabelstr2;

	public String USER_SAIBAO_ID;
	private ListView create_listview_layout;
	// Starts empty so the gallery adapter has arrays before the 2006 reply; rebuilt on each
	// picture reply.
	private String[] imageurls = new String[0];
	// Holds ACCESSORY_ID only for entries that have a file path, so it can be shorter than
	// imageurls and the two arrays' indices need not line up.
	private String[] accessoryall = new String[0];
	private DisplayImageOptions options;
	private ImageLoader imageloader = ImageLoader.getInstance();
	// Grows each time MyHandler receives an EditText and is not cleared here; entry i supplies the
	// value for label id i on submit.
	private List<EditText> editlist = new ArrayList<EditText>();
	// Passed to both adapters so they can send EditTexts or the "del" notice back to this
	// activity.
	private MyHandler myHandlerAA = new MyHandler();

	// Number of entries in the last picture reply, including entries without a file path; album
	// and camera stay open while it is below 5.
	private int tupiannumber = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_layout);
		initView();
	}

	// The list starts on the empty newlabel_list and is rebuilt once the 2008 reply arrives.
	public void initView() {
		create_shouye_name_textview = (TextView) findViewById(R.id.create_shouye_name_textview);
		create_name_textview = (TextView) findViewById(R.id.create_name_textview);
		create_shouye_name_textview.setText(LzUseConstant.LABEL_TYPE_NAME);
		create_name_textview.setText(LzUseConstant.LABEL_TYPE_NAME);
		baskbask_photograph = (ImageView) findViewById(R.id.baskbask_paizhao);
		baskbask_album = (ImageView) findViewById(R.id.baskbask_album);
		create_leftimageview = (ImageView) findViewById(R.id.create_leftimageview);
		reate_submit_button = (Button) findViewById(R.id.create_submit_button);
		create_listview_layout = (ListView) findViewById(R.id.create_listview_layout);
		baskbask_photograph.setOnClickListener(this);
		baskbask_album.setOnClickListener(this);
		create_leftimageview.setOnClickListener(this);
		reate_submit_button.setOnClickListener(this);
		// 设置adapter

		reviseBaskAdapter = new ReviseListAdapter(this,
				newlabel_list, myHandlerAA);
		create_listview_layout.setAdapter(reviseBaskAdapter);
		create_listview_layout
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int position, long id) {

					}
				});
		// 获取数据
		TelmeRexRevise();
		// Both requests go out together; their replies may arrive in either order, since each
		// reply only updates its own view.
		TelmeRexProperty();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.create_leftimageview:// 返回
			finish();
			break;
		case R.id.baskbask_album:// 相册
			// Both picker screens receive IS_UPDATE "0", the same value submit sends to the
			// server.
			if (tupiannumber < 5) {
				intent = new Intent(ReviseActivty.this,
						SelectPhotoActivity.class);
				intent.putExtra("IS_UPDATE", "0");
				startActivity(intent);
			} else {
				TelmeRexToastUtils.showShortText(ReviseActivty.this, "一次上传的图片不能超过4张！");
			}
			break;
		case R.id.baskbask_paizhao:// 拍照
			if (tupiannumber < 5) {
				intent = new Intent(ReviseActivty.this, PhotoActivity.class);
				intent.putExtra("IS_UPDATE", "0");
				startActivity(intent);
			} else {
				TelmeRexToastUtils.showShortText(ReviseActivty.this, "一次上传的图片不能超过4张！");
			}
			break;
		// 提交修改
		case R.id.create_submit_button:
			// newlabelstr2 stays null until the 2008 reply arrives, so tapping submit before then
			// only shows a toast.
			if (newlabelstr2 != null) {
				NewLableResponse newLabelResponse2 = gson.fromJson(
						newlabelstr2, NewLableResponse.class);
				List<NewLabel> newlabel_list4 = newLabelResponse2.getKey();
				List<String> LABEL_DATA_IDall = new ArrayList<String>();
				for (NewLabel newlabel : newlabel_list4) {
					String LABEL_DATA_ID = newlabel.getLABEL_DATA_ID();
					LABEL_DATA_IDall.add(LABEL_DATA_ID);
				}
				List<String> SAIBAO_VALUEall = new ArrayList<String>();
				for (EditText edit : editlist) {
					String yyInfo = edit.getText().toString();
					SAIBAO_VALUEall.add(yyInfo);
				}

				// Values are paired by index, so label id i goes with editlist entry i. editlist
				// must hold at least as many EditTexts as there are ids, or get(i) throws
				// IndexOutOfBoundsException. Each value is passed through Uri.encode because it is
				// free user text.
				for (int i = 0; i < LABEL_DATA_IDall.size()
						&& (!LABEL_DATA_IDall.get(i).equals("")
								|| LABEL_DATA_IDall.get(i) != null); i++) {
					String logUrl = TelmeRexUrl.httpurl
							+ "LabelValueAction_valueUpdate.action?"
							+ "USER_ID="
							+ Constants.User_ID
							+ "&USER_SAIBAO_ID="
							+ LzUseConstant.USER_SAIBAO_ID1
							+ "&LABEL_DATA_ID="
							+ LABEL_DATA_IDall.get(i)
							+ "&SAIBAO_VALUE="
							+ Uri.encode(SAIBAO_VALUEall.get(i))
							+ "&IS_UPDATE="
							+ "0";
					// One request per label; the replies come back tagged 2006 and so run the
					// picture branch of handleMessage.
					TelmeRexBaseHandler logHandler = new TelmeRexBaseHandler(
							logUrl, 1, 2006,
							handler, ReviseActivty.this, null);
					logHandler.submit();
				}
				// The activity closes right after queuing the updates, without waiting for any
				// reply.
				finish();
			} else {
				Toast.makeText(ReviseActivty.this, "请填写内容!!!", 1000).show();
			}
			break;
		}
	}

	/**
	 * 点击晒单调取晒单数据
	 */
	public void TelmeRexProperty() {
		// Reply code 2006 loads the picture list; also called from onResume and after a delete.
		String logUrl = TelmeRexUrl.httpurl
				+ "WoShaiAction_saibaoUploadFind.action?LABEL_TYPE_ID="
				+ LzUseConstant.LABEL_TYPE_ID + "&USER_ID=" + Constants.User_ID
				+ "&USER_SAIBAO_ID=" + LzUseConstant.USER_SAIBAO_ID1;
		TelmeRexBaseHandler logHandler = new TelmeRexBaseHandler(logUrl,
				0, 2006, handler,
				ReviseActivty.this, null);
		logHandler.submit();
	}

	/**
	 * 点击修改调取晒单填写的数据
	 */
	public void TelmeRexRevise() {
		// Reply code 2008 fills the list of previously entered values, and its raw JSON is kept
		// for submit.
		String logUrl = TelmeRexUrl.httpurl
				+ "WoShaiAction_saibaoValueFind.action?LABEL_TYPE_ID="
				+ LzUseConstant.LABEL_TYPE_ID + "&USER_ID=" + Constants.User_ID
				+ "&USER_SAIBAO_ID=" + LzUseConstant.USER_SAIBAO_ID1;
		TelmeRexBaseHandler lzHandler = new TelmeRexBaseHandler(logUrl,
				0, 2008, handler,
				ReviseActivty.this, null);
		lzHandler.submit();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Rebuilds the list adapter from the reply, as 2008 does, but without keeping the JSON.
		case 2005:// 待定标签
			String newattentionlabelstr = (String) msg.obj;
			NewLableResponse attentionLableResponse = gson.fromJson(
					newattentionlabelstr, NewLableResponse.class);
			if (attentionLableResponse.getKey() != null) {

				newlabel_list = attentionLableResponse.getKey();

			}

			reviseBaskAdapter = new ReviseListAdapter(this,
					newlabel_list, myHandlerAA);
			create_listview_layout.setAdapter(reviseBaskAdapter);
			create_listview_layout
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View v,
								int position, long id) {
						}
					});

			break;
		case 2006:// 数据查询
			newlabelstr1 = (String) msg.obj;
			final NewLableResponse newLabelResponse1 = gson.fromJson(
					newlabelstr1, NewLableResponse.class);
			if (newLabelResponse1.getKey() != null) {
				newlabel_list = newLabelResponse1.getKey();
			}
			List<String> CREATE_DATEall = new ArrayList<String>();
			List<String> accessoryIDall = new ArrayList<String>();

			// Each entry yields one gallery URL: backslashes in FILEPATH become forward slashes
			// and httpurl is prefixed, so a path a\b.jpg becomes httpurl + "a/b.jpg". Entries with
			// an empty path still add a URL.
			List<NewLabel> newlabel_list2 = newLabelResponse1.getKey();
			if (newlabel_list2 != null) {
				for (NewLabel myNewLabel : newlabel_list2) {
					String imeStr = "";
					if (TelmeRexStringUtils.isEmpty(myNewLabel.getFILEPATH())) {
						imeStr = new String[] { "" }.toString();
					} else {
						imeStr = myNewLabel.getFILEPATH().replace("\\", "/");
						accessoryIDall.add(myNewLabel.getACCESSORY_ID());
					}
					CREATE_DATEall.add(TelmeRexUrl.httpurl + imeStr);

				}
				// Counts every entry, with or without a file path, so the picture limit counts
				// those entries too.
				tupiannumber = CREATE_DATEall.size();
				imageurls = CREATE_DATEall
						.toArray(new String[CREATE_DATEall.size()]);
				accessoryall = accessoryIDall
						.toArray(new String[accessoryIDall.size()]);
			}
			for (String s : accessoryall) {
				Log.e("Tag", "wangba==" + s);
			}
			// Stub and failure images share woyaoshai8 and empty URIs show woyaoshai9; bitmaps are
			// cached in memory only and decoded as RGB_565.
			options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.woyaoshai8)
					.showImageForEmptyUri(R.drawable.woyaoshai9)
					.showImageOnFail(R.drawable.woyaoshai8).cacheInMemory(true)
					.cacheOnDisc(false).bitmapConfig(Bitmap.Config.RGB_565)
					.build();

			// A new gallery adapter is set on every reply, so each reload replaces the previous
			// arrays.
			gallery = (Gallery) findViewById(R.id.create_gallery);
			imagGallery = new ReImageGalleryAdapter(ReviseActivty.this,
					imageurls, accessoryall, R.layout.create_gridview_item,
					options, imageloader, handler, myHandlerAA);
			gallery.setAdapter(imagGallery);
			break;
		case 2008:
			// Stored before parsing; submit parses it again to collect the LABEL_DATA_IDs.
			newlabelstr2 = (String) msg.obj;
			final NewLableResponse newLabelResponse2 = gson.fromJson(
					newlabelstr2, NewLableResponse.class);
			if (newLabelResponse2.getKey() != null) {
				newlabel_list = newLabelResponse2.getKey();
			}

			reviseBaskAdapter = new ReviseListAdapter(this,
					newlabel_list, myHandlerAA);
			create_listview_layout.setAdapter(reviseBaskAdapter);
			create_listview_layout
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View v,
								int position, long id) {
						}
					});

			break;
		}
		return false;
	}

	// Back closes the screen directly; returning false reports the key as not consumed.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume, including the first one after onCreate, queues a picture reload one second
		// later, so on creation the picture query is sent twice.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				TelmeRexProperty();
			}
		}, 1 * 1000);
	}

	// Receives two kinds of message from the adapters: an EditText to collect for submit, or the
	// string "del".
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!msg.obj.equals("del")) {
				EditText edit = (EditText) msg.obj;
				editlist.add(edit);
			} else {
				// After 500 ms it shows a toast, re-queries the pictures and notifies the current
				// gallery adapter; the fresh data arrives later through 2006, which sets a new
				// adapter.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ReviseActivty.this, "删除成功!", 500).show();
						TelmeRexProperty();
						imagGallery.notifyDataSetChanged();
					}
				}, 500L);
			}
		}
	}
}
