/*
 * Shows the user's entries for the current label type and lets the user open one for editing or
 * start a new one. BaskQuery submits a request tagged 2006. handleMessage keeps that reply in
 * alllabelstr and rebuilds the list adapter and its click listener from it. The create button
 * parses alllabelstr again to enforce the one-entry limit, so the limit is only checked once a
 * 2006 reply has arrived. Replies tagged 2005 show the server message and re-run BaskQuery, and
 * onRestart re-runs it after 500 ms.
 */
package com.galdelio.telmerex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.adapter.BaskQueryAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.telmerex.response.NewLabel;
import com.telmerex.response.NewLableResponse;

import java.util.ArrayList;
import java.util.List;

/**
 *想要晒界面
 */
@SuppressLint({ "HandlerLeak", "ShowToast" })
public class BaskBaskActivity extends TelmeRexBaseActivity {
	private TextView want_bask_name_textview = null;//想要晒名称
	private TextView bask_bask_name_textview = null;//晒晒名称
	private Button   baskbask_create_button = null; //写晒晒
	private ImageView baskbask_leftImageView;
	// Replaced, not filled in place, when a 2006 reply carries a key list; the adapter built in
	// initView still holds the original empty list.
	public List<NewLabel> newlabel_list=new ArrayList<NewLabel>();//想要晒的列表
	public BaskQueryAdapter baskQueryAdapter;//写晒晒的适配器
	private ListView baskbask_listview; 
	// Raw JSON of the last 2006 reply; while null, Gson parses it to null and the create button
	// opens the dialog without any limit check.
	public String alllabelstr;// 写晒晒url值
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baskbask_layout);
		initView();
	}

	@Override
	public void initView() {
		baskbask_leftImageView=(ImageView)findViewById(R.id.Baskbask_leftimageview);
		want_bask_name_textview=(TextView)findViewById(R.id.want_bask_name_textview);
		bask_bask_name_textview=(TextView)findViewById(R.id.bask_bask_name_textview);
		baskbask_create_button=(Button)findViewById(R.id.baskbask_create_button);
		want_bask_name_textview.setText(LzUseConstant.LABEL_TYPE_NAME);//设置想要晒的名称
		bask_bask_name_textview.setText(LzUseConstant.LABEL_TYPE_NAME);//设置晒晒的名称
		baskbask_leftImageView.setOnClickListener(this);
		baskbask_create_button.setOnClickListener(this);
		baskbask_listview=(ListView) findViewById(R.id.baskbask_listview);
		// The adapter gets the activity handler, so it can post messages that handleMessage
		// receives.
		baskQueryAdapter=new BaskQueryAdapter(this,newlabel_list,handler);
		baskbask_listview.setAdapter(baskQueryAdapter);
		// Placeholder listener; the one that opens an entry is attached in the 2006 branch once
		// data exists.
		baskbask_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
			}
		});
		BaskQuery();//调用在保存之后晒晒的接口
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.Baskbask_leftimageview://返回
			finish();
			break;
		case R.id.baskbask_create_button://新建显示对话框
			List<NewLabel> newlist=new ArrayList<NewLabel>();
			NewLableResponse response = gson.fromJson(alllabelstr,
					NewLableResponse.class);
			if(response != null && !TelmeRexStringUtils.isEmptyString(response.getKey())){
				List<NewLabel> myNewLabels = response.getKey();
				if(myNewLabels != null && myNewLabels.size() > 0){
					NewLabel newlabel=myNewLabels.get(0);
					// Only the first entry's IS_MORE is read: "1" blocks creation with a toast,
					// while any other value, an empty list or no reply opens the dialog.
					if(newlabel.getIS_MORE().equals("1")){
						Toast.makeText(BaskBaskActivity.this, "对不起"+LzUseConstant.LABEL_TYPE_NAME+"只能添加一个!", Toast.LENGTH_SHORT).show();
					}else{
						showClickMessage();
					}
				}else{
					showClickMessage();
				}
			}else{
				showClickMessage();
			}
			break;

		default:
			break;
		}
	}
	// Opens BaskDialog_Act, where a visibility option is picked and the entry is created.
	public void showClickMessage(){
		Intent intent = new Intent(BaskBaskActivity.this,
				BaskDialog_Act.class);
		startActivity(intent);
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2005:// 删除晒晒
			String attentionlabelstr1 = (String) msg.obj;
			NewLableResponse  attentionlabelresponse=gson.fromJson(attentionlabelstr1, NewLableResponse.class);
			// The list is reloaded only when the reply has a message, so a reply without one
			// leaves the list unchanged.
			if(attentionlabelresponse.getMsg() !=null){
				Toast.makeText(BaskBaskActivity.this,
						attentionlabelresponse.getMsg() + "!", 500)
						.show();
				BaskQuery();
			}
			break;
		case 2006://写晒晒之后更新的列表
				// Stored so the create button can check the limit against the latest data.
				alllabelstr = (String) msg.obj;
				NewLableResponse alllabelresponse=gson.fromJson(alllabelstr, NewLableResponse.class);
				if(alllabelresponse.getKey() != null){
					// A reply with no key keeps the previous list, so the screen does not go blank
					// on an empty answer.
					newlabel_list=alllabelresponse.getKey();
				}
				baskbask_listview=(ListView) findViewById(R.id.baskbask_listview);
				baskQueryAdapter=new BaskQueryAdapter(this,newlabel_list,handler);
				baskbask_listview.setAdapter(baskQueryAdapter);
				baskbask_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Publishes the tapped entry's id through the static field before starting
						// ReviseActivty; position arg2 indexes the same list the adapter shows.
						LzUseConstant.USER_SAIBAO_ID1=newlabel_list.get(arg2).getUSER_SAIBAO_ID();
						Intent intent = new Intent(BaskBaskActivity.this,
								ReviseActivty.class);
						startActivity(intent);
						
					}
				});
				// Called on the adapter created just above, which already holds newlabel_list.
				baskQueryAdapter.getDataList(newlabel_list);
				baskQueryAdapter.notifyDataSetChanged();
			break;
		
		default:
			break;
		}
		return false;
	}

	public void BaskQuery(){
		// The static user id and label type id are appended unencoded.
		String url = TelmeRexUrl.httpurl+"WoShaiAction_singleTypeFind.action?"
				+"USER_ID="+ Constants.User_ID
				+"&LABEL_TYPE_ID="+LzUseConstant.LABEL_TYPE_ID;
		new TelmeRexBaseHandler(url, 0, 2006,
				handler, this, null).submit();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-queries 500 ms after the activity becomes visible again, so entries created or
		// changed on other screens show up.
		new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					BaskQuery();
				}
			}, 500);
	}
}
