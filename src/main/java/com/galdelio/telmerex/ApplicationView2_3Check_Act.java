/*
 * Shows the details of one customer visit and can delete it. onCreate reads the visit ID, user ID,
 * corporation ID and a flag from the Intent, binds the views, then sends a find-by-ID request
 * tagged 2005. handleMessage copies the first record of that response into nine text views. The
 * delete button is visible only when the flag is "1"; tapping it sends a delete request tagged
 * 3032, and that reply closes the screen when its stat is 0. The codes 2005 and 3032 are the only
 * link between each request and its branch in handleMessage, through the inherited handler.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户拜访信息详情
 * 
 */
public class ApplicationView2_3Check_Act extends TelmeRexBaseActivity {
	private TextView lxgl_visit_check_textView1,lxgl_visit_check_textView2
	,lxgl_visit_check_textView3,lxgl_visit_check_textView4,
	lxgl_visit_check_textView5,lxgl_visit_check_textView6,
	lxgl_visit_check_textView7,lxgl_visit_check_textView8,
	lxgl_visit_check_textView9;//访问对象名称,业务名称,桌面操作人,访问开始时间,访问结束时间,访问位置,访问内容,拜访情况,其他
	private LinearLayout lxgl_visit_check_back;//返回
	private Button btn_visit_deliver;//删除
	/**
	 * falg decides two things: "1" makes the delete button visible and makes BusinessUpdate send
	 * the user ID passed in the Intent; any other value, null included, hides the button and sends
	 * Constants.User_ID instead.
	 */
	private String client_VISIT_ID,user_ID,corporation_ID,//页面传值,拜访ID,用户ID,企业ID,
			falg;
	/**
	 * The 2005 reply replaces this whole list, but only its first entry is ever shown.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_customer_visit_check);
		Intent intent = getIntent();
		client_VISIT_ID = intent.getStringExtra("CLIENT_VISIT_ID");
		user_ID = intent.getStringExtra("USER_ID");
		corporation_ID = intent.getStringExtra("CORPORATION_ID");
		falg = intent.getStringExtra("falg");
		// initView must run before BusinessUpdate so the text views are bound before a 2005 reply
		// can reach them.
		initView();
		BusinessUpdate();
	}

	@Override
	public void initView() {
		lxgl_visit_check_textView1 = (TextView) findViewById(R.id.lxgl_visit_check_textView1);
		lxgl_visit_check_textView2 = (TextView) findViewById(R.id.lxgl_visit_check_textView2);
		lxgl_visit_check_textView3 = (TextView) findViewById(R.id.lxgl_visit_check_textView3);
		lxgl_visit_check_textView4 =(TextView) findViewById(R.id.lxgl_visit_check_textView4);
		lxgl_visit_check_textView5 =(TextView) findViewById(R.id.lxgl_visit_check_textView5);
		lxgl_visit_check_textView6 =(TextView) findViewById(R.id.lxgl_visit_check_textView6);
		lxgl_visit_check_textView7 =(TextView) findViewById(R.id.lxgl_visit_check_textView7);
		lxgl_visit_check_textView8 =(TextView) findViewById(R.id.lxgl_visit_check_textView8);
		lxgl_visit_check_textView9 =(TextView) findViewById(R.id.lxgl_visit_check_textView9);
		btn_visit_deliver = (Button)findViewById(R.id.btn_visit_deliver);
		lxgl_visit_check_back = (LinearLayout)findViewById(R.id.lxgl_visit_check_back);
		lxgl_visit_check_back.setOnClickListener(this);
		btn_visit_deliver.setOnClickListener(this);
		if("1".equals(falg)){//falg为1时显示删除按钮
			btn_visit_deliver.setVisibility(View.VISIBLE);
		}else{
			btn_visit_deliver.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lxgl_visit_check_back://返回
			hintKbTwo();
			finish();
			break;
			case R.id.btn_visit_deliver://删除
				TelmeRexToastUtils.showShortText(ApplicationView2_3Check_Act.this, "点击了删除");
				delete();
			break;
		}
	}
/**
 * 删除操作
 */
	private  void  delete(){
		// The visit and corporation IDs go into RequestParams rather than the URL, and the code
		// 3032 tells handleMessage which branch reads the reply.
		String url = TelmeRexUrl.httpurl+"ClientVisitAction_clientVisitDelById.action";
		RequestParams p = new RequestParams();
		p.add("CLIENT_VISIT_ID", client_VISIT_ID);
		p.add("CORPORATION_ID", corporation_ID);
		new TelmeRexBaseHandler(url, 0, 3032, handler, ApplicationView2_3Check_Act.this, p).submit();
	}
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
				case 2005://拜访详情请求
					String alllabelstr1 = (String) msg.obj;
					System.out.println(alllabelstr1+ "alllabelstr1");
					NewsViewResponse allnews1 = gson.fromJson(alllabelstr1,NewsViewResponse.class);
					// A null response or a null or empty key list leaves every text view as it
					// was, so the screen stays blank with no message to the user.
					if(allnews1 != null && allnews1.getKey() != null && !allnews1.getKey().isEmpty()){//判断集合是否有数据
						list = allnews1.getKey();//拜访详情信息整理
						lxgl_visit_check_textView1.setText(list.get(0).getCLIENT_NAME());
						lxgl_visit_check_textView2.setText(list.get(0).getINTENT_BIZ());
						lxgl_visit_check_textView3.setText(list.get(0).getDESK_CLERK());
						lxgl_visit_check_textView4.setText(list.get(0).getCLIENT_VISIT_BEGIN());
						lxgl_visit_check_textView5.setText(list.get(0).getCLIENT_VISIT_END());
						lxgl_visit_check_textView6.setText(list.get(0).getVISIT_OBJECT_ADDRESS());
						lxgl_visit_check_textView7.setText(list.get(0).getTALK_CONTENT());
						lxgl_visit_check_textView8.setText(list.get(0).getVISIT_CIRCS());
						lxgl_visit_check_textView9.setText(list.get(0).getBAK());
					}
					break;
				case 3032://删除信息
						String info = (String) msg.obj;
						NewsViewResponse simple = gson.fromJson(info,NewsViewResponse.class);				
						if(simple != null){
							// A stat of 0 closes the screen and shows the server's message. Any
							// other stat shows the message and keeps the screen open. A reply that
							// parses to null shows nothing.
							if(simple.getStat()==0){
								finish();
								TelmeRexToastUtils.showShortText(ApplicationView2_3Check_Act.this, simple.getMsg());
							}else{
								TelmeRexToastUtils.showShortText(ApplicationView2_3Check_Act.this, simple.getMsg());
							}
						}
					break;
			default:
				break;
		}
		return false;
	}
	/**
	 * Both branches build the same find-by-ID URL with the IDs in the query string; only the
	 * USER_ID value differs. For example, with falg "1" the query ends in USER_ID=<passed user
	 * ID>&CLIENT_VISIT_ID=<visit ID>.
	 */
	public void BusinessUpdate(){
		if("1".equals(falg)){//falg为1时使用页面传入的用户ID
			String url = TelmeRexUrl.httpurl+"ClientVisitAction_clientVisitFindById.action?USER_ID="
					+user_ID+"&CLIENT_VISIT_ID="+client_VISIT_ID;
			new TelmeRexBaseHandler(url, 1, 2005, handler, this, null)
			.submit();
		}else{
			String url = TelmeRexUrl.httpurl+"ClientVisitAction_clientVisitFindById.action?USER_ID="+Constants.User_ID+"&CLIENT_VISIT_ID="+client_VISIT_ID;
			new TelmeRexBaseHandler(url, 1, 2005, handler, this, null).submit();
		}
		
	}
}
