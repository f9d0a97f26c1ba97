/*
 * Robolectric tests drive the account screens: login, automatic login from a saved login,
 * registration with an SMS code, password reset and change, logout, and the profile, settings and
 * about pages reached from the side menu. Each test types into fields and clicks views, then waits
 * on Backend for toasts, finished activities or store changes. It then checks the next started
 * activity, the static Constants and the rows in Backend.server.store. setUp starts Backend and
 * logs out before every test, so a test that needs an account creates it with Backend.login. The
 * helpers type, text and confirm are also imported statically by the other test classes.
 */
package com.galdelio.telmerex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.utils.Md5Utils;
import com.galdelio.telmerex.utils.SaveFile;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Application context, used for the connectivity service, shared preferences and SaveFile. The
	 * local map named app in the update test hides it inside that test.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Every test starts logged out, so no session carries over from an earlier test.
	 */
	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.logout();
	}

	/**
	 * Throws ClassCastException if the id belongs to a view that is not an EditText.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Works for any TextView subclass, including EditText and Button, and returns the current text
	 * as a String.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Needs an AlertDialog to have been shown, or the cast or getButton fails. Idling the main
	 * looper after the click runs the work the click posted, so the caller's next assertion sees
	 * its effects.
	 */
	static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Checks the stored credentials directly, bypassing the UI. A user row must match both TEL and
	 * Md5Utils.md of the password, which lets a test prove that an old password no longer matches
	 * after a change.
	 */
	private boolean passes(String tel, String pwd) {
		return Backend.server.store.first("users", "TEL", tel, "PWD", Md5Utils.md(pwd)) != null;
	}

	/** The main page with its side menu, as the app opens it after a login. */
	static MainActivity mainWithMenu() throws Exception {
		// setup() runs the activity through create, start and resume. Clicking the home item opens
		// the side menu, and the visibility assertion fails early if it did not open.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(android.R.id.home);
		assertEquals(View.VISIBLE, main.findViewById(R.id.slidingpane_menu).getVisibility());
		return main;
	}

	/**
	 * Builds a fresh row view from the adapter and calls performClick on it. Only a click listener
	 * set on the row view itself reacts; ListView's item-click listener is not involved. position
	 * is the adapter index, so 3 is the fourth menu entry.
	 */
	static void menuEntry(MainActivity main, int position) {
		ListView entries = (ListView) main.findViewById(R.id.lv_bask);
		entries.getAdapter().getView(position, null, entries).performClick();
	}

	@Test
	public void loginWithPhoneAndPasswordReachesTheMainPage() throws Exception {
		// Backend.login followed by logout leaves the account in the store while the app is logged
		// out, so the form below has to perform the login itself.
		Backend.login("13800000001", "secret1");
		Backend.logout();
		// A tablet with wifi and no mobile radio.
		android.net.ConnectivityManager net = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removing mobile network info and reporting wifi as connected means the login must work
		// with wifi as the only connection.
		shadowOf(net).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(net).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
		final LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
		type(log, R.id.log_phonenumber_edit, "13800000001");
		type(log, R.id.log_password_edit, "secret1");
		log.findViewById(R.id.button_log).performClick();
		Backend.locate(() -> log.isFinishing());
		// A non-null result means the finished login screen started MainActivity.
		assertNotNull(Backend.next(log, MainActivity.class));
		assertEquals("13800000001", Constants.TEL);
		assertTrue(LzUseConstant.XY.startsWith("30.4"));
		assertEquals("13800000001", Backend.server.store.first("users", "TEL", "13800000001").get("TEL"));
	}

	@Test
	public void laterStartLogsInWithTheSavedLogin() throws Exception {
		Backend.login("13800000002", "secret2");
		Backend.logout();
		// Clearing the first-start flag and saving the phone and password lets StartActivity
		// continue to LogActivity, which logs in with no typing.
		app.getSharedPreferences("first_start_config", Context.MODE_PRIVATE).edit().putBoolean("isFirstStartTime", false).commit();
		SaveFile.save(app, "13800000002", "secret2");
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Advances the main looper clock by two seconds, so delayed messages posted by
		// StartActivity run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		final LogActivity log = Backend.next(start, LogActivity.class);
		Backend.locate(() -> log.isFinishing());
		assertNotNull(Backend.next(log, MainActivity.class));
		assertEquals("13800000002", Constants.TEL);
	}

	@Test
	public void wrongPasswordShowsTheFormAgainWithoutLoopingOnTheSavedLogin() throws Exception {
		Backend.login("13800000003", "secret3");
		Backend.logout();
		final LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
		type(log, R.id.log_phonenumber_edit, "13800000003");
		type(log, R.id.log_password_edit, "wrong");
		log.findViewById(R.id.button_log).performClick();
		// Even a wrong password ends with the form finishing. The checks that follow require the
		// mismatch toast, no saved login and a fresh LogActivity, so the new form cannot log in
		// again from stored data.
		Backend.waitFor(() -> log.isFinishing());
		assertEquals("账户信息不匹配！", Backend.toast());
		assertNull(SaveFile.getSaveFiles(app));
		LogActivity again = Backend.next(log, LogActivity.class);
		assertNotNull(again.findViewById(R.id.button_log));
	}

	@Test
	public void aNewVersionAtLoginOffersTheUpdate() throws Exception {
		Backend.login("13800000004", "secret4");
		Backend.logout();
		// Raises the edition in the first row of the app table. The finally block restores it even
		// when an assertion fails.
		Map<String, String> app = Backend.server.store.table("app").get(0);
		app.put("EDITION", "2.0");
		try {
			final LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
			type(log, R.id.log_phonenumber_edit, "13800000004");
			type(log, R.id.log_password_edit, "secret4");
			log.findViewById(R.id.button_log).performClick();
			// The progress dialog is replaced by the update prompt once the login request returns,
			// and confirm clicks that prompt's positive button.
			Backend.waitFor(() -> !(ShadowAlertDialog.getLatestDialog() instanceof android.app.ProgressDialog));
			confirm();
			UpdateApp_Act update = Backend.next(log, UpdateApp_Act.class);
			// Fetches the page the update screen's WebView last loaded, reads its bytes as UTF-8
			// and looks for the new version text.
			String page = shadowOf((android.webkit.WebView) update.findViewById(R.id.webview)).getLastLoadedUrl();
			try (java.io.InputStream in = new java.net.URL(page).openStream()) {
				assertTrue(new String(in.readAllBytes(), "UTF-8").contains("最新版本 2.0"));
			}
		} finally {
			app.put("EDITION", "1.0");
		}
	}

	@Test
	public void registerWithTheSmsCodeMakesAnAccountThatLogsIn() throws Exception {
		final RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.phonenumber_edit, "13800000005");
		reg.findViewById(R.id.captcha).performClick();
		Backend.waitFor(() -> "验证码已发送!".equals(Backend.toast()));
		type(reg, R.id.et_usetname, "newuser");
		type(reg, R.id.password_edit, "secret5");
		type(reg, R.id.password_edit_affrim, "secret5");
		// Chooses a code sure to be wrong. If the real code is "000000" it types "111111";
		// otherwise it types "000000".
		type(reg, R.id.authcode, "000000".equals(Backend.code("13800000005")) ? "111111" : "000000");
		reg.findViewById(R.id.button_register).performClick();
		Backend.waitFor(() -> "验证码错误!".equals(Backend.toast()));

		type(reg, R.id.authcode, Backend.code("13800000005"));
		type(reg, R.id.password_edit_affrim, "secret6");
		reg.findViewById(R.id.button_register).performClick();
		// No wait is needed: the password mismatch is reported on the click itself, before any
		// request is made.
		assertEquals("两次输入的密码不一致", Backend.toast());
		type(reg, R.id.password_edit_affrim, "secret5");
		reg.findViewById(R.id.button_register).performClick();
		Backend.waitFor(() -> reg.isFinishing());
		assertEquals("恭喜你注册成功！", Backend.toast());
		assertNotNull(Backend.next(reg, LogActivity.class));
		assertTrue(passes("13800000005", "secret5"));
	}

	@Test
	public void registerWithoutACodeIsRefusedByTheForm() {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.phonenumber_edit, "13800000006");
		reg.findViewById(R.id.button_register).performClick();
		// Only the phone is typed, so the empty-code check refuses the form synchronously.
		assertEquals("验证码不能为空", Backend.toast());
	}

	@Test
	public void forgotPasswordSetsANewOne() throws Exception {
		Backend.login("13800000007", "secret7");
		Backend.logout();
		final ResettingPasswordActivity reset = Robolectric.buildActivity(ResettingPasswordActivity.class).setup().get();
		type(reset, R.id.resetting_tel, "13800000007");
		reset.findViewById(R.id.resetting_but).performClick();
		// The wait ends once the store holds two code rows addressed to this number. Backend.code
		// then supplies the code that is typed below.
		Backend.waitFor(() -> Backend.server.store.find("codes", "TO", "13800000007").size() == 2);
		type(reset, R.id.resetting_psd, Backend.code("13800000007"));
		type(reset, R.id.resetting_newpsd, "newsecret7");
		type(reset, R.id.resetting_confirm_newpsd, "newsecret7");
		reset.findViewById(R.id.resetting_preserve).performClick();
		// Any dialog appearing marks the end of the save. After that the old password must fail
		// and the new one pass.
		Backend.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
		assertFalse(passes("13800000007", "secret7"));
		assertTrue(passes("13800000007", "newsecret7"));
	}

	@Test
	public void sideMenuShowsTheProfileAndChangesThePassword() throws Exception {
		Backend.login("13800000008", "secret8");
		SaveFile.save(app, "13800000008", "secret8");
		final MainActivity main = mainWithMenu();
		// The wait ends when the profile signature has loaded. The expected nickname ends with the
		// number's last four digits, 0008.
		Backend.waitFor(() -> "“点击个人设置编辑签名...”".equals(text(main, R.id.tv_des)));
		assertEquals("user0008", text(main, R.id.tx_Nickname));

		// The fourth menu entry opens the password change. After a successful change the app goes
		// back to LogActivity for a new login.
		menuEntry(main, 3);
		final RevisePasswordActivity revise = Backend.next(main, RevisePasswordActivity.class);
		type(revise, R.id.revise_bygone_psd, "secret8");
		type(revise, R.id.revise_new_psd, "changed8");
		type(revise, R.id.revise_confirm_psd, "changed8");
		revise.findViewById(R.id.revise_submit).performClick();
		Backend.waitFor(() -> revise.isFinishing());
		assertEquals("密码修改成功重新登录", Backend.toast());
		assertTrue(passes("13800000008", "changed8"));
		assertNotNull(Backend.next(revise, LogActivity.class));
	}

	@Test
	public void logOutClearsTheSavedLoginAndTheMenuThenLeadsToTheLogin() throws Exception {
		Backend.login("13800000009", "secret9");
		SaveFile.save(app, "13800000009", "secret9");
		MainActivity main = mainWithMenu();
		// Logging out requires confirming a dialog. Afterwards the saved login, Constants.TEL and
		// the menu nickname are all reset.
		main.findViewById(R.id.btn_Log_off).performClick();
		confirm();
		Backend.waitFor(() -> "已注销".equals(Backend.toast()));
		assertNull(SaveFile.getSaveFiles(app));
		assertEquals("", Constants.TEL);
		assertEquals("请登录", text(main, R.id.tx_Nickname));
		// The profile entry now refuses with a toast and opens LogActivity instead.
		menuEntry(main, 1);
		assertEquals("请先登录！", Backend.toast());
		assertNotNull(Backend.next(main, LogActivity.class));
	}

	@Test
	public void profileOpensTheEmailVerificationWhichApprovesTheAddress() throws Exception {
		// The returned map is read again at the end. The final wait can only succeed if the server
		// updates this same row object.
		Map<String, String> user = Backend.login("13800000010", "secret10");
		MainActivity main = mainWithMenu();
		menuEntry(main, 1);
		final PersonalInstallActivity profile = Backend.next(main, PersonalInstallActivity.class);
		Backend.waitFor(() -> "user0010".equals(text(profile, R.id.tv_personal1)));
		profile.findViewById(R.id.iv_email_rz).performClick();
		final EmailAttestationActivity email = Backend.next(profile, EmailAttestationActivity.class);
		type(email, R.id.et_emails, "u10@example.com");
		email.findViewById(R.id.btn_yzm).performClick();
		Backend.waitFor(() -> Backend.server.store.first("codes", "TO", "u10@example.com") != null);
		type(email, R.id.et_yzm, Backend.code("u10@example.com"));
		email.findViewById(R.id.btn_qd).performClick();
		Backend.waitFor(() -> "1".equals(user.get("EMAIL_APPROVAL")));

		// After approval the profile is reopened through the head portrait. The email icon now
		// opens EmailtAttestationActivity, which shows the approved address.
		profile.findViewById(R.id.personal_back).performClick();
		main.findViewById(R.id.iv_head_portrait).performClick();
		final PersonalInstallActivity again = Backend.next(main, PersonalInstallActivity.class);
		Backend.waitFor(() -> "u10@example.com".equals(text(again, R.id.tv_personal8)));
		again.findViewById(R.id.iv_email_rz).performClick();
		assertEquals("u10@example.com", text(Backend.next(again, EmailtAttestationActivity.class), R.id.tv_dqyx));
	}

	@Test
	public void messageAndPersonalSettingsOpenFromTheMenu() throws Exception {
		Backend.login("13800000011", "secret11");
		MainActivity main = mainWithMenu();
		menuEntry(main, 2);
		MessageSetting_Act settings = Backend.next(main, MessageSetting_Act.class);
		// A fresh settings activity shows sound off and vibrate on, so the switch state outlives
		// the instance that changed it.
		settings.findViewById(R.id.rl_switch_sound).performClick();
		settings = Robolectric.buildActivity(MessageSetting_Act.class).setup().get();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_switch_close_sound).getVisibility());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_switch_open_vibrate).getVisibility());

		main.findViewById(R.id.btn_set).performClick();
		assertNotNull(Backend.next(main, PersonalSettingActivity.class));
		menuEntry(main, 4);
		// The fifth menu entry opens the company screen, which shows the not-joined text for this
		// new user.
		assertEquals("未加入企业", text(Backend.next(main, Register_company_Act.class), R.id.lxgl_register_company_edittext));
	}

	@Test
	public void aboutShowsTheVersionAndTheFeedbackThatOneWritesAndDeletes() throws Exception {
		Backend.login("13800000012", "secret12");
		// With EDITION equal to the installed 1.0 the update button reports the app is current.
		// Raising it to 1.1 makes the update screen show both the current and the newest version.
		Constants.EDITION = "1.0";
		MainActivity main = mainWithMenu();
		menuEntry(main, 5);
		About_Software_Act about = Backend.next(main, About_Software_Act.class);
		assertEquals("1.0版本", text(about, R.id.about_saftvare_version));
		about.findViewById(R.id.about_saftvare_service_agreement).performClick();
		assertNotNull(Backend.next(about, Service_Agreement_Act.class));
		about.findViewById(R.id.about_saftvare_update).performClick();
		Backend.next(about, About_Saftvare_Update_Act.class).findViewById(R.id.lxgl_about_saftware_update_button).performClick();
		assertEquals("已经是最新版本！", Backend.toast());
		Constants.EDITION = "1.1";
		about.findViewById(R.id.about_saftvare_update).performClick();
		About_Saftvare_Update_Act update = Backend.next(about, About_Saftvare_Update_Act.class);
		assertEquals("当前版本：1.0版本", text(update, R.id.lxgl_about_saftware_update_text));
		assertEquals("更新最新版本1.1版本", text(update, R.id.lxgl_about_saftware_update_text1));

		about.findViewById(R.id.about_saftvare_leave_message).performClick();
		final About_Saftvare_Leave_Message list = Backend.next(about, About_Saftvare_Leave_Message.class);
		list.findViewById(R.id.lxgl_saftware_message_imageButton1).performClick();
		final About_Saftvare_Leave_Word word = Backend.next(list, About_Saftvare_Leave_Word.class);
		type(word, R.id.about_saftware_leave_word_edittext, "很好用");
		word.findViewById(R.id.about_saftware_leave_word_publish).performClick();
		Backend.waitFor(() -> word.isFinishing());

		list.findViewById(R.id.lxgl_saftware_message_imageButton3).performClick();
		final ListView rows = (ListView) list.findViewById(R.id.lxgl_saftware_message_listview);
		// Publishing finishes the word screen, and the refresh button reloads the list. The wait
		// requires two rows, and row 0 must hold the text just published.
		Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		assertEquals("很好用", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.about_saftvare_list_item_text1)).getText());
		// The long click is fed straight to the listener with a null view, then confirmed. The
		// wait ends only when the feedback table is empty.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		confirm();
		Backend.waitFor(() -> Backend.server.store.table("feedback").isEmpty());
	}
}
