/*
 * Robolectric tests of the social screens: a friends feed, a friend's picture pager, nearby posts
 * and circle creation, all run against the in-process Backend server and its store. The post
 * helper logs in a second user and stores one post for them, with a caption value and an 8x8 JPEG.
 * It then logs in the viewing user, keeping both session maps in the me and other fields. Each
 * test builds real activities, clicks their views and follows Backend.next to the screen started
 * next. Backend.waitFor polls until the store or an adapter reaches the expected state, rather
 * than asserting straight after a click.
 */
package com.galdelio.telmerex;

import static com.galdelio.telmerex.AccountTest.confirm;
import static com.galdelio.telmerex.AccountTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SocialTest {

	/**
	 * Session map of the viewing user, set by post; tests change entries in it, such as XY.
	 */
	private Map<String, String> me;
	/**
	 * Session map of the posting user; the pager test renames it after login and expects the
	 * report to carry that name, so edits to this map reach what the server reads.
	 */
	private Map<String, String> other;

	/**
	 * Starts the backend and drops any session before each test; theFeedNeedsALogin depends on no
	 * user being logged in.
	 */
	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.logout();
	}

	/** Another user with a post of the given visibility, with its text and one picture. */
	private Map<String, String> post(String tel, String visibility) throws Exception {
		// Order matters: the poster logs in first so its USER_ID exists for the post rows, and the
		// viewer logs in last.
		other = Backend.login(tel, "secret");
		// SEX "2" and this birth date are what the feed row renders as "♀36" in the first test.
		other.put("SEX", "2");
		other.put("BIRTH_DATE", "1990-05-01 00:00:00");
		// The poster sits 0.1 degrees of longitude east of the viewer at latitude 30.5; 0.1 ×
		// 111.32 km × cos 30.5° ≈ 9.6 km, the distance the nearby grid shows.
		other.put("XY", "30.50,114.40");
		server.WoShaiAction posts = new server.WoShaiAction(Backend.server.store);
		// The friends feed test passes VISIBLE_ID "00003"; the other tests pass "00004".
		posts.woShaiAdd(Backend.Store_row("USER_ID", other.get("USER_ID"), "LABEL_TYPE_ID", "3", "VISIBLE_ID", visibility));
		// The returned map is the one tests later poll for DOTPRASE_COUNT and COMMENT_STR, so
		// those waits rely on it being the store's own row, updated in place.
		Map<String, String> saibao = Backend.server.store.first("saibaos", "USER_ID", other.get("USER_ID"));
		new server.LabelValueAction(Backend.server.store).valueAdd(Backend.Store_row("USER_ID", other.get("USER_ID"),
				"USER_SAIBAO_ID", saibao.get("USER_SAIBAO_ID"), "LABEL_DATA_ID", "31", "SAIBAO_VALUE", "红烧鱼"));
		// The JPEG is Base64 encoded and gives the post the single picture that the grids and
		// pagers count.
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		new server.UserSaibaoAction(Backend.server.store).singleFileAdd(Backend.Store_row("USER_ID", other.get("USER_ID"),
				"USER_SAIBAO_ID", saibao.get("USER_SAIBAO_ID"), "file", Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT)));
		// The viewer's phone swaps the leading 138 for 139, so 13800000801 gives 13900000801 and
		// each test gets its own pair of users.
		me = Backend.login("139" + tel.substring(3), "secret");
		me.put("XY", "30.50,114.30");
		LzUseConstant.XY = "30.50,114.30";
		return saibao;
	}

	/**
	 * Stores the friendship only in the viewer-to-poster direction, with STATE "1"; the friends
	 * feed and friend grid tests need nothing more.
	 */
	private void befriend() {
		Backend.server.store.table("friends").add(Backend.Store_row("USER_ID", me.get("USER_ID"), "FRIENDS_ID", other.get("USER_ID"), "STATE", "1"));
	}

	/**
	 * The post shows the poster's name, age and caption; a like and a comment reach the store; a
	 * picture opens the pager; refresh and load-more page through 21 posts.
	 */
	@Test
	public void theFriendsFeedShowsAPostThatIsLikedCommentedAndOpensItsPictures() throws Exception {
		final Map<String, String> saibao = post("13800000801", "00003");
		befriend();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 3, R.id.baskfamily_image_layout_right);
		final FriendsBaskActivity feed = Backend.next(main, FriendsBaskActivity.class);
		final ListView list = (ListView) feed.findViewById(R.id.friendsbask_list);
		// With one post the adapter count is 3 and the post sits at row 1.
		Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		View row = Backend.row(list, 1);
		assertEquals(other.get("USER_NAME"), ((TextView) row.findViewById(R.id.friendsbask_name)).getText());
		assertEquals("♀36", ((TextView) row.findViewById(R.id.friendsbask_sex)).getText());
		assertEquals("红烧鱼", ((TextView) row.findViewById(R.id.friendsbask_shuoming)).getText());

		row.findViewById(R.id.friendsbask_discuss).performClick();
		// The like button lives in the popup that the discuss button opens, found through the
		// application shadow's latest popup window.
		PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.friendsbask_discuss_like).performClick();
		// The first wait checks the stored count, the second that the row re-rendered it as "(1)";
		// the row is fetched again on each poll because the list may rebuild its views.
		Backend.waitFor(() -> "1".equals(saibao.get("DOTPRASE_COUNT")));
		Backend.waitFor(() -> "(1)".equals(((TextView) Backend.row(list, 1).findViewById(R.id.friendsbask_praise_count)).getText().toString()));

		// The discuss button is clicked twice before the latest popup is read; its comment entry
		// then opens a dialog with an edit field.
		Backend.row(list, 1).findViewById(R.id.friendsbask_discuss).performClick();
		Backend.row(list, 1).findViewById(R.id.friendsbask_discuss).performClick();
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.friendsbask_discuss_comment).performClick();
		((EditText) shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getView()).setText("真 好吃");
		confirm();
		// endsWith only requires the new comment to be the last text appended to COMMENT_STR,
		// including its inner space.
		Backend.waitFor(() -> saibao.get("COMMENT_STR").endsWith("真 好吃"));

		GridView pictures = (GridView) Backend.row(list, 1).findViewById(R.id.friendsbask_gridview);
		// Opening a picture must record the post and the poster in LzUseConstant before the pager
		// starts.
		pictures.performItemClick(null, 0, 0);
		assertEquals(saibao.get("USER_SAIBAO_ID"), LzUseConstant.FRIENDS_USER_SAIBAO_ID);
		assertEquals(other.get("USER_ID"), LzUseConstant.FRIENDS_ID);
		assertNotNull(Backend.next(feed, FriendsImagePagerActivity_Act.class));

		// Twenty more posts make 21. Refresh brings the count to 22 and only onLoadMore brings it
		// to 23, so the first load does not fetch every post.
		for (int i = 0; i < 20; i++) {
			new server.WoShaiAction(Backend.server.store).woShaiAdd(Backend.Store_row("USER_ID", other.get("USER_ID"), "LABEL_TYPE_ID", "3", "VISIBLE_ID", "00003"));
		}
		feed.onRefresh();
		Backend.waitFor(() -> list.getAdapter().getCount() == 22);
		feed.onLoadMore();
		Backend.waitFor(() -> list.getAdapter().getCount() == 23);
	}

	/**
	 * The pager is reached through the friends grid on the fourth main page; there the picture is
	 * liked, the post is reported and the comment dialog is opened.
	 */
	@Test
	public void aFriendsPicturesAreShownLikedAndCommentedInThePager() throws Exception {
		final Map<String, String> saibao = post("13800000802", "00004");
		befriend();
		// A name containing & is set after login, and the report row must carry it unchanged.
		other.put("USER_NAME", "老王&小李");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.list.get(3).findViewById(R.id.baskfamily_friendbask).performClick();
		final GridView friends = (GridView) main.baskLists.get(1)
				.findViewById(R.id.lxgl_friendsbask_gridview);
		Backend.waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
		friends.performItemClick(null, 0, 0);
		FriendsGridView_Act grid = Backend.next(main, FriendsGridView_Act.class);
		final GridView pictures = (GridView) grid.findViewById(R.id.lxgl_friends_gridview);
		Backend.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 1);
		pictures.performItemClick(null, 0, 0);
		final FriendsImagePagerActivity_Act pager = Backend.next(grid, FriendsImagePagerActivity_Act.class);
		final ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
		Backend.waitFor(() -> pages.getChildCount() == 1);
		pages.getChildAt(0).findViewById(R.id.nearbaskdetail_like).performClick();
		// Here the like is counted on the picture's accessories row, not on the post row as in the
		// feed test.
		final Map<String, String> picture = Backend.server.store.first("accessories", "USER_SAIBAO_ID", saibao.get("USER_SAIBAO_ID"));
		Backend.waitFor(() -> "1".equals(picture.get("DOTPRASE_COUNT")));
		pages.getChildAt(0).findViewById(R.id.nearbaskdetail_report).performClick();
		// Reports are keyed by DYNAMIC_ID, which holds the post's USER_SAIBAO_ID.
		Backend.waitFor(() -> Backend.server.store.first("reports", "DYNAMIC_ID", saibao.get("USER_SAIBAO_ID")) != null);
		assertEquals("老王&小李", Backend.server.store.first("reports", "DYNAMIC_ID", saibao.get("USER_SAIBAO_ID")).get("USER_NAME"));
		pages.getChildAt(0).findViewById(R.id.nearbaskdetail_comment).performClick();
		// The comment dialog is read through ShadowDialog, and its button must say 发表.
		assertEquals("发表", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.friendsbask_dialog3)).getText());
	}

	/**
	 * Needs no friendship. The grid shows the 9.6 km distance and a tap opens the detail pager,
	 * whose like and picture are exercised; a long press opens the poster's picture grid.
	 */
	@Test
	public void aNearbyPostShowsItsDistanceDetailAndPicturesAndIsLiked() throws Exception {
		final Map<String, String> saibao = post("13800000803", "00004");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final GridView near = (GridView) main.baskLists.get(0)
				.findViewById(R.id.nearsbask_gridview);
		Backend.waitFor(() -> near.getAdapter() != null && near.getAdapter().getCount() == 1);
		assertEquals("9.6千米", ((TextView) Backend.row(near, 0).findViewById(R.id.nearbask_gridview_distance)).getText().toString());
		near.performItemClick(null, 0, 0);
		// The tap must store the poster as LzUseConstant.NEAR_USER_ID before the detail activity
		// starts.
		assertEquals(other.get("USER_ID"), LzUseConstant.NEAR_USER_ID);
		NearBaskViewPager detail = Backend.next(main, NearBaskViewPager.class);
		final View tab = detail.findViewById(R.id.viewpager);
		Backend.waitFor(() -> ((GridView) tab.findViewById(R.id.nearbaskdetail_gridview)).getAdapter() != null);
		// A height above zero shows the detail tab was laid out under the class's w360dp-h1280dp
		// qualifiers.
		assertTrue(tab.getHeight() > 0);
		tab.findViewById(R.id.nearbaskdetail_like).performClick();
		Backend.waitFor(() -> "1".equals(saibao.get("DOTPRASE_COUNT")));
		((GridView) tab.findViewById(R.id.nearbaskdetail_gridview)).performItemClick(null, 0, 0);
		assertNotNull(Backend.next(detail, NearImagePagerActivity_Act.class));

		// The long-click listener is called directly, with a null view at position 0.
		near.getOnItemLongClickListener().onItemLongClick(near, null, 0, 0);
		NearBaskGridView_Act pictures = Backend.next(main, NearBaskGridView_Act.class);
		final GridView grid = (GridView) pictures.findViewById(R.id.lxgl_friends_gridview);
		Backend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
	}

	/**
	 * A camera result supplies the picture and two circles are created; a fresh pager must then
	 * list both, with 吃货圈 first.
	 */
	@Test
	public void aCircleIsCreatedAndListedAmongMine() throws Exception {
		post("13800000804", "00004");
		// The detail activity is built directly, so the NEAR_* values a grid tap would set are
		// filled in by hand.
		LzUseConstant.NEAR_USER_ID = other.get("USER_ID");
		LzUseConstant.NEAR_USER_SAIBAO_ID = "0";
		LzUseConstant.NEAR_NICK_NAME = other.get("USER_NAME");
		LzUseConstant.NEAR_LABEL_TYPE_NAME = "#美食";
		NearBaskViewPager detail = Robolectric.buildActivity(NearBaskViewPager.class).setup().get();
		detail.findViewById(R.id.nearbaskdetail_newcircle).performClick();
		// Idling the main looper lets the new-circle tab appear before its views are read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		final View create = detail.findViewById(R.id.viewpager);
		Backend.waitFor(() -> ((Spinner) create.findViewById(R.id.Spinner01)).getAdapter() != null);
		// Storage is reported as mounted before the camera button is pressed; the test then writes
		// a 3000x4000 JPEG to the intent's EXTRA_OUTPUT path, as a camera app would.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		create.findViewById(R.id.newcircle_layout_imageView2).performClick();
		android.content.Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath())) {
			Bitmap.createBitmap(3000, 4000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// RESULT_OK with no data leaves the screen to read the picture from the file it named.
		shadowOf(detail).receiveResult(camera, android.app.Activity.RESULT_OK, null);
		((EditText) create.findViewById(R.id.newcircle_layout_edit2)).setText("吃货圈");
		create.findViewById(R.id.newcircle_layout_submit).performClick();
		// A preview width below 3000 shows the 3000x4000 photo was scaled down before display.
		assertTrue(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) create.findViewById(R.id.newcircle_layout_imageView1)).getDrawable()).getBitmap().getWidth() < 3000);
		Backend.waitFor(() -> Backend.server.store.first("circles", "CIRCLE_NAME", "吃货圈") != null);
		((EditText) create.findViewById(R.id.newcircle_layout_edit2)).setText("甜品圈");
		create.findViewById(R.id.newcircle_layout_submit).performClick();
		Backend.waitFor(() -> Backend.server.store.first("circles", "CIRCLE_NAME", "甜品圈") != null);

		// A second pager opens its new-circle tab and is destroyed while the Backend.server
		// monitor is held. The 500 ms sleep and looper idle then let queued work run before the
		// list is checked.
		final org.robolectric.android.controller.ActivityController<NearBaskViewPager> left = Robolectric.buildActivity(NearBaskViewPager.class).setup();
		synchronized (Backend.server) {
			left.get().findViewById(R.id.nearbaskdetail_newcircle).performClick();
			Backend.waitFor(() -> left.get().findViewById(R.id.Spinner01) != null);
			left.pause().stop().destroy();
		}
		Thread.sleep(500);
		shadowOf(android.os.Looper.getMainLooper()).idle();

		detail = Robolectric.buildActivity(NearBaskViewPager.class).setup().get();
		final View mine = detail.findViewById(R.id.viewpager);
		// Two rows are expected, one per circle created above, with 吃货圈 at row 0.
		ListView circles = Backend.rows(detail, mine, R.id.circle_listview, 2);
		assertEquals("吃货圈", ((TextView) Backend.row(circles, 0).findViewById(R.id.textView2)).getText());
	}

	/**
	 * Without a session the feed shows the toast 请先登录 and starts LogActivity.
	 */
	@Test
	public void theFeedNeedsALogin() {
		FriendsBaskActivity feed = Robolectric.buildActivity(FriendsBaskActivity.class).setup().get();
		assertEquals("请先登录", Backend.toast());
		assertNotNull(Backend.next(feed, LogActivity.class));
	}
}
