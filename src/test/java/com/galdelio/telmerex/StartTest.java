/*
 * Covers the launch path. The first start goes through a four-page guide to MainActivity, whose
 * tab buttons and pager stay in step. Later starts wait before opening MainActivity or, when a
 * login is saved, LogActivity. The first-start flag lives in the first_start_config preferences,
 * which the second test sets to false.
 */
package com.galdelio.telmerex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.galdelio.telmerex.utils.SaveFile;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Intent next(Activity a) {
		// The intent for the next activity this one started, or null if none was started.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void firstStartShowsTheGuideThenTheMainPageWhoseTabsSwitchPages() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Without the preference flag, StartActivity opens the guide at once.
		Intent guide = next(start);
		assertEquals(NavigationActivity.class.getName(), guide.getComponent().getClassName());

		NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, guide).setup().get();
		assertEquals(4, nav.adapter.getCount());
		// The enter button is on the last guide page, index 3.
		nav.navigation_viewpager.setCurrentItem(3);
		nav.list.get(3).findViewById(R.id.gotomian).performClick();
		Intent main = next(nav);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

		MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		int[] tabs = { R.id.desk, R.id.news, R.id.application, R.id.baskfamily };
		// Tabs are clicked from last to first, so every click moves the pager off its current
		// page, including the final click back to 0.
		for (int i = tabs.length - 1; i >= 0; i--) {
			m.findViewById(tabs[i]).performClick();
			assertEquals(i, m.viewpager.getCurrentItem());
		}
		// Moving the pager checks the matching radio button in turn.
		m.viewpager.setCurrentItem(2);
		assertTrue(((RadioButton) m.findViewById(R.id.application)).isChecked());
	}

	@Test
	public void laterStartOpensTheMainPageOrTheLoginWhenOneIsSaved() {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("first_start_config", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstStartTime", false).commit();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Nothing is started at once; the next screen opens only after the main looper has run for
		// 2 seconds.
		assertNull(next(start));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());

		// With a saved login, the delayed start goes to LogActivity instead.
		SaveFile.save(app, "13800000000", "secret");
		start = Robolectric.buildActivity(StartActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(LogActivity.class.getName(), next(start).getComponent().getClassName());
	}
}
