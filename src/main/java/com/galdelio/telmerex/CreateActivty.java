/*
 * Edits a newly created entry: it loads the label's attribute columns and the entry's pictures,
 * collects the typed values and submits them. onCreate sends two requests. TelmeRexRevise answers
 * as 2008 with the columns, kept raw in newlabelstr2 and shown through BaskBaskAdapter.
 * TelmeRexProperty answers as 2006 with pictures for a Gallery. BaskBaskAdapter gets myHandlerAA,
 * whose MyHandler appends each EditText it receives to editlist. Submit pairs the i-th column id
 * with the i-th collected field, so both must follow the same order. Reply 2004 reloads pictures
 * after a deletion, and the back arrow deletes the entry on the server before closing.
 */
package com.galdelio.telmerex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.adapter.BaskBaskAdapter;
import com.galdelio.telmerex.adapter.ImageGalleryAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.NewLabel;
import com.telmerex.response.NewLableResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建画面
 */
@SuppressLint("HandlerLeak")
public class CreateActivty extends TelmeRexBaseActivity {
	private Gallery gallery;// 设置照片
	private ImageLoader imageloader = ImageLoader.getInstance();// 设置远程加载照片
	private DisplayImageOptions options;// 配置图片加载及显示选项

	/**
	 * One URL per picture entry, including entries without a file path, while accessoryall only
	 * gets ids for entries that have a path. For example, three entries with the second path empty
	 * give 3 URLs but 2 ids.
	 */
	private String[] imageurls;// 图片网址
	private String[] accessoryall;

	private ImageGalleryAdapter imagGallery;

	private TextView create_shouye_name_textview, create_name_textview;

	private ImageView baskbask_photograph, baskbask_album,
			create_leftimageview;

	private Button create_submit_button;

	private ListView create_listview_layout;

	public List<NewLabel> newlabel_list = new ArrayList<NewLabel>();
	private String newlabelstr1;
	/**
	 * Raw 2008 reply; while null, submit only shows a toast.
	 */
	private String newlabelstr2;
	public BaskBaskAdapter baskbaskAdapter;

	/**
	 * Filled solely by MyHandler and never cleared, so its size equals the number of EditText
	 * messages received.
	 */
	private List<EditText> editlist = new ArrayList<EditText>();

	private MyHandler myHandlerAA = new MyHandler();

