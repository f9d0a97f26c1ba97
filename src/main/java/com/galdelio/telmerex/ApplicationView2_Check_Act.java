/*
 * Shows one client's details and contacts, and in manager mode lets the viewer hand the client
 * over to another employee. onCreate reads the intent extras, initView sets up the layout for the
 * mode chosen by falg, and ClientDatum and ClientLinkmanFind submit requests whose replies come
 * back to handleMessage as codes 2010 and 2006; onResume, which also runs right after onCreate,
 * sends both again. The client id always comes from the shared LzUseConstant.CLIENT_DATUM_ID. The
 * deliver button fetches employees (2005) into a spinner dialog, and picking one calls join, which
 * posts the handover (3029) and closes the screen.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdelio.telmerex.adapter.ApplicationView2_LinXiRen_Adapter;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @类 描  述：查看客户详情
 */
public class ApplicationView2_Check_Act extends TelmeRexBaseActivity {
	private LinearLayout client_check_back, client_check_add, client_check_check, ll_customer_layout;
	private TextView client_check_textView1, client_check_textView2,//  客户名称   注册时间
			client_check_textView3, client_check_textView4, client_check_textView5,//  客户经理      客户类别     工作单位  
			client_check_textView6, client_check_textView7;//业务特征   被拜访次数
	/**
	 * Mode switch: only the exact string "1" selects manager mode; any other value, including null
	 * when the extra is absent, selects the normal employee mode.
	 */
	private String falg;
	private Spinner sp_join;//选择交接人
	private Button btn_custromer_deliver;
	private String client_POSSESSION_USER_ID;//当前客户所有人ID
	/**
	 * Used in place of Constants.User_ID and Constants.USER_NAME only when falg is "1".
	 */
	private String user_ID;
	private String user_NAME;
	private ListView client_check_listview;
	private ApplicationView2_LinXiRen_Adapter applicationView_Adapter;
	/**
	 * Shared by two replies: case 2005 fills it with employees and case 2010 with the client
	 * record, so whichever reply came last decides its contents.
	 */
	private List<NewsView> list = new ArrayList<NewsView>();
	/**
	 * Starts empty so the contacts adapter still gets a list when a 2006 reply has no key.
	 */
	private List<NewsView> list1 = new ArrayList<NewsView>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//该语句要放到设置页面显示内容之前,否则报错
		setContentView(R.layout.lxgl_check_data);
		Intent in = this.getIntent();
		falg = in.getStringExtra("falg");
		user_ID = in.getStringExtra("USER_ID");
		user_NAME = in.getStringExtra("USER_NAME");
		client_POSSESSION_USER_ID = in.getStringExtra("CLIENT_POSSESSION_USER_ID");//当前客户所有人ID
		// initView runs before the requests so every view a reply writes to has already been
		// found.
		initView();
		ClientDatum();
		ClientLinkmanFind();
	}
	@Override
	public void initView() {
		client_check_listview = (ListView) findViewById(R.id.client_check_lsitview);//联系人
		client_check_textView1 = (TextView) findViewById(R.id.client_check_textView1);//客户名称
		client_check_textView2 = (TextView) findViewById(R.id.client_check_textView2);//注册时间
		client_check_textView3 = (TextView) findViewById(R.id.client_check_textView3);//客户经理
		client_check_textView4 = (TextView) findViewById(R.id.client_check_textView4);//客户类别
		client_check_textView5 = (TextView) findViewById(R.id.client_check_textView5);//工作单位
		client_check_textView6 = (TextView) findViewById(R.id.client_check_textView6);//业务特征
		client_check_textView7 = (TextView) findViewById(R.id.client_check_textView7);//被拜访
		
		ll_customer_layout  = (LinearLayout) findViewById(R.id.ll_customer_layout);//移交客户布局
		
		btn_custromer_deliver = (Button) findViewById(R.id.btn_custromer_deliver);//移交客户按钮
		btn_custromer_deliver.setOnClickListener(ApplicationView2_Check_Act.this);
		
		client_check_check = (LinearLayout) findViewById(R.id.client_check_check);//拜访登记
		client_check_check.setOnClickListener(this);
		client_check_back = (LinearLayout) findViewById(R.id.client_check_back);
		client_check_back.setOnClickListener(this);
		
		client_check_add = (LinearLayout) findViewById(R.id.client_check_add);//添加联系人
		client_check_add.setOnClickListener(this);
		
		// Manager mode shows the handover controls, hides add-contact and disables the
		// visit-registration row so its click listener no longer fires.
		if ("1".equals(falg)){
			ll_customer_layout.setVisibility(View.VISIBLE);//显示移交客户布局
			btn_custromer_deliver.setVisibility(View.VISIBLE);
			client_check_add.setVisibility(View.GONE);
			client_check_check.setEnabled(false);//禁用拜访登记
		}else{
			ll_customer_layout.setVisibility(View.GONE);//不显示移交客户布局
			btn_custromer_deliver.setVisibility(View.GONE);
		}
		
		
		// Row 3 shows the manager name passed in the intent in manager mode, otherwise the
		// logged-in user's name.
		if ("1".equals(falg)){//是客户经理登录所查看
			client_check_textView3.setText(user_NAME);//姓名
		}else{//是普通员工登录所查看
			client_check_textView3.setText(Constants.USER_NAME);//姓名
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.client_check_back:// 返回
			this.finish();
			break;
		case R.id.client_check_add:// 添加联系人
			startActivity(new Intent(ApplicationView2_Check_Act.this,Application2_1_AddContacts_Act.class));// 跳转到添加联系人界面
			break;
		case R.id.client_check_check:// 登记拜访
			startActivity(new Intent(ApplicationView2_Check_Act.this,Application2_1_BaiFang_Act.class));
			break;
		// Reachable only in manager mode, since the button is hidden otherwise.
		case R.id.btn_custromer_deliver://移交客户
			//获取登录公司所有员工的userId
			FindEmployeeAll();
			break;
		default:
			break;
		}
	}
	/**
	 * 该客户交接方法
	 * @param USERS_ID  选择的交接人的ID
	 */
	private void join(String USERS_ID) {
		// The handover names the current owner from the intent, the client from LzUseConstant and
		// the employee picked in the spinner.
		String postLoginUrl = TelmeRexUrl.httpurl+ "EmployeeManageAction_handoverDimissionUserClientDatum.action";//员工管理-->交接离职员工客户信息
		
		RequestParams params = new RequestParams();
		params.add("CLIENT_POSSESSION_USER_ID", client_POSSESSION_USER_ID);//当前客户所有人ID
		params.add("CLIENT_DATUM_ID", LzUseConstant.CLIENT_DATUM_ID);//客户id
	    params.add("HANDOVER_USER", USERS_ID);//交接人ID
	    
	    // 3029 is the code handleMessage matches for this reply.
	    TelmeRexBaseHandler mPostLoginHandler = new TelmeRexBaseHandler(postLoginUrl,
				0, 3029, handler,ApplicationView2_Check_Act.this, params);
		mPostLoginHandler.submit();
		// The screen closes right after submitting, without waiting for the 3029 reply.
		finish();
	}
	//获取可选交接人的员工列表
	public void FindEmployeeAll() {
		// The employee query is scoped by the logged-in user's corporation, role and department
		// ids from Constants.
		String userAllUrl = TelmeRexUrl.httpurl+ "CorporationAction_getDepartmentAllForUsers.action?CORPORATION_ID="+ Constants.CORPORATION_ID + "&ROLE_ID="+ Constants.ROLE_ID+"&DEPARTMENT_ID="+Constants.DEPARTMENT_ID;
		TelmeRexBaseHandler mHomeHandler = new TelmeRexBaseHandler(userAllUrl,
				1, 2005, handler,this, null);
		mHomeHandler.submit();
	}
	//获取客户详情信息
	public void ClientDatum() {
		// Both branches request the same client and differ only in USER_ID: the passed user in
		// manager mode, the logged-in user otherwise.
		if("1".equals(falg)){//当为客户经理登录所做的客户的相关信息
			String userAllUrl = TelmeRexUrl.httpurl+ "ClientDatumAction_clientDatumById.action?"
				+"USER_ID="+user_ID
				+"&CLIENT_DATUM_ID="+LzUseConstant.CLIENT_DATUM_ID;
		
			TelmeRexBaseHandler mHomeHandler = new TelmeRexBaseHandler(userAllUrl,
					1, 2010, handler,this, null);
			mHomeHandler.submit();
		}else{
			String userAllUrl = TelmeRexUrl.httpurl+ "ClientDatumAction_clientDatumById.action?"
			+"USER_ID="+Constants.User_ID
			+"&CLIENT_DATUM_ID="+LzUseConstant.CLIENT_DATUM_ID;
		
			TelmeRexBaseHandler mHomeHandler = new TelmeRexBaseHandler(userAllUrl,
					1, 2010, handler,this, null);
			mHomeHandler.submit();
		}
	}
	//获取客户联系人信息
	private void ClientLinkmanFind() {
		// Same split as ClientDatum: only the USER_ID parameter depends on the mode.
		if("1".equals(falg)){//当为客户经理登录所做的客户的相关信息
			String walletGainUrl = TelmeRexUrl.httpurl + "ClientDatumAction_clientLinkmanFind.action?"
				+"USER_ID="+user_ID
				+"&CLIENT_DATUM_ID="+LzUseConstant.CLIENT_DATUM_ID;
		
			TelmeRexBaseHandler walletGainHandler = new TelmeRexBaseHandler(walletGainUrl,
					1, 2006, handler,this, null);
			walletGainHandler.submit();
		}else{//当为普通员工登录所做的客户的相关信息
			String walletGainUrl = TelmeRexUrl.httpurl + "ClientDatumAction_clientLinkmanFind.action?"
				+"USER_ID="+Constants.User_ID
				+"&CLIENT_DATUM_ID="+LzUseConstant.CLIENT_DATUM_ID;
		
			TelmeRexBaseHandler walletGainHandler = new TelmeRexBaseHandler(walletGainUrl,
					1, 2006, handler,this, null);
			walletGainHandler.submit();
		}
	}
	@Override
	public boolean handleMessage(Message msg) {
		// Each case treats msg.obj as a JSON string and parses it with gson into NewsViewResponse;
		// the method always returns false.
		super.handleMessage(msg);
		switch (msg.what) {
		case 2005:  //员工列表
			String alllabelstr=(String)msg.obj;  
			NewsViewResponse newsViewResponse=gson.fromJson(alllabelstr, NewsViewResponse.class);  //数据的解析
			// Only a reply with stat 0 and a non-empty employee list opens the dialog; otherwise
			// nothing is shown.
			if ((newsViewResponse.getStat()==0)){//获取成功	
				if(!newsViewResponse.getKey().toString().equals("[]")){
					//数据的解析和集合的集成
					list = newsViewResponse.getKey();
					LayoutInflater inflaters = getLayoutInflater();
		        	final View view = inflaters.inflate(R.layout.lxgl_join, null);
		        	sp_join = (Spinner) view.findViewById(R.id.sp_join);  //交接人下拉列表框
		        	// These arrays are one slot short because of the extra entry 0, so toArray
		        	// returns new arrays of the right size: with 3 employees the lists hold 4
		        	// items and userNames and userIds end up with 4 elements.
		        	String[] userName=new String[list.size()]; 		        	
		        	String[] userId=new String[list.size()]; 
		        	final String[] userNames; 
		        	final String[] userIds;
		        	ArrayList<String> userNameList=new ArrayList<String>(); 
		        	ArrayList<String> userIdList=new ArrayList<String>(); 
		        	// Names and IDs are filled in the same order, so the spinner position indexes
		        	// userIds directly. Entry 0 asks for a choice.
		        	userNameList.add("请选择");
		        	userIdList.add(null);
		        	for(int i = 0;i<list.size();i++){
		        		userNameList.add(list.get(i).getUSER_NAME());
		        		userIdList.add(list.get(i).getUSER_ID());
		        	}
		        	userNames = userNameList.toArray(userName); 
		        	userIds = userIdList.toArray(userId); 
		        	ArrayAdapter<String> year_adapter = new ArrayAdapter<String>(ApplicationView2_Check_Act.this, R.layout.simple_spinner_item, userNames);
					year_adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
					sp_join.setAdapter(year_adapter);
					// Choosing an employee calls join at once, which submits the handover and closes
					// this screen; there is no separate confirm step. The spinner's own first call,
					// for entry 0, chooses nobody.
					sp_join.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								//选项选择 
								@Override
								public void onItemSelected(AdapterView<?> parent, View view,
										int position, long id) {
									//userIds[position]为当前交接人的ID
									if (position == 0) {
										return;
									}
									join(userIds[position]);
								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
					// The dialog has no buttons; its only action is picking someone in the
					// spinner.
					final AlertDialog.Builder builder = new AlertDialog.Builder(ApplicationView2_Check_Act.this);
					builder.setView(view);
					builder.show();
				}
		     }
			break;
		
		
		case 2010:  //客户数据
			String allresponse=(String)msg.obj;  
			NewsViewResponse newsviewresponse=gson.fromJson(allresponse, NewsViewResponse.class);  //数据的解析
			// With no client data, the server's message is shown as a toast with "!" added.
			if (!TelmeRexStringUtils.isEmptyString(newsviewresponse.getKey())){
				list=newsviewresponse.getKey();
				// Only the first record is shown, and for each of the five text fields a value of
				// exactly "0" is shown as blank.
				if (list.get(0).getCLIENT_NAME().equals("0")){
					client_check_textView1.setText("");//客户名称
				}else{
					client_check_textView1.setText(list.get(0).getCLIENT_NAME());//客户名称
				}
				if (list.get(0).getREC_TIME().equals("0")){
					client_check_textView2.setText("");//注册时间
				}else{
					client_check_textView2.setText(list.get(0).getREC_TIME());//注册时间
				}
				if (list.get(0).getCLIENT_TYPE_NAME().equals("0")){
					client_check_textView4.setText("");//客户类别
				}else{
					client_check_textView4.setText(list.get(0).getCLIENT_TYPE_NAME());//客户类别	
				}
				if (list.get(0).getCLIENT_ADDRESS().equals("0")){
					client_check_textView5.setText("");//工作单位
				}else{
					client_check_textView5.setText(list.get(0).getCLIENT_ADDRESS());//工作单位
				}
				if (list.get(0).getPARTICULAR_INFO().equals("0")){
					client_check_textView6.setText("");//业务特征		
				}else{
					client_check_textView6.setText(list.get(0).getPARTICULAR_INFO());//业务特征
				}
				// The visit count is wrapped in a sentence, e.g. a count of 3 gives "被拜访3次".
				client_check_textView7.setText("被拜访" + list.get(0).getVISITCOUNT() + "次");//被拜访次数
			}else{
				TelmeRexToastUtils.showShortText(ApplicationView2_Check_Act.this,newsviewresponse.getMsg() + "!");
			}
			break;
		case 2006://客户联系人
			String allresponse2=(String)msg.obj;  
			NewsViewResponse newsviewresponse2=gson.fromJson(allresponse2, NewsViewResponse.class);  //数据的解析
			// A reply with a null key keeps the previous contacts rather than clearing them.
			if((newsviewresponse2.getKey())!=null){
				list1 = newsviewresponse2.getKey();
			}
			client_check_listview = (ListView) findViewById(R.id.client_check_lsitview);//联系人
			// Each 2006 reply builds a new adapter, so a refresh from onResume replaces the list
			// view's contents.
			applicationView_Adapter=new ApplicationView2_LinXiRen_Adapter(ApplicationView2_Check_Act.this, list1);// 适配器的实例化
			client_check_listview.setAdapter(applicationView_Adapter);// 适配器
			//添加监听事件--数据项的监听
			client_check_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
										long arg3) {
					Intent intent=new Intent(ApplicationView2_Check_Act.this,ApplicationView2_ClientData_LinXiRen_Act.class);//跳转到联系人界面
				    // The contact screen is started without extras; the chosen contact's id
				    // reaches it through LzUseConstant.CLIENT_LINKMAN_ID, read from list1 at click
				    // time.
				    LzUseConstant.CLIENT_LINKMAN_ID = list1.get(arg2).getCLIENT_LINKMAN_ID();
					startActivity(intent);
				}
			});
			applicationView_Adapter.getDataList(list1);// 集合的传递
			applicationView_Adapter.notifyDataSetChanged();// 刷新列表
			break;
		case 3029://员工管理-->交接离职员工客户信息
			String joinInfo = (String) msg.obj;
			NewsViewResponse joinJson = gson.fromJson(joinInfo, NewsViewResponse.class);
			// Only a nonzero stat is reported; a successful handover shows nothing, as the screen
			// has already closed.
			if (joinJson.getStat() != 0) {
				TelmeRexToastUtils.showShortText(this, joinJson.getMsg());
			}
			break;

		}
		return false;
	}
	@Override
	protected void onResume() {
		// Refetches both details and contacts so edits made on the add-contact or contact screens
		// show on return.
		super.onResume();
		//获取客户详情信息
		ClientDatum();
		//获取客户联系人信息
		ClientLinkmanFind();
	}
	
}
