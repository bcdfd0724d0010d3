package com.belrevex.open.fastaccess.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.belrevex.open.fastaccess.channel.callback.RealNameAuthCallBack;
import com.belrevex.open.fastaccess.channel.util.LogUtil;

import java.util.Map;

/**
 * The platform facade the game calls. It creates the channel adapter that the settings name and
 * shows the results on the game's screen: a login restarts the current screen with the extras uid
 * and name, a logout restarts it without them, and pay results are shown as a Toast.
 */
public class FastSdk {
    private static AbstractChannelInterfaceImpl channel;
    private static boolean initSucceeded;

    private static AbstractChannelInterfaceImpl channel(Activity activity) {
        if (channel == null) {
            BuildPackageInfo info = BuildPackageInfo.read(activity);
            try {
                channel = (AbstractChannelInterfaceImpl) Class.forName(info.getChannelInfo().getChannelClass())
                        .getConstructor(BuildPackageInfo.class).newInstance(info);
            } catch (Exception e) {
                LogUtil.e("no channel adapter " + info.getChannelInfo().getChannelClass() + ": " + e);
                return null;
            }
            channel.initCallback = new AbstractChannelInterfaceImpl.InitCallback() {
                public void onInitSuccess(String msg) {
                    initSucceeded = true;
                    LogUtil.d("init success " + msg);
                }

                public void onInitFail(String msg) {
                    LogUtil.e("init failed " + msg);
                }
            };
            channel.loginCallback2 = new AbstractChannelInterfaceImpl.LoginCallback() {
                public void onLoginSuccess(UserLoginResponse response) {
                    restart(response);
                }

                public void onLoginFailed(String msg) {
                    LogUtil.e("login failed " + msg);
                }

                public void onLogout(String msg) {
                    restart(null);
                }
            };
            channel.payCallback = new PayCallback() {
                public void onSuccess(String msg) {
                    Toast.makeText(channel.currentContext, "支付成功", Toast.LENGTH_SHORT).show();
                }

                public void onFail(String msg) {
                    Toast.makeText(channel.currentContext, "支付失败:" + msg, Toast.LENGTH_SHORT).show();
                }
            };
        }
        return channel;
    }

    /** Starts the current screen again, with the account's uid and name when there is one. */
    private static void restart(UserLoginResponse response) {
        Activity old = (Activity) channel.currentContext;
        Intent intent = new Intent(old, old.getClass());
        if (response != null) {
            intent.putExtra("uid", response.getUid());
            intent.putExtra("name", response.getName());
        }
        old.startActivity(intent);
        old.finish();
    }

    public static void onCreate(Activity activity) {
        if (channel(activity) == null) return;
        channel.onCreate(activity);
        if (!initSucceeded) {
            channel.applicationInit(activity);
        }
    }

    public static void login(Activity activity, Object customParam) {
        if (channel(activity) != null) channel.login(activity, customParam);
    }

    public static void logout(Activity activity, Object customParam) {
        if (channel(activity) != null) channel.logout(activity, customParam);
    }

    /** Pays amount (fen) for itemName; the game's callbackInfo comes back with the order. */
    public static void pay(Activity activity, String itemName, int amount, String callbackInfo) {
        if (channel(activity) != null) {
            channel.pay(activity, new PayParams(itemName, itemName, amount, callbackInfo), channel.payCallback);
        }
    }

    /** The game's role report (ACTION 1 enter game, 2 level up, 3 create; ROLE_ID, ZONE_ID, ...). */
    public static void setUserExtData(Activity activity, Map<String, String> userExtData) {
        if (channel(activity) != null) channel.setUserExtData(activity, userExtData);
    }

    /** The player's real-name state (adult, age). */
    public static void getRealNameAuth(Activity activity, RealNameAuthCallBack callBack) {
        if (channel(activity) != null) channel.getRealNameAuth(activity, callBack, true);
    }

    /** This channel has no account management page. */
    public static boolean hasAccountManage() {
        return false;
    }

    public static void accountManage(Activity activity, Object customParam) {
        LogUtil.d("no account management");
    }

    public static void exit(Activity activity, Object customParam, ExitCallback exitCallback) {
        if (channel(activity) != null) channel.exit(activity, customParam, exitCallback);
    }

    public static void onStart(Activity activity) {
        if (channel(activity) != null) channel.onStart(activity);
    }

    public static void onRestart(Activity activity) {
        if (channel(activity) != null) channel.onRestart(activity);
    }

    public static void onResume(Activity activity) {
        if (channel(activity) != null) channel.onResume(activity);
    }

    public static void onPause(Activity activity) {
        if (channel(activity) != null) channel.onPause(activity);
    }

    public static void onStop(Activity activity) {
        if (channel(activity) != null) channel.onStop(activity);
    }

    /** Only the live game screen's destroy reaches the channel; a screen that restart finished is not it. */
    public static void onDestroy(Activity activity) {
        if (channel(activity) != null && activity == channel.currentContext) channel.onDestroy(activity);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (channel(activity) != null) channel.onConfigurationChanged(activity, newConfig);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (channel(activity) != null) channel.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onNewIntent(Intent intent) {
        if (channel != null) channel.onNewIntent(intent);
    }
}
