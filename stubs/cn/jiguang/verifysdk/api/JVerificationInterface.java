/*
 * Stand-in for JVerification, the one-tap phone login SDK (cn.jiguang.verifysdk.api.JVerificationInterface).
 * It plays the carrier: the device's SIM number and operator are the fields below (no SIM: phone null).
 * A token for that number comes from the ZY stand-in server (ZyServer.issueOneTapToken), which later
 * accepts it once for user/login mode 2; with no server reachable there is no token. The auth page is
 * LoginAuthActivity. Results come on the main looper: init 8000, getToken 2000 (or 2001),
 * loginAuth 6000 with the token (6001 no token, 6002 cancelled, 6004 a page is already open).
 */
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import standin.StandInServer;

public class JVerificationInterface {

    /** The SIM's number and its operator ("CM", "CU", "CT"). */
    public static String phone = "13800138000";
    public static String operator = "CM";

    static final String TAG = "JVerification";
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static boolean debug, initSuccess;
    static JVerifyUIConfig uiConfig;
    static LoginSettings settings;
    static VerifyListener loginListener;
    static LoginAuthActivity page;

    static void post(Runnable r) {
        main.post(r);
    }

    static void log(String text) {
        if (debug) {
            Log.d(TAG, text);
        }
    }

    /** A one-tap token for the SIM's number, or null (no SIM, no carrier service). */
    static String fetchToken() {
        StandInServer server = StandInServer.get();
        String token = phone == null || server == null ? null : server.zy.issueOneTapToken(phone);
        log("token for " + phone + ": " + token);
        return token;
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        initSuccess = true;
        post(() -> callback.onResult(8000, "init success"));
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        return phone != null && !phone.isEmpty();
    }

    public static void getToken(Context context, int timeout, final VerifyListener listener) {
        final String token = initSuccess ? fetchToken() : null;
        post(() -> {
            if (token == null) {
                listener.onResult(2001, "fetch token failed", operator);
            } else {
                listener.onResult(2000, token, operator);
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings loginSettings, final VerifyListener listener) {
        if (page != null && !page.isFinishing()) {
            post(() -> listener.onResult(6004, "authorization requesting, please try again later", operator));
            return;
        }
        if (!initSuccess || !checkVerifyEnable(context)) {
            post(() -> listener.onResult(6001, "fetch loginToken failed", operator));
            return;
        }
        settings = loginSettings;
        loginListener = listener;
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void dismissLoginAuthActivity(boolean closeAnim, final RequestCallback<String> callback) {
        final boolean open = page != null && !page.isFinishing();
        if (open) {
            page.finish();
        }
        post(() -> callback.onResult(open ? 0 : 1, open ? "dismiss success" : "no auth page"));
    }
}
