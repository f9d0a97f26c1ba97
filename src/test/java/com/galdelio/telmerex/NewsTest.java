/*
 * Robolectric tests cover the news tab: today's workmate visits, adding phone contacts as friends,
 * and how each contact's button follows the request state. PhoneBook is registered under the
 * contacts authority in setUp, so the app reads its contacts from the static entries each test
 * sets. Tests register users through Backend, log in as one and open the tab, then press contact
 * buttons and check toasts, started intents and friends rows in the server store. One test also
 * puts a user into the chat SDK's contact list to reach the refusal that happens before any
 * request.
 */
package com.galdelio.telmerex;

import static com.galdelio.telmerex.AccountTest.confirm;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.telmerex.huanxin.DemoHXSDKHelper;
import com.galdelio.telmerex.huanxin.HXSDKHelper;
import com.galdelio.telmerex.huanxin.domain.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class NewsTest {

	/** The phone book: the friend to be, a number nobody registered, and the user's own. */
	public static class PhoneBook extends ContentProvider {
		/**
		 * Set by each test before the contact list is opened; a query while it is null fails in
		 * the for-each.
		 */
		static String[][] entries;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Columns are exactly the requested projection, and each entry fills them in order.
			// Selection and sort are ignored, so every entry comes back for any query.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String[] entry : entries) {
				cursor.addRow(entry);
			}
			return cursor;
		}

		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.logout();
		// Registers PhoneBook under ContactsContract.AUTHORITY so contact queries reach it instead
		// of the device's contacts.
		Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
	}

	/** The button of the row with this number; the server answers in no set order. */
	private Button button(ListView list, String tel) {
		// Rows are matched by the shownumber text, because the server answers in no set order. A
		// missing number fails with the number as the message.
		for (int i = 0; i < list.getCount(); i++) {
			View row = Backend.row(list, i);
			if (tel.equals(((TextView) row.findViewById(R.id.shownumber)).getText().toString())) {
				return (Button) row.findViewById(R.id.listview_item_latyout_button);
			}
		}
		throw new AssertionError(tel);
	}

	@Test
	public void workmatesShowTodaysVisits() throws Exception {
		Map<String, String> me = Backend.login("13700000001", "secret");
		// The visit is stamped with the current minute in the yyyy-MM-dd HH:mm pattern, so it
		// counts as today's.
		String today = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		Backend.server.store.insert("visits", "CLIENT_VISIT_ID", Backend.Store_row("USER_ID", me.get("USER_ID"),
				"CORPORATION_ID", "", "CLIENT_NAME", "红星机械", "CLIENT_VISIT_BEGIN", today, "CLIENT_VISIT_TIME", today));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 1, R.id.newsview_layout_news);
		// The workmate fragment and its adapter appear later, so both are polled for before
		// reading.
		Backend.waitFor(() -> main.findViewById(R.id.xgl_newsview_workmate_fra_expandableListView) != null
				&& ((ExpandableListView) main.findViewById(R.id.xgl_newsview_workmate_fra_expandableListView)).getExpandableListAdapter() != null);
		ExpandableListView visits = (ExpandableListView) main.findViewById(R.id.xgl_newsview_workmate_fra_expandableListView);
		assertEquals(1, visits.getExpandableListAdapter().getGroupCount());
		// The group is a map whose only entry is the client name under the key text.
		assertEquals("{text=红星机械}", visits.getExpandableListAdapter().getGroup(0).toString());
		main.findViewById(R.id.lxgl_newview_friends_back).performClick();
		// The back button removes the fragment, so its list can no longer be found.
		assertNull(main.findViewById(R.id.xgl_newsview_workmate_fra_expandableListView));
	}

	@Test
	public void aPhoneContactIsAskedAndSeesTheRequest() throws Exception {
		Map<String, String> friend = Backend.login("13700000003", "secret");
		// Both users are registered. Logging in as 13700000002 afterwards makes it the current
		// user whose number appears in the phone book.
		Map<String, String> me = Backend.login("13700000002", "secret");
		PhoneBook.entries = new String[][] { { "老王", "13700000003" }, { "小李", "13700000099" }, { "我", "13700000002" } };
		MainActivity main = Backend.logIn("13700000002");
		Backend.entry(main, 1, R.id.newsview_layout_news);
		main.findViewById(R.id.lxgl_newview_friends_query).performClick();
		ListView contacts = Backend.rows(main, null, R.id.lxgl_phone_contact_addlistView1, 3);
		// A registered number shows the add button, an unregistered one shows invite, and the
		// user's own number has its button GONE.
		assertEquals("添加", button(contacts, "13700000003").getText().toString());
		assertEquals("老王", ((TextView) ((View) button(contacts, "13700000003").getParent()).findViewById(R.id.showname)).getText().toString());
		assertEquals("邀请", button(contacts, "13700000099").getText().toString());
		assertEquals(View.GONE, button(contacts, "13700000002").getVisibility());
		button(contacts, "13700000003").performClick();
		confirm();
		Backend.waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast(getString(R.string.send_successful)));
		// The request is stored as a friends row from the user to the friend with STATE "0".
		assertNotNull(Backend.server.store.first("friends", "USER_ID", me.get("USER_ID"), "FRIENDS_ID", friend.get("USER_ID"), "STATE", "0"));

		MainActivity theirs = Backend.logIn("13700000003");
		Backend.entry(theirs, 1, R.id.newsview_layout_tongzhi);
		NewFriendsMsgActivity requests = Backend.next(theirs, NewFriendsMsgActivity.class);
		ListView list = Backend.rows(requests, null, R.id.list, 1);
		// After logging in as the friend, the request list shows one row naming the requester.
		assertEquals("user0002", ((TextView) Backend.row(list, 0).findViewById(R.id.lxgl_newcontact_item_textView1)).getText().toString());
	}

	@Test
	public void aPhoneContactAddedAsAFriendWaitsForTheAnswer() throws Exception {
		Backend.login("13700000007", "secret");
		Backend.login("13700000006", "secret");
		PhoneBook.entries = new String[][] { { "老张", "13700000007" } };
		MainActivity main = Backend.logIn("13700000006");
		Backend.entry(main, 1, R.id.newsview_layout_news);
		main.findViewById(R.id.lxgl_newview_friends_query).performClick();
		final ListView contacts = Backend.rows(main, null, R.id.lxgl_phone_contact_addlistView1, 1);
		button(contacts, "13700000007").performClick();
		confirm();
		// After a request the button turns to the waiting text; waitFor polls until the row is
		// redrawn.
		Backend.waitFor(() -> "等待验证".equals(button(contacts, "13700000007").getText().toString()));
	}

	@Test
	public void contactButtonsFollowTheRequestState() throws Exception {
		Map<String, String> friend = Backend.login("13700000005", "secret");
		Map<String, String> me = Backend.login("13700000004", "secret");
		// A pending request is seeded through FriendAction, so the list opens with the waiting
		// button already shown.
		new server.FriendAction(Backend.server.store).applyFriendAdd(Backend.Store_row("USER_ID", me.get("USER_ID"), "PURPOSE", friend.get("USER_ID")));
		PhoneBook.entries = new String[][] { { "老王", "13700000005" }, { "小李", "13700000098" } };
		MainActivity main = Backend.logIn("13700000004");
		Backend.entry(main, 1, R.id.newsview_layout_news);
		main.findViewById(R.id.lxgl_newview_friends_query).performClick();
		ListView contacts = Backend.rows(main, null, R.id.lxgl_phone_contact_addlistView1, 2);
		assertEquals("等待验证", button(contacts, "13700000005").getText().toString());
		button(contacts, "13700000005").performClick();
		// Pressing a pending contact only toasts that the request was sent and asks for nothing
		// new.
		assertEquals("请求已发送，请耐心等待...", Backend.toast());
		button(contacts, "13700000098").performClick();
		// An unregistered number starts an SMS intent addressed with smsto and that number.
		Intent sms = shadowOf(main).getNextStartedActivity();
		assertEquals("smsto:13700000098", sms.getDataString());

		// A contact already in the chat contacts is refused before any request.
		Backend.server.store.table("friends").remove(Backend.server.store.first("friends", "USER_ID", me.get("USER_ID")));
		((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().put(friend.get("USER_ID"), new User());
		main.findViewById(R.id.lxgl_phone_contact_add_back).performClick();
		main.findViewById(R.id.lxgl_newview_friends_query).performClick();
		contacts = Backend.rows(main, null, R.id.lxgl_phone_contact_addlistView1, 2);
		button(contacts, "13700000005").performClick();
		confirm();
		// The refusal opens an alert activity whose msg extra holds the already-friend text.
		Intent alert = shadowOf(main).getNextStartedActivity();
		assertEquals(getString(R.string.This_user_is_already_your_friend), alert.getStringExtra("msg"));
	}

	private static String getString(int id) {
		// Reads the string from the application's resources, so the assertions follow the app's
		// own text.
		return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
	}
}
