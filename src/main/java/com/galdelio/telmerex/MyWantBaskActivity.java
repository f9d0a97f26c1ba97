/*
 * Shows every label type in a grid and opens the bask screen for the label the user taps. On
 * creation it wires the back icon, a right-side menu shown over a gray overlay, and a grid with an
 * empty list, then requests all label types. The reply reaches handleMessage, which parses it with
 * gson, builds a new adapter over the returned list and sets a click listener. That listener sends
 * users with an empty phone or user id to LogActivity; otherwise it stores the tapped label's name
 * and id in LzUseConstant and starts BaskBaskActivity.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.galdelio.telmerex.adapter.GridViewAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.myview.MyGridView;
import com.telmerex.response.Label;
import com.telmerex.response.LabelResponse;

import java.util.ArrayList;
import java.util.List;

public class MyWantBaskActivity extends TelmeRexBaseActivity {

	public  ImageView left_imageview,right_imageview;
	public View graybackground,menuview;
	/**
	 * 1 means the menu is hidden and 2 means it is shown; every onClick branch that changes it
	 * also sets graybackground and menuview to match.
	 */
	public int menuflag=1;
	public MyGridView my_wantbask_view;
	
	/**
	 * Starts empty, so the grid shows nothing until a server reply replaces this list.
	 */
	public List<Label> label_list=new ArrayList<Label>();
	public GridViewAdapter gridViewAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_want_bask);
		initMyWantBaskView();
	}
	public void initMyWantBaskView(){
		 left_imageview=(ImageView) findViewById(R.id.leftimageview);
		 right_imageview=(ImageView) findViewById(R.id.rightimageview);
		 graybackground=findViewById(R.id.gray_background);
		 graybackground.setOnClickListener(this);
		 menuview=findViewById(R.id.rightmenu);
		 
		 left_imageview.setOnClickListener(this);
		 right_imageview.setOnClickListener(this);
		 
		 my_wantbask_view = (MyGridView) findViewById(R.id.Bask_labelGridView);
		 gridViewAdapter=new GridViewAdapter(MyWantBaskActivity.this, label_list);
		 my_wantbask_view.setAdapter(gridViewAdapter);
		 // Until the label list arrives, a tap only shows a toast with its position; handleMessage
		 // replaces this listener.
		 my_wantbask_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
			 	@Override
		        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		        	Toast.makeText(MyWantBaskActivity.this, "第一arg2"+position+"个图标", Toast.LENGTH_SHORT).show(); 
		        }
		});  
		 // The request is sent last because handleMessage sets a new adapter on my_wantbask_view,
		 // which must already be found.
		 AllLabel();  
	}
	private  void AllLabel() {
		String logUrl=TelmeRexUrl.httpurl+"LabelAction_findTypeAll_.action?";
		// The 2006 passed here is the msg.what value that handleMessage parses as the full label
		// list.
		new TelmeRexBaseHandler(logUrl, 0, 2006,handler,this,null).submit();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		// Builds the same grid as case 2006, but its item listener does nothing, so taps have no
		// effect.
		case 2005:
			String	attentionlabelstr=(String)msg.obj;
			LabelResponse attentionLabelResponse=gson.fromJson(attentionlabelstr,LabelResponse.class);
			// A null key keeps the current list, so the grid shows the previous labels again
			// (empty on the first reply).
			if(attentionLabelResponse.getKey()!=null){
				label_list=attentionLabelResponse.getKey();
			}
			gridViewAdapter=new GridViewAdapter(MyWantBaskActivity.this, label_list);
			my_wantbask_view.setAdapter(gridViewAdapter);
			my_wantbask_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
				 	@Override
			        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 		 
			        }
			});  
			break;
	case 2006:
			String	alllabelstr=(String)msg.obj;
			LabelResponse allLabelResponse=gson.fromJson(alllabelstr,LabelResponse.class);
			if(allLabelResponse.getKey()!=null){
				label_list=allLabelResponse.getKey();
			}
			// A new adapter is built because label_list now points to a new list, and the old
			// adapter still holds the old one.
			gridViewAdapter=new GridViewAdapter(MyWantBaskActivity.this, label_list);
			my_wantbask_view.setAdapter(gridViewAdapter);
			my_wantbask_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
			 	@Override
		        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			 	   // An empty phone or an empty user id counts as not logged in, and both branches
			 	   // do the same thing.
			 	   if(Constants.TEL.equals("")){
			 		   Toast.makeText(MyWantBaskActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
	           		   Intent intent=new Intent(MyWantBaskActivity.this,LogActivity.class);
	           		   startActivity(intent);
		           }else if(Constants.User_ID.equals("")){
		        	   Toast.makeText(MyWantBaskActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
	           		   Intent intent=new Intent(MyWantBaskActivity.this,LogActivity.class);
	           		   startActivity(intent);
		           }else{	
		        	   // The label is read through the grid's own adapter, so the position matches
		        	   // the list currently shown.
		        	   GridViewAdapter gridViewAdapter=(GridViewAdapter) parent.getAdapter();
		        	   Label my_label=(Label) gridViewAdapter.getItem(position);
		        	   // These static fields pass the chosen label to BaskBaskActivity, so they
		        	   // must be set before startActivity.
		        	   LzUseConstant.LABEL_TYPE_NAME=my_label.getLABEL_TYPE_NAME();
			 		   LzUseConstant.LABEL_TYPE_ID=my_label.getLABEL_TYPE_ID();
			 		   Intent intent=new Intent(MyWantBaskActivity.this,BaskBaskActivity.class);
	           		   startActivity(intent);
		           }
			 	}
		});  
			break;
		}
		return false;
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.leftimageview:
			finish();
			break;
		case R.id.rightimageview:
			// Each tap on the right icon flips the menu, e.g. flag 1 shows it and sets 2, and the
			// next tap hides it and sets 1.
			if(menuflag==1){
				menuflag=2;
				graybackground.setVisibility(View.VISIBLE);
				menuview.setVisibility(View.VISIBLE);
			}else{
				menuflag=1;
				graybackground.setVisibility(View.GONE);
				menuview.setVisibility(View.GONE);
			}
			break;
		// A tap on the overlay always hides the menu and resets the flag, so the next right-icon
		// tap opens it again.
		case R.id.gray_background:
			menuflag=1;
			graybackground.setVisibility(View.GONE);
			menuview.setVisibility(View.GONE);
			break;
		}
	}
}
