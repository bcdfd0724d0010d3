/*
 * Stand-in for QuickSDK's Extend (com.quicksdk.Extend): extend functions; 105 answers the logged-in
 * account's real-name state.
 */
package com.quicksdk;

import android.app.Activity;

import org.json.JSONObject;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int function, BaseCallBack callBack) {
        if (function != 105 || User.getInstance().current == null) {
            callBack.onFailed("unsupported or not logged in");
            return;
        }
        try {
            // Fixed answer of realName true and resumeGame false; QuickSDK itself takes this state
            // from the channel.
            JSONObject info = new JSONObject().put("uid", User.getInstance().current.getUID())
                    .put("realName", true).put("resumeGame", false).put("other", "");
            callBack.onSuccess(info);
        } catch (Exception e) {
            callBack.onFailed(e.toString());
        }
    }
}
