/*
 * Edit form for one employee identified by the USER_ID intent extra. Loading runs as a chain:
 * GetEmployeeFindById (code 2010) fills the fields and remembers the current role, then GetRole
 * (code 3003) fills the role spinner and preselects that role. The chosen department lives in the
 * static fields LzUseConstant.UPDATE_DEPARTMENT_NAME and UPDATE_DEPARTMENT_ID. The employee lookup
 * and the department picker screen both write to them, and initView reads them on every resume.
 * Submit sends the update (code 2005), clears those statics and finishes. Leaving by the back
 * button clears them too, so the next edit does not start with an old department.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.telmerex.response.ApplicationView;
import com.telmerex.response.ApplicationViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ApplicationView1_4_Update_Act extends TelmeRexBaseActivity{

	private LinearLayout lxgl_applicationview1_4_update_back;
	private TextView lxgl_applicationview1_4_update_textview;
	private EditText lxgl_applicationview1_4_update_text1, lxgl_applicationview1_4_update_text2;
	private Spinner lxgl_applicationview1_4_update_text3;
	private TextView lxgl_applicationview1_4_update_text4;
	private Button lxgl_applicationview1_4_update_submit;
	
	/**
	 * Employee key from the intent, sent both with the lookup and with the update.
	 */
	private String USER_ID;
	
	/**
	 * Records from the employee lookup; only the first one is read.
	 */
	private List<ApplicationView> list = new ArrayList<ApplicationView>();
	/**
	 * Role records from GetRole, feeding the spinner.
	 */
	private List<ApplicationView> list1 = new ArrayList<ApplicationView>();
	
	/**
	 * Holds the employee's current role until the spinner selection replaces it; this is the value
	 * Submit sends.
	 */
	private String ROLE_ID;  //角色ID
	/**
	 * Used only to find the spinner position that matches the current role.
	 */
	private String ROLE_NAME; //角色名
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_applicationview1_4_update);
		USER_ID = getIntent().getStringExtra("USER_ID");
		
		// The lookup is sent first; its reply writes into the views that initView binds.
		GetEmployeeFindById();
		initView();
	}
	/**
	 * Runs from onCreate and again from every onResume, so a department picked in the section
	 * screen appears on return. For example, picking "Sales" sets UPDATE_DEPARTMENT_NAME, the
	 * picker finishes, this screen resumes, and the label shows "Sales".
	 */
	@Override
	public void initView() {
		
		lxgl_applicationview1_4_update_back = (LinearLayout) findViewById(R.id.lxgl_applicationview1_4_update_back);
		lxgl_applicationview1_4_update_textview = (TextView) findViewById(R.id.lxgl_applicationview1_4_update_textview);
		lxgl_applicationview1_4_update_text1 = (EditText) findViewById(R.id.lxgl_applicationview1_4_update_text1);
		lxgl_applicationview1_4_update_text2 = (EditText) findViewById(R.id.lxgl_applicationview1_4_update_text2);
		lxgl_applicationview1_4_update_text3 = (Spinner) findViewById(R.id.lxgl_applicationview1_4_update_text3);
		lxgl_applicationview1_4_update_text4 = (TextView) findViewById(R.id.lxgl_applicationview1_4_update_text4);
		lxgl_applicationview1_4_update_submit = (Button) findViewById(R.id.lxgl_applicationview1_4_update_submit);
		lxgl_applicationview1_4_update_submit.setOnClickListener(this);
		
		// An empty department name leaves the label's current text untouched.
		if (!TelmeRexStringUtils.isEmpty(LzUseConstant.UPDATE_DEPARTMENT_NAME)) {
			lxgl_applicationview1_4_update_textview.setText(LzUseConstant.UPDATE_DEPARTMENT_NAME);
		}
		lxgl_applicationview1_4_update_textview.setOnClickListener(this);
		lxgl_applicationview1_4_update_back.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lxgl_applicationview1_4_update_back:
			// Clears the shared department before leaving so another edit screen does not inherit
			// it.
			LzUseConstant.UPDATE_DEPARTMENT_NAME = "";
			LzUseConstant.UPDATE_DEPARTMENT_ID = "";
			finish();
			break;
		case R.id.lxgl_applicationview1_4_update_textview:
			// The picker returns its choice through LzUseConstant, not through an activity result.
			startActivity(new Intent(ApplicationView1_4_Update_Act.this, ApplicationView1_4_Update_Section_Act.class));
			break;
		case R.id.lxgl_applicationview1_4_update_submit:
			// DialogSubmit is inherited; Submit below is this screen's override that sends the
			// update.
			DialogSubmit();
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2010:						//访问网络返回成功
			String alllabelstr = (String) msg.obj;
			ApplicationViewResponse newsViewResponse = gson.fromJson(alllabelstr, ApplicationViewResponse.class);
			// Same empty-list test as in the other screens; only the first returned record is
			// used.
			if (!newsViewResponse.getKey().toString().equals("[]")) {
				list = newsViewResponse.getKey();
				// Storing the loaded department in the statics lets Submit send it even when the
				// user never opens the picker.
				LzUseConstant.UPDATE_DEPARTMENT_NAME = list.get(0).getDEPARTMENT_NAME();
				lxgl_applicationview1_4_update_textview.setText(LzUseConstant.UPDATE_DEPARTMENT_NAME);
				LzUseConstant.UPDATE_DEPARTMENT_ID = list.get(0).getDEPARTMENT_ID();
				lxgl_applicationview1_4_update_text1.setText(list.get(0).getJOB_NAME());
				lxgl_applicationview1_4_update_text2.setText(list.get(0).getEMPNUM());
				// The role is remembered before the role list arrives, because the 3003 case needs
				// ROLE_NAME to preselect.
				ROLE_NAME = list.get(0).getROLE_NAME();
				ROLE_ID = list.get(0).getROLE_ID();
				lxgl_applicationview1_4_update_text4.setText(list.get(0).getINTIME());
				// Roles are requested only after the employee is loaded, which guarantees
				// ROLE_NAME is set before the names are compared.
				GetRole();  //查找角色接口
			}
			break;
		case 3003:	
			String alllabelstr1 = (String) msg.obj;		//查找角色接口
			ApplicationViewResponse newsViewResponse1 = gson.fromJson(alllabelstr1, ApplicationViewResponse.class);
			if (!newsViewResponse1.getKey().toString().equals("[]")) {
				list1 = newsViewResponse1.getKey();
				// Parallel lists: index i of the names matches index i of the ids, so a spinner
				// position maps straight to a role id.
				List<String> CLIENT_TYPE_NAMEs = new ArrayList<String>();
				final List<String> CLIENT_TYPE_IDs = new ArrayList<String>();
				for (int i = 0; i < list1.size(); i++) {
					CLIENT_TYPE_NAMEs.add(list1.get(i).getROLE_NAME());
					CLIENT_TYPE_IDs.add(list1.get(i).getROLE_ID());
				}
				
				String[] m = CLIENT_TYPE_NAMEs.toArray(new String[CLIENT_TYPE_NAMEs.size()]);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.simple_spinner_item, m);
				adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
				lxgl_applicationview1_4_update_text3.setAdapter(adapter);
				// Selects the entry whose name equals the current role; if names repeat the last
				// match wins, and with no match the spinner keeps its first entry. For example,
				// names [Admin, Staff] with ROLE_NAME "Staff" select position 1.
				for (int i = 0; i < m.length; i++) {
					if (ROLE_NAME.equals(m[i])) {
						lxgl_applicationview1_4_update_text3.setSelection(i, true);
					}
				}
				lxgl_applicationview1_4_update_text3.setVisibility(View.VISIBLE);
				
				lxgl_applicationview1_4_update_text3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// Position 1 gives CLIENT_TYPE_IDs.get(1), which becomes the role id that
						// Submit sends.
						ROLE_ID = CLIENT_TYPE_IDs.get(position);
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}
			break;
		}
		return false;
	} 
	
	/**
	 * 查找人员
	 */
	public void GetEmployeeFindById(){
		RequestParams rp = new RequestParams();
		rp.add("CORPORATION_ID", Constants.CORPORATION_ID);
		// The lookup needs both the company and the employee key.
		rp.add("USER_ID", USER_ID);
		String locationUrl = TelmeRexUrl.httpurl + "EmployeeManageAction_getEmployeeFindById.action";
		TelmeRexBaseHandler telmeRexBaseHandler = new TelmeRexBaseHandler(locationUrl, 0, 2010, handler, this, rp);
		telmeRexBaseHandler.submit();
	}
	
	/**
	 * 获取角色
	 */
	public void GetRole(){
		RequestParams rp = new RequestParams();
		// The role list is requested without parameters.
		String locationUrl = TelmeRexUrl.httpurl + "VisibleAction_getRole.action";
		TelmeRexBaseHandler telmeRexBaseHandler = new TelmeRexBaseHandler(locationUrl, 0, 3003, handler, this, rp);
		telmeRexBaseHandler.submit();
	}
	
	/**修改人员方法*/
	@Override
	public void Submit() {
		super.Submit();
		RequestParams rp = new RequestParams();
		rp.add("USER_ID", USER_ID);
		rp.add("CORPORATION_ID", Constants.CORPORATION_ID);
		// The department is either the one loaded with the employee or the one picked in the
		// section screen.
		rp.add("DEPARTMENT_ID", LzUseConstant.UPDATE_DEPARTMENT_ID);
		rp.add("ROLE_ID", ROLE_ID);
		rp.add("UP_USER", Constants.User_ID);
		// Job name and number are read from the edit fields at submit time, so unsaved typing is
		// included.
		rp.add("JOB_NAME", lxgl_applicationview1_4_update_text1.getText().toString());
		rp.add("EMPNUM", lxgl_applicationview1_4_update_text2.getText().toString());
		String locationUrl = TelmeRexUrl.httpurl + "EmployeeManageAction_updateEmployeeInfo.action";
		// The update reply is tagged 2005.
		TelmeRexBaseHandler telmeRexBaseHandler = new TelmeRexBaseHandler(locationUrl, 0, 2005, handler, this, rp);
		telmeRexBaseHandler.submit();
		
		// The statics are cleared and the screen closes right after the request is queued, without
		// waiting for the reply.
		LzUseConstant.UPDATE_DEPARTMENT_NAME = "";
		LzUseConstant.UPDATE_DEPARTMENT_ID = "";
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebinds the views and reapplies the shared department name every time the screen comes
		// back into view.
		initView();
	}
	
}
