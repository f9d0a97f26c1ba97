/*
 * Shows one nearby user's shared post with its like, stamp and comment counts, comment text and
 * image grid, and lets the user like, stamp, report or comment on it. onCreateView inflates the
 * layout, and initView then binds the views and fires the detail request, whose reply comes back
 * through the inherited handler as code 2010 and fills the counts and the grid. Each user action
 * sends its own request tagged 2006, and that reply only shows the server's message as a toast.
 * Every URL is built from static values in LzUseConstant and Constants, which must be set before
 * this fragment is created.
 */
package com.galdelio.telmerex.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.NearImagePagerActivity_Act;
import com.galdelio.telmerex.R;
import com.galdelio.telmerex.adapter.NearBaskDetailAdapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.MyFriends;
import com.telmerex.response.MyFriendsResponse;
import com.telmerex.response.TelmeRexBaseResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NearBaskTapelFragment extends TelmeRexBaseFragmentV4 {
	private View view;
	private TextView nearbaskdetail_discussnr;
	private TextView nearbaskdetail_bask1;
	private TextView nearbaskdetail_juli;
	private LinearLayout nearbaskdetail_like;
	private LinearLayout nearbaskdetail_stamp;
	private LinearLayout nearbaskdetail_report;
	private LinearLayout nearbaskdetail_collect;
	private LinearLayout nearbaskdetail_comment;
	private TextView nearbaskdetail_like_count;
	private TextView nearbaskdetail_stamp_count;
	private TextView nearbaskdetail_comment_count;
	private GridView nearbaskdetail_gridview;
	/**
	 * Shared singleton loader, also handed to the grid adapter so it can load the post's images.
	 */
	public ImageLoader imageloader = ImageLoader. getInstance();
	/**
	 * Replaced by each detail reply; only element 0 is ever read.
	 */
	private List<MyFriends> friends_list = new ArrayList<MyFriends>();
	 
     
    /**
     * Kept as a field so the grid's click listener reads the array from the latest detail reply at
     * tap time.
     */
    public String[] imageurls = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.nearbaskdetail, container, false);
		initView();
		return view;
	}

	@Override
	public void initView() {
		
		nearbaskdetail_discussnr = (TextView) view.findViewById(R.id.nearbaskdetail_discussnr);
		nearbaskdetail_bask1 = (TextView) view.findViewById(R.id.nearbaskdetail_bask1);
		// The type name loses its first character, so "Xabc" with nickname "n" shows "[n]的abc"; an
		// empty type name makes substring(1, 0) throw, so it needs at least one character.
		nearbaskdetail_bask1.setText("["+ LzUseConstant.NEAR_NICK_NAME+"]"+
			"的" + (LzUseConstant.NEAR_LABEL_TYPE_NAME).substring(1, LzUseConstant.NEAR_LABEL_TYPE_NAME.length()));

		nearbaskdetail_juli = (TextView) view.findViewById(R.id.nearbaskdetail_juli);
		nearbaskdetail_like = (LinearLayout) view.findViewById(R.id.nearbaskdetail_like);
		nearbaskdetail_stamp = (LinearLayout) view.findViewById(R.id.nearbaskdetail_stamp);
		nearbaskdetail_report = (LinearLayout) view.findViewById(R.id.nearbaskdetail_report);
		nearbaskdetail_collect = (LinearLayout) view.findViewById(R.id.nearbaskdetail_collect);
		nearbaskdetail_comment = (LinearLayout) view.findViewById(R.id.nearbaskdetail_comment);
		// Each clickable row is routed to this fragment's onClick, which switches on the view id.
		nearbaskdetail_like.setOnClickListener(this);
		nearbaskdetail_stamp.setOnClickListener(this);
		nearbaskdetail_report.setOnClickListener(this);
		nearbaskdetail_collect.setOnClickListener(this);
		nearbaskdetail_comment.setOnClickListener(this);
		nearbaskdetail_like_count = (TextView) view.findViewById(R.id.nearbaskdetail_like_count);
		nearbaskdetail_stamp_count = (TextView) view.findViewById(R.id.nearbaskdetail_stamp_count);
		nearbaskdetail_comment_count = (TextView) view.findViewById(R.id.nearbaskdetail_comment_count);
		nearbaskdetail_gridview = (GridView) view.findViewById(R.id.nearbaskdetail_gridview);
		
		// Runs before the detail request is sent, so the loader is ready when the reply builds the
		// grid adapter.
		imageloader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		Nearbaskdetail();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nearbaskdetail_like://赞
			NearBaskLike();
			break;
		case R.id.nearbaskdetail_stamp://踩
			NearBaskStamp();
			break;
		case R.id.nearbaskdetail_report://举报
			NearBaskReport();
			break;
		case R.id.nearbaskdetail_collect://收藏
			NearBaskCollect();
			break;
		case R.id.nearbaskdetail_comment://评论
			NearBaskComment();
			break;
		}
	}
	/*近距离晒单赞
	 * 
	 * */
	private void  NearBaskLike(){
		// Like and stamp call the same endpoint and differ only in DOTPRASE_TYPE, 0 here and 1 for
		// stamp.
		StringBuilder NearBaskLike_sb = new StringBuilder();
		NearBaskLike_sb.append(TelmeRexUrl.httpurl)
		.append("DotPraseAction_dynamicDotPraseAdd.action?")
		.append("USER_ID=").append(Constants.User_ID).append("&")
		.append("DYNAMIC_ID=").append(LzUseConstant.NEAR_USER_SAIBAO_ID).append("&")
		.append("DOTPRASE_TYPE=").append("0");
		// Tagged 2006, so the reply goes to the toast branch of handleMessage and the counts are
		// not refreshed.
		new TelmeRexBaseHandler(NearBaskLike_sb.toString(), 1, 2006, handler, getActivity(), null)
		.submit();
	}
	/*近距离踩
	 * */
	private void  NearBaskStamp(){
		StringBuilder NearBaskStamp_sb = new StringBuilder();
		NearBaskStamp_sb.append(TelmeRexUrl.httpurl)
		.append("DotPraseAction_dynamicDotPraseAdd.action?")
		.append("USER_ID=").append(Constants.User_ID).append("&")
		.append("DYNAMIC_ID=").append(LzUseConstant.NEAR_USER_SAIBAO_ID).append("&")
		.append("DOTPRASE_TYPE=").append("1");
		new TelmeRexBaseHandler(NearBaskStamp_sb.toString(), 1, 2006, handler, getActivity(), null)
		.submit();
	}
	/*近距离举报
	 * */
	private void  NearBaskReport(){
		// The nickname is URL-encoded because it can hold non-ASCII text that would otherwise
		// break the query string.
		StringBuilder NearBaskReport_sb = new StringBuilder();
		NearBaskReport_sb.append(TelmeRexUrl.httpurl)
		.append("DynamicAction_dynamicCaseLawAdd.action?")
		.append("USER_ID=").append(Constants.User_ID).append("&")
		.append("DYNAMIC_ID=").append(LzUseConstant.NEAR_USER_SAIBAO_ID).append("&")
		.append("USER_NAME=").append(encodeParam(LzUseConstant.NEAR_NICK_NAME)).append("&")
		.append("CASE_LAW_VISCERA=").append("你妹");
		
		new TelmeRexBaseHandler(NearBaskReport_sb.toString(), 1, 2006, handler, getActivity(), null)
		.submit();
	}
	/*近距离收藏
	 * */
	private void  NearBaskCollect(){
		
	}
	/*近距离评论
	 * */
	private void  NearBaskComment(){
		// Opening the dialog sends nothing; the comment request is sent only from its publish
		// button.
		showDialog_Layout(getActivity());
	}
	@Override
	public boolean handleMessage(Message msg) {
		// The base class first shows toasts for the shared error codes; 2010 and 2006 pass through
		// it untouched.
		super.handleMessage(msg);
		switch (msg.what) {
		case 2010:
			String nearbaskStr = (String) msg.obj;
			MyFriendsResponse allNearBaskResponse = gson.fromJson(nearbaskStr,MyFriendsResponse.class);
			friends_list = allNearBaskResponse.getKey();
			// When the key list is null or empty, control falls through into case 2006 and the
			// same JSON is parsed again as a plain response.
			if(friends_list != null && !friends_list.isEmpty()){
				nearbaskdetail_like_count.setText("赞"+"(" + friends_list.get(0).getDOTPRASE_COUNT() + ")");
				nearbaskdetail_stamp_count.setText("踩"+"(" + friends_list.get(0).getDOTSTEP_COUNT() + ")");
				nearbaskdetail_comment_count.setText("评论"+"(" + friends_list.get(0).getCOMMENT_COUNT() + ")");
				nearbaskdetail_discussnr.setText(TelmeRexStringUtils.aString2(friends_list.get(0).getCOMMENT_STR()));
				imageurls = TelmeRexStringUtils.aString(friends_list.get(0).getINFO_CONTENT());
				nearbaskdetail_gridview.setAdapter(new NearBaskDetailAdapter(getActivity(), imageurls,R.layout.lxgl_nearbaskdateil_item, imageloader));
				// The listener passes the whole URL array plus the tapped index, so the pager can
				// open on that image and swipe through the others.
				nearbaskdetail_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override  
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {  
	                Intent intent = new Intent(getActivity(), NearImagePagerActivity_Act.class);  
	                intent.putExtra("imagesArray", imageurls);  
	                intent.putExtra("position", position);  
	                startActivity(intent);  
	       
	            }  
	        });  
				break;
			}
			// 没有详情数据时按普通结果处理，显示服务器返回的提示
		case 2006://点赞  点踩  评论  举报
			String shaibaostr = (String) msg.obj;
			TelmeRexBaseResponse  telmerexResponse = gson.fromJson(shaibaostr, TelmeRexBaseResponse.class);
			Toast.makeText(getActivity(), telmerexResponse.getMsg(), 1000).show();
			  break;
		default:
			break;
		}
		return false;
	}
	/* 附近的人 晒单详情
	 * */
	public void Nearbaskdetail(){
		// Unlike the action requests, this one sends the viewed user's id (NEAR_USER_ID), not the
		// logged-in user's id.
		StringBuilder Nearbaskdetail_sb = new StringBuilder();
		Nearbaskdetail_sb.append(TelmeRexUrl.httpurl)
		.append("NearbyAction_nearbyUserShaiDetail.action?")
		.append("USER_ID=").append(LzUseConstant.NEAR_USER_ID).append("&")
		.append("USER_SAIBAO_ID=").append(LzUseConstant.NEAR_USER_SAIBAO_ID);
		// Tagged 2010, so the reply takes the branch that fills the counts and the grid.
		new TelmeRexBaseHandler(Nearbaskdetail_sb.toString(), 1, 2010, handler, getActivity(), null)
		.submit();
	}
	
	/*
	 * 输入评论内容
	 * */
	private void showDialog_Layout(Context context) {  
        // Declared final so the publish listener can read the typed text when the button is
        // pressed.
        final EditText inputServer = new EditText(context);  
          
        AlertDialog.Builder builder = new AlertDialog.Builder(context);  
        // The negative button sends nothing; it shows the comment text view and resets the
        // keyboard mode.
        builder.setTitle("评论").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer).setNegativeButton("取消并查看", new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface dialog, int whichButton) {
            	nearbaskdetail_discussnr.setVisibility(View. VISIBLE);
            	hintKbTwo();
            	
            }  
        });  
          
        builder.setPositiveButton("发表", new DialogInterface.OnClickListener() {  
            public void onClick(DialogInterface dialog, int which) {  
            	// The typed text is encoded, so "a b&c" is sent as "a+b%26c" instead of splitting
            	// the query at the ampersand.
            	StringBuilder Commont_sb = new StringBuilder();
        		Commont_sb.append(TelmeRexUrl.httpurl)
        		.append("CommentAction_dynamicCommentAdd.action?")
        		.append("USER_ID=").append(Constants.User_ID).append("&")
        		.append("DYNAMIC_ID=").append(LzUseConstant.NEAR_USER_SAIBAO_ID).append("&")
        		.append("COMMENT_CONTEXT=").append(encodeParam(inputServer.getText().toString()));
				new TelmeRexBaseHandler(Commont_sb.toString(), 1, 2006, handler,
				getActivity(), null).submit();
            	hintKbTwo();
            }  
        });  
          
        builder.show();  
    }  
	
	/*请求参数编码
	 * */
	private static String encodeParam(Object value) {
		// String.valueOf turns null into the text "null". UTF-8 is a charset every JVM must
		// support, so the checked exception cannot occur and is wrapped as an unchecked one.
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/*设置软键盘模式
	 * 
	 * */
	private void hintKbTwo() {
		// Changes the host activity's window, so the resize mode stays in force after this
		// fragment leaves; the fragment must be attached or getActivity() returns null.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
}
