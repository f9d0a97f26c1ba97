/*
 * Static and non-final, so one assignment redirects every request and picture.
 */
package com.galdelio.telmerex.context;

/**
 * The server root, ending in "/". Actions and picture paths are appended to it.
 */
public class TelmeRexUrl {
	public static String httpurl = "http://127.0.0.1:8080/";
}
