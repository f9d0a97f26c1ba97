/*
 * Tests the statistics screens built on business opportunities: the manage menu with team sign-in
 * records, leave approval and the monthly and yearly reviews, the personal and team tables, and
 * the monthly and yearly gather tables. A test logs in with a company and one client, adds
 * opportunities through the server action with a type and an intended amount, and reads counts and
 * amount sums from list cells. The rows returned by chance are store rows, so changing their
 * INTIME or STAGE_TIME moves an opportunity into another period without using any screen.
 */
package com.galdelio.telmerex;

import static com.galdelio.telmerex.AccountTest.text;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.utils.Utils;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

	private Map<String, String> me;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.logout();
	}

	/**
	 * Logs in, gives the user a company named after the number, and adds one client under that
	 * company.
	 */
	private void loginWithCompany(String tel) throws Exception {
		me = Backend.login(tel, "secret");
		Backend.company("统计" + tel);
		new server.ClientDatumAction(Backend.server.store).clientDatumInsert(Backend.Store_row("USER_ID", Constants.User_ID,
				"CLIENT_NAME", "客户" + tel, "CLIENT_TYPE_ID", "1", "CORPORATION_ID", Constants.CORPORATION_ID));
	}

	/**
	 * The returned row is looked up by name, so opportunity names must differ within a test.
	 */
	private Map<String, String> chance(String name, String type, String money) {
		new server.BIZChanceAction(Backend.server.store).addBIZChance(Backend.Store_row("USER_ID", Constants.User_ID,
				"BIZ_CHANCE_NAME", name, "BIZ_CHANCE_TYPE_ID", type, "CLIENT_DATUM_ID", "0", "INTENDING_MONEY", money,
				"CORPORATION_ID", Constants.CORPORATION_ID));
		return Backend.server.store.first("chances", "BIZ_CHANCE_NAME", name);
	}

	/**
	 * Text of one view in one list row.
	 */
	private static String cell(ListView list, int row, int id) {
		return ((TextView) Backend.row(list, row).findViewById(id)).getText().toString();
	}

	@Test
	public void theManageMenuOpensTheTeamLeaveApprovalAndTheMonthlyAndYearlyReviews() throws Exception {
		Backend.login("13800000621", "secret");
		// A user without a company sees an empty team list with 0 rows.
		Backend.rows(Robolectric.buildActivity(Manage_Per_Act.class).setup().get(), null, R.id.lxgl_manage_per_act_listView, 0);
		loginWithCompany("13800000601");
		// A second member with a sign-in record gives the team two rows, with the member at row 1.
		Map<String, String> member = Backend.employee("13800000611", "郑一", "");
		new server.SignAction(Backend.server.store).signAdd(Backend.Store_row("USER_ID", member.get("USER_ID"), "SIGN_IN_MSG", "到岗"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 0, R.id.deskview_manage);
		Desk_Manage_Act manage = Backend.next(main, Desk_Manage_Act.class);
		manage.findViewById(R.id.deskview_manage_per).performClick();
		Manage_Per_Act team = Backend.next(manage, Manage_Per_Act.class);
		ListView staff = Backend.rows(team, null, R.id.lxgl_manage_per_act_listView, 2);
		assertEquals("13800000611", cell(staff, 1, R.id.lxgl_manage_per_list_tel));
		staff.performItemClick(null, 1, 1);
		// Choosing option 0 after the row tap opens Sign_In_Record_Act for that member.
		Backend.choose(0);
		Sign_In_Record_Act records = Backend.next(team, Sign_In_Record_Act.class);
		Backend.rows(records, null, R.id.sign_in_record_listView, 2);
		assertTrue(text(records, R.id.sign_in_record_extView1).startsWith("郑一"));

		manage.findViewById(R.id.deskview_manage_aud).performClick();
		assertNotNull(Backend.next(manage, AskOfLeaveExamineActivity.class));
		manage.findViewById(R.id.deskview_manage_month).performClick();
		assertEquals("月度数据总览表", text(Backend.next(manage, MonthlyActivity.class), R.id.lxgl_personal_title77));
		manage.findViewById(R.id.deskview_manage_year).performClick();
		YearActivity year = Backend.next(manage, YearActivity.class);
		ListView titles = (ListView) year.findViewById(R.id.lxgl_monthly_ListView);
		// The yearly list's third title opens MonthlyGatherActivity with the same title as its
		// heading.
		assertEquals("年度失败数据表", titles.getAdapter().getItem(2));
		titles.performItemClick(null, 2, 2);
		assertEquals("年度失败数据表", text(Backend.next(year, MonthlyGatherActivity.class), R.id.lxgl_personal_title7));
	}

	@Test
	public void thePersonalAndTeamTablesCountTheOpportunities() throws Exception {
		loginWithCompany("13800000602");
		chance("甲", "100001", "1000");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 0, R.id.deskview_gerenyeji);
		Backend.choose(0);
		Desk_Personal personal = Backend.next(main, Desk_Personal.class);
		ListView rows = Backend.rows(personal, null, R.id.lxgl_personal_listView, 4);
		assertEquals("待开发", cell(rows, 0, R.id.lxgl_personal_listitem_textView1));
		// A cell shows the count followed by the sum, so one opportunity of 1000 shows as
		// 1(1000元).
		assertEquals("1(1000元)", cell(rows, 0, R.id.lxgl_personal_listitem_textView2));
		assertEquals("今日新增", text(personal, R.id.lxgl_personal_textView1));

		chance("乙", "100001", "500");
		// A new activity with the same intent loads the data again; textView5 then covers both
		// opportunities, 1 + 1 = 2 and 1000 + 500 = 1500.
		final Desk_Personal again = Robolectric.buildActivity(Desk_Personal.class, personal.getIntent()).setup().get();
		Backend.waitFor(() -> {
			ListView list = (ListView) again.findViewById(R.id.lxgl_personal_listView);
			return list.getAdapter() != null && cell(list, 0, R.id.lxgl_personal_listitem_textView5).equals("2(1500元)");
		});

		Backend.entry(main, 0, R.id.deskview_tuanduiyeji);
		Backend.choose(0);
		Desk_Personal team = Backend.next(main, Desk_Personal.class);
		// The team table has one row per member, here only the logged-in user.
		ListView group = Backend.rows(team, null, R.id.lxgl_personal_listView, 1);
		assertEquals(me.get("USER_NAME"), cell(group, 0, R.id.lxgl_personal_listitem_textView1));
	}

	@Test
	public void theMonthlyTableNeedsAFoundingDateAndCountsTheMonthsOpportunities() throws Exception {
		loginWithCompany("13800000603");
		// A CREATE_TIME of "0" makes the gather table show a toast asking for the founding date.
		Constants.CREATE_TIME = "0";
		Robolectric.buildActivity(MonthlyGatherActivity.class, new Intent().putExtra("YEJI", "月度新增数据表")).setup();
		assertEquals("请设置公司成立时间", Backend.toast());

		// The password is stored through Md5Utils.md so that logIn can sign in as this employee;
		// the rest of the test runs as the employee.
		Backend.employee("13800000613", "王二", "").put("PWD", com.galdelio.telmerex.utils.Md5Utils.md("secret"));
		Backend.logIn("13800000613");
		// An opportunity of type 100002 with 300 appears in row 1 as a count of 1 and a sum of
		// (300元).
		Map<String, String> idle = chance("丙", "100002", "300");
		MonthlyActivity monthly = Robolectric.buildActivity(MonthlyActivity.class).setup().get();
		((ListView) monthly.findViewById(R.id.lxgl_monthly_ListView)).performItemClick(null, 0, 0);
		MonthlyGatherActivity table = Backend.next(monthly, MonthlyGatherActivity.class);
		ListView rows = Backend.rows(table, null, R.id.lxgl_personal_listView7, 2);
		assertEquals("1", cell(rows, 1, R.id.lxgl_personal_listitem_textView3s));
		assertEquals("(300元)", cell(rows, 1, R.id.lxgl_personal_listitem_textView3_s));
		assertTrue(table.findViewById(R.id.lxgl_personal_textView17).isShown());

		// Moving both time fields two months back makes the same opportunity count in the table
		// opened by the second title.
		String twoMonthsAgo = java.time.LocalDateTime.now().minusMonths(2).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		idle.put("INTIME", twoMonthsAgo);
		idle.put("STAGE_TIME", twoMonthsAgo);
		((ListView) monthly.findViewById(R.id.lxgl_monthly_ListView)).performItemClick(null, 1, 1);
		final MonthlyGatherActivity defer = Backend.next(monthly, MonthlyGatherActivity.class);
		Backend.waitFor(() -> {
			ListView list = (ListView) defer.findViewById(R.id.lxgl_personal_listView7);
			return list.getAdapter() != null && list.getAdapter().getCount() == 2 && cell(list, 1, R.id.lxgl_personal_listitem_textView3s).equals("1");
		});
	}

	@Test
	public void theYearlyDeferTableAsksForTheYearAndItsRangeIncludesTwelveMonths() throws Exception {
		loginWithCompany("13800000604");
		// A founding date is set so the yearly table loads instead of showing the toast.
		Constants.CREATE_TIME = "2020-01-01";
		Map<String, String> old = chance("丁", "100001", "800");
		// A date in March of the year from Utils.getDayDate1 places the opportunity in the table's
		// first range, where it counts as 1.
		String march = Utils.getDayDate1() + "-03-10 10:00:00";
		old.put("INTIME", march);
		old.put("STAGE_TIME", march);
		final MonthlyGatherActivity table = Robolectric.buildActivity(MonthlyGatherActivity.class,
				new Intent().putExtra("YEJI", "年度延期数据表")).setup().get();
		Backend.waitFor(() -> {
			ListView list = (ListView) table.findViewById(R.id.lxgl_personal_listView7);
			return list.getAdapter() != null && list.getAdapter().getCount() == 1 && cell(list, 0, R.id.lxgl_personal_listitem_textView2s).equals("1");
		});
		// The sum view next to the count is shown in this table.
		assertTrue(((ListView) table.findViewById(R.id.lxgl_personal_listView7)).getChildAt(0).findViewById(R.id.lxgl_personal_listitem_textView2_s).isShown());
		((Spinner) table.findViewById(R.id.lxgl_personal_spinner7)).setSelection(3);
		// Spinner position 3 selects a range that leaves out the March opportunity, so the count
		// falls to 0.
		Backend.waitFor(() -> cell((ListView) table.findViewById(R.id.lxgl_personal_listView7), 0, R.id.lxgl_personal_listitem_textView2s).equals("0"));
	}

	@Test
	public void everyTitleOfThePersonalAndTeamListsOpensItsTable() throws Exception {
		loginWithCompany("13800000606");
		chance("己", "100001", "100");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Both desk entries open a dialog of titles, and each title must open Desk_Personal with
		// that title as its heading and an adapter set.
		for (int entry : new int[] { R.id.deskview_gerenyeji, R.id.deskview_tuanduiyeji }) {
			Backend.entry(main, 0, entry);
			ListView titles = ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).getListView();
			for (int i = 0; i < titles.getCount(); i++) {
				Backend.choose(i);
				final Desk_Personal table = Backend.next(main, Desk_Personal.class);
				assertEquals(titles.getItemAtPosition(i), text(table, R.id.lxgl_personal_title));
				Backend.waitFor(() -> ((ListView) table.findViewById(R.id.lxgl_personal_listView)).getAdapter() != null);
			}
		}
	}

	@Test
	public void desksMonthlyTitlesShowTheirCells() throws Exception {
		loginWithCompany("13800000605");
		chance("戊", "100001", "100");
		// The table is opened directly here, so YEJI_USER_ID is filled in by hand with the
		// logged-in user.
		com.galdelio.telmerex.context.LzUseConstant.YEJI_USER_ID = Constants.User_ID;
		// The title starts with the month value from Utils.getDayDate2; one opportunity of 100
		// then shows as 1(100元).
		final Desk_Personal table = Robolectric.buildActivity(Desk_Personal.class,
				new Intent().putExtra("YEJI", Utils.getDayDate2() + "月新增数据表")).setup().get();
		Backend.waitFor(() -> {
			ListView list = (ListView) table.findViewById(R.id.lxgl_personal_listView);
			return list.getAdapter() != null && list.getAdapter().getCount() == 1 && cell(list, 0, R.id.lxgl_personal_listitem_textView2).equals("1(100元)");
		});
	}
}
