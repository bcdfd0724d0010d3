/*
 * Thin wrappers over android.util.Log that use either the fixed tag fusion_sdk or the caller's own
 * tag.
 */
package fusion.zy.communal.utils.various;

import android.util.Log;

/** The fusion layer's log: writes to android.util.Log. */
public class FLogger {

    private static final String TAG = "fusion_sdk";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null", so Log is never given a null
        // message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void Ex(String tag, Exception e) {
        // Logs the exception's toString as the message and its stack trace through the throwable
        // argument.
        Log.e(tag, String.valueOf(e), e);
    }
}
