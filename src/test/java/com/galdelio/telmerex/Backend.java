/*
 * Shared test harness. start runs the server once per JVM and points TelmeRexUrl.httpurl at it.
 * login and company create data through the server's own action classes and copy the resulting
 * user row into Constants, as a real login would, while logout clears those statics. Replies come
 * back asynchronously, so waitFor and locate alternate short real sleeps with idling Robolectric's
 * main looper until a condition holds. next then builds whichever activity the app started.
 */
package com.galdelio.telmerex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Server;
import server.UserAction;

/** Starts the stand-in once and pumps the main looper until a reply has arrived. */
public class Backend {

	/**
	 * Static, so one server serves every test. Each test class calls start in setUp.
	 */
	public static Server server;

	public static Server start() throws Exception {
		if (server == null) {
			server = Server.start(0);
		}
		// Reassigned on every call, because a test may point httpurl elsewhere and back, as
		// BaskTest does.
		TelmeRexUrl.httpurl = server.url();
		return server;
	}

	/** A new account, made through the stand-in's endpoints, logged in as the login screen does. */
	public static Map<String, String> login(String tel, String pwd) throws Exception {
		// validate_ stores a code for the phone, which register_ must then quote through
		// code(tel), just as the registration form does.
		UserAction users = new UserAction(start().store);
		users.validate_(Store_row("TEL", tel));
		// USER_NAME is "user" plus the digits from index 7 on, so 13800000010 becomes user0010.
		users.register_(Store_row("TEL", tel, "USER_NAME", "user" + tel.substring(7), "PWD", com.galdelio.telmerex.utils.Md5Utils.md(pwd), "VALIDATE", code(tel)));
		Map<String, String> user = server.store.first("users", "TEL", tel);
		// Fills the Constants the screens read, so the app acts as logged in without ever opening
		// LogActivity.
		Constants.TEL = tel;
		Constants.User_ID = user.get("USER_ID");
		Constants.USER_NAME = user.get("USER_NAME");
		Constants.LEVER = user.get("LEVER");
		Constants.CORPORATION_ID = user.get("CORPORATION_ID");
		return user;
	}

	/** Logs in through the login form (password "secret"), with location and chat, and reaches the main page. */
	public static MainActivity logIn(String tel) throws Exception {
		logout();
		// Clears the saved pair so LogActivity shows the form instead of logging in from an old
		// save.
		com.galdelio.telmerex.utils.SaveFile.save(RuntimeEnvironment.getApplication(), "", "");
		final LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
		((android.widget.EditText) log.findViewById(R.id.log_phonenumber_edit)).setText(tel);
		((android.widget.EditText) log.findViewById(R.id.log_password_edit)).setText("secret");
		log.findViewById(R.id.button_log).performClick();
		locate(() -> log.isFinishing());
		return next(log, MainActivity.class);
	}

	/** A company made through the stand-in for the logged-in user, who becomes its admin. */
	public static Map<String, String> company(String name) {
		// The fields are copied from this map after CorporationAdd has run, so the code relies on
		// that call updating this same row.
		Map<String, String> user = server.store.first("users", "USER_ID", Constants.User_ID);
		new server.CorporationAction(server.store).CorporationAdd(Store_row("USER_ID", Constants.User_ID, "CORPORATION_NAME", name,
				"VOCATION_ID", "101", "CREATE_TIME", "2020-01-01"));
		Constants.LEVER = user.get("LEVER");
		Constants.CORPORATION_ID = user.get("CORPORATION_ID");
		Constants.CORPORATION_NAME = user.get("CORPORATION_NAME");
		Constants.CREATE_USER = user.get("CREATE_USER");
		Constants.CREATE_TIME = user.get("CREATE_TIME");
		return server.store.first("corporations", "CORPORATION_ID", Constants.CORPORATION_ID);
	}

	/** Another employee of the logged-in user's company, added to the stand-in's data. */
	public static Map<String, String> employee(String tel, String name, String departmentId) {
		// Takes the company from Constants, so call it after company(). PWD is a literal x rather
		// than a hash from Md5Utils.md.
		Map<String, String> user = server.store.insert("users", "USER_ID", Store_row("TEL", tel, "USER_NAME", name, "PWD", "x",
				"USER_FACE", "0", "LEVER", "10", "ROLE_ID", "10", "CORPORATION_ID", Constants.CORPORATION_ID,
				"CORPORATION_NAME", Constants.CORPORATION_NAME, "DEPARTMENT_ID", departmentId, "DEPARTMENT_NAME", "0",
				"JOB_NAME", "", "EMPNUM", "", "INTIME", "2024-03-01", "INTRODUCTION", "0", "EMAIL", "0", "EMAIL_APPROVAL", "0"));
		return user;
	}

