/*
 * Form screen for creating a new business opportunity. onCreate builds the form and then asks for
 * this user's clients. The 2006 reply in handleMessage fills the client spinner and two
 * index-aligned lists of names and IDs. Submitting validates in onClick, confirms in DialogSubmit,
 * and then posts through Submit. The 2010 reply decides whether to move on to
 * ApplicationView2_2_Act. The two spinner listeners keep BIZ_CHANCE_TYPE_NAME and CLIENT_DATUM_ID
 * current, and Submit reads those fields rather than the spinners.
 */
package com.galdelio.telmerex;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.Toast;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.Utils;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

// 创建新商机

public class Desk_NewBusiness_Act extends TelmeRexBaseActivity {

	private LinearLayout newbusiness_back;

	private Button newbusiness_submit;

	/**
	 * Labels for the status spinner. Submit maps them back to IDs by exact text, so these strings
	 * and the comparisons there must change together.
	 */
	private String[] statusNames = { "待开发", "有意向", "已签单" };

	/**
	 * Filled only by the 2006 reply. Entry i here pairs with entry i in CLIENT_DATUM_IDS, and that
	 * pairing is how a spinner position becomes a client ID.
	 */
	private List<String> CLIENT_NAMES = new ArrayList<String>(); // Spinner

	private List<String> CLIENT_DATUM_IDS = new ArrayList<String>(); // Spinner

	private List<NewsView> list = new ArrayList<NewsView>();

	private EditText newbusiness_textView1;

	private TextView newbusiness_textView2;

	private TextView newbusiness_textView3;

	private Spinner newbusiness_textView4; // 商机状态

	private EditText newbusiness_textView5;

	private Spinner newbusiness_textView7; // 客户名称

	private EditText newbusiness_textView9;

	/**
	 * Set by the status spinner's listener; Submit turns this label into a status ID.
	 */
	private String BIZ_CHANCE_TYPE_NAME; // 商机类型

