/*
 * Runs the app from its first activity for as many as ten screens. The loop takes a picture and
 * the visible texts of each screen through shot and texts, then waits for the activity the screen
 * starts next. It builds that activity from the started intent itself and stops when none comes.
 */
package com.galdelio.telmerex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: mvn -q test -Dtest=Launch. It starts the stand-in, launches StartActivity and
 * plays the system's part: it grants the manifest's permissions, as the device does once the user
 * allows them, builds each activity that the app starts, saves a picture of each screen in
 * target/screens/ and prints the texts that it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

	@Test
	public void start() throws Exception {
		System.out.println("stand-in at " + Backend.start().url());
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		// Grants every permission the manifest requests, so permission checks pass without a
		// prompt.
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
		Activity a = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The loop runs at most 10 screens and ends early once no next activity is started.
		for (int i = 1; a != null && i <= 10; i++) {
			shot(a, i);
			Intent next = null;
			// Polls up to 50 times. Each pass advances the looper clock by 100 ms and sleeps 20 ms
			// of real time for background threads, so it waits up to 5 s on the looper clock.
			for (int t = 0; next == null && t < 50; t++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				Thread.sleep(20);
				next = shadowOf(a).getNextStartedActivity();
			}
			// The next activity is built from the started intent, so its extras reach it as they
			// would on a device.
			a = next == null ? null : (Activity) Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
	}

	private void shot(Activity a, int i) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View v = a.getWindow().getDecorView();
		// The decor view's size follows the config qualifiers: 360x640 dp at xhdpi (x2) gives
		// 720x1280 px. NATIVE graphics mode is what lets draw produce real pixels.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		// The file name joins the screen's place and class, for example 1-StartActivity.png.
		File file = new File("target/screens/" + i + "-" + a.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream o = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		StringBuilder texts = new StringBuilder();
		texts(v, texts);
		System.out.println("screen " + file + ":" + texts);
	}

	private void texts(View v, StringBuilder out) {
		// Invisible and gone views are skipped along with all their children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit fields are TextViews too, so their non-empty text is printed as well.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(" [").append(((TextView) v).getText()).append("]");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
