/*
 * Stand-in for JPush's client API (cn.jpush.android.api.JPushInterface). init registers the device
 * (a registration id kept in the "jpush" preferences); tags, alias and channel are recorded there
 * too, as the push cloud would hold them for this device. Calls before init are refused.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    private static final String TAG = "JPush";
    private static boolean debug;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    private static boolean registered(Context context, String call) {
        boolean ok = !getRegistrationID(context).isEmpty();
        if (!ok) {
            Log.w(TAG, call + " refused: JPush is not initialised");
        } else if (debug) {
            Log.d(TAG, call);
        }
        return ok;
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * This stub makes the registration id on the device during init itself. In the JPush SDK the
     * id comes back from the push server later, so right after init the real getRegistrationID can
     * still be empty.
     */
    public static void init(Context context) {
        if (getRegistrationID(context).isEmpty()) {
            prefs(context).edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
        if (debug) {
            Log.d(TAG, "init, registration id " + getRegistrationID(context));
        }
    }

    public static void setAlias(Context context, int sequence, String alias) {
        if (registered(context, "setAlias " + sequence + " " + alias)) {
            prefs(context).edit().putString("alias", alias).apply();
        }
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        if (registered(context, "setTags " + sequence + " " + tags)) {
            prefs(context).edit().putStringSet("tags", new HashSet<>(tags)).apply();
        }
    }

    public static void setChannel(Context context, String channel) {
        if (registered(context, "setChannel " + channel)) {
            prefs(context).edit().putString("channel", channel).apply();
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }
}
