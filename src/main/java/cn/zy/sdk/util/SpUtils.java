/*
 * Wraps one private SharedPreferences file with typed getters and setters. Every read falls back
 * to a fixed default when the key is absent: empty string, false, 0 or 0L. Every write uses apply,
 * which updates memory at once and writes to disk in the background. The secure pair stores the
 * value as Base64 text through StrUtil.
 */
package cn.zy.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's one preferences file. The SpUtils of the push and monitor modules and the fusion
 * SharePreferencesUtil hand on to it.
 */
public class SpUtils {

	private static final String FILE_NAME = "zy_sdk_sp";

	private static SharedPreferences sp(Context context) {
		// Uses the application context so no activity is held. The name is fixed, so all callers
		// share one store, and Android caches the instance per name, so calling this for each
		// access is cheap.
		return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String getStringValue(Context context, String key) {
		return sp(context).getString(key, "");
	}

	public static String getString(Context context, String key) {
		// Same as getStringValue.
		return getStringValue(context, key);
	}

	public static void setStringValue(Context context, String key, String value) {
		// A read right after this returns the new value, but a process kill before the background
		// write finishes can lose it.
		sp(context).edit().putString(key, value).apply();
	}

	/** Values kept with StrUtil.encode, so the file doesn't show device ids as plain text. */
	public static String getSecureStringValue(Context context, String key) {
		String value = getStringValue(context, key);
		// An empty stored value is returned without decoding, and text that isn't valid Base64
		// comes back unchanged from StrUtil.decode.
		return value.length() == 0 ? value : StrUtil.decode(value);
	}

	public static void setSecureStringValue(Context context, String key, String value) {
		// A null value is stored as empty, so it reads back as an empty string rather than null.
		setStringValue(context, key, value == null ? "" : StrUtil.encode(value));
	}

	public static boolean getBooleanValue(Context context, String key) {
		return sp(context).getBoolean(key, false);
	}

	public static void setBooleanValue(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).apply();
	}

	public static int getIntValue(Context context, String key) {
		return sp(context).getInt(key, 0);
	}

	public static void setIntValue(Context context, String key, int value) {
		sp(context).edit().putInt(key, value).apply();
	}

	public static long getLongValue(Context context, String key) {
		return sp(context).getLong(key, 0L);
	}

	public static void setLongValue(Context context, String key, long value) {
		sp(context).edit().putLong(key, value).apply();
	}
}
