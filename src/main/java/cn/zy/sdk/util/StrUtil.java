/*
 * Small string helpers, including the Base64 encode and decode pair, over UTF-8 with no line
 * breaks, that SpUtils uses for its secure values.
 */
package cn.zy.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class StrUtil {

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** The characters at even positions (0, 2, 4, ...). */
	public static String getEvenStr(String s) {
		StringBuilder sb = new StringBuilder();
		// For example, "abcde" gives "ace" and "ab" gives "a"; a null s throws.
		for (int i = 0; i < s.length(); i += 2) {
			sb.append(s.charAt(i));
		}
		return sb.toString();
	}

	/** Reversible encoding for stored names and passwords; decode gives the text back. */
	public static String encode(String s) {
		if (s == null) {
			return null;
		}
		// NO_WRAP keeps the output on one line, with no trailing newline.
		return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String decode(String s) {
		if (s == null) {
			return null;
		}
		try {
			return new String(Base64.decode(s, Base64.NO_WRAP), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			// Input that is not valid Base64 is returned as is instead of throwing.
			return s;
		}
	}
}
