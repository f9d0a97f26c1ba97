/*
 * Robolectric tests cover the company CRM screens: new clients and their contacts and visits,
 * business opportunities moved through stages or marked failed, visit time checks, and form
 * validation. They also hand a departed employee's clients to a colleague and remove that
 * employee's opportunities and visits. loginWithCompany must run first, because client, chance and
 * visit seed rows through the server action classes using Constants.User_ID and
 * Constants.CORPORATION_ID. tab() reaches the fragment that tab buttons swap into a container, and
 * pickTime drives the date and time dialog. Waits on maps returned from the store work because the
 * server updates those same row objects.
 */
package com.galdelio.telmerex;

import static com.galdelio.telmerex.AccountTest.confirm;
import static com.galdelio.telmerex.AccountTest.text;
import static com.galdelio.telmerex.AccountTest.type;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CrmTest {

	/**
	 * Holds the row returned by Backend.login for the current test.
	 */
	private Map<String, String> me;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.logout();
	}

	/**
	 * Logs in, adds a company and starts the session, in that order. The seeding helpers should
	 * run only after this.
	 */
	private void loginWithCompany(String tel) throws Exception {
		me = Backend.login(tel, "secret");
		Backend.company("公司" + tel);
		Backend.logIn(tel);
	}

	private Map<String, String> client(String name) {
		// Seeds the client with CLIENT_TYPE_ID "2" through ClientDatumAction, then returns the
		// first client row with that name. A duplicate name would return the earlier row.
		new server.ClientDatumAction(Backend.server.store).clientDatumInsert(Backend.Store_row("USER_ID", Constants.User_ID,
				"CLIENT_NAME", name, "CLIENT_TYPE_ID", "2", "CORPORATION_ID", Constants.CORPORATION_ID));
		return Backend.server.store.first("clients", "CLIENT_NAME", name);
	}

	private Map<String, String> chance(String name, Map<String, String> client, String type) {
		// Seeds an opportunity with INTENDING_MONEY "1000" and the given stage type, then returns
		// the first row with that name.
		new server.BIZChanceAction(Backend.server.store).addBIZChance(Backend.Store_row("USER_ID", Constants.User_ID,
				"BIZ_CHANCE_NAME", name, "BIZ_CHANCE_TYPE_ID", type, "CLIENT_DATUM_ID", client.get("CLIENT_DATUM_ID"),
				"INTENDING_MONEY", "1000", "CORPORATION_ID", Constants.CORPORATION_ID));
		return Backend.server.store.first("chances", "BIZ_CHANCE_NAME", name);
	}

	private Map<String, String> visit(Map<String, String> client, String begin) {
		// Begin and end are the same time. The result is the last row of the visits table, which
		// is the new visit only if the insert appends.
		new server.ClientVisitAction(Backend.server.store).ClientVisitAdd(Backend.Store_row("USER_ID", Constants.User_ID,
				"CLIENT_DATUM_ID", client.get("CLIENT_DATUM_ID"), "DESK_CLERK", "前台", "CLIENT_VISIT_BEGIN", begin,
				"CLIENT_VISIT_END", begin, "CORPORATION_ID", Constants.CORPORATION_ID));
		return Backend.server.store.table("visits").get(Backend.server.store.table("visits").size() - 1);
	}

	private static View row(ListView list, int position) {
		return Backend.row(list, position);
	}

	private static String cell(ListView list, int position) {
		// Reads the first text view of a row, which for these lists holds the client or
		// opportunity name.
		return ((TextView) row(list, position).findViewById(R.id.applicationview_listview_textview1)).getText().toString();
	}

	private static Fragment tab(Activity a, int container) {
		// Tab buttons commit fragment transactions asynchronously. Running them first makes
		// findFragmentById return the fragment now shown, not the one it replaced.
		a.getFragmentManager().executePendingTransactions();
		return a.getFragmentManager().findFragmentById(container);
	}

	@Test
	public void aNewClientOpensTheClientList() throws Exception {
		loginWithCompany("13800000301");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 0, R.id.deskview_newclient);
		final Desk_NewClient_Act form = Backend.next(main, Desk_NewClient_Act.class);
		// The wait ends once the type spinner has options. An empty name is refused first, then
		// the name and type position 2 are submitted.
		Backend.waitFor(() -> ((Spinner) form.findViewById(R.id.newclient_textView4)).getAdapter() != null);
		form.findViewById(R.id.newclient_submit).performClick();
		assertEquals("客户名称不能为空", Backend.toast());
		type(form, R.id.newclient_textView1, "长江实业");
		((Spinner) form.findViewById(R.id.newclient_textView4)).setSelection(2);
		form.findViewById(R.id.newclient_submit).performClick();
		confirm();
		Backend.waitFor(() -> form.isFinishing());
		assertEquals("添加成功", Backend.toast());
		ApplicationView2_1_Act clients = Backend.next(form, ApplicationView2_1_Act.class);
		ListView list = Backend.rows(clients, null, R.id.applicationview2_1_fra1_listView, 1);
		assertEquals("长江实业", cell(list, 0));
		// Spinner position 2 is stored with the type name shown here.
		assertEquals("潜在客户", Backend.server.store.first("clients", "CLIENT_NAME", "长江实业").get("CLIENT_TYPE_NAME"));
	}

	@Test
	public void aClientShowsItsDataContactsAndVisitsAndIsEdited() throws Exception {
		loginWithCompany("13800000302");
		final Map<String, String> client = client("黄河贸易");
		visit(client, "2026-12-01  9:30");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 2, R.id.applicationview2_1);
		ApplicationView2_1_Act clients = Backend.next(main, ApplicationView2_1_Act.class);
		ListView list = Backend.rows(clients, null, R.id.applicationview2_1_fra1_listView, 1);
		list.performItemClick(null, 0, 0);
		final ApplicationView2_Check_Act view = Backend.next(clients, ApplicationView2_Check_Act.class);
		Backend.waitFor(() -> "黄河贸易".equals(text(view, R.id.client_check_textView1)));

		view.findViewById(R.id.client_check_add).performClick();
		Application2_1_AddContacts_Act add = Backend.next(view, Application2_1_AddContacts_Act.class);
		add.findViewById(R.id.lxgl_addcontacts_submit).performClick();
		assertEquals("客户名称不能为空", Backend.toast());
		type(add, R.id.lxgl_addcontacts_textView1, "赵六");
		type(add, R.id.lxgl_addcontacts_textView2, "13900000000");
		add.findViewById(R.id.lxgl_addcontacts_submit).performClick();
		Backend.waitFor(() -> Backend.server.store.first("linkmen", "CLIENT_LINKMAN_NAME", "赵六") != null);
		// Resuming the client view reloads its contact list with the contact just added.
		new android.app.Instrumentation().callActivityOnResume(view);
		ListView contacts = Backend.rows(view, null, R.id.client_check_lsitview, 1);
		contacts.performItemClick(null, 0, 0);
		final ApplicationView2_ClientData_LinXiRen_Act contact = Backend.next(view, ApplicationView2_ClientData_LinXiRen_Act.class);
		Backend.waitFor(() -> "13900000000".equals(text(contact, R.id.lxgl_addcontacts_lianxiren_textView2)));

		view.findViewById(R.id.client_check_check).performClick();
		Application2_1_BaiFang_Act visits = Backend.next(view, Application2_1_BaiFang_Act.class);
		ListView visitRows = Backend.rows(visits, null, R.id.lxgl_application2_1_baifangjilu_listView, 1);
		assertEquals("黄河贸易", cell(visitRows, 0));

		// The context menu action is fed straight to the list activity and opens the edit screen
		// for the first client.
		clients.onContextItemSelected(Backend.contextItem(0, 0));
		final ApplicationView2_ClientData_Act edit = Backend.next(clients, ApplicationView2_ClientData_Act.class);
		Backend.waitFor(() -> "黄河贸易".equals(text(edit, R.id.client_data_textView1))
				&& "普通客户".equals(((Spinner) edit.findViewById(R.id.client_data_textView4)).getSelectedItem()));
		type(edit, R.id.client_data_textView5, "黄河大厦");
		edit.findViewById(R.id.client_data_submit).performClick();
		confirm();
		Backend.waitFor(() -> "黄河大厦".equals(client.get("CLIENT_ADDRESS")));
		// Editing the address keeps the client's seeded type id "2".
		assertEquals("2", client.get("CLIENT_TYPE_ID"));
	}

	@Test
	public void aNewOpportunityMovesThroughItsStagesAndFails() throws Exception {
		loginWithCompany("13800000303");
		client("珠江电子");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 0, R.id.deskview_newbusiness);
		final Desk_NewBusiness_Act form = Backend.next(main, Desk_NewBusiness_Act.class);
		Backend.waitFor(() -> ((Spinner) form.findViewById(R.id.newbusiness_textView7)).getAdapter() != null);
		form.findViewById(R.id.newbusiness_submit).performClick();
		assertEquals("商机名称不能为空", Backend.toast());
		type(form, R.id.newbusiness_textView1, "服务器采购");
		type(form, R.id.newbusiness_textView9, "50000");
		form.findViewById(R.id.newbusiness_submit).performClick();
		confirm();
		Backend.waitFor(() -> form.isFinishing());
		final ApplicationView2_2_Act lists = Backend.next(form, ApplicationView2_2_Act.class);
		// The new opportunity shows in the first stage tab, read through the fragment's own view.
		ListView stage1 = Backend.rows(lists, tab(lists, R.id.application2_2_fra).getView(), R.id.applicationview2_2_fra1_listView, 1);
		assertEquals("服务器采购", cell(stage1, 0));
		final Map<String, String> chance = Backend.server.store.first("chances", "BIZ_CHANCE_NAME", "服务器采购");

		stage1.performItemClick(null, 0, 0);
		final ApplicationView2_2Check_Act check = Backend.next(lists, ApplicationView2_2Check_Act.class);
		Backend.waitFor(() -> "珠江电子".equals(text(check, R.id.lxgl_check_status_textView7)));
		// The handover button stays hidden for an opportunity whose owner is still employed.
		assertEquals(View.GONE, check.findViewById(R.id.btn_opportunity_deliver).getVisibility());

		tab(lists, R.id.application2_2_fra).onContextItemSelected(Backend.contextItem(0, 0));
		final ApplicationView2_BusinessStatus_Act stage = Backend.next(lists, ApplicationView2_BusinessStatus_Act.class);
		Backend.waitFor(() -> "服务器采购".equals(text(stage, R.id.business_status_textView1)));
		((Spinner) stage.findViewById(R.id.business_status_textView4)).setSelection(2);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		stage.findViewById(R.id.business_status_submit).performClick();
		Backend.waitFor(() -> "100003".equals(chance.get("BIZ_CHANCE_TYPE_ID")));
		assertEquals("50000", chance.get("FACTGATHERING"));

		// Moves the opportunity to stage "100004" in the store directly. The status screen is then
		// opened with BIAOSHI "3" to record the failure.
		chance.put("BIZ_CHANCE_TYPE_ID", "100004");
		lists.findViewById(R.id.application2_2_button5).performClick();
		Backend.rows(lists, tab(lists, R.id.application2_2_fra).getView(), R.id.applicationview2_2_fra1_listView, 1);
		ApplicationView2_BusinessStatus_Act status = Robolectric.buildActivity(ApplicationView2_BusinessStatus_Act.class, new Intent()
				.putExtra("BIZ_CHANCE_ID", chance.get("BIZ_CHANCE_ID")).putExtra("BIAOSHI", "3")).setup().get();
		final ApplicationView2_BusinessStatus_Act failing = status;
		Backend.waitFor(() -> "服务器采购".equals(text(failing, R.id.business_status_textView1)));
		((Spinner) status.findViewById(R.id.business_status_textView10)).setSelection(1);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		type(status, R.id.business_status_textView12, "预算取消");
		status.findViewById(R.id.business_status_submit).performClick();
		// Failing sets FAIL_STATE to "0". Resuming the tab fragment reloads its list, which must
		// then be empty.
		Backend.waitFor(() -> "0".equals(chance.get("FAIL_STATE")));
		tab(lists, R.id.application2_2_fra).onResume();
		Backend.rows(lists, tab(lists, R.id.application2_2_fra).getView(), R.id.applicationview2_2_fra1_listView, 0);

		// The failed tab lists the opportunity, and its view shows the reason typed above.
		lists.findViewById(R.id.application2_2_button4).performClick();
		ListView failed = Backend.rows(lists, tab(lists, R.id.application2_2_fra).getView(), R.id.applicationview2_2_fra1_listView, 1);
		failed.performItemClick(null, 0, 0);
		final ApplicationView2_2Check_Act failedView = Backend.next(lists, ApplicationView2_2Check_Act.class);
		Backend.waitFor(() -> "预算取消".equals(text(failedView, R.id.lxgl_check_status_textView12)));
	}

	private void pickTime(Activity a, int field, int hour, int minute) {
		long now = SystemClock.uptimeMillis();
		// The field opens its dialog on a touch-down event, not on a click, so a raw ACTION_DOWN
		// is dispatched.
		a.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(2026, 10, 15);
		((TimePicker) dialog.findViewById(R.id.time_picker)).setCurrentHour(hour);
		((TimePicker) dialog.findViewById(R.id.time_picker)).setCurrentMinute(minute);
		confirm();
	}

	@Test
	public void aVisitNeedsItsEndAfterItsStartAndIsListedViewedAndDeleted() throws Exception {
		loginWithCompany("13800000304");
		Map<String, String> client = client("汉江物流");
		chance("仓储合同", client, "100002");
		final Map<String, String> other = chance("运输合同", client, "100001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 0, R.id.deskview_customer_visit);
		final Desk_Customer_Visit_Act form = Backend.next(main, Desk_Customer_Visit_Act.class);
		Backend.waitFor(() -> ((Spinner) form.findViewById(R.id.customer_visit_textView1)).getAdapter() != null);
		form.findViewById(R.id.customer_visit_textView2).performClick();
		AlertDialog purposes = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Picks the second opportunity in the purpose list, which was seeded as the second chance.
		// The stored visit must link to that chance's id.
		purposes.getListView().performItemClick(purposes.getListView().getAdapter().getView(1, null, purposes.getListView()), 1, 1);
		confirm();
		assertEquals("运输合同", text(form, R.id.customer_visit_textView2));
		type(form, R.id.customer_visit_textView3, "王经理");
		// A start at 10:30 with an end at 9:00 is refused. An end at 11:15 is accepted.
		pickTime(form, R.id.customer_visit_textView4, 10, 30);
		pickTime(form, R.id.customer_visit_textView5, 9, 0);
		form.findViewById(R.id.customer_visit_submit).performClick();
		confirm();
		assertEquals("结束时间不得大于开始时间", Backend.toast());

		pickTime(form, R.id.customer_visit_textView5, 11, 15);
		form.findViewById(R.id.customer_visit_submit).performClick();
		confirm();
		Backend.waitFor(() -> form.isFinishing());
		Map<String, String> stored = Backend.server.store.first("visits", "CLIENT_NAME", "汉江物流");
		assertEquals(other.get("BIZ_CHANCE_ID"), stored.get("BIZ_CHANCE_ID"));
		assertEquals("运输合同", stored.get("INTENT_BIZ"));
		assertEquals("湖北省武汉市洪山区", stored.get("VISIT_OBJECT_ADDRESS"));

		final ApplicationView2_3_Act lists = Backend.next(form, ApplicationView2_3_Act.class);
		lists.findViewById(R.id.application2_3_button4).performClick();
		ListView all = Backend.rows(lists, tab(lists, R.id.application2_3_fra).getView(), R.id.applicationview2_2_fra1_listView, 1);
		all.performItemClick(null, 0, 0);
		final ApplicationView2_3Check_Act view = Backend.next(lists, ApplicationView2_3Check_Act.class);
		Backend.waitFor(() -> "汉江物流".equals(text(view, R.id.lxgl_visit_check_textView1)));

		// A visit seeded for today at 8:00 appears under the today tab. Deleting it through the
		// context menu removes it, and the earlier visit stays.
		final Map<String, String> today = visit(client, Utils_today() + "  8:00");
		lists.findViewById(R.id.application2_3_button1).performClick();
		Backend.rows(lists, tab(lists, R.id.application2_3_fra).getView(), R.id.applicationview2_2_fra1_listView, 1);
		tab(lists, R.id.application2_3_fra).onContextItemSelected(Backend.contextItem(0, 0));
		confirm();
		Backend.rows(lists, tab(lists, R.id.application2_3_fra).getView(), R.id.applicationview2_2_fra1_listView, 0);
		assertNull(Backend.server.store.first("visits", "CLIENT_VISIT_ID", today.get("CLIENT_VISIT_ID")));
		assertNotNull(Backend.server.store.first("visits", "CLIENT_VISIT_ID", stored.get("CLIENT_VISIT_ID")));

		// month is the first eight characters of today's date. The seeded day is "01" when today's
		// day is above 7 and "28" otherwise, so the visit stays in this month but falls on another
		// day; on the 15th it is "01", on the 3rd "28".
		String month = Utils_today().substring(0, 8);
		visit(client, month + (Integer.parseInt(Utils_today().substring(8, 10)) > 7 ? "01" : "28") + "  8:00");
		lists.findViewById(R.id.application2_3_button3).performClick();
		// The month tab also includes the form's visit when its begin date falls in the current
		// month.
		Backend.rows(lists, tab(lists, R.id.application2_3_fra).getView(), R.id.applicationview2_2_fra1_listView, stored.get("CLIENT_VISIT_BEGIN").startsWith(month) ? 2 : 1);
	}

	@Test
	public void theFormsRefuseTheirMissingRequiredFields() throws Exception {
		loginWithCompany("13800000306");
		client("洞庭渔业");
		final Desk_NewBusiness_Act business = Robolectric.buildActivity(Desk_NewBusiness_Act.class).setup().get();
		Backend.waitFor(() -> ((Spinner) business.findViewById(R.id.newbusiness_textView7)).getAdapter() != null);
		type(business, R.id.newbusiness_textView1, "鱼苗");
		business.findViewById(R.id.newbusiness_submit).performClick();
		assertEquals("预计金额不能为空", Backend.toast());

		final Desk_Customer_Visit_Act visit = Robolectric.buildActivity(Desk_Customer_Visit_Act.class).setup().get();
		Backend.waitFor(() -> ((Spinner) visit.findViewById(R.id.customer_visit_textView1)).getAdapter() != null);
		visit.findViewById(R.id.customer_visit_submit).performClick();
		assertEquals("接待人不能为空", Backend.toast());
		type(visit, R.id.customer_visit_textView3, "前台");
		visit.findViewById(R.id.customer_visit_submit).performClick();
		assertEquals("开始时间不能为空", Backend.toast());
		pickTime(visit, R.id.customer_visit_textView4, 8, 0);
		visit.findViewById(R.id.customer_visit_submit).performClick();
		assertEquals("结束时间不能为空", Backend.toast());
		pickTime(visit, R.id.customer_visit_textView5, 9, 0);
		// An empty address is refused before submission; the address is then restored for the next
		// check.
		LzUseConstant.Address = "";
		visit.findViewById(R.id.customer_visit_submit).performClick();
		assertEquals("拜访位置不能为空", Backend.toast());
		LzUseConstant.Address = "湖北省武汉市洪山区";
		// With the client removed from the store, the submission is refused with the
		// missing-client toast and the form stays open.
		Backend.server.store.table("clients").remove(Backend.server.store.first("clients", "CLIENT_NAME", "洞庭渔业"));
		visit.findViewById(R.id.customer_visit_submit).performClick();
		confirm();
		Backend.waitFor(() -> "客户不存在".equals(Backend.toast()));
		assertFalse(visit.isFinishing());
	}

	private static String Utils_today() {
		// The substring calls in the visit test read this as year, month and day, with the day at
		// characters 8 to 10.
		return com.galdelio.telmerex.utils.Utils.getDayDate();
	}

	@Test
	public void aDepartedEmployeesClientsGoToAnotherAndTheirOpportunitiesAndVisitsAreRemoved() throws Exception {
		loginWithCompany("13800000305");
		Map<String, String> colleague = Backend.employee("13800000315", "钱七", "");
		Map<String, String> leaver = Backend.employee("13800000325", "孙八", "");
		// Marks the second employee as departed. Constants.User_ID is switched to that employee
		// while seeding, so the client, opportunity and visit belong to them, and is then
		// restored.
		leaver.put("EMPLOYEE_STATE", "1");
		String manager = Constants.User_ID;
		Constants.User_ID = leaver.get("USER_ID");
		final Map<String, String> client = client("湘江化工");
		Map<String, String> chance = chance("原料合同", client, "100001");
		final Map<String, String> old = visit(client, "2026-11-01  9:00");
		Constants.User_ID = manager;

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 2, R.id.applicationview1_6);
		LeaveOfficeActivity leavers = Backend.next(main, LeaveOfficeActivity.class);
		ListView people = Backend.rows(leavers, null, R.id.lv_leave_office, 1);
		people.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestDialog().findViewById(R.id.lxgl_leave_office_imageView1).performClick();
		CustomerInformationActivity customers = Backend.next(leavers, CustomerInformationActivity.class);
		Backend.rows(customers, null, R.id.lv_customer_information, 1).performItemClick(null, 0, 0);
		final ApplicationView2_Check_Act view = Backend.next(customers, ApplicationView2_Check_Act.class);
		Backend.waitFor(() -> "湘江化工".equals(text(view, R.id.client_check_textView1)));
		view.findViewById(R.id.btn_custromer_deliver).performClick();
		Backend.waitFor(() -> ShadowAlertDialog.getLatestDialog().findViewById(R.id.sp_join) != null);
		final Spinner join = (Spinner) ShadowAlertDialog.getLatestDialog().findViewById(R.id.sp_join);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		// Before a choice the client is still the leaver's, and the spinner shows its prompt
		// entry.
		assertEquals(leaver.get("USER_ID"), client.get("CLIENT_POSSESSION_USER_ID"));
		assertEquals("请选择", join.getSelectedItem());
		// Selecting the colleague's position starts the handover; the wait ends when possession
		// moves to that colleague.
		for (int i = 0; i < join.getCount(); i++) {
			if ("钱七".equals(join.getItemAtPosition(i))) {
				join.setSelection(i);
			}
		}
		Backend.waitFor(() -> colleague.get("USER_ID").equals(client.get("CLIENT_POSSESSION_USER_ID")));

		// Clearing the recorded dialogs makes getLatestDialog return the dialog opened by the next
		// click.
		ShadowAlertDialog.reset();
		people.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestDialog().findViewById(R.id.lxgl_leave_office_imageView2).performClick();
		AllOpportunityActivity chances = Backend.next(leavers, AllOpportunityActivity.class);
		Backend.rows(chances, null, R.id.lv_opportunity_information, 1).performItemClick(null, 0, 0);
		final ApplicationView2_2Check_Act check = Backend.next(chances, ApplicationView2_2Check_Act.class);
		Backend.waitFor(() -> "原料合同".equals(text(check, R.id.lxgl_check_status_textView1)));
		check.findViewById(R.id.btn_opportunity_deliver).performClick();
		Backend.waitFor(() -> Backend.server.store.first("chances", "BIZ_CHANCE_ID", chance.get("BIZ_CHANCE_ID")) == null);
		// Back on the list, a tap on the old row before the reload has come.
		ListView reloading = (ListView) chances.findViewById(R.id.lv_opportunity_information);
		// Touch coordinates fall 5 pixels inside the old first row. Pause and resume start a
		// reload, and the tap arrives before it completes; once the list is empty, no activity may
		// have been started.
		float y = reloading.getChildAt(0).getTop() + 5;
		android.app.Instrumentation host = new android.app.Instrumentation();
		host.callActivityOnPause(chances);
		host.callActivityOnResume(chances);
		long now = SystemClock.uptimeMillis();
		reloading.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		reloading.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, y, 0));
		Backend.rows(chances, null, R.id.lv_opportunity_information, 0);
		assertNull(org.robolectric.Shadows.shadowOf(chances).getNextStartedActivity());

		people.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestDialog().findViewById(R.id.lxgl_leave_office_imageView3).performClick();
		VisitCustomersActivity visits = Backend.next(leavers, VisitCustomersActivity.class);
		Backend.rows(visits, null, R.id.lv_visti_customers_information, 1).performItemClick(null, 0, 0);
		final ApplicationView2_3Check_Act visit = Backend.next(visits, ApplicationView2_3Check_Act.class);
		Backend.waitFor(() -> "湘江化工".equals(text(visit, R.id.lxgl_visit_check_textView1)));
		// Handing over the visit deletes it from the store.
		visit.findViewById(R.id.btn_visit_deliver).performClick();
		Backend.waitFor(() -> Backend.server.store.first("visits", "CLIENT_VISIT_ID", old.get("CLIENT_VISIT_ID")) == null);
	}
}
