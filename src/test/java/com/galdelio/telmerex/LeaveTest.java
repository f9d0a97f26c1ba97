/*
 * Robolectric tests cover leave requests: a worker's form checks, the worker's list and
 * withdrawal, a manager's approval, and a second approval being refused. They also cover the
 * approval list after an empty load more, and weekly hours and festivals that only a manager
 * edits. The screens read the user from the static Constants fields, and the tests overwrite TEL,
 * User_ID and LEVER to switch between worker and manager without logging in again. That shared
 * state makes the order of steps inside each test matter. Rows are seeded through server action
 * classes and checked in Backend.server.store.
 */
package com.galdelio.telmerex;

import static com.galdelio.telmerex.AccountTest.confirm;
import static com.galdelio.telmerex.AccountTest.text;
import static com.galdelio.telmerex.AccountTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galdelio.telmerex.context.Constants;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.logout();
	}

	private static void pickTime(Activity a, int field, int day, int hour) {
		// The field opens its dialog on a touch, so an ACTION_DOWN event is dispatched instead of
		// a click.
		long now = SystemClock.uptimeMillis();
		a.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// The year is fixed at 2026 and month 11 is December, since DatePicker months count from
		// zero. For example, (20, 9) gives 20 December 2026 at 09:00.
		Dialog dialog = ShadowAlertDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(2026, 11, day);
		((TimePicker) dialog.findViewById(R.id.time_picker)).setCurrentHour(hour);
		((TimePicker) dialog.findViewById(R.id.time_picker)).setCurrentMinute(0);
		confirm();
	}

	private static String state(ListView list, int row) {
		return ((TextView) Backend.row(list, row).findViewById(R.id.tv_leave_state)).getText().toString();
	}

	@Test
	public void aLeaveRequestIsCheckedListedWithdrawnAndApprovedByAManager() throws Exception {
		Map<String, String> boss = Backend.login("13800000501", "secret");
		Backend.company("请假公司");
		Map<String, String> worker = Backend.employee("13800000511", "周九", "");
		// The screens read these Constants, so setting them makes the app act as the worker. LEVER
		// "10" is later switched to "999" for the manager.
		Constants.TEL = worker.get("TEL");
		Constants.User_ID = worker.get("USER_ID");
		Constants.LEVER = "10";
		Constants.USER_NAME = "周九";

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 2, R.id.applicationview1_8);
		final AskOfLeaveActivity mine = Backend.next(main, AskOfLeaveActivity.class);
		mine.findViewById(R.id.ask_of_leave_add).performClick();
		final NewLeaveActivity form = Backend.next(mine, NewLeaveActivity.class);
		// Waits until the leave-type spinner has its adapter, so the form's loaded data is in
		// place before submitting.
		Backend.waitFor(() -> ((Spinner) form.findViewById(R.id.sp_leave)).getAdapter() != null);
		form.findViewById(R.id.btn_new_leave_submit).performClick();
		assertEquals("请添加请假日期", Backend.toast());
		pickTime(form, R.id.et_new_leave2, 20, 9);
		// The end (19th, 18:00) is before the start (20th, 09:00), which triggers the
		// end-before-start toast.
		pickTime(form, R.id.et_new_leave3, 19, 18);
		form.findViewById(R.id.btn_new_leave_submit).performClick();
		assertEquals("结束日期不得小于开始日期", Backend.toast());
		// The end on the 21st passes the date check, which brings up the next rule: an empty
		// reason.
		pickTime(form, R.id.et_new_leave3, 21, 18);
		form.findViewById(R.id.btn_new_leave_submit).performClick();
		assertEquals("请假原因不得为空", Backend.toast());
		type(form, R.id.et_new_leave6, "家中有事");
		form.findViewById(R.id.btn_new_leave_submit).performClick();
		Backend.waitFor(() -> form.isFinishing());
		// The test keeps this map and later expects its LEAVE_STATE to be "2". That check relies
		// on it being the same row object the approval updates.
		Map<String, String> first = Backend.server.store.first("leaves", "LEAVE_WHYS", "家中有事");
		// A second leave is seeded directly so the list has two entries; the two spaces in the
		// times are kept as the data has them.
		new server.LeaveAction(Backend.server.store).leaveAdd(Backend.Store_row("LEAVE_USER", Constants.User_ID, "LEAVE_TYPE_ID", "2",
				"LEAVE_START_TIME", "2026-12-22  09:00", "LEAVE_END_TIME", "2026-12-22  18:00", "LEAVE_WHYS", "看病",
				"CORPORATION_ID", Constants.CORPORATION_ID, "DEPARTMENT_ID", ""));

		// Resuming the list screen by hand reloads it: three rows for the two leaves, with row 1
		// still pending.
		new android.app.Instrumentation().callActivityOnResume(mine);
		ListView list = Backend.rows(mine, null, R.id.lv_ask_of_leave, 3);
		assertEquals("等待审核", state(list, 1));
		// Row 0 is the seeded leave, which opens its details once its reason text has loaded.
		list.performItemClick(null, 0, 0);
		final AskOfLeaveDetailsActivity details = Backend.next(mine, AskOfLeaveDetailsActivity.class);
		Backend.waitFor(() -> "看病".equals(text(details, R.id.tv_details_leaves)));
		details.findViewById(R.id.btn_abolish).performClick();
		Backend.waitFor(() -> details.isFinishing());
		// Withdrawing deletes the leave's row from the store.
		assertNull(Backend.server.store.first("leaves", "LEAVE_WHYS", "看病"));

		// The identity switches to the manager. LEVER "999" is the value under which the approval
		// screen is used here.
		Constants.TEL = boss.get("TEL");
		Constants.User_ID = boss.get("USER_ID");
		Constants.LEVER = "999";
		final AskOfLeaveExamineActivity approvals = Robolectric.buildActivity(AskOfLeaveExamineActivity.class).setup().get();
		// Two rows: the one remaining leave plus one.
		ListView pending = Backend.rows(approvals, null, R.id.lv_ask_of_examine_leave, 2);
		pending.performItemClick(null, 0, 0);
		final AskOfLeaveDetailsExamineActivity decide = Backend.next(approvals, AskOfLeaveDetailsExamineActivity.class);
		type(decide, R.id.et_details_examines, "注意休息");
		// The second examine button is the one whose approval sets LEAVE_STATE to "2" and gives
		// the success toast.
		decide.findViewById(R.id.btn_leave_examine2).performClick();
		Backend.waitFor(() -> decide.isFinishing());
		assertEquals("审批成功", Backend.toast());
		assertEquals("2", first.get("LEAVE_STATE"));

		final AskOfLeaveDetailsExamineActivity again = Robolectric.buildActivity(AskOfLeaveDetailsExamineActivity.class,
				decide.getIntent()).setup().get();
		again.findViewById(R.id.btn_leave_examine1).performClick();
		Backend.waitFor(() -> "不能审批".equals(Backend.toast()));
		assertFalse(again.isFinishing());

		// The identity goes back to the worker. Opened with flag 1, the details show the manager's
		// remark and hide the withdraw button.
		Constants.User_ID = worker.get("USER_ID");
		final AskOfLeaveDetailsActivity result = Robolectric.buildActivity(AskOfLeaveDetailsActivity.class, new android.content.Intent()
				.putExtra("user_LEAVE_ID", first.get("USER_LEAVE_ID")).putExtra("department_ID", "").putExtra("flag", 1)
				.putExtra("leave_USER", worker.get("USER_ID"))).setup().get();
		Backend.waitFor(() -> "注意休息".equals(text(result, R.id.tv_state_examines)));
		assertEquals(View.GONE, result.findViewById(R.id.btn_abolish).getVisibility());
	}

	@Test
	public void comingBackAfterAnEmptyLoadMoreKeepsTheApprovalList() throws Exception {
		Backend.login("13800000502", "secret");
		Backend.company("审批公司");
		Map<String, String> worker = Backend.employee("13800000512", "吴十", "");
		new server.LeaveAction(Backend.server.store).leaveAdd(Backend.Store_row("LEAVE_USER", worker.get("USER_ID"), "LEAVE_TYPE_ID", "1",
				"LEAVE_START_TIME", "2026-12-22  09:00", "LEAVE_END_TIME", "2026-12-22  18:00", "LEAVE_WHYS", "办事",
				"CORPORATION_ID", Constants.CORPORATION_ID, "DEPARTMENT_ID", ""));
		AskOfLeaveExamineActivity approvals = Robolectric.buildActivity(AskOfLeaveExamineActivity.class).setup().get();
		ListView pending = Backend.rows(approvals, null, R.id.lv_ask_of_examine_leave, 2);
		// Load more on a one-leave list finds nothing and toasts. Opening a row and resuming must
		// still show the same two rows.
		approvals.findViewById(R.id.loadMoreButtons).performClick();
		Backend.waitFor(() -> "对不起没有更多数据！".equals(Backend.toast()));
		pending.performItemClick(null, 0, 0);
		new android.app.Instrumentation().callActivityOnResume(approvals);
		Backend.rows(approvals, null, R.id.lv_ask_of_examine_leave, 2);
	}

	@Test
	public void aManagerSetsTheWeeklyHoursAndAFestivalWhichOthersOnlyView() throws Exception {
		Backend.login("13800000503", "secret");
		Backend.company("作息公司");
		// WORKTIME lists days as number, full-width colon, then morning;afternoon ranges joined by
		// 、. Day 5 has no afternoon range.
		new server.WorkTimeAction(Backend.server.store).setCorporationWorkTime(Backend.Store_row("CORPORATION_ID", Constants.CORPORATION_ID,
				"WORKTIME", "1：8:30-12:00;13:30-18:00、2：8:30-12:00;13:30-18:00、3：8:30-12:00;13:30-18:00、4：8:30-12:00;13:30-18:00、5：8:30-12:00;"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 2, R.id.applicationview1_7);
		PlayDayActivity hours = Backend.next(main, PlayDayActivity.class);
		hours.getFragmentManager().executePendingTransactions();
		final View week = hours.getFragmentManager().findFragmentById(R.id.fm_playday1).getView();
		// Waits until the week fragment shows day 1's morning start loaded from the seeded hours.
		Backend.waitFor(() -> "8:30".equals(((TextView) week.findViewById(R.id.tv_playday5)).getText().toString()));
		// btn_playday3 is clicked before and after changing the time; the second click is what
		// sends the new hours.
		week.findViewById(R.id.btn_playday3).performClick();
		week.findViewById(R.id.tv_playday5).performClick();
		((TimePicker) ShadowAlertDialog.getLatestDialog().findViewById(R.id.time_picker2)).setCurrentHour(9);
		((TimePicker) ShadowAlertDialog.getLatestDialog().findViewById(R.id.time_picker2)).setCurrentMinute(5);
		confirm();
		week.findViewById(R.id.btn_playday3).performClick();
		Backend.waitFor(() -> "9:05".equals(Backend.server.store.first("weeks", "CORPORATION_ID", Constants.CORPORATION_ID, "WEEK", "1").get("AMSTART")));
		// Day 5 was seeded without an afternoon, so its stored PMSTART is "0".
		assertEquals("0", Backend.server.store.first("weeks", "CORPORATION_ID", Constants.CORPORATION_ID, "WEEK", "5").get("PMSTART"));

		hours.findViewById(R.id.btn_playday2).performClick();
		hours.getFragmentManager().executePendingTransactions();
		final View festivals = hours.getFragmentManager().findFragmentById(R.id.fm_playday2).getView();
		// The festival tab's list is expected with 7 rows.
		ListView list = Backend.rows(hours, festivals, R.id.lv_holiday_list, 7);
		list.performItemClick(null, 0, 0);
		// The festival screen is opened for a result. The test builds it from the captured intent
		// and later returns its result by hand at receiveResult.
		ShadowActivity.IntentForResult open = shadowOf(hours).getNextStartedActivityForResult();
		HolidayActivity holiday = Robolectric.buildActivity(HolidayActivity.class, open.intent).setup().get();
		assertEquals("元旦", text(holiday, R.id.tv_holiday_name));
		holiday.findViewById(R.id.btn_guan).performClick();
		holiday.findViewById(R.id.tv_holder_huanxiu1).performClick();
		confirm();
		ShadowAlertDialog.getLatestDialog().dismiss();
		holiday.findViewById(R.id.btn_guan).performClick();
		// The first picked time is refused with an error toast. Deleting the third entry lets the
		// next btn_guan finish the screen.
		assertEquals("时间选取错误,请重新选择时间", Backend.toast());
		holiday.findViewById(R.id.iv_holiday_delete3).performClick();
		holiday.findViewById(R.id.btn_guan).performClick();
		assertTrue(holiday.isFinishing());
		shadowOf(hours).receiveResult(open.intent, shadowOf(holiday).getResultCode(), shadowOf(holiday).getResultIntent());
		// The edited DATE reaches the store only after the result is handed back to the hours
		// screen.
		Backend.waitFor(() -> "0101:0102".equals(Backend.server.store.first("festivals", "CORPORATION_ID", Constants.CORPORATION_ID,
				"FESTIVAL_NAME", "元旦").get("DATE")));

		// With LEVER set back to "10", both the week save button and the festival screen's
		// btn_guan are GONE, so the schedule can only be viewed.
		Constants.LEVER = "10";
		PlayDayActivity viewer = Robolectric.buildActivity(PlayDayActivity.class).setup().get();
		viewer.getFragmentManager().executePendingTransactions();
		assertEquals(View.GONE, viewer.getFragmentManager().findFragmentById(R.id.fm_playday1).getView().findViewById(R.id.btn_playday3).getVisibility());
		holiday = Robolectric.buildActivity(HolidayActivity.class, open.intent).setup().get();
		assertEquals(View.GONE, holiday.findViewById(R.id.btn_guan).getVisibility());
	}
}
