/*
 * The calls a channel adapter answers: account actions (login, logout, account switching,
 * real-name state, exit), payment with its PayParams and PayCallback, the game's role report, and
 * the host screen's lifecycle and system callbacks, each passed on one to one. Results come back
 * through the callbacks handed in, not through return values.
 */
package com.belrevex.open.fastaccess.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.belrevex.open.fastaccess.channel.callback.RealNameAuthCallBack;

import java.util.Map;

/** What a channel adapter offers FastSdk. */
public interface ChannelInterface {
    void onCreate(Context context);

    void applicationInit(Context context);

    void login(Context context, Object customParam);

    void logout(Context context, Object customParam);

    void switchAccount(Context context);

    void pay(Context context, PayParams payParams, PayCallback payCallback);

    void setUserExtData(Context context, Map<String, String> userExtData);

    void getRealNameAuth(Activity activity, RealNameAuthCallBack callBack, boolean isReal);

    /**
     * exitCallback reports either a completed exit through onExitSuccess or the channel's own exit
     * handling through onCustomExit.
     */
    void exit(Context context, Object customParam, ExitCallback exitCallback);

    void onStart(Context context);

    void onRestart(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onStop(Context context);

    void onDestroy(Context context);

    void onConfigurationChanged(Context context, Configuration newConfig);

    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();
}
