package cn.zy.sdk.util;

import android.util.Log;

/** Writes to android.util.Log; debug lines only while init(true) is in force. */
public class Logger {

	private static final String TAG = "zy_sdk";
	private static boolean debug = true;

	public static void init(boolean isDebug) {
		debug = isDebug;
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	/** Called with (tag, text) and with (text, tag): logged as they come. */
	public static void d(String tag, String msg) {
		if (debug) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void Ex(String tag, Exception e) {
		Log.e(tag, String.valueOf(e), e);
	}
}
