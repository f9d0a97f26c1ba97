/*
 * Backs a contact list whose rows show a name and phone number plus one action button, whose label
 * and visibility depend on the row's registration, phone-link, friend and state flags. getView
 * sets the button state and wires a click listener that re-reads the same flags. Unregistered
 * contacts get an SMS invitation, and registered contacts not yet added get a confirmation dialog.
 * Confirming sends a friend-apply request to the server through TelmeRexBaseHandler, whose result
 * goes to the Handler passed to the constructor, then adds the contact through the chat SDK on a
 * background thread in addContact. The context must be an Activity, since addContact's callbacks
 * run through runOnUiThread on it.
 */
package com.galdelio.telmerex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMContactManager;
import com.galdelio.telmerex.HX_AlertDialog;
import com.galdelio.telmerex.MyApplication;
import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.huanxin.DemoHXSDKHelper;
import com.galdelio.telmerex.huanxin.HXSDKHelper;
import com.telmerex.response.NewsView;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class MyLianXiRenAdapter extends BaseAdapter{
	private Context context=null;
	private List<NewsView> list=null;
	private int listviewItemLatyout=0;
	private LayoutInflater layoutInflater=null;
	/**
	 * Scratch references to the views of the row being bound; getView reassigns them on every
	 * call, so they only ever point at the current row's views.
	 */
	private TextView showname=null;
	private TextView shownumber=null;
	private Handler handler=null;
	private Button listview_item_latyout_button=null;
	/**
	 * Holds the dialog from the latest addContact call; its background thread dismisses it on the
	 * UI thread.
	 */
	private ProgressDialog progressDialog;
	/**
	 * 
	 * @param context 上下文的场景
	 * @param list 填充的集合listview
	 * @param listviewItemLatyout listview单项的布局
	 * @param handler 接收添加好友请求结果的Handler
	 */
	public MyLianXiRenAdapter(Context context, List<NewsView> list, int listviewItemLatyout, Handler handler) {
		super();
		this.context = context;
		this.list = list;
		this.listviewItemLatyout = listviewItemLatyout;
		this.handler=handler;
		// Obtained once here and used by getView to inflate every new row.
		this.layoutInflater=(LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int postion) {
		return list.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		// The row position doubles as the id.
		return postion;
	}

	@Override
	public View getView(final int postion, View contentView, ViewGroup parent) {
		// A recycled row already carries its views in a MyViews tag, so the findViewById lookups
		// run only when a row is first inflated.
		if(contentView==null){
			contentView=layoutInflater.inflate(listviewItemLatyout, null, false);
			showname=(TextView) contentView.findViewById(R.id.showname);
			shownumber=(TextView) contentView.findViewById(R.id.shownumber);
			listview_item_latyout_button=(Button) contentView.findViewById(R.id.listview_item_latyout_button);
			contentView.setTag(new MyViews(showname, shownumber, listview_item_latyout_button));
		}
		else{
			MyViews myViews=(MyViews) contentView.getTag();
			showname=myViews.showname;
			shownumber=myViews.shownumber;
			listview_item_latyout_button=myViews.listview_item_latyout_button;
		}
		showname.setText(list.get(postion).getNAMES());
		shownumber.setText(list.get(postion).getADDRESSLIST_VALUE());
		// Button states: a registered row for the current user is hidden. Registered with
		// IS_FRIEND_TEL "0" and IS_FRIEND "0" shows "已添加". IS_FRIEND not "0" with STATE "0" shows
		// "等待验证", otherwise "添加". A registered row without a phone link is hidden, and an
		// unregistered one shows "邀请". The flags must be non-null, since equals is called on each.
		if(list.get(postion).getIS_REG().equals("0")){		  //是否注册，“0”注册，其他未注册
			//自己的电话号码
			if(list.get(postion).getUSER_ID().equals(Constants.User_ID)){
				listview_item_latyout_button.setVisibility(View.GONE);
			}else{

				if(list.get(postion).getIS_FRIEND_TEL().equals("0")){	//是否有该好友号码关联，“0”有
					if(list.get(postion).getIS_FRIEND().equals("0")){   //是否添加过该好友，“0”是
						listview_item_latyout_button.setVisibility(View.VISIBLE);
						listview_item_latyout_button.setText("已添加");
						listview_item_latyout_button.setBackgroundColor(context.getResources().getColor(R.color.lxgl_text_color));
					}else{
						//状态为等待验证
						if(list.get(postion).getSTATE().equals("0")){  //0待验证
							listview_item_latyout_button.setVisibility(View.VISIBLE);
							listview_item_latyout_button.setText("等待验证");
							listview_item_latyout_button.setBackgroundResource(R.drawable.lxgl_newview_friends8);
						}else{
							listview_item_latyout_button.setVisibility(View.VISIBLE);
							listview_item_latyout_button.setText("添加");
						}

					}
				
				}else{
					listview_item_latyout_button.setVisibility(View.GONE);
				}
			
			
			}
	
		}
		else{
			listview_item_latyout_button.setVisibility(View.VISIBLE);
			listview_item_latyout_button.setText("邀请");
			listview_item_latyout_button.setBackgroundResource(R.drawable.lxgl_newview_friends7);
		}
		// A new listener is set on every bind, so a recycled button acts on its current position.
		// On registered rows it acts only when IS_FRIEND is exactly "1": STATE "0" shows a waiting
		// toast and anything else opens the confirmation dialog. "已添加" rows do nothing on click.
		listview_item_latyout_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(list.get(postion).getIS_REG().equals("0")){
						if(list.get(postion).getIS_FRIEND_TEL().equals("0")){
							
							if(list.get(postion).getIS_FRIEND().equals("1")){
								if(list.get(postion).getSTATE().equals("0")){
									Toast.makeText(context, "请求已发送，请耐心等待...", Toast.LENGTH_LONG).show();
								}else{
									onBackPressed(postion);
								}
								
							}
							
						}
				}
				else {
					// Opens the SMS composer addressed to the listed number, with an invitation
					// text naming the contact and the current user.
					Uri smsToUri=Uri.parse("smsto:"+list.get(postion).getADDRESSLIST_VALUE());
					Intent intent=new Intent(Intent.ACTION_SENDTO, smsToUri);
					intent.putExtra("sms_body", "http://www.app-site.example/download.html "+list.get(postion).getNAMES()+"您好，"+Constants.USER_NAME+"邀请您使用内外8小时商务软件！");
					context.startActivity(intent);
				}
			}
		});
		return contentView;
	}
	/**
	 * Shows a confirmation dialog for adding the row's user. Confirming submits the server request
	 * first and then the chat-SDK contact request, and the negative button only closes the dialog.
	 */
	public void onBackPressed(final int position) {
		
		new AlertDialog.Builder(context).setTitle(
				"确认添加？").setIcon(
				android.R.drawable.ic_dialog_info).setPositiveButton(
				"确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// 推送添加好友
						String logUrl = TelmeRexUrl.httpurl
								+ "FriendAction_applyFriendAdd.action?USER_ID="
								+ Constants.User_ID + "&PURPOSE=" + list.get(position).getUSER_ID()
								+ "&MESSAGES=" + "对方请求添加你为朋友";
						// The result goes to the adapter's Handler from the constructor, tagged
						// with code 2005, not to this local variable of the same name.
						TelmeRexBaseHandler handler = new TelmeRexBaseHandler(
								logUrl, 0, 2005, MyLianXiRenAdapter.this.handler,
								context, null);

						handler.submit();
						
						//加登录环信时添加联系人
						addContact(position);
						
					}
				}).setNegativeButton("返回",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int which) {

					}
				}).show();
	
	}
	
	/**
	 * View holder stored as each row's tag, so recycled rows skip the findViewById calls.
	 */
	public class MyViews{
		public TextView showname=null;
		public TextView shownumber=null;
		public Button listview_item_latyout_button=null;
		public MyViews(TextView showname, TextView shownumber,Button listview_item_latyout_button) {
		
			this.showname = showname;
			this.shownumber = shownumber;
			this.listview_item_latyout_button=listview_item_latyout_button;
		}
		
		
	}
	/**
	 * 加登录环信时添加联系人
	 */
	public void addContact(final int postion){
	// Refuses to add the logged-in chat user. Each refusal below opens HX_AlertDialog with a
	// message and returns before any progress dialog or thread starts.
	if (MyApplication.getInstance().getUserName().equals(list.get(postion).getUSER_ID())) {
			String str = context.getString(R.string.not_add_myself);
			context.startActivity(new Intent(context, HX_AlertDialog.class).putExtra("msg", str));
			return;
		}
		 DemoHXSDKHelper hx = (DemoHXSDKHelper)HXSDKHelper.getInstance();
		 // 联系人列表中已有该用户
			if(hx.getContactList().containsKey(list.get(postion).getUSER_ID())){
				//提示已在好友列表中(在黑名单列表里)
				if(EMContactManager.getInstance().getBlackListUsernames().contains(list.get(postion).getUSER_ID())){
					context.startActivity(new Intent(context, HX_AlertDialog.class).putExtra("msg", "此用户已是你好友(被拉黑状态)，从黑名单列表中移出即可"));
					return;
				}
				String strin = context.getString(R.string.This_user_is_already_your_friend);
				context.startActivity(new Intent(context, HX_AlertDialog.class).putExtra("msg", strin));
				return;
			}
			
			// Touching outside cannot dismiss it; only the worker thread's success or failure
			// callback does.
			progressDialog = new ProgressDialog(context);
			String stri = context.getResources().getString(R.string.Is_sending_a_request);
			progressDialog.setMessage(stri);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

			// The SDK's addContact call runs off the UI thread, and both outcomes come back
			// through runOnUiThread, which needs context to be an Activity for the cast to
			// succeed.
			new Thread(new Runnable() {
				public void run() {

					try {
						String s = context.getResources().getString(R.string.Add_a_friend);
						EMContactManager.getInstance().addContact(list.get(postion).getUSER_ID(), s);
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								progressDialog.dismiss();
								String s1 = context.getResources().getString(R.string.send_successful);
								Toast.makeText(context, s1, Toast.LENGTH_LONG).show();
							}
						});
					} catch (Exception e) {
						((Activity) context).runOnUiThread(new Runnable() {
							public void run() {
								progressDialog.dismiss();
								String s2 = context.getResources().getString(R.string.Request_add_buddy_failure);
								// The failure toast appends the exception's message to the
								// localized failure text.
								Toast.makeText(context, s2 + e.getMessage(), Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			}).start();
	}
	
}