	/** The row view of a list's item, as the list shows it. */
	public static View row(android.widget.AbsListView list, int position) {
		// A null convert view makes the adapter build a fresh row, whatever the list has laid out.
		return list.getAdapter().getView(position, null, list);
	}

	/** A context menu item chosen on a list's row. */
	public static android.view.MenuItem contextItem(int itemId, final int position) {
		// getMenuInfo carries the row position, which is what a context-menu handler reads to
		// learn which row was chosen.
		return new org.robolectric.fakes.RoboMenuItem(itemId) {
			@Override
			public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
				// There is no target view, and the position also serves as the id.
				return new android.widget.AdapterView.AdapterContextMenuInfo(null, position, position);
			}
		};
	}

	/** Waits until the list shows the given number of rows. */
	public static android.widget.ListView rows(Activity a, View in, int id, int count) throws Exception {
		// When in is given, the list is looked up inside that view, for lists within a page or
		// dialog; otherwise it is looked up in the activity.
		final android.widget.ListView list = (android.widget.ListView) (in != null ? in.findViewById(id) : a.findViewById(id));
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	/** Clicks an entry of the main page's page. */
	public static void entry(MainActivity main, int page, int id) {
		// The id is looked up in the page view at index page of main.list.
		main.list.get(page).findViewById(id).performClick();
	}

	public static void logout() {
		// Only statics are reset. Saved preferences and server data stay as they are, and LEVER
		// goes back to "0", not to an empty string.
		Constants.TEL = "";
		Constants.User_ID = "";
		Constants.LEVER = "0";
		Constants.CORPORATION_ID = "";
		Constants.CORPORATION_NAME = "";
		com.galdelio.telmerex.context.LzUseConstant.INDUSRTRY = null;
		com.galdelio.telmerex.context.LzUseConstant.INDUSRTRY_ID = null;
		com.galdelio.telmerex.context.LzUseConstant.Loaction_ErrorCode = 0;
	}

	/** The last code the stand-in "sent" to a phone or an address. */
	public static String code(String to) {
		List<Map<String, String>> codes = server.store.find("codes", "TO", to);
		// The last matching row wins, so after several sends the newest code is returned. With no
		// code yet, get(-1) throws.
		return codes.get(codes.size() - 1).get("CODE");
	}

	/**
	 * Arguments alternate key and value, so ("TEL", t, "PWD", p) gives {TEL=t, PWD=p}. An odd
	 * count throws on the missing value.
	 */
	static Map<String, String> Store_row(String... fields) {
		Map<String, String> row = new java.util.HashMap<String, String>();
		for (int i = 0; i < fields.length; i += 2) {
			row.put(fields[i], fields[i + 1]);
		}
		return row;
	}

	/** Plays the location device: feeds GPS fixes until done. */
	public static void locate(Callable<Boolean> done) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Grants the location permissions first, so the app's location requests are allowed.
		shadowOf((android.app.Application) app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION");
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Each round sends a fix, sleeps 100 ms, advances the looper 200 ms and sleeps another 100
		// ms. Across 300 rounds that is about a minute of real sleeping before giving up.
		for (int i = 0; i < 300 && !done.call(); i++) {
			Location l = new Location(LocationManager.GPS_PROVIDER);
			l.setLatitude(30.5);
			l.setLongitude(114.3);
			l.setAccuracy(5);
			// Times are taken from Robolectric's clocks, so the fix looks current to the app.
			l.setTime(org.robolectric.shadows.ShadowSystem.currentTimeMillis());
			l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf(lm).simulateLocation(l);
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(100);
		}
		// A last check after the loop lets a condition met in the final round still pass.
		if (!done.call()) {
			throw new AssertionError("no location");
		}
	}

	/** The activity that the app started last, built as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		// getNextStartedActivity removes the intent it returns, so each started activity can be
		// taken only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("started " + intent + ", not " + expected.getSimpleName());
		}
		// Built with the app's own intent, so the new activity sees the extras that were passed to
		// it.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Picks an item of the latest list dialog. */
	public static void choose(int position) {
		((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static void waitFor(Callable<Boolean> done) throws Exception {
		// The limit is ten seconds of wall time, while each round advances the looper 100 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}
}
