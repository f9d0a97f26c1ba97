/*
 * Checks small app rules on their own: the saved-login store, the day difference from
 * UtilDate.compare_date, how TelmeRexBaseHandler reports a server reply or a failure to the
 * Handler it is given, and its redirect when no phone number is set. The handler test needs
 * Backend.start first, and it waits on the collected messages because replies arrive
 * asynchronously.
 */
package com.galdelio.telmerex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.galdelio.telmerex.utils.SaveFile;
import com.galdelio.telmerex.utils.UtilDate;
import com.tandong.sa.loopj.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void savedLoginIsNullOnceCleared() {
		Context app = RuntimeEnvironment.getApplication();
		SaveFile.save(app, "13800000000", "secret");
		assertEquals("secret", SaveFile.getSaveFiles(app).get("userpass"));
		// Saving an empty phone number and password keeps no entry, so getSaveFiles then returns
		// null rather than a map.
		SaveFile.save(app, "", "");
		assertNull(SaveFile.getSaveFiles(app));
	}

	@Test
	public void compareDateCountsDays() {
		// Trailing spaces on the first date are tolerated, and the result is the first date minus
		// the second, so 17 minus 15 gives 2 days.
		assertEquals(2, UtilDate.compare_date("2026-12-17  ", "2026-12-15"));
		// The result is negative when the first date is earlier: 14 November to 14 December is 30
		// days, plus 1 to the 15th, so -31.
		assertEquals(-31, UtilDate.compare_date("2026-11-14", "2026-12-15"));
	}

	@Test
	public void handlerHandsStatZeroAndOneToTheScreenAndFailuresAs1001() throws Exception {
		Backend.start();
		final List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				// The Looper recycles a Message once handleMessage returns, so a copy is kept for
				// the assertions made after waitFor.
				got.add(Message.obtain(msg));
				return true;
			}
		});
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		RequestParams params = new RequestParams();
		params.put("TEL", "13900000000");
		params.put("PWD", "x");
		// A successful login reply reaches the handler with the what value passed here (2003) and
		// the raw JSON text as obj, which is checked for a stat of 1.
		new TelmeRexBaseHandler(TelmeRexUrl.httpurl + "UserAction_login_.action", 0, 2003, handler, a, params).submit();
		Backend.waitFor(() -> got.size() == 1);
		assertEquals(2003, got.get(0).what);
		assertTrue(((String) got.get(0).obj).contains("\"stat\":1"));

		// An action the backend does not serve comes back with what 1001 instead of the requested
		// 2003.
		new TelmeRexBaseHandler(TelmeRexUrl.httpurl + "NoAction_none_.action", 1, 2003, handler, a, null).submit();
		Backend.waitFor(() -> got.size() == 2);
		assertEquals(1001, got.get(1).what);
	}

	@Test
	public void requestsOtherThanPublicOnesNeedALogin() {
		// With no phone number stored, submit starts LogActivity instead of sending the request.
		Constants.TEL = "";
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		new TelmeRexBaseHandler(TelmeRexUrl.httpurl + "UserAction_userInfoFind.action", 1, 3007, new Handler(), a, null).submit();
		assertEquals(LogActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
