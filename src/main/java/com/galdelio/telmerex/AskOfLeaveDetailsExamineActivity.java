/*
 * Shows one leave request for the approver and sends the approver's decision back. onCreate reads
 * the department and leave IDs from the launching Intent, binds the views, then queryDate requests
 * that record. handleMessage fills the screen from the first record of the reply under code 3018.
 * The agree and refuse buttons post the same form to the auditing action, differing only in
 * AUDITING (0 or 1) and the message code (3020 or 3021), and both replies share one branch.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/*
 * 审查详情
 */
public class AskOfLeaveDetailsExamineActivity extends TelmeRexBaseActivity {

	private LinearLayout details_back;
	private ImageView iv_details1;
	private TextView tv_details_name;
	private TextView tv_details_bumen;
	private TextView tv_details_time;
	private TextView tv_details_times;
	private TextView tv_details_leave;
	private TextView tv_details_leaves;
	private TextView examine_view;
	private EditText examine_views;
	private Button btn_leave1;
	private Button btn_leave2;
	private String leave_START_TIME;
	private String leave_END_TIME;
	private Date startDate;
	private Date endDate;
	private String daycount;
	private String leave_TYPE_NAME;
	private String leave_WHYS;
	private String department_ID;
	private String user_LEAVE_ID;
	private ImageLoader imageloader = ImageLoader.getInstance();
	private int num;
	private String leaveTimes;
	private int AUDITING;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_leave_details_examine);
		Intent intent = getIntent();
		department_ID = intent.getStringExtra("department_ID");
		user_LEAVE_ID = intent.getStringExtra("user_LEAVE_ID");
		// Read with a default of 0, because the list screen that opens this activity sets only
		// department_ID and user_LEAVE_ID.
		num = intent.getIntExtra("num", 0);
		// Views are bound before the request goes out, so they already exist when the reply fills
		// them.
		initView();
		queryDate();
	}

	// 请求详情数据
	private void queryDate() {
		// The IDs are appended to the query string as they are; for example, leave ID 12 and
		// department 5 give "...USER_LEAVE_ID=12&CORPORATION_ID=...&DEPARTMENT_ID=5".
		String url = TelmeRexUrl.httpurl + "LeaveAction_getleaveById.action?" + "USER_LEAVE_ID=" + user_LEAVE_ID + "&CORPORATION_ID=" + Constants.CORPORATION_ID + "&DEPARTMENT_ID="
				+ department_ID;
		// The reply comes back through handleMessage under what 3018.
		new TelmeRexBaseHandler(url, 1, 3018, handler, this, null).submit();
	}

	@Override
	public void initView() {
		super.initView();
		details_back = (LinearLayout) findViewById(R.id.details_bask_examine);// 返回
		iv_details1 = (ImageView) findViewById(R.id.iv_details1_examine);// 头像
		tv_details_name = (TextView) findViewById(R.id.tv_details_name_examine);// 姓名
		tv_details_bumen = (TextView) findViewById(R.id.tv_details_bumen_examine);// 部门
		tv_details_time = (TextView) findViewById(R.id.tv_details_time_examine);// 开始时间
		tv_details_times = (TextView) findViewById(R.id.tv_details_times_examine);// 结束时间
		tv_details_leave = (TextView) findViewById(R.id.tv_details_leave_examine);// 请假类型
		tv_details_leaves = (TextView) findViewById(R.id.tv_details_leaves_examine);// 请假内容
		examine_view = (TextView) findViewById(R.id.tv_details_examine);// 审批意见
		examine_views = (EditText) findViewById(R.id.et_details_examines);// 上级批复
		btn_leave1 = (Button) findViewById(R.id.btn_leave_examine1);// 同意
		btn_leave2 = (Button) findViewById(R.id.btn_leave_examine2);// 拒绝

		// The back row and both buttons route to this activity's onClick, which tells them apart
		// by view ID.
		details_back.setOnClickListener(this);

		btn_leave1.setOnClickListener(this);
		btn_leave2.setOnClickListener(this);
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.details_bask_examine:// 返回
			finish();
			break;
		case R.id.btn_leave_examine1:// 同意
			// 0 is sent as the agree decision and 1 as the refuse decision; the form is otherwise
			// identical.
			AUDITING = 0;
			// The trimmed reply text is sent even when the box is empty, so a decision needs no
			// comment.
			String FUGLE_ATTITUDE = examine_views.getText().toString().trim();
			RequestParams params = new RequestParams();
			params.add("USER_ID", Constants.User_ID);
			params.add("USER_LEAVE_ID", user_LEAVE_ID);
			params.add("AUDITING", AUDITING + "");
			params.add("FUGLE_ATTITUDE", FUGLE_ATTITUDE);
			String url = TelmeRexUrl.httpurl + "LeaveAction_leaveAuditing.action";
			new TelmeRexBaseHandler(url, 0, 3020, handler, this, params).submit();
			// The reply, as 3020 or 3021, shows the result and closes the screen on success.
			break;
		case R.id.btn_leave_examine2:// 拒绝
			AUDITING = 1;
			String FUGLE_ATTITUDE1 = examine_views.getText().toString().trim();
			RequestParams params1 = new RequestParams();
			params1.add("USER_ID", Constants.User_ID);
			params1.add("USER_LEAVE_ID", user_LEAVE_ID);
			params1.add("AUDITING", AUDITING + "");
			params1.add("FUGLE_ATTITUDE", FUGLE_ATTITUDE1);
			String url1 = TelmeRexUrl.httpurl + "LeaveAction_leaveAuditing.action";
			new TelmeRexBaseHandler(url1, 0, 3021, handler, this, params1).submit();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 3018:
			// The server marks a missing field with the string "0", so each field below is checked
			// against "0" before it is shown.
			String personalLeave = (String) msg.obj;
			BackUserIDResponse perLeaveJson = gson.fromJson(personalLeave, BackUserIDResponse.class);
			// Gson returns null for a null or empty reply, and in that case the screen stays blank
			// with no message.
			if (perLeaveJson != null) {
				// An empty key list is detected by its string form "[]", and only the first record
				// (index 0) is ever read.
				if (!perLeaveJson.getKey().toString().equals("[]")) {
					List<LogResponse> perleaveList = perLeaveJson.getKey();
					// 判断名字是否为空
					if (!perleaveList.get(0).getUSER_NAME().equals("0")) {
						tv_details_name.setText(perleaveList.get(0).getUSER_NAME());
					} else {
						tv_details_name.setText("");
					}
					// 判断部门名是否为空
					if (!perleaveList.get(0).getDEPARTMENT_NAME().equals("0")) {
						tv_details_bumen.setText(perleaveList.get(0).getDEPARTMENT_NAME());
					} else {
						tv_details_bumen.setText("");
					}
					// 判断图片是否为空
					if (!perleaveList.get(0).getUSER_FACE().equals("0")) {
						// 创建配置参数实例对象（初始化环境）
						imageloader.init(ImageLoaderConfiguration.createDefault(this));
						// 图片显示设置
						DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.lxgl_tongxunlu_touxiang).showImageForEmptyUri(
								R.drawable.lxgl_tongxunlu_touxiang).showImageOnFail(R.drawable.lxgl_tongxunlu_touxiang).cacheInMemory(true).cacheOnDisc(false).bitmapConfig(
								Bitmap.Config.RGB_565).build();
						// 图片路径（文件名）
						String imageUri = TelmeRexUrl.httpurl + perleaveList.get(0).getUSER_FACE().replace("\\", "/");
						// 图片加载及显示
						imageloader.displayImage(imageUri, iv_details1, options);
					}
					// 判断开始时间是否为空
					leave_START_TIME = perleaveList.get(0).getLEAVE_START_TIME();
					// Unlike the name, a "0" start time leaves the view unchanged instead of
					// clearing it.
					if (!leave_START_TIME.equals("0")) {
						tv_details_time.setText(leave_START_TIME);
					}
					// 判断结束时间是否为空
					leave_END_TIME = perleaveList.get(0).getLEAVE_END_TIME();
					// The day count is stored only when an end time is present.
					if (!leave_END_TIME.equals("0")) {
						tv_details_times.setText(leave_END_TIME);
						daycount = perleaveList.get(0).getDAYCOUNT();
					}
					// 判断请假类型是否为空
					leave_TYPE_NAME = perleaveList.get(0).getLEAVE_TYPE_NAME();
					if (!leave_TYPE_NAME.equals("0")) {
						// The type gets a ": " suffix, so "X" is shown as "X: ".
						tv_details_leave.setText(leave_TYPE_NAME + ": ");
					}
					// 判断请假内容是否为空
					leave_WHYS = perleaveList.get(0).getLEAVE_WHYS();
					if (!leave_WHYS.equals("0")) {
						tv_details_leaves.setText(leave_WHYS);
					} else {
						tv_details_leaves.setText("");
					}
					return false;
				} else {
					// Shown when the server returns an empty list, for example for an unknown
					// leave ID.
					TelmeRexToastUtils.showShortText(this, "获取数据为空");
				}
			}
			break;
		// Both decisions share this branch, so the toast and the finish on stat 0 behave the same
		// for agree and refuse.
		case 3020:
		case 3021:
			BackUserIDResponse auditing = gson.fromJson((String) msg.obj, BackUserIDResponse.class);
			TelmeRexToastUtils.showShortText(this, auditing.getMsg());
			if (auditing.getStat() == 0) {
				finish();
			}
			break;
		default:
			break;
		}

		return false;
	}
}
