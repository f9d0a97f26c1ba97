/*
 * Shows one performance table chosen by the title string passed in the intent extra "YEJI": the
 * title sets the header labels, picks which server action to query and decides how the reply
 * becomes list rows. onCreate stores the title, initView binds the views and labels the header,
 * and DataFindAll sends at most one request whose message code selects the handleMessage branch
 * that parses the reply. Replies are JSON parsed with the inherited gson into NewsViewResponse.
 * Code 2005 regroups ranking entries into up to three rows of four stage columns, while 2006 and
 * 2010 hand the parsed list straight to an adapter. A spinner of overdue spans sends a further
 * defer request on each selection, and its reply comes back through the same 2010 path.
 */
package com.galdelio.telmerex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdelio.telmerex.adapter.Desk_Personal_Adapter;
import com.galdelio.telmerex.adapter.Desk_Personal_Adapter1;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.Utils;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on TelmeRexBaseActivity for the click and message callbacks it overrides, the handler
 * passed to every request and the gson parser; both overrides call super first, so the base class
 * keeps its own handling.
 */
public class Desk_Personal extends TelmeRexBaseActivity {
	
	private TextView lxgl_personal_title;//标题
	private TextView lxgl_personal_smalltitle;//表格上的小标题
	private TextView lxgl_personal_textView;//文字（名次）
	private TextView lxgl_personal_textView1;//文字（待开发）
	private TextView lxgl_personal_textView2;//文字（有意向）
	private TextView lxgl_personal_textView3;//文字（已签单）
	private TextView lxgl_personal_textView4;//文字（已收款）
	private ListView lxgl_personal_listView;//列表
	private LinearLayout lxgl_personal_back;//返回
	private LinearLayout lxgl_personal_linearlayout1;//表格第一行
	private LinearLayout lxgl_personal_linearlayout2;//月，年延期数据表第一行
	private Spinner lxgl_personal_spinner;//月份选择
	/**
	 * Starts as an empty list and is replaced only by a non-null key list from a reply, so it is
	 * never null when it is handed to an adapter.
	 */
	private List<NewsView> list =new ArrayList<NewsView>();//接收集合数据
	/**
	 * Title from the intent. Every branch in initView, DataFindAll, handleMessage and tableTitle
	 * compares against it, so the caller must pass one of the exact strings tested there, with
	 * monthly and yearly titles built from the same Utils date prefix.
	 */
	private String YEJI;
	/**
	 * Spinner entries in display order. The number in the chosen entry is sent as INTIME; for
	 * example "超3月" gives "3" and "超12月" gives "12".
	 */
	private String[] months={"超1月","超3月","超6月","超12月"};
	/**
	 * Null until the spinner reports its first selection.
	 */
	private String Month=null;
	/**
	 * Filled only by the 2005 branch, which appends to it, and handed to the adapter for the
	 * excellent-employee tables.
	 */
	private List<NewsView> newlist =new ArrayList<NewsView>();//存储解析数据的集合

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can't be requested once the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_personal);
		Intent intent = getIntent();
		// finish() does not return from onCreate, so initView and DataFindAll still run after it
		// is called.
		if (TelmeRexStringUtils.isEmpty(intent.getStringExtra("YEJI"))) {
			finish();
		} else {
			YEJI = intent.getStringExtra("YEJI");
		}
		// initView runs first so the list view and labels exist before any reply reaches
		// handleMessage.
		initView();
		DataFindAll();
		
	}
	
	@Override
	public void initView() {
		lxgl_personal_title = (TextView) findViewById(R.id.lxgl_personal_title);
		lxgl_personal_title.setText(YEJI);
		lxgl_personal_smalltitle=(TextView) findViewById(R.id.lxgl_personal_smalltitle);
		lxgl_personal_textView = (TextView) findViewById(R.id.lxgl_personal_textView);
		lxgl_personal_textView1 = (TextView) findViewById(R.id.lxgl_personal_textView1);
		lxgl_personal_textView2 = (TextView) findViewById(R.id.lxgl_personal_textView2);
		lxgl_personal_textView3 = (TextView) findViewById(R.id.lxgl_personal_textView3);
		lxgl_personal_textView4 = (TextView) findViewById(R.id.lxgl_personal_textView4);
		lxgl_personal_listView = (ListView) findViewById(R.id.lxgl_personal_listView);
		lxgl_personal_back = (LinearLayout) findViewById(R.id.lxgl_personal_back);
		lxgl_personal_linearlayout1 = (LinearLayout) findViewById(R.id.lxgl_personal_linearlayout1);
		lxgl_personal_linearlayout2 = (LinearLayout) findViewById(R.id.lxgl_personal_linearlayout2);
		
		lxgl_personal_spinner=(Spinner) findViewById(R.id.lxgl_personal_spinner);
		// The spinner uses the months entries with the app's own item layouts and is made visible
		// for every title, so a selection can send a defer request whatever table is open.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.simple_spinner_item,months);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		lxgl_personal_spinner.setAdapter(adapter);
		lxgl_personal_spinner.setVisibility(View.VISIBLE);
		lxgl_personal_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// Remembers the chosen entry text. Only its number is used below.
				Month=parent.getItemAtPosition(position).toString();
				// Only the yearly defer table calls the by-year action; every other title,
				// including ones unrelated to defer data, falls to the by-month request.
				if (YEJI.equals(Utils.getDayDate1()+"年延期数据表")) {
					// INTIME drops the first and last characters of the entry, so "超6月" (length 3)
					// gives substring(1, 2) = "6". This request identifies the user by
					// Constants.User_ID, not by the LzUseConstant.YEJI_USER_ID that DataFindAll
					// sends.
					String url=TelmeRexUrl.httpurl+"AchievementAction_groupDeferDataFindAllByYear.action?"+"USER_ID="+Constants.User_ID+"&YEAR="+Utils.getDayDate1()+"&INTIME="+Month.substring(1, Month.length() - 1);
					// Code 2010 routes the reply to the same handleMessage branch as the first
					// table, which replaces the list view's adapter with the new rows.
					new TelmeRexBaseHandler(url, 1, 2010, handler,
					 Desk_Personal.this, null).submit();
				}
				
				else {
					// MONTH is Utils.getDayDate3(), the same value DataFindAll sends for the
					// monthly tables.
					String url=TelmeRexUrl.httpurl+"AchievementAction_groupDeferDataFindAllByMonth.action?"+"USER_ID="+Constants.User_ID+"&MONTH="+Utils.getDayDate3()+"&INTIME="+Month.substring(1, Month.length() - 1);
					new TelmeRexBaseHandler(url, 1, 2010, handler,
					 Desk_Personal.this, null).submit();
				}
			}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
						
					}
				});
		// The back row is handled in onClick below.
		lxgl_personal_back.setOnClickListener(this);
		
		// Each title sets the four column labels and, for some, the caption above the table. A
		// title that matches no branch keeps the layout's own labels; 新增数据总览表 is one such title,
		// although DataFindAll does query it.
		if (YEJI.equals("失败数据总览表")) {
			lxgl_personal_textView1.setText("今日失败");
			lxgl_personal_textView2.setText("本周失败");
			lxgl_personal_textView3.setText("本月失败");
			lxgl_personal_textView4.setText("当年失败");
		}
		else if (YEJI.equals("延期数据总览表")) {
			lxgl_personal_textView1.setText("超1月");
			lxgl_personal_textView2.setText("超3月");
			lxgl_personal_textView3.setText("超6月");
			lxgl_personal_textView4.setText("超1年");
		}
		else if (YEJI.equals("拜访信息总览表")) {
			// A null caption clears the small title for tables that need none.
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("今日拜访");
			lxgl_personal_textView2.setText("本周拜访");
			lxgl_personal_textView3.setText("本月拜访");
			lxgl_personal_textView4.setText("当年拜访");
		}
		else if (YEJI.equals("新增待开发数据对比")) {
			lxgl_personal_textView1.setText("今日新增");
			lxgl_personal_textView2.setText("本周新增");
			lxgl_personal_textView3.setText("本月新增");
			lxgl_personal_textView4.setText("当年新增");
		}
		else if (YEJI.equals("新增有意向数据对比")) {
			lxgl_personal_smalltitle.setText("商机数/意向总额");
			lxgl_personal_textView1.setText("今日新增");
			lxgl_personal_textView2.setText("本周新增");
			lxgl_personal_textView3.setText("本月新增");
			lxgl_personal_textView4.setText("当年新增");
		}
		else if (YEJI.equals("新增已签单数据对比")) {
			lxgl_personal_smalltitle.setText("商机数/合同总额");
			lxgl_personal_textView1.setText("今日新增");
			lxgl_personal_textView2.setText("本周新增");
			lxgl_personal_textView3.setText("本月新增");
			lxgl_personal_textView4.setText("当年新增");
		}
		else if (YEJI.equals("新增已收款数据对比")) {
			lxgl_personal_smalltitle.setText("回款总额");
			lxgl_personal_textView1.setText("今日收款");
			lxgl_personal_textView2.setText("本周收款");
			lxgl_personal_textView3.setText("本月收款");
			lxgl_personal_textView4.setText("当年收款");
		}
		else if (YEJI.equals("失败数据总览对比")) {
			lxgl_personal_smalltitle.setText("商机数/总金额");
			lxgl_personal_textView1.setText("今日失败");
			lxgl_personal_textView2.setText("本周失败");
			lxgl_personal_textView3.setText("本月失败");
			lxgl_personal_textView4.setText("当年失败");
		}
		else if (YEJI.equals("待开发失败数据对比")) {
			lxgl_personal_smalltitle.setText("商机数/预估金额");
			lxgl_personal_textView1.setText("今日失败");
			lxgl_personal_textView2.setText("本周失败");
			lxgl_personal_textView3.setText("本月失败");
			lxgl_personal_textView4.setText("当年失败");
		}
		else if (YEJI.equals("有意向失败数据对比")) {
			lxgl_personal_smalltitle.setText("回款总额");
			lxgl_personal_textView1.setText("今日失败");
			lxgl_personal_textView2.setText("本周失败");
			lxgl_personal_textView3.setText("本月失败");
			lxgl_personal_textView4.setText("当年失败");
		}
		else if (YEJI.equals("已签单失败数据对比")) {
			lxgl_personal_smalltitle.setText("回款总额");
			lxgl_personal_textView1.setText("今日失败");
			lxgl_personal_textView2.setText("本周失败");
			lxgl_personal_textView3.setText("本月失败");
			lxgl_personal_textView4.setText("当年失败");
		}
		else if (YEJI.equals("待开发延期数据对比")) {
			lxgl_personal_smalltitle.setText("商机数/预估金额");
			lxgl_personal_textView1.setText("超1月");
			lxgl_personal_textView2.setText("超3月");
			lxgl_personal_textView3.setText("超6月");
			lxgl_personal_textView4.setText("超1年");
		}
		else if (YEJI.equals("有意向延期数据对比")) {
			lxgl_personal_smalltitle.setText("商机数/意向总额");
			lxgl_personal_textView1.setText("超1月");
			lxgl_personal_textView2.setText("超3月");
			lxgl_personal_textView3.setText("超6月");
			lxgl_personal_textView4.setText("超1年");
		}
		else if (YEJI.equals("已签单延期数据对比")) {
			lxgl_personal_smalltitle.setText("合同数/合同总额");
			lxgl_personal_textView1.setText("超1月");
			lxgl_personal_textView2.setText("超3月");
			lxgl_personal_textView3.setText("超6月");
			lxgl_personal_textView4.setText("超1年");
		}
		else if (YEJI.equals(Utils.getDayDate2()+"月新增数据表")) {
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setText("已收款");
		}
		else if (YEJI.equals(Utils.getDayDate2()+"月延期数据表")) {
			// Defer tables swap the first header row for the month/year defer row and drop the
			// fourth column, leaving three stage columns.
			lxgl_personal_linearlayout1.setVisibility(View.GONE);
			lxgl_personal_linearlayout2.setVisibility(View.VISIBLE);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setVisibility(View.GONE);
		}
		else if (YEJI.equals(Utils.getDayDate2()+"月失败数据表")) {
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setVisibility(View.GONE);
		}
		else if (YEJI.equals(Utils.getDayDate2()+"月月度优秀员工")) {
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setText("已收款");
		}
		else if (YEJI.equals(Utils.getDayDate2()+"月月度勤劳员工")) {
			lxgl_personal_smalltitle.setText(null);
			// The industrious-employee tables relabel the first column as rank and use three data
			// columns; the other tables leave that column with its layout text.
			lxgl_personal_textView.setText("名次");
			lxgl_personal_textView1.setText("姓名");
			lxgl_personal_textView2.setText("拜访次数");
			lxgl_personal_textView3.setText("总时长（小时）");
			lxgl_personal_textView4.setVisibility(View.GONE);
		}
		else if (YEJI.equals(Utils.getDayDate1()+"年新增数据表")) {
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setText("已收款");
		}
		else if (YEJI.equals(Utils.getDayDate1()+"年延期数据表")) {
			lxgl_personal_linearlayout1.setVisibility(View.GONE);
			lxgl_personal_linearlayout2.setVisibility(View.VISIBLE);
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setVisibility(View.GONE);
		}
		else if (YEJI.equals(Utils.getDayDate1()+"年失败数据表")) {
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setVisibility(View.GONE);
		}
		else if (YEJI.equals(Utils.getDayDate1()+"年年度优秀员工")) {
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setText("已收款");
		}
		else if (YEJI.equals(Utils.getDayDate1()+"年年度勤劳员工")) {
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView.setText("名次");
			lxgl_personal_textView1.setText("姓名");
			lxgl_personal_textView2.setText("拜访次数");
			lxgl_personal_textView3.setText("总时长（小时）");
			lxgl_personal_textView4.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first, so any handling in the base class still happens before the
		// back row closes the screen.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.lxgl_personal_back:
			finish();
			break;

		default:
			break;
		}
	}
	
	 /**查找点击部分的所有信息
	 */
	public void DataFindAll() {
		// Sends at most one request, chosen by the title. The third constructor argument, 2010,
		// 2006 or 2005, matches the handleMessage case that parses the reply, so a new table must
		// use the code whose row shape its adapter expects.
		if (YEJI.equals("新增数据总览表")) {
			// Every request here identifies the user by LzUseConstant.YEJI_USER_ID.
			String url=TelmeRexUrl.httpurl+"AchievementAction_individualNewDataFindAll.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID;
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		
		else if (YEJI.equals("失败数据总览表")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_individualFailDataFindAll.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID;
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals("延期数据总览表")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_individualDeferDataFindAll.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID;
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			this, null).submit();
		}
		else if (YEJI.equals("拜访信息总览表")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_individualVisitFindAll.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID;
			// The visit overview is the only 2006 request; its reply goes to
			// Desk_Personal_Adapter1 together with the raw title.
			new TelmeRexBaseHandler(url, 1, 2006, handler,
			 this, null).submit();
		}
		else if (YEJI.equals("新增待开发数据对比")) {
			// Group requests add a stage type id, and the same id goes with the same stage across
			// tables; for example, 100002 is sent by the 有意向 new, fail and defer requests.
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupNewDataFindAll.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&BIZ_CHANCE_TYPE_ID="+"100001";
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals("新增有意向数据对比")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupIntentDataFindAll.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&BIZ_CHANCE_TYPE_ID="+"100002";
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals("新增已签单数据对比")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupUnderwriteDataFindAll.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&BIZ_CHANCE_TYPE_ID="+"100003";
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals("新增已收款数据对比")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupGatheringDataFindAll.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&BIZ_CHANCE_TYPE_ID="+"100004";
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals("失败数据总览对比")) {
			// DEPARTMENT_ID carries the literal text 总失败 here instead of a type id.
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupFailDataFindAll.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&DEPARTMENT_ID="+"总失败";
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals("待开发失败数据对比")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupWaitEmpolderFailDataFind.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&BIZ_CHANCE_TYPE_ID="+"100001";
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			this, null).submit();
		}
		else if (YEJI.equals("有意向失败数据对比")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupIntentFailDataFind.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&BIZ_CHANCE_TYPE_ID="+"100002";
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			this, null).submit();
		}
		else if (YEJI.equals("已签单失败数据对比")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupUnderwriteFailDataFind.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&BIZ_CHANCE_TYPE_ID="+"100003";
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals("待开发延期数据对比")) {
			// INTIME is sent here as entry text, 超1月, 超3月 or 超6月 with one fixed span per stage,
			// not as the bare number the spinner sends.
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupWaitEmpolderDeferData.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&BIZ_CHANCE_TYPE_ID="+"100001"+"&INTIME="+"超1月";
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals("有意向延期数据对比")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupIntentDeferData.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&BIZ_CHANCE_TYPE_ID="+"100002"+"&INTIME="+"超3月";
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			this, null).submit();
		}
		else if (YEJI.equals("已签单延期数据对比")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupUnderwriteDeferData.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&BIZ_CHANCE_TYPE_ID="+"100003"+"&INTIME="+"超6月";
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			this, null).submit();
		}
		else if (YEJI.equals(Utils.getDayDate2()+"月新增数据表")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupNewDataFindAllByMonth.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&MONTH="+Utils.getDayDate3();
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals(Utils.getDayDate2()+"月延期数据表")) {
			// The first monthly defer request asks for INTIME 1, the same value the spinner's
			// first entry, 超1月, produces.
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupDeferDataFindAllByMonth.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&MONTH="+Utils.getDayDate3()+"&INTIME="+"1";
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals(Utils.getDayDate2()+"月失败数据表")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupFailDataFindAllByMonth.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&MONTH="+Utils.getDayDate3();
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals(Utils.getDayDate2()+"月月度优秀员工")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_someMonthExcellentEmployee.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&MONTH="+Utils.getDayDate3();
			// Excellent-employee tables use code 2005 so that their ranking entries are regrouped
			// into rows before display.
			new TelmeRexBaseHandler(url, 1, 2005, handler,
			 this, null).submit();
		}
		else if (YEJI.equals(Utils.getDayDate2()+"月月度勤劳员工")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_someMonthIndustriousEmployee.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&MONTH="+Utils.getDayDate3();
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals(Utils.getDayDate1()+"年新增数据表")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupNewDataFindAllByYear.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&YEAR="+Utils.getDayDate1();
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals(Utils.getDayDate1()+"年延期数据表")) {
			// The yearly defer table starts with INTIME 1 as well; later spinner choices re-query
			// it through the by-year action.
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupDeferDataFindAllByYear.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&YEAR="+Utils.getDayDate1()+"&INTIME="+"1";
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals(Utils.getDayDate1()+"年失败数据表")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_groupFailDataFindAllByYear.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&YEAR="+Utils.getDayDate1();
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			 this, null).submit();
		}
		else if (YEJI.equals(Utils.getDayDate1()+"年年度优秀员工")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_someYearExcellentEmployee.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&YEAR="+Utils.getDayDate1();
			new TelmeRexBaseHandler(url, 1, 2005, handler,
			 this, null).submit();
		}
		else if (YEJI.equals(Utils.getDayDate1()+"年年度勤劳员工")) {
			String url=TelmeRexUrl.httpurl+"AchievementAction_someYearIndustriousEmployee.action?"+"USER_ID="+LzUseConstant.YEJI_USER_ID+"&YEAR="+Utils.getDayDate1();
			new TelmeRexBaseHandler(url, 1, 2010, handler,
			this, null).submit();
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj is read as the reply's JSON text. Each case parses it into NewsViewResponse,
		// whose getKey() list holds the entries.
		switch (msg.what) {
		case 2005://月度、年度优秀员工
			String alllabelstr2 = (String) msg.obj;
			NewsViewResponse newsViewResponse2 = gson.fromJson(alllabelstr2, NewsViewResponse.class);
			// A null key skips the regrouping, but the adapter below is still set, showing
			// whatever rows newlist already holds.
			if(newsViewResponse2.getKey()!=null){
			list = newsViewResponse2.getKey();
			List<String> newlist1 =new ArrayList<String>();
			List<String> newlist2 =new ArrayList<String>();
			List<String> newlist3 =new ArrayList<String>();
			List<String> newlist4 =new ArrayList<String>();
			// Monthly titles read MONTHCOUNT and MONTHSUM. Entries go into one column per stage
			// name, and all three ORDER branches add the same text, so each column keeps the
			// server's order. An entry for user U with count 5 and sum 12.5 becomes "U5(12.5万)".
			// Entries with any other stage name are dropped.
			if (YEJI.equals(Utils.getDayDate2()+"月月度优秀员工")) {
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getBIZ_CHANCE_TYPE_NAME().equals("待开发")) {
						if (list.get(i).getORDER().equals("第一名")) {
							newlist1.add((list.get(i).getUSER_NAME()+list.get(i).getMONTHCOUNT())+"("+list.get(i).getMONTHSUM()+"万)");
						}
						else if (list.get(i).getORDER().equals("第二名")) {
							newlist1.add((list.get(i).getUSER_NAME()+list.get(i).getMONTHCOUNT())+"("+list.get(i).getMONTHSUM()+"万)");
						}
						else {
							newlist1.add((list.get(i).getUSER_NAME()+list.get(i).getMONTHCOUNT())+"("+list.get(i).getMONTHSUM()+"万)");
						}
					}
					else if (list.get(i).getBIZ_CHANCE_TYPE_NAME().equals("有意向")) {
						if (list.get(i).getORDER().equals("第一名")) {
							newlist2.add((list.get(i).getUSER_NAME()+list.get(i).getMONTHCOUNT())+"("+list.get(i).getMONTHSUM()+"万)");
						}
						else if (list.get(i).getORDER().equals("第二名")) {
							newlist2.add((list.get(i).getUSER_NAME()+list.get(i).getMONTHCOUNT())+"("+list.get(i).getMONTHSUM()+"万)");
						}
						else {
							newlist2.add((list.get(i).getUSER_NAME()+list.get(i).getMONTHCOUNT())+"("+list.get(i).getMONTHSUM()+"万)");
						}
					}
					else if (list.get(i).getBIZ_CHANCE_TYPE_NAME().equals("已签单")) {
						if (list.get(i).getORDER().equals("第一名")) {
							newlist3.add((list.get(i).getUSER_NAME()+list.get(i).getMONTHCOUNT())+"("+list.get(i).getMONTHSUM()+"万)");
						}
						else if (list.get(i).getORDER().equals("第二名")) {
							newlist3.add((list.get(i).getUSER_NAME()+list.get(i).getMONTHCOUNT())+"("+list.get(i).getMONTHSUM()+"万)");
						}
						else {
							newlist3.add((list.get(i).getUSER_NAME()+list.get(i).getMONTHCOUNT())+"("+list.get(i).getMONTHSUM()+"万)");
						}
					}
					else if (list.get(i).getBIZ_CHANCE_TYPE_NAME().equals("已收款")) {
						if (list.get(i).getORDER().equals("第一名")) {
							newlist4.add((list.get(i).getUSER_NAME()+list.get(i).getMONTHCOUNT())+"("+list.get(i).getMONTHSUM()+"万)");
						}
						else if (list.get(i).getORDER().equals("第二名")) {
							newlist4.add((list.get(i).getUSER_NAME()+list.get(i).getMONTHCOUNT())+"("+list.get(i).getMONTHSUM()+"万)");
						}
						else {
							newlist4.add((list.get(i).getUSER_NAME()+list.get(i).getMONTHCOUNT())+"("+list.get(i).getMONTHSUM()+"万)");
						}
					}
				}
			}else {
				// Any other title arriving on code 2005 (the yearly table) follows the same
				// grouping but reads YEARCOUNT and YEARSUM.
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getBIZ_CHANCE_TYPE_NAME().equals("待开发")) {
						if (list.get(i).getORDER().equals("第一名")) {
							newlist1.add((list.get(i).getUSER_NAME()+list.get(i).getYEARCOUNT())+"("+list.get(i).getYEARSUM()+"万)");
						}
						else if (list.get(i).getORDER().equals("第二名")) {
							newlist1.add((list.get(i).getUSER_NAME()+list.get(i).getYEARCOUNT())+"("+list.get(i).getYEARSUM()+"万)");
						}
						else {
							newlist1.add((list.get(i).getUSER_NAME()+list.get(i).getYEARCOUNT())+"("+list.get(i).getYEARSUM()+"万)");
						}
					}
					else if (list.get(i).getBIZ_CHANCE_TYPE_NAME().equals("有意向")) {
						if (list.get(i).getORDER().equals("第一名")) {
							newlist2.add((list.get(i).getUSER_NAME()+list.get(i).getYEARCOUNT())+"("+list.get(i).getYEARSUM()+"万)");
						}
						else if (list.get(i).getORDER().equals("第二名")) {
							newlist2.add((list.get(i).getUSER_NAME()+list.get(i).getYEARCOUNT())+"("+list.get(i).getYEARSUM()+"万)");
						}
						else {
							newlist2.add((list.get(i).getUSER_NAME()+list.get(i).getYEARCOUNT())+"("+list.get(i).getYEARSUM()+"万)");
						}
					}
					else if (list.get(i).getBIZ_CHANCE_TYPE_NAME().equals("已签单")) {
						if (list.get(i).getORDER().equals("第一名")) {
							newlist3.add((list.get(i).getUSER_NAME()+list.get(i).getYEARCOUNT())+"("+list.get(i).getYEARSUM()+"万)");
						}
						else if (list.get(i).getORDER().equals("第二名")) {
							newlist3.add((list.get(i).getUSER_NAME()+list.get(i).getYEARCOUNT())+"("+list.get(i).getYEARSUM()+"万)");
						}
						else {
							newlist3.add((list.get(i).getUSER_NAME()+list.get(i).getYEARCOUNT())+"("+list.get(i).getYEARSUM()+"万)");
						}
					}
					else if (list.get(i).getBIZ_CHANCE_TYPE_NAME().equals("已收款")) {
						if (list.get(i).getORDER().equals("第一名")) {
							newlist4.add((list.get(i).getUSER_NAME()+list.get(i).getYEARCOUNT())+"("+list.get(i).getYEARSUM()+"万)");
						}
						else if (list.get(i).getORDER().equals("第二名")) {
							newlist4.add((list.get(i).getUSER_NAME()+list.get(i).getYEARCOUNT())+"("+list.get(i).getYEARSUM()+"万)");
						}
						else {
							newlist4.add((list.get(i).getUSER_NAME()+list.get(i).getYEARCOUNT())+"("+list.get(i).getYEARSUM()+"万)");
						}
					}
				}
			}
			// Row i joins the i-th entry of each of the four columns. At most three rows are
			// built, and a column with fewer entries than newlist1 leaves its cell empty.
			String[] ORDER={"第一名","第二名","第三名"};
			// With 2 待开发 entries and 3 有意向 entries, two rows are built and the third 有意向 entry is
			// not shown. An empty 待开发 column yields no rows at all.
			for (int i = 0; i < newlist1.size() && i < ORDER.length; i++) {
				NewsView newviews =new NewsView();
				newviews.setORDER(ORDER[i]);
				newviews.setDAIKAIFA(newlist1.get(i));
				newviews.setYOUYIXIANG(i < newlist2.size() ? newlist2.get(i) : "");
				newviews.setYIQIANDAN(i < newlist3.size() ? newlist3.get(i) : "");
				newviews.setYISHOUKUAN(i < newlist4.size() ? newlist4.get(i) : "");
				newlist.add(newviews);
			}
			}
			// The adapter gets the generic title from tableTitle(), such as 月度优秀员工, not the dated
			// YEJI.
			Desk_Personal_Adapter desk_personal_adapter2 = new Desk_Personal_Adapter(Desk_Personal.this,newlist,tableTitle());
			lxgl_personal_listView.setAdapter(desk_personal_adapter2);// 填充所有标签信息（适配器适配）
			// Row taps have no effect.
			lxgl_personal_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
				}
			});
			
			break;
			
		case 2006:
			String alllabelstr1 = (String) msg.obj;
			NewsViewResponse newsViewResponse1 = gson.fromJson(alllabelstr1, NewsViewResponse.class);
			// A reply without a key leaves list as it was, so the table shows the previous rows,
			// or none on the first reply.
			if(newsViewResponse1.getKey()!=null){
			list = newsViewResponse1.getKey();
			}
			// Unlike the other cases, this adapter receives the raw title rather than
			// tableTitle().
			Desk_Personal_Adapter1 desk_personal_adapter1 = new Desk_Personal_Adapter1(Desk_Personal.this,list,YEJI);
			lxgl_personal_listView.setAdapter(desk_personal_adapter1);// 填充所有标签信息（适配器适配）
			lxgl_personal_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
				}
			});
			
			break;
			
		case 2010:
			String alllabelstr = (String) msg.obj;
			NewsViewResponse newsViewResponse = gson.fromJson(alllabelstr, NewsViewResponse.class);
			// The same rule applies here: list is replaced only by a non-null key.
			if(newsViewResponse.getKey()!=null){
			list = newsViewResponse.getKey();
			}
			// Both the first table and spinner re-queries land here, and each reply replaces the
			// adapter instead of adding to it.
			Desk_Personal_Adapter desk_personal_adapter = new Desk_Personal_Adapter(Desk_Personal.this,list,tableTitle());
			lxgl_personal_listView.setAdapter(desk_personal_adapter);// 填充所有标签信息（适配器适配）
			lxgl_personal_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
				}
			});
			
			break;

		default:
			break;
		}
		return false;
	}
	

	/**
	 * The title under which Desk_Personal_Adapter knows the table: a monthly or yearly title such as
	 * getDayDate2()+"月新增数据表" or getDayDate1()+"年年度优秀员工" becomes "月度新增数据表" or
	 * "年度优秀员工"; other titles stay as they are.
	 */
	private String tableTitle() {
		// The title must start with one of the two Utils values followed by 月 or 年. \\2? swallows
		// a repeated 月 or 年, 度? swallows a following 度, and the whole match becomes that unit plus
		// 度. For the getDayDate2() prefix plus "月月度勤劳员工", group 2 is 月, \\2 matches the second 月
		// and 度 matches, so the result is 月度勤劳员工.
		return YEJI.replaceFirst("^(" + Utils.getDayDate2() + "|" + Utils.getDayDate1() + ")(月|年)\\2?度?", "$2度");
	}
}
