/*
 * Shows one company's record, fetched by Constants.CORPORATION_ID, in a form that stays read-only
 * until the settings link is tapped, and sends the edited form back to the server. The fetch reply
 * arrives as message 3012 in handleMessage. That case fills the views, treats "0" as blank, keeps
 * the raw values in the unsuffixed fields, and then copies the shown text into the underscore
 * fields through getString. Submitting reads the form again into those underscore fields, posts
 * them with code 3013, locks the form and shows a dialog whose OK button fetches again. The
 * industry name and id come back from the picker screen through LzUseConstant. The licence link
 * opens one of two screens, chosen by the attestation status.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.telmerex.response.BackUserIDResponse;
import com.telmerex.response.LogResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 企业信息
 */
public class EnterpriseActivity extends TelmeRexBaseActivity {
	private ImageView iv_enterprise_back, iv_enterprise_sh;
	private TextView tv_enterprise_install, tv_enterprise_5, tv_enterprise_7,
			et_enterprise_15, tv_business_licence;
	private EditText et_enterprise_1, et_enterprise_2, et_enterprise_3,
			et_enterprise_4,
			et_enterprise_8, et_enterprise_9, et_enterprise_10,
			et_enterprise_11, et_enterprise_12, et_enterprise_13;
	private Button btn_enterprise;// 提交按钮
	/**
	 * Raw values from the last fetch reply. vocation_ID, is_ATTESTATION, shop_CARD and
	 * shop_CARD_PATH are used later by submit and by the licence link, and they stay null until a
	 * reply has been parsed.
	 */
	private String corporation_NAME, corporation_PERSON, enrol_BANKROLL,
			enrol_ADDRESS, vocation_NAME, corporation_CODE, locus_AREA,
			manage_AREA, linkman, tel, employee_COUNT, corporation_SYNOPSIS,
			create_TIME, vocation_ID, is_ATTESTATION, shop_CARD, shop_CARD_PATH;
	/**
	 * Trimmed form text, filled by getString. upDateEnterprise sends these values, and
	 * corporation_NAME_ is also passed to both licence screens.
	 */
	private String corporation_NAME_, corporation_PERSON_, vocation_NAME_,
			locus_AREA_, manage_AREA_, linkman_, tel_, employee_COUNT_,
			corporation_SYNOPSIS_, create_TIME_, enrol_BANKROLL_,
			enrol_ADDRESS_;
	private String iNDUSRTRY;
	private boolean switchCode = true;
	/**
	 * Today's date, captured once in onCreate. updateDate checks every pick against it rather than
	 * against the clock at pick time.
	 */
	private Calendar mycalendar;
	/**
	 * Start date of the date dialog. month is zero-based as Calendar returns it, so every display
	 * adds one.
	 */
	private int year, month, day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lxgl_enterprise_data);
		callServer();
		// initView must run before prohibitClick and click, because both use the bound fields.
		// prohibitClick also hides the submit button that initView shows for level 999, so the
		// form always starts locked.
		initView();
		prohibitClick();
		click();
		// 获取当前时间
		mycalendar = Calendar.getInstance(Locale.CHINA);
		Date mydate = new Date(); // 获取当前日期
		mycalendar.setTime(mydate);
		year = mycalendar.get(Calendar.YEAR); // 获取当前年份
		month = mycalendar.get(Calendar.MONTH);// 获取当前月份
		day = mycalendar.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
		// Shows today without zero padding: month index 4 and day 9 appear as year-5-9. A later
		// 3012 reply replaces this text with the stored creation time.
		tv_enterprise_5.setText(year + "-" + (month + 1) + "-" + day);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// LzUseConstant.INDUSRTRY is written outside this class and read each time the screen
		// comes back to the front, e.g. after the industry picker. When it is empty and the form
		// is not being edited the record is fetched again, and on first start that is a second
		// fetch right after the one in onCreate.
		iNDUSRTRY = LzUseConstant.INDUSRTRY;
		if (!TelmeRexStringUtils.isEmpty(iNDUSRTRY)) {
			tv_enterprise_7.setText(iNDUSRTRY);
		} else if (!et_enterprise_1.isEnabled()) {
			callServer();
		}
	}

	/**
	 * 初始化
	 **/
	@Override
	public void initView() {
		iv_enterprise_back = (ImageView) findViewById(R.id.iv_enterprise_back);// 返回
		tv_enterprise_install = (TextView) findViewById(R.id.tv_enterprise_install);// 设置
		et_enterprise_1 = (EditText) findViewById(R.id.et_enterprise_1);// 字号
		et_enterprise_2 = (EditText) findViewById(R.id.et_enterprise_2);// 企业法人
		et_enterprise_3 = (EditText) findViewById(R.id.et_enterprise_3);// 按纽注册资金
		et_enterprise_4 = (EditText) findViewById(R.id.et_enterprise_4);// 按钮注册地址
		tv_enterprise_5 = (TextView) findViewById(R.id.tv_enterprise_5);// 创建时间
		tv_enterprise_7 = (TextView) findViewById(R.id.tv_enterprise_7);// 所属行业
		et_enterprise_8 = (EditText) findViewById(R.id.et_enterprise_8);// 所在地区
		et_enterprise_9 = (EditText) findViewById(R.id.et_enterprise_9);// 经营范围
		et_enterprise_10 = (EditText) findViewById(R.id.et_enterprise_10);// 负责人
		et_enterprise_11 = (EditText) findViewById(R.id.et_enterprise_11);// 联系电话
		et_enterprise_12 = (EditText) findViewById(R.id.et_enterprise_12);// 员工人数
		et_enterprise_13 = (EditText) findViewById(R.id.et_enterprise_13);// 企业简介
		et_enterprise_15 = (TextView) findViewById(R.id.et_enterprise_15);// 企业编码
		tv_business_licence = (TextView) findViewById(R.id.tv_business_licence);// 营业执照
		iv_enterprise_sh = (ImageView) findViewById(R.id.iv_enterprise_sh);// 企业信息认证
		btn_enterprise = (Button) findViewById(R.id.btn_enterprise);// 提交按钮

		// 判断等级
		if (Constants.LEVER.equals("999")) {
			// Level "999" gets the settings link and the submit button, and every other level gets
			// neither. Constants.LEVER must be set before this screen opens, since equals is
			// called on it.
			tv_enterprise_install.setVisibility(View.VISIBLE);
			btn_enterprise.setVisibility(View.VISIBLE);
		} else {
			tv_enterprise_install.setVisibility(View.GONE);
			btn_enterprise.setVisibility(View.GONE);
		}
	}

	/**
	 * 禁用编辑框
	 **/
	private void prohibitClick() {
		// Disables the same views that the settings case enables and the submit case disables
		// again. A new form field has to be added to all three lists to keep the lock consistent.
		et_enterprise_1.setEnabled(false);
		et_enterprise_2.setEnabled(false);
		et_enterprise_3.setEnabled(false);
		et_enterprise_4.setEnabled(false);
		tv_enterprise_5.setEnabled(false);
		tv_enterprise_7.setEnabled(false);
		et_enterprise_8.setEnabled(false);
		et_enterprise_9.setEnabled(false);
		et_enterprise_10.setEnabled(false);
		et_enterprise_11.setEnabled(false);
		et_enterprise_12.setEnabled(false);
		et_enterprise_13.setEnabled(false);
		tv_business_licence.setEnabled(false);
		iv_enterprise_sh.setVisibility(View.INVISIBLE);
		btn_enterprise.setVisibility(View.GONE);
	}

	/**
	 * 获取企业信息
	 **/
	private void callServer() {
		String dataUrl = TelmeRexUrl.httpurl
				+ "CorporationAction_findCorporation.action?CORPORATION_ID="
				+ Constants.CORPORATION_ID;
		// The reply comes back to handleMessage as message 3012. This request carries no params
		// because the company id is already in the query string.
		new TelmeRexBaseHandler(dataUrl, 1, 3012, handler, this, null).submit();
	}

	/**
	 * 点击事件
	 **/
	private void click() {
		// tv_enterprise_5 and tv_enterprise_7 open pickers instead of taking typed input. While
		// prohibitClick keeps them disabled, their clicks do not reach onClick.
		iv_enterprise_back.setOnClickListener(this);
		tv_enterprise_install.setOnClickListener(this);
		tv_enterprise_7.setOnClickListener(this);
		tv_business_licence.setOnClickListener(this);
		btn_enterprise.setOnClickListener(this);
		tv_enterprise_5.setOnClickListener(this);
	}

	/**
	 * 获取编辑框文本
	 **/
	private void getString() {
		// Runs after each fetch and again right before each submit, so the underscore fields match
		// the screen at that moment. The industry text and the company code are not read here.
		corporation_NAME_ = et_enterprise_1.getText().toString().trim();
		corporation_PERSON_ = et_enterprise_2.getText().toString().trim();
		enrol_BANKROLL_ = et_enterprise_3.getText().toString().trim();
		enrol_ADDRESS_ = et_enterprise_4.getText().toString().trim();
		create_TIME_ = tv_enterprise_5.getText().toString().trim();
		locus_AREA_ = et_enterprise_8.getText().toString().trim();
		manage_AREA_ = et_enterprise_9.getText().toString().trim();
		linkman_ = et_enterprise_10.getText().toString().trim();
		tel_ = et_enterprise_11.getText().toString().trim();
		employee_COUNT_ = et_enterprise_12.getText().toString().trim();
		corporation_SYNOPSIS_ = et_enterprise_13.getText().toString().trim();
	}

	/**
	 * 点击事件跳转
	 **/
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.iv_enterprise_back:// 返回按钮
			finish();
			break;
		case R.id.tv_enterprise_install:// 设置
			// Unlocks editing: hides the settings link, shows submit and enables the same views
			// that prohibitClick disabled.
			tv_enterprise_install.setVisibility(View.GONE);
			btn_enterprise.setVisibility(View.VISIBLE);
			btn_enterprise.setVisibility(View.VISIBLE);
			et_enterprise_1.setEnabled(true);
			et_enterprise_2.setEnabled(true);
			et_enterprise_3.setEnabled(true);
			et_enterprise_4.setEnabled(true);
			tv_enterprise_5.setEnabled(true);
			tv_enterprise_7.setEnabled(true);
			et_enterprise_8.setEnabled(true);
			et_enterprise_9.setEnabled(true);
			et_enterprise_10.setEnabled(true);
			et_enterprise_11.setEnabled(true);
			et_enterprise_12.setEnabled(true);
			et_enterprise_13.setEnabled(true);
			tv_business_licence.setEnabled(true);
			break;
		case R.id.tv_enterprise_5:// 日期
			// The dialog opens on the last picked date, which starts as today and also keeps
			// rejected picks.
			DatePickerDialog datePickerDialog = new DatePickerDialog(this,
					Datelistener, year, month, day);
			datePickerDialog.show();
			break;
		case R.id.tv_enterprise_7:// 选择所属行业
			// The picker screen hands its choice back through LzUseConstant, which onResume reads
			// when this screen returns to the front.
			startActivity(new Intent(this, VisibleAction_Act.class));
			break;
		case R.id.tv_business_licence:// 营业执照
			System.out.println(is_ATTESTATION + "is_ATTESTATION");
			// Statuses "0" and "2" open the attestation form. Statuses "1" and "3" open the
			// licence screen, which also gets the status and the attachment path. Null, which
			// holds until a reply has been parsed, or any other value only shows a toast.
			if ("0".equals(is_ATTESTATION)) {// 未认证页面
				Intent intent = new Intent(this,
						AttestationEnterpriseActivity.class);
				intent.putExtra("corporation_NAME_", corporation_NAME_);
				intent.putExtra("shop_CARD_", shop_CARD);
				startActivity(intent);
			} else if ("1".equals(is_ATTESTATION)) {// 已认证页面
				Intent intent = new Intent(this,
						LicenseAttestationActivity.class);
				intent.putExtra("corporation_NAME_", corporation_NAME_);
				intent.putExtra("shop_CARD_", shop_CARD);
				intent.putExtra("is_ATTESTATION", is_ATTESTATION);
				intent.putExtra("shop_CARD_PATH", shop_CARD_PATH);
				startActivity(intent);
				TelmeRexToastUtils.showShortText(this, "已认证");
			} else if ("2".equals(is_ATTESTATION)) {// 认证失败
				Intent intent = new Intent(this,
						AttestationEnterpriseActivity.class);
				intent.putExtra("corporation_NAME_", corporation_NAME_);
				intent.putExtra("shop_CARD_", shop_CARD);
				startActivity(intent);
				TelmeRexToastUtils.showShortText(this, "认证失败");
			} else if ("3".equals(is_ATTESTATION)) {// 正在认证页面
				Intent intent = new Intent(this,
						LicenseAttestationActivity.class);
				intent.putExtra("corporation_NAME_", corporation_NAME_);
				intent.putExtra("shop_CARD_", shop_CARD);
				intent.putExtra("is_ATTESTATION", is_ATTESTATION);
				intent.putExtra("shop_CARD_PATH", shop_CARD_PATH);
				startActivity(intent);
				TelmeRexToastUtils.showShortText(this, "认证中");
			} else {// 错误
				TelmeRexToastUtils.showShortText(this, "返回码有误");
			}
			break;
		case R.id.btn_enterprise:// 提交按钮
			// Locks the form right away instead of waiting for the reply. upDateEnterprise has
			// already read the fields by then, so locking afterwards loses no input.
			upDateEnterprise();
			tv_enterprise_install.setVisibility(View.VISIBLE);
			btn_enterprise.setVisibility(View.GONE);
			et_enterprise_1.setEnabled(false);
			et_enterprise_2.setEnabled(false);
			et_enterprise_3.setEnabled(false);
			et_enterprise_4.setEnabled(false);
			tv_enterprise_5.setEnabled(false);
			tv_enterprise_7.setEnabled(false);
			et_enterprise_8.setEnabled(false);
			et_enterprise_9.setEnabled(false);
			et_enterprise_10.setEnabled(false);
			et_enterprise_11.setEnabled(false);
			et_enterprise_12.setEnabled(false);
			et_enterprise_13.setEnabled(false);
			tv_business_licence.setEnabled(false);
			break;

		default:
			break;
		}
	}

	/**
	 * 修改企业信息
	 **/
	private void upDateEnterprise() {
		// getString must run first so the params carry the current form text rather than the
		// values from the last fetch.
		getString();
		RequestParams params = new RequestParams();
		params.add("LINKMAN", linkman_); // 联系人
		params.add("CORPORATION_NAME", corporation_NAME_); // 公司名称
		params.add("CORPORATION_PERSON", corporation_PERSON_); // 公司法人
		params.add("ENROL_BANKROLL", enrol_BANKROLL_); // 注册资金
		params.add("ENROL_ADDRESS", enrol_ADDRESS_); // 注册地址
		params.add("CREATE_TIME", create_TIME_); // 创建时间
		params.add("LOCUS_AREA", locus_AREA_); // 所在地区
		// An industry id picked through LzUseConstant.INDUSRTRY_ID takes priority over the id from
		// the last fetch. The industry name shown in tv_enterprise_7 is not sent.
		if (LzUseConstant.INDUSRTRY_ID != null) {
			params.add("VOCATION_ID", LzUseConstant.INDUSRTRY_ID);// 所属行业的ID
		} else {
			params.add("VOCATION_ID", vocation_ID);// 所属行业的ID
		}
		params.add("CORPORATION_SYNOPSIS", corporation_SYNOPSIS_);// 介绍
		params.add("MANAGE_AREA", manage_AREA_);// 经营范围
		params.add("TEL", tel_);// 电话
		params.add("CORPORATION_ID", Constants.CORPORATION_ID);// 企业id
		params.add("EMPLOYEE_COUNT", employee_COUNT_);// 员工人数
		String enterpriseUrl = TelmeRexUrl.httpurl
				+ "CorporationAction_corporationInfoMakeup.action";
		// The reply comes back as 3013, and that case in handleMessage does nothing with it.
		new TelmeRexBaseHandler(enterpriseUrl, 0, 3013, handler, this, params)
				.submit();
		// The "submitted" dialog opens as soon as the request is queued, not when the server
		// answers.
		toastDialog();
	}

	/***
	 * 提示框
	 * 
	 * */
	private void toastDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("信息已提交");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// OK fetches the record again, so the form shows what the server stored.
				callServer();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Handler消息机制
	 **/
	@Override
	public boolean handleMessage(Message arg0) {
		switch (arg0.what) {
		/**
		 * 获取企业信息
		 **/
		case 3012:
			// Expects a JSON reply with a key list, and only the first entry of that list is read.
			String dataInfo = (String) arg0.obj;
			BackUserIDResponse dataJson = gson.fromJson(dataInfo,
					BackUserIDResponse.class);
			List<LogResponse> dataKey = dataJson.getKey();
			corporation_NAME = dataKey.get(0).getCORPORATION_NAME();// 公司名称
			// Every text field follows the same rule. Null shows a toast and leaves the view as it
			// was, "0" clears the view, and any other value is shown as is. For example,
			// ENROL_BANKROLL "0" leaves et_enterprise_3 blank.
			if (corporation_NAME != null) {
				if (!corporation_NAME.equals("0")) {
					et_enterprise_1.setText(corporation_NAME);
				} else {
					et_enterprise_1.setText("");
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "企业名称获取有误");
			}
			corporation_PERSON = dataKey.get(0).getCORPORATION_PERSON();// 公司法人
			if (corporation_PERSON != null) {
				if (!corporation_PERSON.equals("0")) {
					et_enterprise_2.setText(corporation_PERSON);
				} else {
					et_enterprise_2.setText("");
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "企业法人获取有误");
			}
			enrol_BANKROLL = dataKey.get(0).getENROL_BANKROLL();// 注册资金
			if (enrol_BANKROLL != null) {
				if (!enrol_BANKROLL.equals("0")) {
					et_enterprise_3.setText(enrol_BANKROLL);
				} else {
					et_enterprise_3.setText("");
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "注册资金获取有误");
			}
			enrol_ADDRESS = dataKey.get(0).getENROL_ADDRESS();// 注册地址
			if (enrol_ADDRESS != null) {
				if (!enrol_ADDRESS.equals("0")) {
					et_enterprise_4.setText(enrol_ADDRESS);
				} else {
					et_enterprise_4.setText("");
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "注册地址获取有误");
			}
			create_TIME = dataKey.get(0).getCREATE_TIME();// 创建时间
			if (create_TIME != null) {
				if (!create_TIME.equals("0")) {
					tv_enterprise_5.setText(create_TIME);
				} else {
					tv_enterprise_5.setText("");
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "创建时间获取有误");
			}
			vocation_NAME = dataKey.get(0).getVOCATION_NAME();// 所属行业
			// vocation_ID is stored even when the name is null, because submit uses it as the
			// fallback industry id.
			vocation_ID = dataKey.get(0).getVOCATION_ID();
			if (vocation_NAME != null) {
				if (!vocation_NAME.equals("0")) {
					tv_enterprise_7.setText(vocation_NAME);
				} else {
					tv_enterprise_7.setText("");
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "行业名称获取有误");
			}
			locus_AREA = dataKey.get(0).getLOCUS_AREA();// 所在地区
			if (locus_AREA != null) {
				if (!locus_AREA.equals("0")) {
					et_enterprise_8.setText(locus_AREA);
				} else {
					et_enterprise_8.setText("");
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "所在地区获取有误");
			}
			manage_AREA = dataKey.get(0).getMANAGE_AREA();// 经营范围
			if (manage_AREA != null) {
				if (!manage_AREA.equals("0")) {
					et_enterprise_9.setText(manage_AREA);
				} else {
					et_enterprise_9.setText("");
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "经营范围获取有误");
			}
			linkman = dataKey.get(0).getLINKMAN();// 负责人
			if (linkman != null) {
				if (!linkman.equals("0")) {
					et_enterprise_10.setText(linkman);
				} else {
					et_enterprise_10.setText("");
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "负责人获取有误");
			}
			tel = dataKey.get(0).getTEL();// 负责人联系电话
			if (tel != null) {
				if (!tel.equals("0")) {
					et_enterprise_11.setText(tel);
				} else {
					et_enterprise_11.setText("");
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "负责人联系电话获取有误");
			}
			employee_COUNT = dataKey.get(0).getEMPLOYEE_COUNT();// 员工人数
			if (employee_COUNT != null) {
				if (!employee_COUNT.equals("0")) {
					et_enterprise_12.setText(employee_COUNT);
				} else {
					et_enterprise_12.setText("");
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "员工人数获取有误");
			}
			corporation_SYNOPSIS = dataKey.get(0).getCORPORATION_SYNOPSIS();// 企业简介
			if (corporation_SYNOPSIS != null) {
				if (!corporation_SYNOPSIS.equals("0")) {
					et_enterprise_13.setText(corporation_SYNOPSIS);
				} else {
					et_enterprise_13.setText("");
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "企业介绍获取有误");
			}
			is_ATTESTATION = dataKey.get(0).getIS_ATTESTATION();// 是否认证状态
			if (is_ATTESTATION != null) {
				// Only status "1" shows the verified badge. Statuses "0", "2" and "3" keep it
				// invisible.
				if (is_ATTESTATION.equals("1")) {
					iv_enterprise_sh.setVisibility(View.VISIBLE);
				} else {
					iv_enterprise_sh.setVisibility(View.INVISIBLE);
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "是否认证获取有误");
			}
			shop_CARD = dataKey.get(0).getSHOP_CARD();// 营业执照号码
			// The licence number and attachment path are not shown here. They are only kept to
			// pass on from the licence link.
			if (shop_CARD == null) {
				TelmeRexToastUtils.showShortText(this, "营业执照号码获取有误");
			}
			shop_CARD_PATH = dataKey.get(0).getSHOP_CARD_PATH();// 营业执照附件
			if (shop_CARD_PATH == null) {
				TelmeRexToastUtils.showShortText(this, "营业执照附件获取有误");
			}
			corporation_CODE = dataKey.get(0).getCORPORATION_CODE();// 企业编码
			if (corporation_CODE != null) {
				if (!corporation_CODE.equals("0")) {
					et_enterprise_15.setText(corporation_CODE);
				} else {
					et_enterprise_15.setText("");
				}
			} else {
				TelmeRexToastUtils.showShortText(this, "企业码获取有误");
			}
			// Copies the freshly filled form into the underscore fields, so corporation_NAME_ is
			// ready for the licence link before any edit.
			getString();
			break;
		/**
		 * 修改企业信息
		 **/
		case 3013:
		// The 3013 submit reply falls through here and is ignored.
		default:
			break;
		}
		return false;
	}

	/**
	 * 拿起dataPicker的年月日，显示到TextView上
	 **/
	private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int myyear, int monthOfYear,
				int dayOfMonth) {
			/* 如果该日期比当前日期晚的话，此设计是不合理的 */
			year = myyear;
			// The pick is stored before updateDate checks it, so even a rejected date becomes the
			// next dialog's starting date.
			month = monthOfYear;
			day = dayOfMonth;
			// 更新日期
			updateDate();
		}

		// 选定日期后，更新日期显示
		private void updateDate() {
			/* 这里的year、month、day取得的就是最新设置的日期 */
			if (year < mycalendar.get(Calendar.YEAR)) {
				// A year earlier than the captured year is accepted whatever its month and day.
				tv_enterprise_5.setText(new StringBuilder().append(year)
						.append("-").append((month + 1)).append("-").append(
								day).toString());
			} else if (year == mycalendar.get(Calendar.YEAR)) {
				// In the captured year the month decides first, then the day. For example, with
				// mycalendar at month index 4 and day 10, month 4 day 11 shows a toast, while
				// month 3 day 31 is shown as year-4-31.
				if (month < mycalendar.get(Calendar.MONTH)) {
					tv_enterprise_5.setText(new StringBuilder().append(year)
							.append("-").append((month + 1)).append("-").append(
									day).toString());
				} else if (month == mycalendar.get(Calendar.MONTH)) {
					// The captured day itself is accepted, so picking today is allowed.
					if (day <= mycalendar.get(Calendar.DAY_OF_MONTH)) {
						tv_enterprise_5.setText(new StringBuilder().append(
								year).append("-").append((month + 1)).append(
								"-").append(day).toString());
					} else {
						TelmeRexToastUtils.showShortText(
								EnterpriseActivity.this, "日期不得大于当前日期");
					}
				} else {
					TelmeRexToastUtils.showShortText(EnterpriseActivity.this,
							"月份不得大于当前月份");
				}
			} else {
				// A later year is rejected with a toast, and the field keeps its previous text.
				TelmeRexToastUtils.showShortText(EnterpriseActivity.this,
						"年份不得大于当前年份");
			}
		}
	};
}
