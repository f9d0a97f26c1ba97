/*
 * Lists the company's employees. onCreate asks the server for all staff of
 * Constants.CORPORATION_ID, and the 2010 reply fills the list, with avatars drawn by the image
 * loader. Tapping a member opens a two-item dialog. Sign-in records go to Sign_In_Record_Act
 * through extras, while work reports go to Manage_Talk_Act through the static LzUseConstant.TALK_*
 * fields that it reads.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdelio.telmerex.adapter.Manage_Per_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.List;

/**
 * 成员绩效: the company's staff. A member's row offers their sign-in records and their work reports.
 */
public class Manage_Per_Act extends TelmeRexBaseActivity {

	/**
	 * Holds the last reply's members; the click listener reads this field at tap time, so
	 * positions match the adapter built from the same list.
	 */
	private List<NewsView> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_manage_per_act);
		findViewById(R.id.lxgl_manage_per_act_back).setOnClickListener(this);
		RequestParams params = new RequestParams();
		params.add("CORPORATION_ID", Constants.CORPORATION_ID);
		new TelmeRexBaseHandler(TelmeRexUrl.httpurl + "CorporationAction_findEmployeeAll.action", 0, 2010, handler, this, params).submit();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is wired here, so any click closes the screen.
		finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 2010) {
			list = gson.fromJson((String) msg.obj, NewsViewResponse.class).getKey();
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
			// A member with no picture, or one whose picture fails to load, shows the default head
			// image; loaded pictures are cached in memory.
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.lxgl_tongxunlu_touxiang)
					.showImageForEmptyUri(R.drawable.lxgl_tongxunlu_touxiang).cacheInMemory(true).build();
			ListView staff = (ListView) findViewById(R.id.lxgl_manage_per_act_listView);
			staff.setAdapter(new Manage_Per_Adapter(this, list, imageLoader, options));
			staff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					// Item 0 opens the sign-in records; any other index opens the work reports.
					new AlertDialog.Builder(Manage_Per_Act.this).setItems(new String[] { "签到记录", "工作汇报" }, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 0) {
								startActivity(new Intent(Manage_Per_Act.this, Sign_In_Record_Act.class).putExtra("USER_ID", list.get(position).getUSER_ID())
										.putExtra("USER_NAME", list.get(position).getUSER_NAME()).putExtra("USER_FACE", list.get(position).getUSER_FACE()));
							} else {
								// Set before the start, since Manage_Talk_Act learns whose reports
								// to show from these statics.
								LzUseConstant.TALK_USER_ID = list.get(position).getUSER_ID();
								LzUseConstant.TALK_CORPORATION_ID = Constants.CORPORATION_ID;
								startActivity(new Intent(Manage_Per_Act.this, Manage_Talk_Act.class));
							}
						}
					}).show();
				}
			});
		}
		return false;
	}
}
