/*
 * Parses dates in yyyy-MM-dd form and either counts the days between two of them or moves one a
 * week ahead. On bad input, both methods print the trace and fall back to a neutral result instead
 * of throwing.
 */
package com.galdelio.telmerex.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UtilDate {

	private static Date parse(String date) throws Exception {
		// Leading and trailing spaces are trimmed before parsing. A new formatter is created on
		// each call.
		return new SimpleDateFormat("yyyy-MM-dd").parse(date.trim());
	}

	/**第一个日期比第二个晚几天*/
	public static int compare_date(String date1, String date2) {
		try {
			long diff = parse(date1).getTime() - parse(date2).getTime();
			// Rounding instead of truncating keeps a day that is an hour short, across a clock
			// change, counted as one day. Two dates a week apart give 7, or -7 if the earlier one
			// comes first.
			return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**七天后的日期 yyyy-MM-dd*/
	public static String getDayBySeven(String date) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(parse(date));
			c.add(Calendar.DAY_OF_MONTH, 7);
			return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		} catch (Exception e) {
			e.printStackTrace();
			// An unparseable input comes back unchanged.
			return date;
		}
	}
}
