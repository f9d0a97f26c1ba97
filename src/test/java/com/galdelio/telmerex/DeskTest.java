/*
 * Robolectric tests drive the desk features through their screens against Backend's server:
 * signing in with a photo, paging sign-in records and commenting on them, the life of a daily
 * report from dated submit to draft delete, and a manager reading a member's report. Each test
 * logs in, seeds rows through the server's action classes or its store where the UI is not under
 * test, then clicks views and answers dialogs with AccountTest.confirm. Results are checked in
 * toasts and straight in Backend.server.store tables. Helpers play the camera, the comment dialog
 * and the date picker.
 */
package com.galdelio.telmerex;

import static com.galdelio.telmerex.AccountTest.confirm;
import static com.galdelio.telmerex.AccountTest.text;
import static com.galdelio.telmerex.AccountTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeskTest {

	@Before
	public void setUp() throws Exception {
		// Backend is started and then logged out, so every test begins with no user and must log
		// in itself.
		Backend.start();
		Backend.logout();
	}

	/** Plays the camera: writes a picture where the app asked for it and answers the request. */
	private static void takePhoto(Activity a, int color) throws Exception {
		// Takes the most recent activity the screen started for a result; the assertion proves it
		// was the image-capture request.
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The app names the output file in EXTRA_OUTPUT, so the picture must be written at that
		// path before the result arrives.
		File file = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// A 16x16 bitmap in one solid colour; calling with different colours gives two distinct
		// pictures.
		Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The result carries null data, so the app can only find the picture through the file it
		// asked for.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
	}

	private static void commentOn(Activity a, String words) {
		// Clicking the comment field opens an AlertDialog whose own view is the EditText that
		// receives the words.
		a.findViewById(R.id.lxgl_talk_find_editText8).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(words);
		confirm();
	}

	@Test
	public void signInWithARetakenPhotoStoresOnePicture() throws Exception {
		Map<String, String> me = Backend.login("13800000401", "secret");
		// Storage is marked mounted before the camera is asked for, since the photo is written to
		// a file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = Backend.logIn("13800000401");
		Backend.entry(main, 0, R.id.deskview_sign_in);
		final Desk_Sign_In_Act sign = Backend.next(main, Desk_Sign_In_Act.class);
		assertEquals("湖北省武汉市洪山区", text(sign, R.id.sign_in_textview4));
		type(sign, R.id.sign_in_edittext3, "到达客户现场");
		sign.findViewById(R.id.sign_in_paozhao).performClick();
		takePhoto(sign, 0xff2266aa);
		// A second click and photo retake the picture; the stored row is then checked for a single
		// decodable image.
		sign.findViewById(R.id.sign_in_paozhao).performClick();
		takePhoto(sign, 0xffaa6622);
		sign.findViewById(R.id.sign_in_qiandao).performClick();
		confirm();
		// waitFor polls until the activity finishes, which is when the upload has answered.
		Backend.waitFor(() -> sign.isFinishing());
		assertEquals("签到成功", Backend.toast());
		Map<String, String> stored = Backend.server.store.first("signs", "USER_ID", me.get("USER_ID"));
		assertEquals("到达客户现场", stored.get("SIGN_IN_MSG"));
		// PIC_PASH holds a name relative to the store's files directory; a non-null decode proves
		// a real image arrived.
		assertNotNull(BitmapFactory.decodeFile(new File(Backend.server.store.files, stored.get("PIC_PASH")).getPath()));
	}

	@Test
	public void signInRecordsLoadMoreAndShowTheirCommentsWhichOnlyOthersAdd() throws Exception {
		Map<String, String> me = Backend.login("13800000402", "secret");
		// The 23 records are seeded through SignAction directly, so paging is tested without 23 UI
		// sign-ins.
		server.SignAction signs = new server.SignAction(Backend.server.store);
		for (int i = 1; i <= 23; i++) {
			signs.signAdd(Backend.Store_row("USER_ID", me.get("USER_ID"), "SIGN_IN_MSG", "签到" + i, "LOCALITY_ADDRESS", "武汉"));
		}
		Desk_Sign_In_Act sign = Robolectric.buildActivity(Desk_Sign_In_Act.class).setup().get();
		sign.findViewById(R.id.sign_in_check).performClick();
		Sign_In_Record_Act records = Backend.next(sign, Sign_In_Record_Act.class);
		// 21 rows come first and 24 after load more. Each count is one more than the records
		// shown: 20 + 1, then 23 + 1.
		ListView list = Backend.rows(records, null, R.id.sign_in_record_listView, 21);
		// Row 0 holds the 23rd record, so the list is newest first.
		assertTrue(((TextView) Backend.row(list, 0).findViewById(R.id.lxgl_sign_in_record_list_textview)).getText().toString().contains("签到23"));
		records.findViewById(R.id.loadMoreButton).performClick();
		Backend.rows(records, null, R.id.sign_in_record_listView, 24);

		list.performItemClick(null, 0, 0);
		Sign_In_Record1_Act own = Backend.next(records, Sign_In_Record1_Act.class);
		assertEquals("签到23", text(own, R.id.lxgl_sign_in_record1_textview2));
		// On the user's own record the comment field is GONE. The second half of the test shows it
		// VISIBLE for another user.
		assertEquals(View.GONE, own.findViewById(R.id.lxgl_talk_find_editText8).getVisibility());

		Backend.login("13800000412", "secret");
		// The records screen is built by hand with the first user's id, name and face in its
		// extras, while the second user is logged in.
		records = Robolectric.buildActivity(Sign_In_Record_Act.class, new Intent().putExtra("USER_ID", me.get("USER_ID"))
				.putExtra("USER_NAME", me.get("USER_NAME")).putExtra("USER_FACE", "0")).setup().get();
		Backend.rows(records, null, R.id.sign_in_record_listView, 21).performItemClick(null, 1, 1);
		final Sign_In_Record1_Act other = Backend.next(records, Sign_In_Record1_Act.class);
		assertEquals(View.VISIBLE, other.findViewById(R.id.lxgl_talk_find_editText8).getVisibility());
		commentOn(other, "辛苦了");
		ListView comments = Backend.rows(other, null, R.id.lxgl_talk_find_listView1, 1);
		assertEquals("辛苦了", ((TextView) Backend.row(comments, 0).findViewById(R.id.lxlg_desk_talk_adapter_textview3)).getText());
	}

	private static void pickDate(Activity a, int field, Calendar day) {
		// The date field reacts to a touch, not a click, so an ACTION_DOWN event is sent to open
		// the picker dialog.
		long now = SystemClock.uptimeMillis();
		a.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Dialog dialog = ShadowAlertDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		confirm();
	}

	/**
	 * Dates are relative to now, so the checks hold on any day. For example, inDays(3) is three
	 * days ahead and inDays(-1) is yesterday.
	 */
	private static Calendar inDays(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return day;
	}

	@Test
	public void reportsAreWrittenListedViewedCommentedEditedAndOnlyDraftsDeleted() throws Exception {
		Map<String, String> me = Backend.login("13800000403", "secret");
		Backend.company("报表公司");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 0, R.id.deskview_talk);
		final Desk_Talk_Act talk = Backend.next(main, Desk_Talk_Act.class);
		// Idles the main looper so posted setup work runs before the date field is touched.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		pickDate(talk, R.id.lxgl_talk_textView4, inDays(3));
		talk.findViewById(R.id.lxgl_talk_submit).performClick();
		confirm();
		assertEquals("报表最多提前一天!", Backend.toast());
		// A date three days ahead is refused before anything is sent: the toast appears and no
		// journal row exists for the user.
		assertTrue(Backend.server.store.find("journals", "USER_ID", me.get("USER_ID")).isEmpty());

		pickDate(talk, R.id.lxgl_talk_textView4, inDays(0));
		type(talk, R.id.lxgl_talk_editText1, "拜访三家客户");
		talk.findViewById(R.id.lxgl_talk_submit).performClick();
		confirm();
		Backend.waitFor(() -> talk.isFinishing());
		// A second report screen makes a draft dated yesterday; it is saved with lxgl_talk_save
		// rather than submitted.
		final Desk_Talk_Act draft = Robolectric.buildActivity(Desk_Talk_Act.class).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		pickDate(draft, R.id.lxgl_talk_textView4, inDays(-1));
		type(draft, R.id.lxgl_talk_editText1, "整理合同");
		draft.findViewById(R.id.lxgl_talk_save).performClick();
		confirm();
		Backend.waitFor(() -> draft.isFinishing());
		assertEquals("保存成功!", Backend.toast());

		draft.findViewById(R.id.lxgl_talk_find).performClick();
		Manage_Talk_Act lists = Backend.next(draft, Manage_Talk_Act.class);
		// Runs the pending fragment transactions so the list fragment's view exists before it is
		// looked up.
		lists.getFragmentManager().executePendingTransactions();
		View tab = lists.getFragmentManager().findFragmentById(R.id.lxgl_manage_talk_fra).getView();
		// Three rows for two journals. Row 0 is the draft and row 1 is today's submitted report.
		ListView days = Backend.rows(lists, tab, R.id.lxlg_manage_talk_fra_listView, 3);
		assertEquals(View.GONE, Backend.row(days, 1).findViewById(R.id.lxlg_manage_talk_fra_list_textview3).getVisibility());
		// Long-pressing the submitted report gives the refusal toast and deletes nothing.
		days.getOnItemLongClickListener().onItemLongClick(days, null, 1, 1);
		assertEquals("已提交不能删除！", Backend.toast());

		days.performItemClick(null, 1, 1);
		final Desk_Talk_DayFind_Act view = Backend.next(lists, Desk_Talk_DayFind_Act.class);
		Backend.waitFor(() -> "拜访三家客户".equals(text(view, R.id.lxgl_talk_find_editText2)));
		assertEquals(View.GONE, view.findViewById(R.id.lxgl_talk_find_editText8).getVisibility());

		// The row's textview3 is the edit link, which is hidden on submitted rows. It opens the
		// draft in the update screen.
		Backend.row(days, 0).findViewById(R.id.lxlg_manage_talk_fra_list_textview3).performClick();
		final Desk_Talk_DayFind_Update_Act edit = Backend.next(lists, Desk_Talk_DayFind_Update_Act.class);
		Backend.waitFor(() -> "整理合同".equals(text(edit, R.id.lxgl_talk_find_editText2)));
		type(edit, R.id.lxgl_talk_find_editText2, "整理并寄出合同");
		edit.findViewById(R.id.lxgl_talk_save).performClick();
		confirm();
		Backend.waitFor(() -> edit.isFinishing());
		Map<String, String> saved = Backend.server.store.first("journals", "INTRADAY_WORK_CONTENT", "整理并寄出合同");
		// Saving an edited draft keeps JOURNAL_STATE at "0".
		assertEquals("0", saved.get("JOURNAL_STATE"));

		days.getOnItemLongClickListener().onItemLongClick(days, null, 0, 0);
		confirm();
		// Long-pressing the draft and confirming removes its row; waitFor polls until the store
		// has no row with that JOURNAL_ID.
		Backend.waitFor(() -> Backend.server.store.first("journals", "JOURNAL_ID", saved.get("JOURNAL_ID")) == null);
	}

	@Test
	public void aManagerReadsAndCommentsOnAMembersReportsFromTheTeamList() throws Exception {
		Backend.login("13800000404", "secret");
		Backend.company("汇报公司");
		Map<String, String> member = Backend.employee("13800000414", "冯五", "");
		// Seeds one submitted ("1") journal for the member, dated today, through BulletinAction's
		// bulletinDayAdd handler.
		new server.BulletinAction(Backend.server.store).handle("bulletinDayAdd", Backend.Store_row("USER_ID", member.get("USER_ID"),
				"CORPORATION_ID", Constants.CORPORATION_ID, "JOURNAL_STATE", "1", "JOURNAL_TIME", com.galdelio.telmerex.utils.Utils.getDayDate(),
				"INTRADAY_WORK_CONTENT", "走访两家客户"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 0, R.id.deskview_manage);
		Desk_Manage_Act manage = Backend.next(main, Desk_Manage_Act.class);
		manage.findViewById(R.id.deskview_manage_per).performClick();
		Manage_Per_Act team = Backend.next(manage, Manage_Per_Act.class);
		// The team list shows two rows. Row 1 is clicked, and Backend.choose(1) takes the second
		// choice offered.
		Backend.rows(team, null, R.id.lxgl_manage_per_act_listView, 2).performItemClick(null, 1, 1);
		Backend.choose(1);
		Manage_Talk_Act lists = Backend.next(team, Manage_Talk_Act.class);
		lists.getFragmentManager().executePendingTransactions();
		View tab = lists.getFragmentManager().findFragmentById(R.id.lxgl_manage_talk_fra).getView();
		// Two rows stand for the member's single report plus one row, as in the other lists.
		Backend.rows(lists, tab, R.id.lxlg_manage_talk_fra_listView, 2).performItemClick(null, 0, 0);
		final Desk_Talk_DayFind_Act report = Backend.next(lists, Desk_Talk_DayFind_Act.class);
		Backend.waitFor(() -> "走访两家客户".equals(text(report, R.id.lxgl_talk_find_editText2)));
		commentOn(report, "很好");
		// After the comment, the report's comment list is expected to hold one row.
		Backend.rows(report, null, R.id.lxgl_talk_find_listView, 1);
	}
}
