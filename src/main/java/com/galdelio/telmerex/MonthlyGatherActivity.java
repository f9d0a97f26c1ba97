/*
 * Shows a performance summary screen whose headers, filters and server request all depend on the
 * title string passed in as the "YEJI" intent extra. onCreate reads that title, builds the year
 * list from the first four characters of Constants.CREATE_TIME, and then calls initView. initView
 * sets up three spinners: a range picker, a year picker and a month picker. Their listeners update
 * yearNum, monthNum or the range value and then submit a request. DataFindAll and the range
 * listener build the request URL, and handleMessage receives the JSON reply under the code passed
 * as the handler's third argument and binds it to a MonthlyAdapter in the list view.
 */
package com.galdelio.telmerex;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.TelmeRexStringUtils;
import com.galdelio.telmerex.utils.TelmeRexToastUtils;
import com.galdelio.telmerex.utils.Utils;
import com.telmerex.response.NewsView;
import com.telmerex.response.NewsViewResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 业绩数据汇总
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) public class MonthlyGatherActivity extends TelmeRexBaseActivity
{
	private TextView lxgl_personal_title;//标题
	private TextView lxgl_personal_smalltitle;//小标题
	/**
	 * Leftmost column header; only the two hard-working-employee titles give it text, setting it
	 * to the rank label.
	 */
	private TextView lxgl_personal_textView;
	/**
	 * Column headers one to four; initView relabels them for each title, and some titles hide the
	 * fourth.
	 */
	private TextView lxgl_personal_textView1;
	private TextView lxgl_personal_textView2;
	private TextView lxgl_personal_textView3;
	private TextView lxgl_personal_textView4;
	private ListView lxgl_personal_listView;//列表
	/**
	 * Rows shown for reply codes 2010 and 2006; it is replaced only when a reply carries a
	 * non-null key list, so otherwise the previous rows stay.
	 */
	private List<NewsView> newsViews = new ArrayList<NewsView>();
	private LinearLayout lxgl_personal_back;
	/**
	 * Title from the intent; it selects the initView branch, the DataFindAll request and the
	 * handleMessage path, and it is passed to every MonthlyAdapter built here.
	 */
	private String YEJI;
	/**
	 * Hidden by every monthly and yearly table title.
	 */
	private LinearLayout lxgl_personal_linearlayout1;
	/**
	 * Made visible only for the monthly and yearly deferral tables, the two titles that hide both
	 * date spinners.
	 */
	private LinearLayout lxgl_personal_linearlayout2;
	/**
	 * Range picker; it is always made visible and fills its entries from monthRanges.
	 */
	private Spinner lxgl_personal_spinner;
	/**
	 * sp_1 picks the year from yearLabels and sp_2 picks the month from months.
	 */
	private Spinner sp_1, sp_2;
	/**
	 * The range spinner sends the number in the chosen label as INTIME.
	 */
	private String[] monthRanges = { "超1月", "超3月", "超6月", "超12月" };
	/**
	 * monthNum is the two-digit month sent as MONTH; currentMonth is the same value with "月"
	 * appended, used only to find the month spinner's start position.
	 */
	private String currentMonth, monthNum;
	/**
	 * Index i holds month i + 1, so a spinner position converts to a month number by adding one.
	 */
	private String[] months = {"01月","02月","03月","04月","05月","06月","07月","08月","09月","10月","11月","12月"};
	
	
	/**
	 * Labels from startYear to presentYear inclusive, so index i stands for year startYear + i.
	 */
	private List<String>yearList;
	private String[] yearLabels;
	/**
	 * Year sent as YEAR; it starts as the current year and changes with sp_1.
	 */
	private String yearNum;
	/**
	 * startYear comes from the first four characters of Constants.CREATE_TIME, and presentYear
	 * from Utils.getDayDate1().
	 */
	private int startYear,presentYear;
	/**
	 * Last label picked in the range spinner, kept only for building the range request.
	 */
	private String selectedMonth = null;
	/**
	 * Shared by both date spinners, so whichever selection callback runs first consumes it; that
	 * first callback keeps the default year or month instead of reading the spinner position.
	 */
	private boolean firstLoad = true;
	//不同状态的状态栏名次列表
	private List<NewsView>rankList;
	/**
	 * Rejects a start without a title, works out the year range and the current month, and then
	 * builds the views; initView runs only when a creation time is set.
	 */
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lxgl_monthly_personal);
		Intent localIntent = getIntent();
		// Without a title none of the branches below would match, so the screen closes at once.
		if (TelmeRexStringUtils.isEmpty(localIntent.getStringExtra("YEJI")))
		{
			// The return stops onCreate from going on with a finishing activity and a null YEJI.
			finish();
			return;
		}
		else
		{
			YEJI = localIntent.getStringExtra("YEJI");
		}
		System.out.println(Constants.CREATE_TIME + "Constants.CREATE_TIME");
		// "0" marks a missing creation time; in that case only a toast is shown and initView is
		// never called, so no view is bound and no request is sent.
		if (!("0".equals(Constants.CREATE_TIME)))
		{
			// Only the first four characters are parsed, so CREATE_TIME must begin with a
			// four-digit year or parseInt throws.
			startYear = Integer.parseInt(Constants.CREATE_TIME.substring(0, 4));
			presentYear = Integer.parseInt(Utils.getDayDate1());
			yearList = new ArrayList<String>();
			// Inclusive at both ends, so a company created in the current year gets exactly one
			// year label.
			for (int i = startYear; i <= presentYear; i++)
			{
				yearList.add(i + "年");
			}
			String[] label = new String[yearList.size()];
			yearLabels = yearList.toArray(label);
			yearNum = Utils.getDayDate1();
			// Characters 4 and 5 of the day string are taken as the month, which assumes a
			// four-digit year comes first.
			monthNum = Utils.getDayDate2().substring(4, 6);
			currentMonth = monthNum + "月";
			// initView needs yearList, yearLabels, currentMonth and monthNum to be set already,
			// which is why it is called last.
			initView();
		}
		else
		{
			TelmeRexToastUtils.showShortText(this, "请设置公司成立时间");
		}

	}

	/**
	 * 初始化布局
	 */
	@Override public void initView()
	{
		lxgl_personal_title = (TextView) findViewById(R.id.lxgl_personal_title7);
		lxgl_personal_title.setText(YEJI);
		lxgl_personal_smalltitle = (TextView) findViewById(R.id.lxgl_personal_smalltitle7);
		lxgl_personal_textView = (TextView) findViewById(R.id.lxgl_personal_textView7);
		lxgl_personal_textView1 = (TextView) findViewById(R.id.lxgl_personal_textView17);
		lxgl_personal_textView2 = (TextView) findViewById(R.id.lxgl_personal_textView27);
		lxgl_personal_textView3 = (TextView) findViewById(R.id.lxgl_personal_textView37);
		lxgl_personal_textView4 = (TextView) findViewById(R.id.lxgl_personal_textView47);
		lxgl_personal_listView = (ListView) findViewById(R.id.lxgl_personal_listView7);
		lxgl_personal_back = (LinearLayout) findViewById(R.id.lxgl_personal_back7);
		lxgl_personal_linearlayout1 = (LinearLayout) findViewById(R.id.lxgl_personal_linearlayout17);
		lxgl_personal_linearlayout2 = (LinearLayout) findViewById(R.id.lxgl_personal_linearlayout27);
		lxgl_personal_spinner = (Spinner) findViewById(R.id.lxgl_personal_spinner7);
		sp_1 = (Spinner) findViewById(R.id.sp_1);
		sp_2 = (Spinner) findViewById(R.id.sp_2);
		// The range spinner shows the four monthRanges labels; its listener below turns the chosen
		// label into the INTIME value.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, monthRanges);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		lxgl_personal_spinner.setAdapter(adapter);
		lxgl_personal_spinner.setVisibility(View.VISIBLE);
		// Unlike the date spinners, this listener builds its own URL instead of calling
		// DataFindAll; it uses yearNum or monthNum as they stand when it fires.
		lxgl_personal_spinner.setOnItemSelectedListener(new OnItemSelectedListener()
		{

			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// The number in the label is sent as INTIME, for example "超3月" gives "3" and "超12月"
				// gives "12".
				selectedMonth = parent.getItemAtPosition(position).toString();
				// The yearly deferral table asks for the chosen year; every other title uses the
				// monthly request for the chosen month.
				if (YEJI.equals("年度延期数据表"))
				{
					// 当年延期 groupDeferDataFindAllByYear
					String url = TelmeRexUrl.httpurl + "AchievementAction_groupDeferDataFindAllByYear.action?" + "USER_ID=" + Constants.User_ID + "&" + "YEAR=" + yearNum + "&INTIME=" + selectedMonth.substring(1, selectedMonth.length() - 1);
					// The reply comes back under code 2010, so it goes through the plain list path
					// in handleMessage.
					new TelmeRexBaseHandler(url, 1, 2010, handler, MonthlyGatherActivity.this, null).submit();
				}
				else
				{
					// 月度 分别根据 待开发 有意向 已签单查看
					String url = TelmeRexUrl.httpurl + "AchievementAction_groupDeferDataFindAllByMonth.action?" + "USER_ID=" + Constants.User_ID + "&" + "MONTH=" + monthNum + "&INTIME=" + selectedMonth.substring(1, selectedMonth.length() - 1);
					new TelmeRexBaseHandler(url, 1, 2010, handler, MonthlyGatherActivity.this, null).submit();

				}

			}

			@Override public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		// 年份
		ArrayAdapter<String> year_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, yearLabels);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		String present = String.valueOf(presentYear);
		// Positions in this spinner match yearList indexes, which the listener uses to turn a
		// position back into a year.
		sp_1.setAdapter(year_adapter);
		// The last entry is presentYear, so the spinner starts on the current year.
		sp_1.setSelection(yearList.size() - 1);
		sp_1.setVisibility(View.VISIBLE);
		sp_1.setOnItemSelectedListener(new OnItemSelectedListener()
		{

			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// The first callback sets yearNum to the current year directly instead of reading
				// the position; this gives the same year as position size - 1.
				if (firstLoad == true)
				{ // 设置默认值为当年
					yearNum = Utils.getDayDate1() + "";
					firstLoad = false; // 点完默认值之后都false
				}
				else
				{
					// Position 0 is startYear, so position 2 gives startYear + 2, matching the
					// order of yearList.
					yearNum = (position + startYear) + "";
				}
				// Every year selection sends a new request for the current title, including titles
				// that use only MONTH.
				DataFindAll();
			}

			@Override public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		// 月份
		ArrayAdapter<String> monthly_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, months);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		sp_2.setAdapter(monthly_adapter);
		// Moves the spinner to the entry equal to currentMonth; with a monthNum of "03" it matches
		// "03月" at index 2.
		for (int i = 0; i < months.length; i++)
		{
			if (currentMonth.equals(months[i]))
			{
				sp_2.setSelection(i);
			}
		}
		sp_2.setVisibility(View.VISIBLE);
		sp_2.setOnItemSelectedListener(new OnItemSelectedListener()
		{

			@Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// On the first callback monthNum keeps the value taken from the day string in
				// onCreate.
				if (firstLoad == false)
				{
					// 月份补齐为两位
					if (position < 9)
					{
						// Pads to two digits: position 2 gives "03", while position 10 falls to
						// the else branch and gives "11".
						monthNum = "0" + (position + 1);
					}
					else
					{
						monthNum = (position + 1) + "";

					}
				}

				// Clearing the flag here as well means later year selections read the spinner
				// position, even when this callback ran first.
				firstLoad = false;
				// Sends the request with the month just chosen; titles that send YEAR ignore
				// monthNum.
				DataFindAll();
			}

			@Override public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		// The activity handles the click itself in onClick, which closes the screen.
		lxgl_personal_back.setOnClickListener(this);
		// Sets the header texts for each known title. A title that matches no branch keeps the
		// layout's default texts and spinner visibility.
		if (YEJI.equals("失败数据总览表"))
		{
			lxgl_personal_textView1.setText("今日失败");
			lxgl_personal_textView2.setText("本周失败");
			lxgl_personal_textView3.setText("本月失败");
			lxgl_personal_textView4.setText("当年失败");
		}
		else if (YEJI.equals("延期数据总览表"))
		{
			lxgl_personal_textView1.setText("超1月");
			lxgl_personal_textView2.setText("超3月");
			lxgl_personal_textView3.setText("超6月");
			lxgl_personal_textView4.setText("超1年");
		}
		else if (YEJI.equals("拜访信息总览表"))
		{
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("今日拜访");
			lxgl_personal_textView2.setText("本周拜访");
			lxgl_personal_textView3.setText("本月拜访");
			lxgl_personal_textView4.setText("当年拜访");
		}
		else if (YEJI.equals("新增待开发数据对比"))
		{
			lxgl_personal_textView1.setText("今日新增");
			lxgl_personal_textView2.setText("本周新增");
			lxgl_personal_textView3.setText("本月新增");
			lxgl_personal_textView4.setText("当年新增");
		}
		else if (YEJI.equals("新增有意向数据对比"))
		{
			lxgl_personal_smalltitle.setText("商机数/意向总额");
			lxgl_personal_textView1.setText("今日新增");
			lxgl_personal_textView2.setText("本周新增");
			lxgl_personal_textView3.setText("本月新增");
			lxgl_personal_textView4.setText("当年新增");
		}
		else if (YEJI.equals("新增已签单数据对比"))
		{
			lxgl_personal_smalltitle.setText("商机数/合同总额");
			lxgl_personal_textView1.setText("今日新增");
			lxgl_personal_textView2.setText("本周新增");
			lxgl_personal_textView3.setText("本月新增");
			lxgl_personal_textView4.setText("当年新增");
		}
		else if (YEJI.equals("新增已收款数据对比"))
		{
			lxgl_personal_smalltitle.setText("回款总额");
			lxgl_personal_textView1.setText("今日收款");
			lxgl_personal_textView2.setText("本周收款");
			lxgl_personal_textView3.setText("本月收款");
			lxgl_personal_textView4.setText("当年收款");
		}
		else if (YEJI.equals("失败数据总览对比"))
		{
			lxgl_personal_smalltitle.setText("商机数/总金额");
			lxgl_personal_textView1.setText("今日失败");
			lxgl_personal_textView2.setText("本周失败");
			lxgl_personal_textView3.setText("本月失败");
			lxgl_personal_textView4.setText("当年失败");
		}
		else if (YEJI.equals("待开发失败数据对比"))
		{
			lxgl_personal_smalltitle.setText("商机数/预估金额");
			lxgl_personal_textView1.setText("今日失败");
			lxgl_personal_textView2.setText("本周失败");
			lxgl_personal_textView3.setText("本月失败");
			lxgl_personal_textView4.setText("当年失败");
		}
		else if (YEJI.equals("有意向失败数据对比"))
		{
			lxgl_personal_smalltitle.setText("回款总额");
			lxgl_personal_textView1.setText("今日失败");
			lxgl_personal_textView2.setText("本周失败");
			lxgl_personal_textView3.setText("本月失败");
			lxgl_personal_textView4.setText("当年失败");
		}
		else if (YEJI.equals("已签单失败数据对比"))
		{
			lxgl_personal_smalltitle.setText("回款总额");
			lxgl_personal_textView1.setText("今日失败");
			lxgl_personal_textView2.setText("本周失败");
			lxgl_personal_textView3.setText("本月失败");
			lxgl_personal_textView4.setText("当年失败");
		}
		else if (YEJI.equals("待开发延期数据对比"))
		{
			lxgl_personal_smalltitle.setText("商机数/预估金额");
			lxgl_personal_textView1.setText("超1月");
			lxgl_personal_textView2.setText("超3月");
			lxgl_personal_textView3.setText("超6月");
			lxgl_personal_textView4.setText("超1年");
		}
		else if (YEJI.equals("有意向延期数据对比"))
		{
			lxgl_personal_smalltitle.setText("商机数/意向总额");
			lxgl_personal_textView1.setText("超1月");
			lxgl_personal_textView2.setText("超3月");
			lxgl_personal_textView3.setText("超6月");
			lxgl_personal_textView4.setText("超1年");
		}
		else if (YEJI.equals("已签单延期数据对比"))
		{
			lxgl_personal_smalltitle.setText("合同数/合同总额");
			lxgl_personal_textView1.setText("超1月");
			lxgl_personal_textView2.setText("超3月");
			lxgl_personal_textView3.setText("超6月");
			lxgl_personal_textView4.setText("超1年");
		}
		else if (YEJI.equals("月度新增数据表"))
		{
			// Monthly titles send only MONTH, so the year spinner is hidden and the month spinner
			// stays visible.
			sp_1.setVisibility(View.GONE);
			lxgl_personal_linearlayout1.setVisibility(View.GONE);
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setText("已收款");
		}
		else if (YEJI.equals("月度延期数据表"))
		{
			// The deferral tables hide both date spinners and show the second layout; the range
			// spinner then changes INTIME for them.
			sp_1.setVisibility(View.GONE);
			sp_2.setVisibility(View.GONE);
			lxgl_personal_linearlayout1.setVisibility(View.GONE);
			lxgl_personal_linearlayout2.setVisibility(View.VISIBLE);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setVisibility(View.GONE);
		}
		else if (YEJI.equals("月度失败数据表"))
		{
			sp_1.setVisibility(View.GONE);
			lxgl_personal_linearlayout1.setVisibility(View.GONE);
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setVisibility(View.GONE);
		}
		else if (YEJI.equals("月度优秀员工"))
		{
			sp_1.setVisibility(View.GONE);
			lxgl_personal_linearlayout1.setVisibility(View.GONE);
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setText("已收款");
		}
		else if (YEJI.equals("月度勤劳员工"))
		{
			sp_1.setVisibility(View.GONE);
			lxgl_personal_linearlayout1.setVisibility(View.GONE);
			lxgl_personal_smalltitle.setText(null);
			// Hard-working tables show a ranking, so the first column becomes the rank label and
			// the fourth column is dropped.
			lxgl_personal_textView.setText("名次");
			lxgl_personal_textView1.setText("姓名");
			lxgl_personal_textView2.setText("拜访次数");
			lxgl_personal_textView3.setText("总时长（小时）");
			lxgl_personal_textView4.setVisibility(View.GONE);
		}
		else if (YEJI.equals("年度新增数据表"))
		{
			// Yearly titles send only YEAR, so the month spinner is hidden.
			lxgl_personal_linearlayout1.setVisibility(View.GONE);
			sp_2.setVisibility(View.GONE);
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setText("已收款");
		}
		else if (YEJI.equals("年度延期数据表"))
		{
			sp_1.setVisibility(View.GONE);
			sp_2.setVisibility(View.GONE);
			lxgl_personal_linearlayout1.setVisibility(View.GONE);
			lxgl_personal_linearlayout2.setVisibility(View.VISIBLE);
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setVisibility(View.GONE);
		}
		else if (YEJI.equals("年度失败数据表"))
		{
			sp_2.setVisibility(View.GONE);
			lxgl_personal_linearlayout1.setVisibility(View.GONE);
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setVisibility(View.GONE);
		}
		else if (YEJI.equals("年度优秀员工"))
		{
			sp_2.setVisibility(View.GONE);
			lxgl_personal_linearlayout1.setVisibility(View.GONE);
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView1.setText("待开发");
			lxgl_personal_textView2.setText("有意向");
			lxgl_personal_textView3.setText("已签单");
			lxgl_personal_textView4.setText("已收款");
		}
		else if (YEJI.equals("年度勤劳员工"))
		{
			sp_2.setVisibility(View.GONE);
			lxgl_personal_linearlayout1.setVisibility(View.GONE);
			lxgl_personal_smalltitle.setText(null);
			lxgl_personal_textView.setText("名次");
			lxgl_personal_textView1.setText("姓名");
			lxgl_personal_textView2.setText("拜访次数");
			lxgl_personal_textView3.setText("总时长（小时）");
			lxgl_personal_textView4.setVisibility(View.GONE);
		}

	}

	/**
	 * Calls the base class first so that its shared click handling still runs, then closes the
	 * screen when the back area is tapped.
	 */
	@Override public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.lxgl_personal_back7:
			finish();
			break;
		}
	}

	/**
	 * 根据传来的标识联网查询不同的数据
	 */
	public void DataFindAll()
	{
		// Chooses one request per title; a title that matches no branch sends nothing. Every
		// request carries Constants.User_ID, and the reply code chooses how handleMessage parses
		// the result.
		if (YEJI.equals("新增数据总览表"))
		{
			String url = TelmeRexUrl.httpurl + "AchievementAction_individualNewDataFindAll.action?" + "USER_ID=" + Constants.User_ID;
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("失败数据总览表"))
		{
			// 失败数据总览表
			String url = TelmeRexUrl.httpurl + "AchievementAction_individualFailDataFindAll.action?" + "USER_ID=" + Constants.User_ID;
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("延期数据总览表"))
		{
			// 延期数据总览表
			String url = TelmeRexUrl.httpurl + "AchievementAction_individualDeferDataFindAll.action?" + "USER_ID=" + Constants.User_ID;
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("拜访信息总览表"))
		{
			String url = TelmeRexUrl.httpurl + "AchievementAction_individualVisitFindAll.action?" + "USER_ID=" + Constants.User_ID;
			// Only the visit overview uses code 2006; its reply is bound the same way as 2010.
			new TelmeRexBaseHandler(url, 1, 2006, handler, this, null).submit();
		}
		else if (YEJI.equals("新增待开发数据对比"))
		{
			// 新增待开发数据对比
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupNewDataFindAll.action?" + "USER_ID=" + Constants.User_ID + "&" + "BIZ_CHANCE_TYPE_ID=" + "100001";
			// The fixed BIZ_CHANCE_TYPE_ID values 100001 to 100004 go with the 待开发, 有意向, 已签单 and
			// 已收款 titles in the same order across these branches.
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("新增有意向数据对比"))
		{
			// 新增有意向数据对比
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupIntentDataFindAll.action?" + "USER_ID=" + Constants.User_ID + "&" + "BIZ_CHANCE_TYPE_ID=" + "100002";
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("新增已签单数据对比"))
		{
			// 新增已签单数据对比
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupUnderwriteDataFindAll.action?" + "USER_ID=" + Constants.User_ID + "&" + "BIZ_CHANCE_TYPE_ID=" + "100003";
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("新增已收款数据对比"))
		{
			// 新增已收款数据对比
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupGatheringDataFindAll.action?" + "USER_ID=" + Constants.User_ID + "&" + "BIZ_CHANCE_TYPE_ID=" + "100004";
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}

		else if (YEJI.equals("失败数据总览对比"))
		{
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupFailDataFindAll.action?" + "USER_ID=" + Constants.User_ID + "&" + "DEPARTMENT_ID=" + "总失败";
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("待开发失败数据对比"))
		{
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupWaitEmpolderFailDataFind.action?" + "USER_ID=" + Constants.User_ID + "&" + "BIZ_CHANCE_TYPE_ID=" + "100001";
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("有意向失败数据对比"))
		{
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupIntentFailDataFind.action?" + "USER_ID=" + Constants.User_ID + "&" + "BIZ_CHANCE_TYPE_ID=" + "100002";
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("已签单失败数据对比"))
		{
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupUnderwriteFailDataFind.action?" + "USER_ID=" + Constants.User_ID + "&" + "BIZ_CHANCE_TYPE_ID=" + "100003";
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("待开发延期数据对比"))
		{
			// The three deferral comparisons each send a fixed range label as INTIME, whereas the
			// range spinner sends only the number taken from its label.
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupWaitEmpolderDeferData.action?" + "USER_ID=" + Constants.User_ID + "&" + "BIZ_CHANCE_TYPE_ID=" + "100001" + "&" + "INTIME=" + "超1月";
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("有意向延期数据对比"))
		{
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupIntentDeferData.action?" + "USER_ID=" + Constants.User_ID + "&" + "BIZ_CHANCE_TYPE_ID=" + "100002" + "&" + "INTIME=" + "超3月";
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("已签单延期数据对比"))
		{
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupUnderwriteDeferData.action?" + "USER_ID=" + Constants.User_ID + "&" + "BIZ_CHANCE_TYPE_ID=" + "100003" + "&" + "INTIME=" + "超6月";
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("月度新增数据表"))
		{
			// AchievementAction_groupNewDataFindAllByMonth.action
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupNewDataFindAllByMonth.action?" + "USER_ID=" + Constants.User_ID + "&" + "MONTH=" + monthNum;
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("月度延期数据表"))
		{
			// AchievementAction_groupDeferDataFindAllByMonth.action
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupDeferDataFindAllByMonth.action?" + "USER_ID=" + Constants.User_ID + "&" + "MONTH=" + monthNum + "&" + "INTIME=" + "1";
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("月度失败数据表"))
		{
			// AchievementAction_groupFailDataFindAllByMonth.action
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupFailDataFindAllByMonth.action?" + "USER_ID=" + Constants.User_ID + "&" + "MONTH=" + monthNum;
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("月度优秀员工"))
		{
			// AchievementAction_someMonthExcellentEmployee.action
			String url = TelmeRexUrl.httpurl + "AchievementAction_someMonthExcellentEmployee.action?" + "USER_ID=" + Constants.User_ID + "&" + "MONTH=" + monthNum;
			// Only the two excellent-employee titles use code 2005, which makes handleMessage
			// regroup the reply into rank rows.
			new TelmeRexBaseHandler(url, 1, 2005, handler, this, null).submit();
		}
		else if (YEJI.equals("月度勤劳员工"))
		{
			// AchievementAction_someMonthIndustriousEmployee.action
			String url = TelmeRexUrl.httpurl + "AchievementAction_someMonthIndustriousEmployee.action?" + "USER_ID=" + Constants.User_ID + "&" + "MONTH=" + monthNum;
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("年度新增数据表"))
		{
			// AchievementAction_groupNewDataFindAllByYear.action
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupNewDataFindAllByYear.action?" + "USER_ID=" + Constants.User_ID + "&" + "YEAR=" + yearNum;
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("年度延期数据表"))
		{
			// AchievementAction_groupDeferDataFindAllByYear.action
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupDeferDataFindAllByYear.action?" + "USER_ID=" + Constants.User_ID + "&" + "YEAR=" + yearNum + "&" + "INTIME=" + "1";
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("年度失败数据表"))
		{
			// AchievementAction_groupFailDataFindAllByYear.action
			String url = TelmeRexUrl.httpurl + "AchievementAction_groupFailDataFindAllByYear.action?" + "USER_ID=" + Constants.User_ID + "&" + "YEAR=" + yearNum;
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}
		else if (YEJI.equals("年度优秀员工"))
		{
			// AchievementAction_someYearExcellentEmployee.action
			String url = TelmeRexUrl.httpurl + "AchievementAction_someYearExcellentEmployee.action?" + "USER_ID=" + Constants.User_ID + "&" + "YEAR=" + yearNum;
			new TelmeRexBaseHandler(url, 1, 2005, handler, this, null).submit();
		}
		else if (YEJI.equals("年度勤劳员工"))
		{
			// AchievementAction_someYearIndustriousEmployee.action
			String url = TelmeRexUrl.httpurl + "AchievementAction_someYearIndustriousEmployee.action?" + "USER_ID=" + Constants.User_ID + "&" + "YEAR=" + yearNum;
			new TelmeRexBaseHandler(url, 1, 2010, handler, this, null).submit();
		}

	}

	/**
	 * 数据适配
	 */
	@Override public boolean handleMessage(Message msg)
	{
		// The base class handles the message first, and then each code is bound to the list here.
		super.handleMessage(msg);
		// The codes here must match the third argument given to TelmeRexBaseHandler in DataFindAll
		// and in the range spinner listener.
		switch (msg.what)
		{
		// The plain path: the JSON is parsed into a NewsViewResponse and its key list is shown as
		// it is.
		case 2010:
			String str = (String) msg.obj;
			NewsViewResponse newResponse = gson.fromJson(str, NewsViewResponse.class);
			// A reply without a key list keeps the earlier rows, so the list shows the previous
			// result again, or stays empty on the first load.
			if (newResponse.getKey() != null)
			{
				newsViews = newResponse.getKey(); 
			}	
			// A new adapter is built for each reply, so the list view never holds a stale adapter
			// for a previous title.
			MonthlyAdapter adapter = new MonthlyAdapter(this, newsViews,YEJI);
			lxgl_personal_listView.setAdapter(adapter);
			// The item click listener does nothing; rows are display only.
			lxgl_personal_listView.setOnItemClickListener(new OnItemClickListener()
			{
				@Override public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{
						
				};
			});
			break;
		// Same parse and bind as 2010, kept under its own code for the visit overview request.
		case 2006:
			//获得拜访信息数据
			String visit= (String) msg.obj;
			NewsViewResponse newResponseVisit = gson.fromJson(visit, NewsViewResponse.class);
			if (newResponseVisit.getKey() != null)
			{
				newsViews = newResponseVisit.getKey();
			}
			MonthlyAdapter adapter1 = new MonthlyAdapter(this, newsViews,YEJI);
			lxgl_personal_listView.setAdapter(adapter1);
			lxgl_personal_listView.setOnItemClickListener(new OnItemClickListener()
			{
				@Override public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{
						
				};
			});
			break;
		// Regroups a flat list of ranked entries into rows of up to three ranks, with one column
		// per business stage.
		case 2005:
			String utyxa= (String) msg.obj;
			NewsViewResponse newUtyxa = gson.fromJson(utyxa, NewsViewResponse.class);
			// When the reply has no key list, rankList is not rebuilt and the adapter below gets
			// whatever rankList held before.
			if (newUtyxa.getKey() != null)
			{ 
				newsViews = newUtyxa.getKey();
				//根据个人状态的不同显示不同的状态栏名次
				List<String>waitInSignList = new ArrayList<String>();//待开发员工
				List<String>intentInSignList = new ArrayList<String>();//有意向员工
				List<String>orderInSignLsit = new ArrayList<String>();//已签单员工
				List<String>gatherInSignList = new ArrayList<String>();//已收款员工
				// Only 月度优秀员工 reads the MONTH counts and sums; the else branch reads the YEAR
				// fields, and in DataFindAll it is reached only by 年度优秀员工.
				if(YEJI.equals("月度优秀员工")){
					for (int i = 0; i < newsViews.size(); i++)
					{
						// Entries whose stage name matches none of the four stages are skipped.
						// Each ORDER value appends the same text, so every list keeps the reply's
						// order.
						if (newsViews.get(i).getBIZ_CHANCE_TYPE_NAME().equals("待开发"))// 待开发
						{
							if (newsViews.get(i).getORDER().equals("第一名"))
							{
								// The cell text is name, count and sum in yuan: a user named X
								// with count 5 and sum 300 gives "X5(300元)".
								waitInSignList.add(newsViews.get(i).getUSER_NAME()+ (newsViews.get(i).getMONTHCOUNT()) + "(" + (newsViews.get(i).getMONTHSUM()) + "元)");
							}
							else if (newsViews.get(i).getORDER().equals("第二名"))
							{
								waitInSignList.add(newsViews.get(i).getUSER_NAME()+ (newsViews.get(i).getMONTHCOUNT()) + "(" + (newsViews.get(i).getMONTHSUM()) + "元)");
							}
							else
							{
								waitInSignList.add(newsViews.get(i).getUSER_NAME()+ (newsViews.get(i).getMONTHCOUNT()) + "(" + (newsViews.get(i).getMONTHSUM()) + "元)");
							}
						}
						else if (newsViews.get(i).getBIZ_CHANCE_TYPE_NAME().equals("有意向"))// 有意向
						{
							if (newsViews.get(i).getORDER().equals("第一名"))
							{
								intentInSignList.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getMONTHCOUNT()) + "(" + (newsViews.get(i).getMONTHSUM()) + "元)");
								
							}
							else if (newsViews.get(i).getORDER().equals("第二名"))
							{
								intentInSignList.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getMONTHCOUNT()) + "(" + (newsViews.get(i).getMONTHSUM()) + "元)");
							}
							else
							{
								intentInSignList.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getMONTHCOUNT()) + "(" + (newsViews.get(i).getMONTHSUM()) + "元)");
							}
						}
						else if (newsViews.get(i).getBIZ_CHANCE_TYPE_NAME().equals("已签单"))// 已签单
						{
							if (newsViews.get(i).getORDER().equals("第一名"))
							{
								orderInSignLsit.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getMONTHCOUNT()) + "(" + (newsViews.get(i).getMONTHSUM()) + "元)");
							}
							else if (newsViews.get(i).getORDER().equals("第二名"))
							{
								orderInSignLsit.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getMONTHCOUNT()) + "(" + (newsViews.get(i).getMONTHSUM()) + "元)");
							}
							else
							{
								orderInSignLsit.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getMONTHCOUNT()) + "(" + (newsViews.get(i).getMONTHSUM()) + "元)");
							}
						}
						else if (newsViews.get(i).getBIZ_CHANCE_TYPE_NAME().equals("已收款"))// 已收款
						{
							if (newsViews.get(i).getORDER().equals("第一名"))
							{ 
								gatherInSignList.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getMONTHCOUNT()) + "(" + (newsViews.get(i).getMONTHSUM()) + "元)");
							}
							else if (newsViews.get(i).getORDER().equals("第二名"))
							{ 
								gatherInSignList.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getMONTHCOUNT()) + "(" + (newsViews.get(i).getMONTHSUM()) + "元)");
							}
							else
							{
								gatherInSignList.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getMONTHCOUNT()) + "(" + (newsViews.get(i).getMONTHSUM()) + "元)");
							}
						}
					}
				}else{
					// Same grouping as the monthly branch, but using the yearly count and sum.
					for (int i = 0; i < newsViews.size(); i++)
					{
						if (newsViews.get(i).getBIZ_CHANCE_TYPE_NAME().equals("待开发"))// 待开发
						{
							if (newsViews.get(i).getORDER().equals("第一名"))
							{
								waitInSignList.add(newsViews.get(i).getUSER_NAME()+ (newsViews.get(i).getYEARCOUNT()) + "(" + (newsViews.get(i).getYEARSUM()) + "元)");
							}
							else if (newsViews.get(i).getORDER().equals("第二名"))
							{
								waitInSignList.add(newsViews.get(i).getUSER_NAME()+ (newsViews.get(i).getYEARCOUNT()) + "(" + (newsViews.get(i).getYEARSUM()) + "元)");
							}
							else
							{
								waitInSignList.add(newsViews.get(i).getUSER_NAME()+ (newsViews.get(i).getYEARCOUNT()) + "(" + (newsViews.get(i).getYEARSUM()) + "元)");
							}
						}
						else if (newsViews.get(i).getBIZ_CHANCE_TYPE_NAME().equals("有意向"))// 有意向
						{
							if (newsViews.get(i).getORDER().equals("第一名"))
							{
								intentInSignList.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getYEARCOUNT()) + "(" + (newsViews.get(i).getYEARSUM()) + "元)");
								
							}
							else if (newsViews.get(i).getORDER().equals("第二名"))
							{
								intentInSignList.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getYEARCOUNT()) + "(" + (newsViews.get(i).getYEARSUM()) + "元)");
							}
							else
							{
								intentInSignList.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getYEARCOUNT()) + "(" + (newsViews.get(i).getYEARSUM()) + "元)");
							}
						}
						else if (newsViews.get(i).getBIZ_CHANCE_TYPE_NAME().equals("已签单"))// 已签单
						{
							if (newsViews.get(i).getORDER().equals("第一名"))
							{
								orderInSignLsit.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getYEARCOUNT()) + "(" + (newsViews.get(i).getYEARSUM()) + "元)");
							}
							else if (newsViews.get(i).getORDER().equals("第二名"))
							{
								orderInSignLsit.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getYEARCOUNT()) + "(" + (newsViews.get(i).getYEARSUM()) + "元)");
							}
							else
							{
								orderInSignLsit.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getYEARCOUNT()) + "(" + (newsViews.get(i).getYEARSUM()) + "元)");
							}
						}
						else if (newsViews.get(i).getBIZ_CHANCE_TYPE_NAME().equals("已收款"))// 已收款
						{
							if (newsViews.get(i).getORDER().equals("第一名"))
							{
								gatherInSignList.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getYEARCOUNT()) + "(" + (newsViews.get(i).getYEARSUM()) + "元)");
							}
							else if (newsViews.get(i).getORDER().equals("第二名"))
							{
								gatherInSignList.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getYEARCOUNT()) + "(" + (newsViews.get(i).getYEARSUM()) + "元)");
							}
							else
							{
								gatherInSignList.add(newsViews.get(i).getUSER_NAME()+(newsViews.get(i).getYEARCOUNT()) + "(" + (newsViews.get(i).getYEARSUM()) + "元)");
							}
						}
					}
						
				}
				
				//把不同状态栏的名次装入中间类
				newsViews.clear();
				
				// Rank labels come from the row's position and not from each entry's ORDER field,
				// so the first 待开发 entry in the reply always gets 第一名.
				String order[] = {"第一名","第二名","第三名"};
				rankList = new ArrayList<NewsView>();
				// Builds one row per 待开发 entry by pairing the i-th entry of each of the four
				// lists. A shorter 有意向, 已签单 or 已收款 list leaves its cell empty, and at most three
				// rows are built, because order has three labels.
				for(int i = 0; i < waitInSignList.size() && i < order.length;i++){
					NewsView NewsView = new NewsView();
					NewsView.setORDER(order[i]);//第i+1名
					NewsView.setDAIKAIFA(waitInSignList.get(i));//待开发
					NewsView.setYOUYIXIANG(i < intentInSignList.size() ? intentInSignList.get(i) : "");//有意向
					NewsView.setYIQIANDAN(i < orderInSignLsit.size() ? orderInSignLsit.get(i) : "");//已签单
					NewsView.setYISHOUKUAN(i < gatherInSignList.size() ? gatherInSignList.get(i) : "");//已收款
					rankList.add(NewsView);
				}
						
			}
			// The rank rows replace the raw entries, which were cleared just above, and the
			// adapter lays them out by title.
			MonthlyAdapter monthlyAdapter = new MonthlyAdapter(this, rankList,YEJI);
			lxgl_personal_listView.setAdapter(monthlyAdapter);
			lxgl_personal_listView.setOnItemClickListener(new OnItemClickListener()
			{
				@Override public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{
						
				};
			});
			break;
		}
		// Returning false tells the handler this method did not fully consume the message.
		return false;
	}
}
