/*
 * Static fields carry picks between screens: one screen writes them, for example VisibleAction_Act
 * sets INDUSRTRY and INDUSRTRY_ID before finishing, and a later screen reads them. Nothing here
 * resets them, so a reader may see the value of an earlier pick. The strings start as null, so a
 * read before any write gives null.
 */
package com.galdelio.telmerex.context;

/**
 * Values one screen hands to the next.
 */
public class LzUseConstant {
	public static String XY;
	public static String Address;
	/**
	 * The only non-string field; it starts at 0 rather than null.
	 */
	public static int Loaction_ErrorCode = 0;
	public static String CLIENT_DATUM_ID;
	public static String CLIENT_LINKMAN_ID;
	public static String LABEL_TYPE_NAME;
	public static String LABEL_TYPE_ID;
	public static String USER_SAIBAO_ID;
	public static String USER_SAIBAO_ID1;
	public static String UPDATE_DEPARTMENT_NAME;
	public static String UPDATE_DEPARTMENT_ID;
	public static String TALK_USER_ID;
	public static String TALK_CORPORATION_ID;
	public static String dynamic_id;
	public static String COMMENT_CONTEXT;
	public static String YEJI_USER_ID;
	public static String INDUSRTRY;
	public static String INDUSRTRY_ID;
	public static String NEAR_USER_ID;
	public static String NEAR_USER_SAIBAO_ID;
	public static String NEAR_NICK_NAME;
	public static String NEAR_LABEL_TYPE_NAME;
	public static String FRIENDS_ID;
	public static String FRIENDS_USER_SAIBAO_ID;
	public static String FRIENDS_NICK_NAME;
	public static String FRIENDS_LABEL_TYPE_NAME;
}
