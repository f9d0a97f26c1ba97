/*
 * Hashes a string's UTF-8 bytes with MD5 and returns a 32-character hex string.
 */
package com.galdelio.telmerex.utils;

import java.security.MessageDigest;

public class Md5Utils {

	/**MD5, lower-case hex*/
	public static String md(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0 to 255, so -1 prints as ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