	/**
	 * Set from the last picture reply. The photo and album buttons open their screens only while
	 * it is below 5: a count of 4 opens them, and 5 shows the toast.
	 */
	private int tupiannumber = 0;// 图片个数
	public String USER_SAIBAO_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_layout);
		initView();
		// Both requests depend on LzUseConstant.USER_SAIBAO_ID, which BaskDialog_Act sets before
		// starting this screen.
		TelmeRexRevise();
		TelmeRexProperty();
	}

	@Override
	public void initView() {
		create_shouye_name_textview = (TextView) findViewById(R.id.create_shouye_name_textview);
		create_name_textview = (TextView) findViewById(R.id.create_name_textview);

		create_shouye_name_textview.setText(LzUseConstant.LABEL_TYPE_NAME);
		create_name_textview.setText(LzUseConstant.LABEL_TYPE_NAME);

		baskbask_photograph = (ImageView) findViewById(R.id.baskbask_paizhao);
		baskbask_album = (ImageView) findViewById(R.id.baskbask_album);

		create_leftimageview = (ImageView) findViewById(R.id.create_leftimageview);
		create_submit_button = (Button) findViewById(R.id.create_submit_button);

		create_listview_layout = (ListView) findViewById(R.id.create_listview_layout);

		baskbask_photograph.setOnClickListener(this);
		baskbask_album.setOnClickListener(this);
		create_leftimageview.setOnClickListener(this);
		create_submit_button.setOnClickListener(this);

		// Starts empty; the 2008 branch replaces this adapter once the columns arrive.
		baskbaskAdapter = new BaskBaskAdapter(this, newlabel_list, myHandlerAA);
		create_listview_layout.setAdapter(baskbaskAdapter);
		create_listview_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.create_leftimageview:// 返回 删除晒晒
			// Asks the server to delete the entry, then finishes without waiting; this class's
			// handleMessage has no 2009 branch.
			String create_leftimageviewurl = TelmeRexUrl.httpurl
					+ "WoShaiAction_woShaiDel.action?" + "USER_ID="
					+ Constants.User_ID + "&LABEL_TYPE_ID="
					+ LzUseConstant.LABEL_TYPE_ID + "&USER_SAIBAO_ID="
					+ LzUseConstant.USER_SAIBAO_ID;
			new TelmeRexBaseHandler(create_leftimageviewurl, 0,
					2009, handler, this, null)
					.submit();
			finish();
			break;
		case R.id.baskbask_paizhao:
			if (tupiannumber < 5) {
				intent = new Intent(CreateActivty.this, PhotoActivity.class);
				// Both picture screens receive IS_UPDATE "1" as a string extra.
				intent.putExtra("IS_UPDATE", "1");
				startActivity(intent);
			} else {
				TelmeRexToastUtils.showShortText(CreateActivty.this,
						"一次上传的图片不能超过4张！");
			}
			break;
		case R.id.baskbask_album:
			if (tupiannumber < 5) {
				intent = new Intent(CreateActivty.this,
						SelectPhotoActivity.class);
				intent.putExtra("IS_UPDATE", "1");
				startActivity(intent);

			} else {
				TelmeRexToastUtils.showShortText(CreateActivty.this,
						"一次上传的图片不能超过4张！");
			}
			break;
		case R.id.create_submit_button:
			if (newlabelstr2 != null) {
				NewLableResponse response = gson.fromJson(newlabelstr2,
						NewLableResponse.class);
				// Re-parses the stored column reply into a local list that shadows the field, so
				// the ids follow the server's column order.
				List<NewLabel> newlabel_list = response.getKey() != null ? response
						.getKey() : new ArrayList<NewLabel>();
				List<String> LABEL_DATA_IDall = new ArrayList<String>();
				for (NewLabel newlabel : newlabel_list) {
					String LABEL_DATA_ID = newlabel.getLABEL_DATA_ID();
					LABEL_DATA_IDall.add(LABEL_DATA_ID);
				}

				List<String> SAIBAO_VALUEall = new ArrayList<String>();
				for (EditText edit : editlist) {
					String yyInfo = edit.getText().toString();
					SAIBAO_VALUEall.add(yyInfo);
				}

				// Indexes SAIBAO_VALUEall with the same i, so at least as many EditTexts as
				// columns must have been collected.
				for (int i = 0; i < LABEL_DATA_IDall.size(); i++) {
					if (LABEL_DATA_IDall.get(i) == null
							|| LABEL_DATA_IDall.get(i).equals("")) {
						// finish() does not end the loop, so the remaining columns are still
						// submitted and finish is called again after the loop.
						finish();
					} else {
						String create_submit_buttonurl = TelmeRexUrl.httpurl
								+ "LabelValueAction_valueAdd.action?"
								+ "USER_ID=" + Constants.User_ID
								+ "&USER_SAIBAO_ID="
								+ LzUseConstant.USER_SAIBAO_ID
								+ "&LABEL_DATA_ID=" + LABEL_DATA_IDall.get(i)
								+ "&SAIBAO_VALUE=" + Uri.encode(SAIBAO_VALUEall.get(i))
								+ "&IS_UPDATE=" + "1";
						new TelmeRexBaseHandler(create_submit_buttonurl, 1,
								2006, handler, this,
								null).submit();
					}
				}
				finish();
			} else {
				Toast.makeText(CreateActivty.this, "请填写内容!!!", 1000).show();
			}
			break;
		default:
			break;
		}
	}

	public void TelmeRexRevise() {
		String url = TelmeRexUrl.httpurl
				+ "LabelColumnsAction_labelColumnFind.action?"
				+ "LABEL_TYPE_ID=" + LzUseConstant.LABEL_TYPE_ID
				+ "&USER_ID=" + Constants.User_ID + "&USER_SAIBAO_ID="
				+ LzUseConstant.USER_SAIBAO_ID;
		new TelmeRexBaseHandler(url, 0, 2008, handler,
				this, null).submit();
	}

	public void TelmeRexProperty() {
		String url = TelmeRexUrl.httpurl
				+ "WoShaiAction_saibaoUploadFind.action?"
				+ "LABEL_TYPE_ID=" + LzUseConstant.LABEL_TYPE_ID
				+ "&USER_ID=" + Constants.User_ID + "&USER_SAIBAO_ID="
				+ LzUseConstant.USER_SAIBAO_ID;// 晒晒图片
		new TelmeRexBaseHandler(url, 0, 2006, handler,
				this, null).submit();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2008:// 晒晒属性列
			// Kept raw so submit can rebuild the column ids later.
			newlabelstr2 = (String) msg.obj;
			NewLableResponse alllabelresponse1 = gson.fromJson(newlabelstr2,
					NewLableResponse.class);
			if (alllabelresponse1.getKey() != null) {
				newlabel_list = alllabelresponse1.getKey();
			}

			baskbaskAdapter = new BaskBaskAdapter(this, newlabel_list,
					myHandlerAA);
			create_listview_layout.setAdapter(baskbaskAdapter);
			create_listview_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
				}
			});
			break;
		case 2006:// 显示图片
			newlabelstr1 = (String) msg.obj;
			NewLableResponse response = gson.fromJson(newlabelstr1,
					NewLableResponse.class);
			List<String> paths = new ArrayList<String>();// 网址
			List<String> accessorys = new ArrayList<String>();// 文件id
			List<NewLabel> newlabelall = new ArrayList<NewLabel>();
			// An empty key shows the server message instead of building the gallery.
			if (TelmeRexStringUtils.isEmptyString(response.getKey())) {
				TelmeRexToastUtils.showLongText(this, response.getMsg() + "!");
			} else {
				List<NewLabel> myNewLabels = response.getKey();
				for (NewLabel myNewLabel : myNewLabels) {
					String path = null;
					// An entry without a path still adds a URL, so it gets a gallery slot, but it
					// adds no accessory id.
					if (TelmeRexStringUtils.isEmpty(myNewLabel.getFILEPATH())) {
						String[] pathstr = new String[1];
						pathstr[0] = "";
						path = pathstr.toString();
					} else {
						// Backslashes become forward slashes before the server prefix is added, so
						// upload\a.jpg becomes httpurl + "upload/a.jpg".
						path = myNewLabel.getFILEPATH().replace("\\", "/");
						accessorys.add(myNewLabel.getACCESSORY_ID());
					}
					path = TelmeRexUrl.httpurl + path;
					paths.add(path);
				}
				// Counts every entry, including those without a path, toward the picture limit.
				tupiannumber = paths.size();
				imageurls = paths.toArray(new String[paths.size()]);
				accessoryall = accessorys.toArray(new String[accessorys.size()]);

				// The loader is initialised on every picture reply, before the options and adapter
				// that use it are built.
				imageloader.init(ImageLoaderConfiguration
						.createDefault(CreateActivty.this));
				options = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.woyaoshai8)
						// 设置图片在下载期间显示的图片
						.showImageForEmptyUri(R.drawable.woyaoshai8)// 设置图片Uri为空或是错误的时候显示的图片
						.showImageOnFail(R.drawable.woyaoshai8)
						// 设置图片加载/解码过程中错误时候显示的图片
						.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
						.cacheOnDisc(false)// 设置下载的图片是否缓存在SD卡中
						.bitmapConfig(Bitmap.Config.RGB_565).build();// 创建配置过的DisplayImageOptions对象
				gallery = (Gallery) findViewById(R.id.create_gallery);
				// The gallery adapter gets both the activity handler, for server replies such as
				// 2004, and myHandlerAA.
				imagGallery = new ImageGalleryAdapter(CreateActivty.this,
						imageurls, accessoryall, R.layout.create_gridview_item,
						options, imageloader, handler, myHandlerAA);
				gallery.setAdapter(imagGallery);
			}
			break;
		case 2004:// 图片删除
			String newlabelstr3 = (String) msg.obj;

			NewLableResponse allLabelResponse = gson.fromJson(newlabelstr3,
					NewLableResponse.class);
			// A stat of 0 means success; reloading through TelmeRexProperty later replaces the
			// gallery adapter.
			if (allLabelResponse.getStat() == 0) {
				Toast.makeText(CreateActivty.this, "删除成功!", 500).show();
				TelmeRexProperty();
				imagGallery.notifyDataSetChanged();
			} else {
				Toast.makeText(CreateActivty.this,
						allLabelResponse.getMsg() + "!", 500).show();
			}
			break;

		// Rebuilds the column list like 2008 but leaves newlabelstr2 unchanged, so submit still
		// uses the 2008 column ids.
		case 2005:
			String newattentionlabelstr = (String) msg.obj;
			NewLableResponse attentionLableResponse = gson.fromJson(
					newattentionlabelstr, NewLableResponse.class);
			if (attentionLableResponse.getKey() != null) {
				newlabel_list = attentionLableResponse.getKey();
			}
			baskbaskAdapter = new BaskBaskAdapter(this, newlabel_list,
					myHandlerAA);
			create_listview_layout.setAdapter(baskbaskAdapter);
			create_listview_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

				}
			});
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows onCreate, so the picture request is sent twice at start: once at
		// once and once after 1000 ms.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				TelmeRexProperty();
			}
		}, 1000);
	}

	// 收集属性列表中的输入框
	public class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each message adds its EditText with no duplicate check, so editlist order follows
			// the order of the messages.
			EditText edit = (EditText) msg.obj;
			editlist.add(edit);
		}
	}
}
