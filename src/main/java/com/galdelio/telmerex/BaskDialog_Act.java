/*
 * Dialog-style screen that lists visibility options and creates a new entry of the current label
 * type with the option the user taps. VisibleFind runs in onCreate, and its reply arrives as 2008,
 * which fills the list and wires taps to BaskCreate. BaskCreate's reply arrives as 2006. When that
 * reply holds at least one entry, the first entry's id goes into LzUseConstant.USER_SAIBAO_ID,
 * CreateActivty opens and this dialog closes. Touching outside is ignored; only the cancel text
 * closes the dialog.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.telmerex.adapter.VisibleAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.NewLabel;
import com.telmerex.response.NewLableResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 写晒晒的对话框
 * 
 */
public class BaskDialog_Act extends TelmeRexBaseActivity {
	public List<NewLabel> newlabel_list = new ArrayList<NewLabel>();
	private TextView baskfamily_quxiao;
	private VisibleAdapter visibleAdapter;
	private ListView baskfamily_dialoglistview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_baskfamily_dialog3);
		// Keeps the dialog open on outside touches so a choice or an explicit cancel is required.
		this.setFinishOnTouchOutside(false);
		// Sent before initView; the 2008 branch looks up the ListView itself, so it does not rely
		// on initView having run.
		VisibleFind();
		initView();

	}

	@Override
	public void initView() {
		baskfamily_quxiao = (TextView) findViewById(R.id.baskfamily_quxiao);// 取消
		baskfamily_dialoglistview = (ListView) findViewById(R.id.baskfamily_dialoglistview);// 列表
		baskfamily_quxiao.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.baskfamily_quxiao:
			finish();// 取消对话框
			break;
		default:
			break;
		}
	}
	public void VisibleFind(){
		//可见范围
		String url = TelmeRexUrl.httpurl +"VisibleAction_visibleFind.action";
		new TelmeRexBaseHandler(url, 0, 2008, handler, this,
				null).submit();
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2006:// 写晒晒
			String alllabelstr = (String) msg.obj;
			NewLableResponse allLabelResponse = gson.fromJson(alllabelstr,
					NewLableResponse.class);
			List<NewLabel> createdList = allLabelResponse.getKey();
			// A missing or empty result leaves the dialog open with no navigation and no error
			// shown.
			if (createdList == null || createdList.isEmpty()) {
				break;
			}
			newlabel_list = createdList;
			// CreateActivty builds all its request URLs from this static id, so it must be set
			// before that screen starts.
			LzUseConstant.USER_SAIBAO_ID=newlabel_list.get(0).getUSER_SAIBAO_ID();
			Intent intent = new Intent(BaskDialog_Act.this,CreateActivty.class);
			startActivity(intent);
			// Finishing here means going back from CreateActivty skips this dialog.
			finish();
			break;
		case 2008://可见范围
			String alllabelstr1 = (String) msg.obj;
			NewLableResponse allLabelResponse2 = gson.fromJson(alllabelstr1,
					NewLableResponse.class);
			// A null key keeps the current list rather than clearing it.
			if (allLabelResponse2.getKey() != null) {
				newlabel_list = allLabelResponse2.getKey();
			}
			baskfamily_dialoglistview = (ListView) findViewById(R.id.baskfamily_dialoglistview);
			visibleAdapter=new VisibleAdapter(this, newlabel_list, R.layout.lxgl_baskfamily_dialog3_item);
			baskfamily_dialoglistview.setAdapter(visibleAdapter);
			baskfamily_dialoglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// arg2 is the tapped row position in the list passed to VisibleAdapter.
					String VISIBLE_ID=newlabel_list.get(arg2).getVISIBLE_ID();
					BaskCreate(VISIBLE_ID);
				}
			});
			break;
		default:
			break;
		}
		return false;
	}
	//写晒晒
	public void BaskCreate(String VISIBLE_ID) {
		// VISIBLE_ID and the ids are appended without encoding.
		String url = TelmeRexUrl.httpurl
				+ "WoShaiAction_woShaiAdd.action?"
				+ "USER_ID="
				+ Constants.User_ID
				+ "&LABEL_TYPE_ID="
				+ LzUseConstant.LABEL_TYPE_ID
				+ "&VISIBLE_ID=" + VISIBLE_ID;
		new TelmeRexBaseHandler(url, 0, 2006, handler, this,
				null).submit();
	}

}
