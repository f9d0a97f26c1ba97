/*
 * Shows a fixed six-entry settings menu taken from menuNames, and ignores the NewLabel list for
 * its count and items. Each row's text gets a click listener. When Constants.TEL is not empty, the
 * click goes to showInfo for that position. Otherwise it shows a login prompt toast and opens
 * LogActivity. showInfo opens an activity for positions 1 to 5, and position 0 has no case, so
 * tapping it does nothing after the login check.
 */
package com.galdelio.telmerex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdelio.telmerex.About_Software_Act;
import com.galdelio.telmerex.LogActivity;
import com.galdelio.telmerex.MessageSetting_Act;
import com.galdelio.telmerex.PersonalInstallActivity;
import com.galdelio.telmerex.R;
import com.galdelio.telmerex.Register_company_Act;
import com.galdelio.telmerex.RevisePasswordActivity;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.NewLabel;

import java.util.Date;
import java.util.List;

public class BaskMenuAdapter extends BaseAdapter {
	private List<NewLabel> newlist;
	private LayoutInflater mInflater;
	/**
	 * The array length drives getCount, and each index is matched by the switch in showInfo. An
	 * entry added here needs a case at the same index to open anything.
	 */
	private String[] menuNames = new String[] { "我的动态", "个人设置", "消息设置", "密码修改","所属企业","关于软件"};
	Date date = new Date();
	Date date1 = null;

	public BaskMenuAdapter(Context context, List<NewLabel> list) {
		this.newlist = list;
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public Context context;

	@Override
	public int getCount() {
		// The count comes from menuNames, not from newlist, so the menu always has six rows
		// whatever list is passed in.
		return menuNames.length;
	}

	@Override
	public Object getItem(int position) {
		return menuNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;

		if (convertView != null) {
			holder = (Holder) convertView.getTag();
		} else {
			holder = new Holder();
			convertView = mInflater.inflate(R.layout.mennu_item, null);
			holder.newlabelname = (TextView) convertView
					.findViewById(R.id.baskmenu_textView1);
			convertView.setTag(holder);
		}

	
		holder.newlabelname.setText(menuNames[position]);
		// The listener is on the TextView rather than the row. It is replaced on every bind so it
		// uses this call's position.
		holder.newlabelname.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Constants.TEL is used as the logged-in check. For an empty value, the user is
				// sent to LogActivity instead of the menu target.
				if (!TelmeRexStringUtils.isEmpty(Constants.TEL)) {
					showInfo(position);
				} else {
					TelmeRexToastUtils.showShortText(context, "请先登录！");
					context.startActivity(new Intent(context,
							LogActivity.class));
				}

				
			}
		});
		
		return convertView;
	}

	// 点击listview的item实现的跳转
	protected void showInfo(int position) {
		// Positions map to menuNames indices: 1 opens personal settings, 2 message settings, 3
		// password change, 4 company registration and 5 about. Any other position falls through
		// with no action.
		switch (position) {
		
		case 1:
			// 个人信息设置
			Intent intent = new Intent(context, PersonalInstallActivity.class);
			intent.putExtra("CORPORATION_ID", Constants.CORPORATION_ID);
			intent.putExtra("USER_ID", Constants.User_ID);
			// The flag is passed as the int 2, so the receiving activity must read it as an int
			// extra.
			intent.putExtra("flag", 2);
			context.startActivity(intent);
			break;
		case 2:
			// 消息设置页面
			Intent intent2 = new Intent(context, MessageSetting_Act.class);
			context.startActivity(intent2);

			break;

		case 3:
			// 修改密码
		    Intent intent3 = new Intent(context, RevisePasswordActivity.class);
			context.startActivity(intent3);
			break;
		case 4:
			Intent intent4 = new Intent(context, Register_company_Act.class);
			context.startActivity(intent4);
			break;
		case 5:
			// 关于软件
			Intent inte = new Intent(context, About_Software_Act.class);
			context.startActivity(inte);
			break;
		}
	}

	/**
	 * Holds the single text view of a menu row so it is looked up once per inflated row.
	 */
	class Holder {
		public TextView newlabelname;// 标签名称
	}

}
