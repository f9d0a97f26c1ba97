/*
 * Robolectric tests of the department tree and staff screens, run against the in-process Backend
 * after each test logs in and creates a company. The tree helper polls a ListView until its
 * adapter has a given number of rows, label reads a row's node text, and nameDialog fills the
 * latest alert dialog's name field and confirms it. The tests add, rename and delete departments
 * through the tree buttons and check that a low LEVER hides those buttons. They also edit an
 * employee's job, role and department, then check the stored rows.
 */
package com.galdelio.telmerex;

import static com.galdelio.telmerex.AccountTest.confirm;
import static com.galdelio.telmerex.AccountTest.text;
import static com.galdelio.telmerex.AccountTest.type;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StaffTest {

	/**
	 * Fresh backend and no session before each test; each test then logs in with its own number.
	 */
	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.logout();
	}

	/**
	 * Returns the list only once its adapter reports exactly rows entries, so callers can index
	 * rows straight away; any other count keeps it polling.
	 */
	private static ListView tree(android.app.Activity a, int id, int rows) throws Exception {
		final ListView tree = (ListView) a.findViewById(id);
		Backend.waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() == rows);
		return tree;
	}

	private static String label(ListView tree, int position) {
		return ((TextView) Backend.row(tree, position).findViewById(R.id.id_treenode_label)).getText().toString();
	}

	/**
	 * Assumes the last dialog shown is the name prompt holding lxgl_dialog_editText1.
	 */
	private static void nameDialog(String name) {
		Dialog dialog = ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.lxgl_dialog_editText1)).setText(name);
		confirm();
	}

	@Test
	public void theAdminAddsRenamesAndDeletesDepartments() throws Exception {
		Backend.login("13800000201", "secret201");
		Backend.company("远航科技");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 2, R.id.applicationview1_2);
		ApplicationView1_2_Act admin = Backend.next(main, ApplicationView1_2_Act.class);
		// A new company starts with one row, the company itself.
		ListView tree = tree(admin, R.id.id_tree, 1);
		assertEquals("远航科技", label(tree, 0));

		// button2 adds a child: 销售部 under the root gives 2 rows, then 华东组 under 销售部 gives 3.
		Backend.row(tree, 0).findViewById(R.id.id_treenode_button2).performClick();
		nameDialog("销售部");
		tree = tree(admin, R.id.id_tree, 2);
		Backend.row(tree, 1).findViewById(R.id.id_treenode_button2).performClick();
		nameDialog("华东组");
		tree = tree(admin, R.id.id_tree, 3);
		assertEquals("华东组", label(tree, 2));
		// Once 销售部 has a child its id_treenode_button is hidden, while the leaf at row 2 shows it.
		assertEquals(View.GONE, Backend.row(tree, 1).findViewById(R.id.id_treenode_button).getVisibility());

		// button1 renames, so the count stays 3. The store is checked first, then the label is
		// polled from a fresh lookup because the tree may be rebuilt.
		Backend.row(tree, 2).findViewById(R.id.id_treenode_button1).performClick();
		nameDialog("华南组");
		Backend.waitFor(() -> Backend.server.store.first("departments", "DEPARTMENT_NAME", "华南组") != null);
		tree = tree(admin, R.id.id_tree, 3);
		Backend.waitFor(() -> "华南组".equals(label((ListView) admin.findViewById(R.id.id_tree), 2)));

		View leaf = Backend.row(tree, 2).findViewById(R.id.id_treenode_button);
		assertEquals(View.VISIBLE, leaf.getVisibility());
		// Deleting the leaf after confirmation leaves 2 rows.
		leaf.performClick();
		confirm();
		tree(admin, R.id.id_tree, 2);

		// 华北组 goes under 销售部 and 财务部 to the top level with IS_CHECK "1". The reopened tree has 4
		// rows: company, 销售部, 华北组, 财务部. Clicking row 1 brings it to 3, leaving 财务部 at row 2.
		server.CorporationAction departments = new server.CorporationAction(Backend.server.store);
		departments.addDepartment(Backend.Store_row("CORPORATION_ID", Constants.CORPORATION_ID, "P_DEPARTMENT_ID",
				Backend.server.store.first("departments", "DEPARTMENT_NAME", "销售部").get("DEPARTMENT_ID"), "DEPARTMENT_NAME", "华北组", "IS_CHECK", "0"));
		departments.addDepartment(Backend.Store_row("CORPORATION_ID", Constants.CORPORATION_ID, "P_DEPARTMENT_ID", "0", "DEPARTMENT_NAME", "财务部", "IS_CHECK", "1"));
		ApplicationView1_2_Act reopened = Robolectric.buildActivity(ApplicationView1_2_Act.class).setup().get();
		tree(reopened, R.id.id_tree, 4).performItemClick(null, 1, 1);
		Backend.row(tree(reopened, R.id.id_tree, 3), 2).findViewById(R.id.id_treenode_button1).performClick();
		// Renaming through the dialog must keep IS_CHECK at "1".
		nameDialog("财务中心");
		Backend.waitFor(() -> Backend.server.store.first("departments", "DEPARTMENT_NAME", "财务中心") != null);
		assertEquals("1", Backend.server.store.first("departments", "DEPARTMENT_NAME", "财务中心").get("IS_CHECK"));
	}

	@Test
	public void aUserBelowTheLevelSeesNoEditButtons() throws Exception {
		// With Constants.LEVER set to "10" after login, the company row hides both the add and
		// rename buttons.
		Backend.login("13800000202", "secret202");
		Backend.company("晨光文具");
		Constants.LEVER = "10";
		ApplicationView1_2_Act admin = Robolectric.buildActivity(ApplicationView1_2_Act.class).setup().get();
		View row = Backend.row(tree(admin, R.id.id_tree, 1), 0);
		assertEquals(View.GONE, row.findViewById(R.id.id_treenode_button2).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.id_treenode_button1).getVisibility());
	}

	@Test
	public void aDepartmentShowsItsStaffWhoseDataAndDepartmentTheAdminEdits() throws Exception {
		Backend.login("13800000203", "secret203");
		Backend.company("金桥建材");
		new server.CorporationAction(Backend.server.store).addDepartment(Backend.Store_row("CORPORATION_ID", Constants.CORPORATION_ID,
				"P_DEPARTMENT_ID", "0", "DEPARTMENT_NAME", "工程部", "IS_CHECK", "0"));
		String departmentId = Backend.server.store.first("departments", "DEPARTMENT_NAME", "工程部").get("DEPARTMENT_ID");
		// worker is polled later, so it must reflect the store's updates to JOB_NAME,
		// DEPARTMENT_ID and LEVER.
		final Map<String, String> worker = Backend.employee("13800000213", "李四", "");

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 2, R.id.applicationview1_4);
		ApplicationView1_4_Act departments = Backend.next(main, ApplicationView1_4_Act.class);
		ListView tree = tree(departments, R.id.applicationview1_4_id_tree, 2);
		Backend.row(tree, 0).findViewById(R.id.lxgl_applicationview1_4_item_button).performClick();
		ApplicationView1_4_See_Act staff = Backend.next(departments, ApplicationView1_4_See_Act.class);
		final ListView people = (ListView) staff.findViewById(R.id.lxgl_applicationview1_4_see_listView);
		// The staff list holds 2 people, with 李四 at row 1.
		Backend.waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
		assertEquals("李四", ((TextView) Backend.row(people, 1).findViewById(R.id.see_listitem_text)).getText());

		Backend.row(people, 1).findViewById(R.id.see_listitem_button2).performClick();
		final PersonalInstallActivity profile = Backend.next(staff, PersonalInstallActivity.class);
		Backend.waitFor(() -> "李四".equals(text(profile, R.id.tv_personal1)));
		// The profile opened for another user leaves the email item without a click listener.
		assertFalse(profile.findViewById(R.id.iv_email_rz).hasOnClickListeners());

		Backend.row(people, 1).findViewById(R.id.see_listitem_button1).performClick();
		final ApplicationView1_4_Update_Act edit = Backend.next(staff, ApplicationView1_4_Update_Act.class);
		final Spinner role = (Spinner) edit.findViewById(R.id.lxgl_applicationview1_4_update_text3);
		// The role spinner starts on 员工; choosing position 1 is stored as LEVER "50".
		Backend.waitFor(() -> role.getAdapter() != null);
		assertEquals("员工", role.getSelectedItem());
		edit.findViewById(R.id.lxgl_applicationview1_4_update_textview).performClick();
		ApplicationView1_4_Update_Section_Act section = Backend.next(edit, ApplicationView1_4_Update_Section_Act.class);
		ListView sections = tree(section, R.id.lxgl_update_section_tree, 2);
		// Row 1 picks 工程部 and finishes the chooser; the edit screen is then resumed by hand so it
		// shows the chosen department.
		sections.performItemClick(null, 1, 1);
		assertTrue(section.isFinishing());
		new android.app.Instrumentation().callActivityOnResume(edit);
		assertEquals("工程部", text(edit, R.id.lxgl_applicationview1_4_update_textview));
		type(edit, R.id.lxgl_applicationview1_4_update_text1, "工程师");
		role.setSelection(1);
		edit.findViewById(R.id.lxgl_applicationview1_4_update_submit).performClick();
		// After confirmation the worker row must hold job 工程师, the 工程部 id and LEVER "50".
		confirm();
		Backend.waitFor(() -> "工程师".equals(worker.get("JOB_NAME")));
		assertEquals(departmentId, worker.get("DEPARTMENT_ID"));
		assertEquals("50", worker.get("LEVER"));

		// A list opened with this department's id must hold exactly one entry.
		staff = Robolectric.buildActivity(ApplicationView1_4_See_Act.class,
				new android.content.Intent().putExtra("DEPARTMENT_ID", departmentId)).setup().get();
		final ListView inDepartment = (ListView) staff.findViewById(R.id.lxgl_applicationview1_4_see_listView);
		Backend.waitFor(() -> inDepartment.getAdapter() != null && inDepartment.getAdapter().getCount() == 1);
	}
}
