package com.galdelio.telmerex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galdelio.telmerex.context.TelmeRexUrl;

import java.util.concurrent.Callable;

import server.Server;

/** Starts the stand-in once and pumps the main looper until a reply has arrived. */
public class Backend {

	public static Server server;

	public static Server start() throws Exception {
		if (server == null) {
			server = Server.start(0);
		}
		TelmeRexUrl.httpurl = server.url();
		return server;
	}

	public static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
