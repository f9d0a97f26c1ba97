/*
 * Shows a grid of images attached to one nearby user's post, chosen by NEAR_USER_ID and
 * NEAR_USER_SAIBAO_ID in LzUseConstant. initView sets the title from the nick name and label name,
 * wires the back bar and initialises the shared ImageLoader. Nearbaskdetail then sends the
 * request, and handleMessage turns each returned FILEPATH into a path with forward slashes and
 * passes the array to NearBaskDetailAdapter. Tapping an image opens NearImagePagerActivity_Act
 * with the tapped position.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.telmerex.adapter.NearBaskDetailAdapter;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.myview.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.MyFriends;
import com.telmerex.response.MyFriendsResponse;

import java.util.ArrayList;
import java.util.List;

public class NearBaskGridView_Act extends TelmeRexBaseActivity {

	private MyGridView lxgl_friends_gridview;
	private LinearLayout friends_gridview_back;
	private LinearLayout friends_gridview_right;
	private TextView lxgl_friends_gridview_textView;
	
	private List<MyFriends> friends_list=new ArrayList<MyFriends>();
	
	public ImageLoader imageloader= ImageLoader.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_friends_gridview);
		initView();
		Nearbaskdetail();
		
	}
	
	/**
	 * Holds the image paths from the latest 2010 reply, in the same order as friends_list.
	 */
	private String[] imageurls=null;
	@Override
	public void initView(){
		friends_gridview_back=(LinearLayout) findViewById(R.id.friends_gridview_back);
		friends_gridview_right=(LinearLayout) findViewById(R.id.friends_gridview_right);
		lxgl_friends_gridview_textView=(TextView) findViewById(R.id.lxgl_friends_gridview_textView);
		
		// substring(1, length) drops the first character of the label name, e.g. "Xabc" becomes
		// "abc", so the name needs at least one character.
		lxgl_friends_gridview_textView.setText(LzUseConstant.NEAR_NICK_NAME+"的"+LzUseConstant.NEAR_LABEL_TYPE_NAME.substring(1, LzUseConstant.NEAR_LABEL_TYPE_NAME.length()));
		
		friends_gridview_back.setOnClickListener(this);
		friends_gridview_right.setOnClickListener(this);
		
		lxgl_friends_gridview=(MyGridView) findViewById(R.id.lxgl_friends_gridview);
		// The singleton loader is initialised here, before onCreate sends the request, so it is
		// ready when the adapter gets it.
		imageloader.init(ImageLoaderConfiguration.createDefault(this));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.friends_gridview_back:
				finish();
				break;	
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
			case 2010:
				String nearbaskStr=(String)msg.obj;
				MyFriendsResponse allNearBaskResponse=gson.fromJson(nearbaskStr, MyFriendsResponse.class);
				// A null key leaves the grid without an adapter and without a click listener.
				friends_list=allNearBaskResponse.getKey();
				List<String> paths=new ArrayList<String>();
				if(friends_list!=null){
						for(int i=0;i<friends_list.size();i++){
							// Backslashes become forward slashes, e.g. "a\b.jpg" becomes
							// "a/b.jpg".
							String imageurl=friends_list.get(i).getFILEPATH().replace("\\", "/");
							paths.add(imageurl);
					}
					imageurls=paths.toArray(new String[paths.size()]);
					lxgl_friends_gridview.setAdapter(new NearBaskDetailAdapter(this, imageurls, R.layout.lxgl_nearbaskdateil_item, imageloader));
					lxgl_friends_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
		            	@Override
		           	 	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent(NearBaskGridView_Act.this, NearImagePagerActivity_Act.class);
		            	
		            	// Only the tapped index goes in the intent; no paths are added.
		            	intent.putExtra("position", position);
		            	startActivity(intent);
						}
					}); 
				}
				
				break;
		}
		return false;
	}
	
	public void Nearbaskdetail(){
		// Both query values come from static fields in LzUseConstant, so they must be set before
		// this activity starts.
		String locationUrl=TelmeRexUrl.httpurl+"UserSaibaoAction_accessoryFind.action?"+"USER_ID="+LzUseConstant.NEAR_USER_ID+"&"+"USER_SAIBAO_ID="+LzUseConstant.NEAR_USER_SAIBAO_ID;
		// 2010 is the msg.what value that handleMessage parses as the attachment list.
		new TelmeRexBaseHandler(locationUrl, 1, 2010,handler,this,null).submit();
	}
	
}
