/*
 * Work-management menu screen: initView finds the back row and four menu rows and sends their
 * clicks to this activity's onClick. onClick closes the screen on back, or starts the activity for
 * member performance, leave approval, the monthly review or the yearly plan.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

// 工作管理页面

public class Desk_Manage_Act extends TelmeRexBaseActivity {
	
	private LinearLayout desk_manage_back;

	/**
	 * Reused by three of the four menu branches; the performance branch builds its Intent inline
	 * instead.
	 */
	private Intent intent;
	
	// 成员绩效
	private LinearLayout deskview_manage_per;
	
	private LinearLayout deskview_manage_aud;
	
	// 月考核
	private LinearLayout deskview_manage_month;
	// 年计划
	private LinearLayout deskview_manage_year;
	
	private LinearLayout deskview_leave_office;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds the content,
		// so these two calls must keep this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_manage);
		initView();
	}

	@Override
	public void initView() {
		
		desk_manage_back = (LinearLayout)findViewById(R.id.desk_manage_back);	
		desk_manage_back.setOnClickListener(this);
		
		deskview_manage_year = (LinearLayout)findViewById(R.id.deskview_manage_year);
		deskview_manage_year.setOnClickListener(this);//年计划
		
		deskview_manage_month = (LinearLayout)findViewById(R.id.deskview_manage_month);
		deskview_manage_month.setOnClickListener(this);//月考核
		
		deskview_manage_aud = (LinearLayout)findViewById(R.id.deskview_manage_aud);
		deskview_manage_aud.setOnClickListener(this);//事假/请假审批
		
		deskview_manage_per = (LinearLayout)findViewById(R.id.deskview_manage_per);
		deskview_manage_per.setOnClickListener(this);//成员绩效
		
	}

	@Override
	public void onClick(View view) {		
		super.onClick(view);
		// Ids not listed here fall through to default and are ignored.
		switch (view.getId()) {
		
		case R.id.desk_manage_back:	
			finish();
			break;
			
		case R.id.deskview_manage_per:
			startActivity(new Intent(this,Manage_Per_Act.class));

			break;
			
		case R.id.deskview_manage_aud:
			intent = new Intent(this,AskOfLeaveExamineActivity.class);
			startActivity(intent);
			break;
		case R.id.deskview_manage_month:
			intent = new Intent(this,MonthlyActivity.class);
			startActivity(intent);
			break;
			
		case R.id.deskview_manage_year:
			intent = new Intent(this,YearActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
}
