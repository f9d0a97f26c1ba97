/*
 * Drives the company screens end to end under Robolectric against the test Backend: creating a
 * company, editing its details, sending the business licence and adding seats with a card. Each
 * test logs in first, opens MainActivity and reaches a screen through Backend.entry and
 * Backend.next. It then checks the result in three places: toasts, the static Constants and
 * LzUseConstant fields, and rows in Backend.server.store. Because those statics outlive one
 * activity, a test that writes them, such as LEVER, changes what later screens in the same test
 * show.
 */
package com.galdelio.telmerex;

import static com.galdelio.telmerex.AccountTest.confirm;
import static com.galdelio.telmerex.AccountTest.text;
import static com.galdelio.telmerex.AccountTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;
import com.galdelio.telmerex.utils.SaveFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

	/**
	 * Runs Backend.start and then Backend.logout before every test, so each test begins by logging
	 * in itself rather than relying on an earlier test.
	 */
	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.logout();
	}

	@Test
	public void createACompanyAndLogInAgainAsItsAdmin() throws Exception {
		// The returned map is kept because the test later expects its LEVER entry to have changed
		// once the company exists.
		Map<String, String> user = Backend.login("13800000101", "secret101");
		// Saves the phone number and password through SaveFile so that the login screen opened
		// after creation can sign in again as this user.
		SaveFile.save(RuntimeEnvironment.getApplication(), "13800000101", "secret101");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 2, R.id.applicationview1_1);
		final ApplicationView1_1_Act form = Backend.next(main, ApplicationView1_1_Act.class);
		// Submitting the empty form shows the company-name error first; once a name is typed, the
		// next submit shows the industry error. This confirms the checks run in that order.
		form.findViewById(R.id.lxgl_applicationview1_1_submit).performClick();
		assertEquals("企业名称不能为空", Backend.toast());
		type(form, R.id.lxgl_applicationview1_1_textView1, "星河科技");
		form.findViewById(R.id.lxgl_applicationview1_1_submit).performClick();
		assertEquals("行业不能为空", Backend.toast());

		form.findViewById(R.id.lxgl_applicationview1_1_textView7).performClick();
		VisibleAction_Act picker = Backend.next(form, VisibleAction_Act.class);
		final ExpandableListView industries = (ExpandableListView) picker.findViewById(R.id.lxgl_visibleaction_expandableListView1);
		// The picker fills its adapter asynchronously, so the test waits for it before reading
		// group 0.
		Backend.waitFor(() -> industries.getExpandableListAdapter() != null);
		assertEquals("信息技术", ((java.util.Map<?, ?>) industries.getExpandableListAdapter().getGroup(0)).get("name"));
		industries.expandGroup(0);
		// With group 0 expanded, flat position 0 is the group header, 1 is its first child and 2
		// its second. The tap picks the second child, which the picker writes to
		// LzUseConstant.INDUSRTRY before finishing.
		industries.performItemClick(null, 2, 0);
		assertTrue(picker.isFinishing());
		assertEquals("互联网服务", LzUseConstant.INDUSRTRY);
		// The form reads the chosen industry when it resumes, so onResume is called by hand to
		// copy it into the field.
		new android.app.Instrumentation().callActivityOnResume(form);
		assertEquals("互联网服务", text(form, R.id.lxgl_applicationview1_1_textView7));
		// A non-zero height shows the submit button is laid out and can still be clicked after
		// returning from the picker.
		assertTrue(form.findViewById(R.id.lxgl_applicationview1_1_submit).getHeight() > 0);

		form.findViewById(R.id.lxgl_applicationview1_1_submit).performClick();
		// The first dialog asks for confirmation. Keeping it lets the wait tell the result dialog
		// that follows apart from it.
		final Dialog ask = ShadowAlertDialog.getLatestDialog();
		confirm();
		Backend.waitFor(() -> ShadowAlertDialog.getLatestDialog() != ask);
		assertEquals("999", user.get("LEVER"));
		confirm();
		final LogActivity log = Backend.next(form, LogActivity.class);
		// After the second confirm a LogActivity opens and signs in again. The values checked
		// below are the ones it left in Constants.
		Backend.locate(() -> log.isFinishing());
		assertEquals("999", Constants.LEVER);
		assertEquals("星河科技", Constants.CORPORATION_NAME);
		assertEquals("102", Backend.server.store.first("corporations", "CORPORATION_ID", Constants.CORPORATION_ID).get("VOCATION_ID"));
	}

	/**
	 * Opens the company info screen from MainActivity and returns only once the first field has
	 * text, so callers can read the loaded values at once. The caller must already be logged in
	 * with a company.
	 */
	private EnterpriseActivity companyInfo() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 2, R.id.applicationview1_3);
		final EnterpriseActivity info = Backend.next(main, EnterpriseActivity.class);
		Backend.waitFor(() -> text(info, R.id.et_enterprise_1).length() > 0);
		return info;
	}

	@Test
	public void theAdminEditsTheCompanyInfoAndOthersOnlyView() throws Exception {
		Backend.login("13800000102", "secret102");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Opening the info and seat screens before any company exists makes the seat screen report
		// a missing company. The company is made only after that toast.
		Backend.entry(main, 2, R.id.applicationview1_3);
		Backend.next(main, EnterpriseActivity.class);
		Backend.entry(main, 2, R.id.applicationview1_5);
		Backend.next(main, Sug_Act.class);
		Backend.waitFor(() -> "企业不存在".equals(Backend.toast()));
		Map<String, String> corporation = Backend.company("蓝海贸易");
		EnterpriseActivity info = companyInfo();
		assertEquals("软件开发", text(info, R.id.tv_enterprise_7));
		info.findViewById(R.id.tv_enterprise_install).performClick();
		type(info, R.id.et_enterprise_2, "王五");
		// Clearing the shared industry value first means the tap on the industry field, followed
		// by pause and resume, leaves the loaded industry alone. The check below then shows the
		// typed person survives that round trip.
		LzUseConstant.INDUSRTRY = "";
		info.findViewById(R.id.tv_enterprise_7).performClick();
		android.app.Instrumentation host = new android.app.Instrumentation();
		host.callActivityOnPause(info);
		host.callActivityOnResume(info);
		Thread.sleep(1000);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("王五", text(info, R.id.et_enterprise_2));
		info.findViewById(R.id.btn_enterprise).performClick();
		// The wait passes once the saved person name reaches the corporation row returned by
		// Backend.company.
		Backend.waitFor(() -> "王五".equals(corporation.get("CORPORATION_PERSON")));

		// A LEVER other than the admin's "999" seen in the first test makes a freshly opened info
		// screen hide both the edit switch and the save button.
		Constants.LEVER = "50";
		info = companyInfo();
		assertEquals(View.GONE, info.findViewById(R.id.tv_enterprise_install).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.btn_enterprise).getVisibility());
	}

	@Test
	public void theLicenceIsSentWithItsPictureThenShowsAsPending() throws Exception {
		Backend.login("13800000103", "secret103");
		final Map<String, String> corporation = Backend.company("白鹭餐饮");
		EnterpriseActivity info = companyInfo();
		// The licence entry only becomes reachable after the edit switch is clicked, which the
		// height check below confirms.
		info.findViewById(R.id.tv_enterprise_install).performClick();
		assertTrue(info.findViewById(R.id.tv_business_licence).getHeight() > 0);
		info.findViewById(R.id.tv_business_licence).performClick();
		final AttestationEnterpriseActivity form = Backend.next(info, AttestationEnterpriseActivity.class);
		assertEquals("白鹭餐饮", text(form, R.id.et_attestation_enterprise));
		type(form, R.id.et_attestation_num, "91110000X");
		form.findViewById(R.id.btn_attestation_liulan).performClick();
		// The browse button starts an activity for result. Taking its intent lets receiveResult
		// answer that very request.
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		File picture = new File(form.getCacheDir(), "licence.png");
		// An 8 by 8 PNG written to the cache dir gives the form a real file URI to read as the
		// picked picture.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		form.findViewById(R.id.btn_attestation_quer).performClick();
		Backend.waitFor(() -> form.isFinishing());
		assertEquals("3", corporation.get("IS_ATTESTATION"));
		// The uploaded picture must land as a non-empty file under the store's files dir, at the
		// path saved in SHOP_CARD_PATH.
		assertTrue(new File(Backend.server.store.files, corporation.get("SHOP_CARD_PATH")).length() > 0);

		info = companyInfo();
		info.findViewById(R.id.tv_enterprise_install).performClick();
		info.findViewById(R.id.tv_business_licence).performClick();
		// With the licence pending, the same entry now opens the status screen instead of the
		// upload form, showing the title and the number just sent.
		LicenseAttestationActivity status = Backend.next(info, LicenseAttestationActivity.class);
		assertEquals("认证中", text(status, R.id.tv_license_titil));
		assertEquals("91110000X", text(status, R.id.tv_license_num));
	}

	/**
	 * Opens the card dialog with the second button, fills in the card number and password, then
	 * confirms it. It reads the newest dialog, so no other dialog may open between the click and
	 * the lookup.
	 */
	private void lookUpCard(Sug_Act sug, String id, String pwd) {
		sug.findViewById(R.id.lxgl_sug_act_button2).performClick();
		Dialog dialog = ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.lxgl_sug_dialog_editText1)).setText(id);
		((EditText) dialog.findViewById(R.id.lxgl_sug_dialog_editText2)).setText(pwd);
		confirm();
	}

	@Test
	public void seatsGrowOnlyWithACardThatExistsAndTheUseShowsInThePurchases() throws Exception {
		Backend.login("13800000104", "secret104");
		final Map<String, String> corporation = Backend.company("青松物流");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 2, R.id.applicationview1_5);
		final Sug_Act sug = Backend.next(main, Sug_Act.class);
		// Before any card is used, the seat screen loads "1" and "0" into these two fields.
		Backend.waitFor(() -> "1".equals(text(sug, R.id.lxgl_sug_act_textView3)));
		assertEquals("0", text(sug, R.id.lxgl_sug_act_textView2));

		lookUpCard(sug, "CARD1", "PWD1");
		// No cards row exists yet, so this first lookup must fail with the card-or-password error.
		Backend.waitFor(() -> "卡号或密码错误".equals(Backend.toast()));

		// The card is added only after the failed lookup, so the same number and password succeed
		// on the second try. It gives 10 seats for 2 years.
		Backend.server.store.table("cards").add(Backend.Store_row("CARD_ID", "CARD1", "CARD_PWD", "PWD1", "UPGRADE_NUM", "10", "VALID_DATE", "2", "USED", "0"));
		// This is the dialog from the first lookup. The wait below needs a dialog that differs
		// from it and also has the result text view, because the new input dialog alone would
		// already differ.
		final Dialog ask = ShadowAlertDialog.getLatestDialog();
		lookUpCard(sug, "CARD1", "PWD1");
		Backend.waitFor(() -> ShadowAlertDialog.getLatestDialog() != ask && ShadowAlertDialog.getLatestDialog().findViewById(R.id.lxgl_sug_xianshi_dialog_text1) != null);
		assertEquals("授权人数：10人", ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.lxgl_sug_xianshi_dialog_text2)).getText());
		confirm();
		Backend.waitFor(() -> sug.isFinishing());
		assertEquals("升级成功", Backend.toast());
		// ALLNUMBER becomes 10, the card's UPGRADE_NUM.
		assertEquals("10", corporation.get("ALLNUMBER"));

		final Purchase_History_Act history = Robolectric.buildActivity(Purchase_History_Act.class).setup().get();
		final ListView rows = (ListView) history.findViewById(R.id.lxgl_purchase_history_act_listView1);
		Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		View row = rows.getAdapter().getView(0, null, rows);
		// The one purchase row combines the card's UPGRADE_NUM 10 and VALID_DATE 2 into its text.
		assertEquals("10人/2年", ((TextView) row.findViewById(R.id.lxgl_purchase_history_textview2)).getText());
	}
}