	/**
	 * Stays null until the client spinner, filled by the 2006 reply, reports a selection.
	 */
	private String CLIENT_DATUM_ID; // 客户名称ID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_newbusiness);
		initView();
		// initView runs first, so newbusiness_textView7 is already assigned when the 2006 reply
		// fills it.
		BusinessUpdate1();
	}

	/**
	 * Function 初始化界面
	 */
	@Override
	public void initView() {
		newbusiness_textView1 = (EditText) findViewById(R.id.newbusiness_textView1);
		newbusiness_textView2 = (TextView) findViewById(R.id.newbusiness_textView2);
		newbusiness_textView3 = (TextView) findViewById(R.id.newbusiness_textView3);
		newbusiness_textView4 = (Spinner) findViewById(R.id.newbusiness_textView4);
		newbusiness_textView5 = (EditText) findViewById(R.id.newbusiness_textView5);

		newbusiness_textView7 = (Spinner) findViewById(R.id.newbusiness_textView7);

		newbusiness_textView9 = (EditText) findViewById(R.id.newbusiness_textView9);

		// Tapping one of these three inputs clears its hint; see onClick.
		newbusiness_textView1.setOnClickListener(this);
		newbusiness_textView5.setOnClickListener(this);
		newbusiness_textView9.setOnClickListener(this);

		newbusiness_back = (LinearLayout) findViewById(R.id.newbusiness_back);
		newbusiness_submit = (Button) findViewById(R.id.newbusiness_submit);
		newbusiness_back.setOnClickListener(this);
		newbusiness_submit.setOnClickListener(this);

		// 获得时间并填入
		newbusiness_textView2.setText(Utils.getDayDate() + "     ");
		// 记录人直接获取登录人信息
		newbusiness_textView3.setText(Constants.USER_NAME);
		// 商机状态Spinner初始化
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item, statusNames);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		newbusiness_textView4.setAdapter(adapter);
		newbusiness_textView4.setVisibility(View.VISIBLE);
		// Android spinners also report their initial selection, so BIZ_CHANCE_TYPE_NAME normally
		// holds the first label even if the user never touches the spinner.
		newbusiness_textView4
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						BIZ_CHANCE_TYPE_NAME = parent.getItemAtPosition(
								position).toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

	}

	/**
	 * Function 按钮点击事件
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.newbusiness_back:
			hintKbTwo();
			finish();
			break;
		case R.id.newbusiness_textView1:
			newbusiness_textView1.setHint(null);
			break;
		case R.id.newbusiness_textView5:
			newbusiness_textView5.setHint(null);
			break;
		case R.id.newbusiness_textView9:
			newbusiness_textView9.setHint(null);
			break;
		case R.id.newbusiness_submit:
			// Checks run in the order name, client, expected amount, where isString returning true
			// counts as missing. The first failure shows its toast and nothing is sent. The notes
			// field is not checked.
			if (TelmeRexStringUtils.isString(newbusiness_textView1.getText()
					.toString()) == true) {
				Toast.makeText(this, "商机名称不能为空", Toast.LENGTH_SHORT).show();
			} else if (TelmeRexStringUtils.isString(CLIENT_DATUM_ID) == true) {
				Toast.makeText(this, "客户名称不能为空", Toast.LENGTH_SHORT).show();
			} else if (TelmeRexStringUtils.isString(newbusiness_textView9
					.getText().toString()) == true) {
				Toast.makeText(this, "预计金额不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// Nothing is sent here; the request goes out only from the dialog's confirm
				// button.
				DialogSubmit();
				hintKbTwo();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Function 提交数据
	 */
	@Override
	public void Submit() {
		RequestParams params = new RequestParams();
		params.add("USER_ID", Constants.User_ID);
		params.add("BIZ_CHANCE_NAME", newbusiness_textView1.getText()
				.toString()); // 商机名称
		// Exact-text mapping: for example, selecting 有意向 sends 100002, and any label other than
		// the first two, here 已签单, falls through to 100003.
		if (BIZ_CHANCE_TYPE_NAME.equals("待开发")) {
			params.add("BIZ_CHANCE_TYPE_ID", "100001"); // 商机状态
		} else if (BIZ_CHANCE_TYPE_NAME.equals("有意向")) {
			params.add("BIZ_CHANCE_TYPE_ID", "100002"); // 商机状态
		} else {
			params.add("BIZ_CHANCE_TYPE_ID", "100003"); // 商机状态
		}

		params.add("BIZ_CHANCE_INFO", newbusiness_textView5.getText().toString()); // 备注
		params.add("CLIENT_DATUM_ID", CLIENT_DATUM_ID); // 客户名称
		params.add("INTENDING_MONEY", newbusiness_textView9.getText().toString()); // 预计金额
		params.add("CORPORATION_ID", Constants.CORPORATION_ID); // 公司ID
		String purl = TelmeRexUrl.httpurl + "BIZChanceAction_addBIZChance.action";
		// 2010 is the code that handleMessage switches on to read the result of this add.
		new TelmeRexBaseHandler(purl, 0, 2010, handler, this, params).submit();
	}

	/**
	 * Function 处理回调信息
	 *
	 * @param msg
	 */
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2006:
			String alllabelstr = (String) msg.obj;
			NewsViewResponse response = gson.fromJson(alllabelstr,
					NewsViewResponse.class);

			// An empty list prints as [], so this is the no-clients case. The client spinner then
			// gets no adapter, and CLIENT_DATUM_ID stays unset.
			if (response.getKey().toString().equals("[]")) {
				Toast.makeText(this, "请先添加客户！", Toast.LENGTH_LONG).show();
			} else {
				list = response.getKey();

				// Names and IDs are appended in the same order, so one spinner position indexes
				// both lists. The lists are not cleared first.
				for (int i = 0; i < list.size(); i++) {

					String CLIENT_NAME = list.get(i).getCLIENT_NAME();
					CLIENT_NAMES.add(CLIENT_NAME);
					CLIENT_DATUM_IDS.add(list.get(i).getCLIENT_DATUM_ID());
				}

				// This local array shadows the statusNames field and holds client names only.
				String[] statusNames = CLIENT_NAMES.toArray(new String[CLIENT_NAMES.size()]);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.simple_spinner_item, statusNames);
				adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
				newbusiness_textView7.setAdapter(adapter);
				newbusiness_textView7.setVisibility(View.VISIBLE);
				newbusiness_textView7
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
								// Example: choosing the third name (position 2) stores
								// CLIENT_DATUM_IDS.get(2), the ID that came from the same list
								// entry.
								CLIENT_DATUM_ID = CLIENT_DATUM_IDS.get(position)
										.toString();
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {
							}
						});
			}

			break;
		case 2010:
			String alllabelstr1 = (String) msg.obj;
			NewsViewResponse response1 = gson.fromJson(alllabelstr1,
					NewsViewResponse.class);
			// A message is shown. Only the exact text "添加成功" opens ApplicationView2_2_Act and
			// closes the screen; any other leaves the form open.
			if (response1.getMsg() != null) {
				String list = response1.getMsg();
				Toast.makeText(this, list, Toast.LENGTH_SHORT).show();
				if (list.equals("添加成功")) {
					startActivity(new Intent(this,
							ApplicationView2_2_Act.class));
					finish();
				}
			}

			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Function 确认提交信息与否
	 */
	@Override
	public void DialogSubmit() {
		// Only the positive button calls Submit. The negative button's listener is empty, so that
		// button just closes the dialog.
		new AlertDialog.Builder(this)
				.setTitle("确认提交？")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Submit();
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

	/**
	 * Asks the server for the clients of the current user and company. Passing 2006 routes the
	 * reply to the branch in handleMessage that fills the client spinner.
	 */
	public void BusinessUpdate1() {
		String url1 = TelmeRexUrl.httpurl
				+ "ClientDatumAction_clientDatumFind.action";
		RequestParams params = new RequestParams();
		params.add("USER_ID", Constants.User_ID);
		params.add("CORPORATION_ID", Constants.CORPORATION_ID);
		new TelmeRexBaseHandler(url1, 0, 2006, handler, this, params).submit();
	}

}
