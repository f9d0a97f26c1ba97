/*
 * Edits one client's name, type, address and details. onCreate requests the client types (2006)
 * and the client record (2010); the two replies can arrive in either order, so both call
 * selectClientType, which sets the type spinner only once both are in. Submit asks for
 * confirmation, then posts the edited fields with the type id picked in the spinner; the 2005
 * reply shows the server message and closes the screen. The client id comes from
 * LzUseConstant.CLIENT_DATUM_ID and the user from Constants, and onResume refetches the record.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @类      描     述：客户资料
 */
public class ApplicationView2_ClientData_Act extends TelmeRexBaseActivity {
	/**
	 * Holds the client record; starts empty so the isEmpty checks work before the 2010 reply
	 * arrives.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();
	private EditText client_data_textView1, client_data_textView5, client_data_textView6;//客户名称  		工作单位  业务特征
	private TextView client_data_textView2, client_data_textView3;//注册时间   客户经理
	private Spinner client_data_textView4;//客户类别
	private LinearLayout client_data_back;
	private Button client_data_submit;
	/**
	 * Type id of the spinner's current position, sent by Submit; it stays null until the spinner
	 * reports a selection.
	 */
	private String CLIENT_TYPE_ID;
	/** The type ids in the spinner's order, once case 2006 has them. */
	private List<String> CLIENT_TYPE_IDs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//该语句要放到设置页面显示内容之前,否则报错
		setContentView(R.layout.lxgl_client_data);
		//获取客户类型
		GetClient_Type();	
		initView();
		//获取客户详情信息
		ClientDatum();
	}
	
	@Override
	public void initView() {
		client_data_textView1 = (EditText) findViewById(R.id.client_data_textView1);//客户名称
		client_data_textView2 = (TextView) findViewById(R.id.client_data_textView2);//注册时间
		client_data_textView3 = (TextView) findViewById(R.id.client_data_textView3);//客户经理
		client_data_textView4 = (Spinner) findViewById(R.id.client_data_textView4);//客户类别
		client_data_textView5 = (EditText) findViewById(R.id.client_data_textView5);//工作单位
		client_data_textView6 = (EditText) findViewById(R.id.client_data_textView6);//业务特征
		
		client_data_submit = (Button) findViewById(R.id.client_data_submit);
		client_data_submit.setOnClickListener(this);
		client_data_back = (LinearLayout) findViewById(R.id.client_data_back);
		client_data_back.setOnClickListener(this);
		// The manager row always shows the logged-in user's name.
		client_data_textView3.setText(Constants.USER_NAME);//姓名
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.client_data_back:// 返回
			this.finish();
			break;
		case R.id.client_data_submit://客户资料提交
			DialogSubmit();
			break;
		default:
			break;
		}
	}
	
	//获取客户详情信息
	public void ClientDatum() {
		String userAllUrl = TelmeRexUrl.httpurl+ "ClientDatumAction_clientDatumById.action?"
			+"USER_ID="+Constants.User_ID
			+"&CLIENT_DATUM_ID="+LzUseConstant.CLIENT_DATUM_ID;
		TelmeRexBaseHandler mHomeHandler = new TelmeRexBaseHandler(userAllUrl,
				1, 2010, handler,this, null);
		mHomeHandler.submit();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2006://客户类型查询返回数据！
			String alllabelstr=(String)msg.obj;  
			NewsViewResponse newsViewResponse=gson.fromJson(alllabelstr, NewsViewResponse.class);  //数据的解析
			// This local list hides the field of the same name, which is why case 2010 writes to
			// this.list.
			List<NewsView> list = new ArrayList<NewsView>();
			List<String> CLIENT_TYPE_NAMEs = new ArrayList<String>();
			// Names and ids are added in the same order, so a spinner position indexes the id list
			// directly.
			CLIENT_TYPE_IDs = new ArrayList<String>();
			if(newsViewResponse.getKey()!=null){
				//数据的解析和集合的集成
				list = newsViewResponse.getKey();
				for(int i = 0;i<list.size();i++){
					CLIENT_TYPE_NAMEs.add(list.get(i).getCLIENT_TYPE_NAME());//取出客户类型名称和客户类型id值
					CLIENT_TYPE_IDs.add(list.get(i).getCLIENT_TYPE_ID());
				}
				String[] m = CLIENT_TYPE_NAMEs.toArray(new String[CLIENT_TYPE_NAMEs.size()]); 
				ArrayAdapter<String> adapter =new ArrayAdapter<String>(this, R.layout.simple_spinner_item,m);
				adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
				client_data_textView4.setAdapter(adapter);
				client_data_textView4.setVisibility(View.VISIBLE);
				client_data_textView4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					//选项选择 
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// The stored id follows whatever the spinner currently shows, including a
						// selection made by selectClientType.
						CLIENT_TYPE_ID = CLIENT_TYPE_IDs.get(position);
					}
					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
				});
				selectClientType();
			}
			break;
		case 2005:
			String allresponse1=(String)msg.obj;  
			NewsViewResponse newsviewresponse1=gson.fromJson(allresponse1, NewsViewResponse.class);  //数据的解析
			// Any reply carrying a message is shown and closes the screen; stat is not checked.
			if(( newsviewresponse1.getMsg())!=null){
				Toast.makeText(this, newsviewresponse1.getMsg()+"!", Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
		case 2010:
			String allresponse=(String)msg.obj;  
			NewsViewResponse newsviewresponse=gson.fromJson(allresponse, NewsViewResponse.class);  //数据的解析
			if((newsviewresponse.getKey())!=null){
				this.list = newsviewresponse.getKey();
			}
			// With no record, the fields are left as they are.
			if(this.list.isEmpty()){
				break;
			}
			// Values are shown as received, with no "0" placeholder handling.
			client_data_textView1.setText(this.list.get(0).getCLIENT_NAME());//客户名称
			client_data_textView2.setText(this.list.get(0).getREC_TIME());//注册时间
			client_data_textView5.setText(this.list.get(0).getCLIENT_ADDRESS());//工作单位
			client_data_textView6.setText(this.list.get(0).getPARTICULAR_INFO());//业务特征
			selectClientType();
			break;
		}
		return false;
	}

	/** Selects the client's own type once both the types (2006) and the client (2010) are in. */
	private void selectClientType() {
		if (CLIENT_TYPE_IDs != null && !list.isEmpty()) {
			// Maps the client's type id to a spinner position: with ids "3", "5", "7" and a client
			// type of "5", position 1 is selected.
			client_data_textView4.setSelection(CLIENT_TYPE_IDs.indexOf(list.get(0).getCLIENT_TYPE_ID()));
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		//获取客户详情信息
		ClientDatum();
	}
	//提交事件
	@Override
	public void Submit() {
		Log.e("Tag", "fdaadfa="+Constants.User_ID+","+CLIENT_TYPE_ID);
		RequestParams params = new RequestParams();
		params.add("CLIENT_DATUM_ID", LzUseConstant.CLIENT_DATUM_ID);
		params.add("USER_ID", Constants.User_ID);
		params.add("CLIENT_NAME", client_data_textView1.getText().toString());
		// Comes from the spinner rather than the stored record, so the type shown in the spinner
		// is what gets saved.
		params.add("CLIENT_TYPE_ID", CLIENT_TYPE_ID);
		params.add("CLIENT_ADDRESS", client_data_textView5.getText().toString());
		params.add("PARTICULAR_INFO", client_data_textView6.getText().toString());
		String postLoginUrl = TelmeRexUrl.httpurl + "ClientDatumAction_clientDatumUpdate.action";
		TelmeRexBaseHandler mPostLoginHandler = new TelmeRexBaseHandler(postLoginUrl,
					0, 2005, handler,this, params);
		 mPostLoginHandler.submit();
	}
	
	//提交确认
	@Override
	public void DialogSubmit() {
		// "确定" calls Submit; "返回" only dismisses the dialog.
		new AlertDialog.Builder(this)
		.setTitle("确认提交？")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						Submit();	//客户资料提交
					}
				})
		.setNegativeButton("返回",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {
					}
				}).show();
	}
	
	//获取客户类型
	private void GetClient_Type() {
		// Type list request with no parameters; its reply is handled as 2006.
		String walletGainUrl = TelmeRexUrl.httpurl + "ClientDatumAction_getClientType.action";
		TelmeRexBaseHandler walletGainHandler = new TelmeRexBaseHandler(walletGainUrl,
				1, 2006, handler,this, null);
		walletGainHandler.submit();
	}
	
}
