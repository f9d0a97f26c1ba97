/*
 * Each public getter formats the current moment with one fixed pattern through today. The default
 * locale and time zone apply.
 */
package com.galdelio.telmerex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Today's date in the forms the screens use.
 */
public class Utils {

	private static String today(String pattern) {
		// A new SimpleDateFormat per call means no formatter is shared between threads.
		return new SimpleDateFormat(pattern).format(new Date());
	}

	/**yyyy-MM-dd*/
	public static String getDayDate() {
		return today("yyyy-MM-dd");
	}

	/**yyyy*/
	public static String getDayDate1() {
		return today("yyyy");
	}

	/**yyyyMMdd*/
	public static String getDayDate2() {
		return today("yyyyMMdd");
	}

	/**MM*/
	public static String getDayDate3() {
		return today("MM");
	}
}
