/*
 * Holds the logged-in user as static strings shared by every screen, living as long as the
 * process. LEVER and CREATE_TIME start at "0" and the other strings start empty, so a reader
 * before login sees these defaults rather than null.
 */
package com.galdelio.telmerex.context;

/**
 * The logged-in user, set by the login and cleared by the logout.
 */
public class Constants {
	public static String TEL = "";
	public static String User_ID = "";
	public static String USER_FACE = "";
	public static String USER_NAME = "";
	public static String NICK_NAME = "";
	public static String LEVER = "0";
	public static String CORPORATION_ID = "";
	public static String CORPORATION_NAME = "";
	public static String CREATE_USER = "";
	public static String DEPARTMENT_ID = "";
	public static String DEPARTMENT_NAME = "";
	public static String ROLE_ID = "";
	public static String CREATE_TIME = "0";
	public static String EDITION = "";
	public static String deviceID = "";
	public static int email = 0;
}
