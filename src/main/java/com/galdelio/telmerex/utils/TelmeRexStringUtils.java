/*
 * Small null-safe string and list checks, plus two parsers that turn stored content strings into
 * picture paths and display lines.
 */
package com.galdelio.telmerex.utils;

import java.util.List;

public class TelmeRexStringUtils {

	/**null或者空*/
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**null或者空列表*/
	public static boolean isEmptyString(List<?> list) {
		return list == null || list.isEmpty();
	}

	/**null或者空*/
	public static boolean isString(String str) {
		return isEmpty(str);
	}

	/**内容中"["与"]"之间的图片路径，以","分隔；没有图片为null*/
	public static String[] aString(String INFO_CONTENT) {
		// Null, empty, and text without any "[" all return null before any index is taken.
		if (isEmpty(INFO_CONTENT) || INFO_CONTENT.indexOf("[") == -1) {
			return null;
		}
		// Example: for "x[a.jpg,b.jpg]" the text between the first "[" and the last "]" is
		// "a.jpg,b.jpg", giving {"a.jpg","b.jpg"}. If no "]" follows the "[", the rest of the
		// string is used.
		int end = INFO_CONTENT.lastIndexOf("]");
		String paths = INFO_CONTENT.substring(INFO_CONTENT.indexOf("[") + 1,
				end > INFO_CONTENT.indexOf("[") ? end : INFO_CONTENT.length());
		// Content such as "[ ]" yields only blanks, which returns null rather than an array
		// holding one blank path.
		return paths.trim().length() == 0 ? null : paths.split(",");
	}

	/**评论，以";"分隔，每条一行*/
	public static String aString2(String COMMENT_STR) {
		return isEmpty(COMMENT_STR) ? "" : COMMENT_STR.replace(";", "\n");
	}
}
