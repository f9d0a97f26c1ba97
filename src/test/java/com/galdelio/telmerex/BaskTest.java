/*
 * Robolectric tests cover the labelled entry screens. The label grid needs a login, a user's own
 * entries can change visibility or be deleted, and a new entry picks its visibility and fills its
 * fields. A one-only label refuses a second entry, pictures come from the camera or the album and
 * are uploaded smaller, and a revised entry shows again after the list reloads. Entries are seeded
 * straight into Backend.server.store by entry(), and the Photos provider supplies album results.
 * The getChildAt calls need every field row laid out, and the tall screen qualifier gives room for
 * that.
 */
package com.galdelio.telmerex;

import static com.galdelio.telmerex.AccountTest.confirm;
import static com.galdelio.telmerex.AccountTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.LzUseConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1280dp")
public class BaskTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		Backend.logout();
		// External storage is reported as mounted because the picture test writes and reads image
		// files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns only after the grid's adapter holds all three label types, so item clicks hit loaded
	 * data.
	 */
	private static GridView labels(MyWantBaskActivity want) throws Exception {
		final GridView grid = (GridView) want.findViewById(R.id.Bask_labelGridView);
		Backend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		return grid;
	}

	/** An entry of the label made through the stand-in, with its values, which arrive last first. */
	private static String entry(String labelTypeId, String... values) {
		// Inserts the entry row with visibility "00004" under Constants.User_ID, so a login must
		// come first. insert assigns the USER_SAIBAO_ID that is returned.
		Map<String, String> saibao = Backend.server.store.insert("saibaos", "USER_SAIBAO_ID", Backend.Store_row("USER_ID", Constants.User_ID,
				"LABEL_TYPE_ID", labelTypeId, "VISIBLE_ID", "00004", "INFO_TIME", "2026-12-01 10:00:00"));
		String id = saibao.get("USER_SAIBAO_ID");
		server.LabelValueAction set = new server.LabelValueAction(Backend.server.store);
		// Each value i gets LABEL_DATA_ID labelTypeId + (i + 1). For label "1" with three values
		// the ids are "11", "12" and "13", added "13" first.
		for (int i = values.length - 1; i >= 0; i--) {
			set.valueAdd(Backend.Store_row("USER_ID", Constants.User_ID, "USER_SAIBAO_ID", id, "LABEL_DATA_ID", labelTypeId + (i + 1), "SAIBAO_VALUE", values[i]));
		}
		return id;
	}

	private static File picture(Activity a, String name) throws Exception {
		// Writes a 2000 by 1500 JPEG. A name with a subdirectory such as "DCIM/a.jpg" needs that
		// directory to exist first.
		File file = new File(a.getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	@Test
	public void labelTypesNeedALoginAndOpenMyEntriesWhoseVisibilityChangesAndWhichAreDeleted() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.entry(main, 3, R.id.baskfamily_button_layout_left);
		MyWantBaskActivity want = Backend.next(main, MyWantBaskActivity.class);
		// While logged out, tapping a label shows the login toast and opens LogActivity.
		labels(want).performItemClick(null, 0, 0);
		assertEquals("请先登录", Backend.toast());
		assertNotNull(Backend.next(want, LogActivity.class));

		Backend.login("13800000701", "secret");
		String first = entry("1", "旺财", "柴犬", "3");
		entry("1", "咪咪", "橘猫", "2");
		// A new activity is built after the login because the earlier one loaded its state while
		// logged out.
		want = Robolectric.buildActivity(MyWantBaskActivity.class).setup().get();
		labels(want).performItemClick(null, 0, 0);
		BaskBaskActivity mine = Backend.next(want, BaskBaskActivity.class);
		ListView entries = Backend.rows(mine, null, R.id.baskbask_listview, 2);
		// The row joins the values with spaces in field order, even though entry() added them last
		// first.
		assertEquals("旺财 柴犬 3", ((TextView) Backend.row(entries, 0).findViewById(R.id.baskbask_visible_item)).getText());

		Backend.row(entries, 0).findViewById(R.id.visible_item).performClick();
		// Choosing option 2 and confirming must store "00002" on the first seeded entry.
		Backend.choose(2);
		confirm();
		Backend.waitFor(() -> "00002".equals(Backend.server.store.first("saibaos", "USER_SAIBAO_ID", first).get("VISIBLE_ID")));

		// Deleting the second row and confirming leaves a single row after the list reloads.
		Backend.row(entries, 1).findViewById(R.id.visible_item_del).performClick();
		confirm();
		Backend.rows(mine, null, R.id.baskbask_listview, 1);
	}

	@Test
	public void aNewEntryPicksItsVisibilityAndFillsItsFieldsAndAOneOnlyLabelRefusesASecond() throws Exception {
		Map<String, String> me = Backend.login("13800000702", "secret");
		// The screens read the current label from these LzUseConstant fields, so they are set
		// before the activities are built.
		LzUseConstant.LABEL_TYPE_ID = "3";
		LzUseConstant.LABEL_TYPE_NAME = "美食";
		final BaskBaskActivity mine = Robolectric.buildActivity(BaskBaskActivity.class).setup().get();
		Backend.waitFor(() -> ((ListView) mine.findViewById(R.id.baskbask_listview)).getAdapter() != null);
		mine.findViewById(R.id.baskbask_create_button).performClick();
		final BaskDialog_Act visibility = Backend.next(mine, BaskDialog_Act.class);
		// Choosing position 1 of the three visibility rows is stored later as VISIBLE_ID "00003".
		Backend.rows(visibility, null, R.id.baskfamily_dialoglistview, 3).performItemClick(null, 1, 1);
		Backend.waitFor(() -> visibility.isFinishing());
		final CreateActivty create = Backend.next(visibility, CreateActivty.class);
		String url = com.galdelio.telmerex.context.TelmeRexUrl.httpurl;
		// For as long as this path points where nothing exists, the create screen and the list
		// built here fail to load. The URL is restored right after they are built, so other
		// screens are not affected.
		com.galdelio.telmerex.context.TelmeRexUrl.httpurl = url + "nowhere/";
		final CreateActivty unloaded = Robolectric.buildActivity(CreateActivty.class).setup().get();
		final BaskBaskActivity unloadedList = Robolectric.buildActivity(BaskBaskActivity.class).setup().get();
		com.galdelio.telmerex.context.TelmeRexUrl.httpurl = url;
		// With no fields loaded, the create screen refuses to submit. The unloaded list still
		// opens the visibility dialog because it has no entries to count.
		unloaded.findViewById(R.id.create_submit_button).performClick();
		assertEquals("请填写内容!!!", Backend.toast());
		unloadedList.findViewById(R.id.baskbask_create_button).performClick();
		assertNotNull(Backend.next(unloadedList, BaskDialog_Act.class));
		ListView fields = Backend.rows(create, null, R.id.create_listview_layout, 2);
		// Lets the field rows bind before their children are read.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		assertEquals("菜名 ：", ((TextView) fields.getChildAt(0).findViewById(R.id.baskbask_listitem)).getText());
		((EditText) fields.getChildAt(0).findViewById(R.id.baskbask_listedit)).setText("红烧肉");
		((EditText) fields.getChildAt(1).findViewById(R.id.baskbask_listedit)).setText("慢炖");
		create.findViewById(R.id.create_submit_button).performClick();
		// Both typed fields are saved as value rows; the wait watches for the second one.
		Backend.waitFor(() -> Backend.server.store.find("saibaoValues", "SAIBAO_VALUE", "慢炖").size() == 1);
		Map<String, String> saibao = Backend.server.store.first("saibaos", "USER_ID", me.get("USER_ID"));
		assertEquals("00003", saibao.get("VISIBLE_ID"));

		LzUseConstant.LABEL_TYPE_ID = "2";
		LzUseConstant.LABEL_TYPE_NAME = "爱车";
		// Label "2" allows one entry only, so with one seeded the create button shows the refusal
		// toast instead of opening the dialog.
		entry("2", "大众", "高尔夫");
		final BaskBaskActivity cars = Robolectric.buildActivity(BaskBaskActivity.class).setup().get();
		Backend.rows(cars, null, R.id.baskbask_listview, 1);
		cars.findViewById(R.id.baskbask_create_button).performClick();
		assertEquals("对不起爱车只能添加一个!", Backend.toast());
	}

	/** Plays the device's picture store. */
	public static class Photos extends android.content.ContentProvider {
		static MatrixCursor cursor;

		public boolean onCreate() {
			return true;
		}

		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			return cursor;
		}

		public String getType(android.net.Uri uri) {
			return null;
		}

		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
			return null;
		}

		public int delete(android.net.Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void picturesComeFromTheCameraAndTheAlbumAndAreDeleted() throws Exception {
		Backend.login("13800000703", "secret");
		LzUseConstant.LABEL_TYPE_ID = "1";
		// New pictures attach to the entry whose id is in LzUseConstant.USER_SAIBAO_ID.
		LzUseConstant.USER_SAIBAO_ID = entry("1", "小白", "萨摩", "1");
		final CreateActivty create = Robolectric.buildActivity(CreateActivty.class).setup().get();
		Backend.rows(create, null, R.id.create_listview_layout, 3);
		create.findViewById(R.id.baskbask_paizhao).performClick();
		PhotoActivity camera = Backend.next(create, PhotoActivity.class);
		// Acts as the camera: it writes a picture to the file the capture intent named in
		// EXTRA_OUTPUT, then returns RESULT_OK.
		Intent take = shadowOf(camera).getNextStartedActivityForResult().intent;
		File shot = new File(((android.net.Uri) take.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		picture(camera, "x.jpg").renameTo(shot);
		shadowOf(camera).receiveResult(take, Activity.RESULT_OK, null);
		Backend.waitFor(() -> camera.isFinishing());
		assertEquals("上传成功", Backend.toast());

		// Both cursor rows point into a directory named DCIM, which must appear as the first
		// folder title.
		File album = new File(create.getCacheDir(), "DCIM");
		album.mkdirs();
		MatrixCursor photos = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		photos.addRow(new Object[] { picture(create, "DCIM/a.jpg").getPath() });
		photos.addRow(new Object[] { picture(create, "DCIM/b.jpg").getPath() });
		Photos.cursor = photos;
		Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
		create.findViewById(R.id.baskbask_album).performClick();
		SelectPhotoActivity select = Backend.next(create, SelectPhotoActivity.class);
		GridView folders = (GridView) select.findViewById(R.id.gird_photo_list);
		assertEquals("DCIM", ((TextView) Backend.row(folders, 0).findViewById(R.id.group_title)).getText());
		folders.performItemClick(null, 0, 0);
		final ShowImageActivity show = Backend.next(select, ShowImageActivity.class);
		show.findViewById(R.id.lxgl_show_image_submit).performClick();
		assertEquals("对不起您未选择照片！", Backend.toast());
		((CheckBox) Backend.row((GridView) show.findViewById(R.id.child_grid), 1).findViewById(R.id.child_checkbox)).setChecked(true);
		show.findViewById(R.id.lxgl_show_image_submit).performClick();
		Backend.waitFor(() -> Backend.server.store.find("accessories", "USER_SAIBAO_ID", LzUseConstant.USER_SAIBAO_ID).size() == 2);
		// Decodes only the image bounds. Each stored width must be positive and below the 2000
		// pixels of the source.
		for (Map<String, String> stored : Backend.server.store.find("accessories", "USER_SAIBAO_ID", LzUseConstant.USER_SAIBAO_ID)) {
			android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			android.graphics.BitmapFactory.decodeFile(new File(Backend.server.store.files, stored.get("FILEPATH")).getPath(), bounds);
			assertTrue(bounds.outWidth > 0 && bounds.outWidth < 2000);
		}

		// Resuming the create screen makes its gallery reload with the two uploaded pictures.
		new android.app.Instrumentation().callActivityOnResume(create);
		final android.widget.Gallery gallery = (android.widget.Gallery) create.findViewById(R.id.create_gallery);
		Backend.waitFor(() -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 2);
		// Deleting the first picture and confirming leaves one accessory for the entry.
		gallery.getAdapter().getView(0, null, gallery).findViewById(R.id.create_image_delete1).performClick();
		confirm();
		Backend.waitFor(() -> Backend.server.store.find("accessories", "USER_SAIBAO_ID", LzUseConstant.USER_SAIBAO_ID).size() == 1);
	}

	@Test
	public void aRevisedEntrySavesEveryFieldAndTheListReloadsOnReturn() throws Exception {
		Backend.login("13800000704", "secret");
		LzUseConstant.LABEL_TYPE_ID = "1";
		LzUseConstant.LABEL_TYPE_NAME = "宠物";
		String id = entry("1", "豆豆", "泰迪", "2");
		// The controller is kept so the list's lifecycle can be driven again after the revision.
		ActivityController<BaskBaskActivity> controller = Robolectric.buildActivity(BaskBaskActivity.class).setup();
		ListView entries = Backend.rows(controller.get(), null, R.id.baskbask_listview, 1);
		entries.performItemClick(null, 0, 0);
		final ReviseActivty revise = Backend.next(controller.get(), ReviseActivty.class);
		final ListView fields = Backend.rows(revise, null, R.id.create_listview_layout, 3);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		assertEquals("泰迪", ((EditText) fields.getChildAt(1).findViewById(R.id.baskbask_listedit)).getText().toString());
		((EditText) fields.getChildAt(2).findViewById(R.id.baskbask_listedit)).setText("3");
		revise.findViewById(R.id.create_submit_button).performClick();
		Backend.waitFor(() -> Backend.server.store.first("saibaoValues", "USER_SAIBAO_ID", id, "LABEL_DATA_ID", "13").get("SAIBAO_VALUE").equals("3"));

		// Pausing, stopping and restarting the list as on a return must reload it with the revised
		// value.
		controller.pause().stop().restart().start().resume();
		final ListView reloaded = (ListView) controller.get().findViewById(R.id.baskbask_listview);
		Backend.waitFor(() -> "豆豆 泰迪 3".equals(((TextView) Backend.row(reloaded, 0).findViewById(R.id.baskbask_visible_item)).getText().toString()));
	}
}
