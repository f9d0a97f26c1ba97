/*
 * Shows one leave request and lets the user withdraw it. onCreate reads the department id, leave
 * id, flag and requesting user from the intent, binds the views and queries the record with code
 * 3018. handleMessage fills the fields from the first entry, treating the string "0" as "no
 * value", and shows the withdraw button only while the request is pending. Withdrawing posts the
 * leave id and user with code 3027; on success it shows the server message and closes the screen.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.Date;
import java.util.List;

public class AskOfLeaveDetailsActivity extends TelmeRexBaseActivity
{
	private LinearLayout details_back;
	private String leave_TYPE_NAME;
	private String daycount;
	private Date endDate;
	private Date startDate;
	private String leave_WHYS;
	private String fugle_ATTITUDE;
	private String leave_STATE;
	private String user_LEAVE_ID;
	private String department_ID;
	private int flag;
	private String leave_USER;
	private ImageView iv_details1;
	private TextView tv_details_name;
	private TextView tv_details_bumen;
	private TextView tv_details_time;
	private TextView tv_details_times;
	private TextView tv_details_leave;
	private TextView tv_details_leaves;
	private TextView tv_state_leaves;
	private LinearLayout ll_examine;
	private TextView tv_state_examines;
	private Button btn_abolish;
	/**
	 * One shared ImageLoader instance, used to load the applicant's avatar.
	 */
	private ImageLoader imageloader = ImageLoader.getInstance();
	private String leave_END_TIME;
	private String leave_START_TIME;
	private String leaveTimes;
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_leave_details);
		Intent intent = getIntent();
		department_ID = intent.getStringExtra("department_ID");
		user_LEAVE_ID = intent.getStringExtra("user_LEAVE_ID");
		// An intent without "flag" gives 0.
		flag = intent.getIntExtra("flag", 0);
		leave_USER = intent.getStringExtra("leave_USER");
		initView();
		// The query runs after initView so the views exist when the 3018 reply fills them.
		queryDate();
	}

	private void queryDate()
	{
		// Builds httpurl + "LeaveAction_getleaveById.action?USER_LEAVE_ID=<leave
		// id>&CORPORATION_ID=<corp id>&DEPARTMENT_ID=<dept id>", using the ids taken from the
		// intent.
		String dateUrl = new StringBuilder().append(TelmeRexUrl.httpurl)
				.append(("LeaveAction_getleaveById.action?").toString()).append("USER_LEAVE_ID=").append(user_LEAVE_ID)
				.append("&CORPORATION_ID=").append(Constants.CORPORATION_ID).append("&DEPARTMENT_ID=")
				.append(department_ID).toString();
		new TelmeRexBaseHandler(dateUrl, 1, 3018, handler, AskOfLeaveDetailsActivity.this, null).submit();
	}

	@Override
	public void initView()
	{
		super.initView();
		details_back = (LinearLayout) findViewById(R.id.details_bask);
		iv_details1 = (ImageView) findViewById(R.id.iv_details1);
		tv_details_name = (TextView) findViewById(R.id.tv_details_name);
		tv_details_bumen = (TextView) findViewById(R.id.tv_details_bumen);
		tv_details_time = (TextView) findViewById(R.id.tv_details_time);
		tv_details_times = (TextView) findViewById(R.id.tv_details_times);
		tv_details_leave = (TextView) findViewById(R.id.tv_details_leave);
		tv_details_leaves = (TextView) findViewById(R.id.tv_details_leaves);
		tv_state_examines = (TextView) findViewById(R.id.tv_state_examines);
		tv_state_leaves = (TextView) findViewById(R.id.tv_state_leaves);
		ll_examine = (LinearLayout) findViewById(R.id.ll_examine);
		btn_abolish = (Button) findViewById(R.id.btn_abolish);
		details_back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		btn_abolish.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String leaveUrl = new StringBuilder().append(TelmeRexUrl.httpurl)
						.append(("LeaveAction_leaveDelete.action").toString()).toString();
				RequestParams params = new RequestParams();
				params.add("USER_LEAVE_ID", user_LEAVE_ID);
				params.add("LEAVE_USER", leave_USER);
				// Unlike the query, the withdraw request sends its ids as RequestParams and
				// expects its reply under code 3027.
				new TelmeRexBaseHandler(leaveUrl, 0, 3027, handler, AskOfLeaveDetailsActivity.this, params).submit();

			}
		});
	}

	@Override
	public boolean handleMessage(Message msg)
	{

		switch (msg.what)
		{
		case 3018:

			String personalLeave = (String) msg.obj;
			BackUserIDResponse perLeaveJson = gson.fromJson(personalLeave, BackUserIDResponse.class);
			if (perLeaveJson != null)
			{
				// An empty result shows up as "[]" and is reported with a toast; otherwise only
				// the first entry is used.
				if (!perLeaveJson.getKey().toString().equals("[]"))
				{
					List<LogResponse> perleaveList = perLeaveJson.getKey();
					// The server uses "0" for a missing value, so that case is shown as an empty
					// name instead of the digit.
					if (!perleaveList.get(0).getUSER_NAME().equals("0"))
					{
						tv_details_name.setText(perleaveList.get(0).getUSER_NAME());
					}
					else
					{
						tv_details_name.setText("");
					}
					if (!perleaveList.get(0).getDEPARTMENT_NAME().equals("0"))
					{
						tv_details_bumen.setText(perleaveList.get(0).getDEPARTMENT_NAME());
					}
					else
					{
						tv_details_bumen.setText("");
					}
					// 用户头像
					if (!perleaveList.get(0).getUSER_FACE().equals("0"))
					{
						imageloader.init(ImageLoaderConfiguration.createDefault(this));
						// 显示UIL的图片
						DisplayImageOptions options = new DisplayImageOptions.Builder()
								.showStubImage(R.drawable.lxgl_tongxunlu_touxiang) // 设置图片下载期间显示的图片
								.showImageForEmptyUri(R.drawable.lxgl_tongxunlu_touxiang) // 设置图片Uri为空或是错误的时候显示的图片
								.showImageOnFail(R.drawable.lxgl_tongxunlu_touxiang) // 设置图片加载或解码过程中发生错误显示的图片
								.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
								.cacheOnDisc(false) // 设置下载的图片是否缓存在SD卡中
								.bitmapConfig(Bitmap.Config.RGB_565).build(); // 创建配置过得DisplayImageOption对象

						// Backslashes in the stored path become forward slashes before it is
						// appended to the base URL, e.g. "upload\face\a.jpg" turns into httpurl +
						// "upload/face/a.jpg".
						String pp = new StringBuilder().append(TelmeRexUrl.httpurl)
								.append(perleaveList.get(0).getUSER_FACE().replace("\\", "/")).toString();
						imageloader.displayImage(pp, iv_details1, options);
					}

					leave_START_TIME = perleaveList.get(0).getLEAVE_START_TIME();
					// When the start or end time is "0", that view keeps its layout text and is
					// not cleared.
					if (!leave_START_TIME.equals("0"))
					{
						tv_details_time.setText(leave_START_TIME);
					}
					leave_END_TIME = perleaveList.get(0).getLEAVE_END_TIME();

					if (!leave_END_TIME.equals("0"))
					{
						tv_details_times.setText(leave_END_TIME);
					}
					daycount = perleaveList.get(0).getDAYCOUNT();
					leave_TYPE_NAME = perleaveList.get(0).getLEAVE_TYPE_NAME();
					
					if (!leave_TYPE_NAME.equals("0"))
					{
						// The leave type is shown with ": " after it, ahead of the reason shown in
						// tv_details_leaves.
						tv_details_leave.setText(new StringBuilder().append(leave_TYPE_NAME).append(": ").toString());
					}
					leave_WHYS = perleaveList.get(0).getLEAVE_WHYS();
					if (!leave_WHYS.equals("0"))
					{
						tv_details_leaves.setText(leave_WHYS);
					}
					else
					{
						tv_details_leaves.setText("");
					}
					// 请假状态
					leave_STATE = perleaveList.get(0).getLEAVE_STATE();
					// "0" is pending and is the only state where the withdraw button is shown; "1"
					// and "2" (approved and refused) hide it; any other value shows an error toast
					// and leaves the button as it was.
					if (leave_STATE.equals("0"))
					{
						tv_state_leaves.setText("待审核");
						btn_abolish.setVisibility(View.VISIBLE);
					}
					else if (leave_STATE.equals("1"))
					{
						tv_state_leaves.setText("已同意");
						btn_abolish.setVisibility(View.GONE);
					}
					else if (leave_STATE.equals("2"))
					{
						tv_state_leaves.setText("已拒绝");
						btn_abolish.setVisibility(View.GONE);
					}
					else
					{
						TelmeRexToastUtils.showShortText(AskOfLeaveDetailsActivity.this, "审核状态获取有误");
					}
					// 审核意见
					fugle_ATTITUDE = perleaveList.get(0).getFUGLE_ATTITUDE();
					// "0" hides the review section, an empty string shows the approved label, and
					// any other text is shown as the reviewer's comment.
					if (fugle_ATTITUDE.equals("0"))
					{
						ll_examine.setVisibility(View.GONE);
					}
					else if (fugle_ATTITUDE.equals(""))
					{
						ll_examine.setVisibility(View.VISIBLE);
						tv_state_examines.setText("已同意");
					}
					else
					{
						ll_examine.setVisibility(View.VISIBLE);
						tv_state_examines.setText(fugle_ATTITUDE);
					}
				}
				else
				{
					TelmeRexToastUtils.showShortText(this, "获取数据为空");
				}

			}
			break;
		case 3027://撤销
			String leaveInfo = (String) msg.obj;
			BackUserIDResponse leaveJson = gson.fromJson(leaveInfo, BackUserIDResponse.class);
			// A stat of 0 means the withdrawal succeeded, so the message is shown and the screen
			// closes; otherwise the message is shown and the user stays here.
			if (leaveJson.getStat() == 0)
			{
				TelmeRexToastUtils.showShortText(this, leaveJson.getMsg());
				finish();
			}
			else
			{
				TelmeRexToastUtils.showShortText(this, leaveJson.getMsg());
			}
			break;

		}

		return false;
	}
}
