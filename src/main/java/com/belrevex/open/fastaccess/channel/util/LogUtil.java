/*
 * Writes error and debug lines under one fixed log tag.
 */
package com.belrevex.open.fastaccess.channel.util;

import android.util.Log;

/** The platform's log. */
public class LogUtil {
    private static final String TAG = "fastaccess";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
