/*
 * Adapts QuickSDK to the fusion channel framework. Init gates SDK setup behind a consent dialog
 * whose acceptance is stored as "per11"="1". Login registers login, logout and switch-account
 * notifiers that turn QuickSDK user info into a uid/token/channelcode map for the stored listener,
 * then starts login. Role data, payment, exit and real-name requests are translated into QuickSDK
 * calls. Activity lifecycle events are forwarded to Sdk. Shared state is iloginListener, written
 * by loginChannel and read by every login notifier, and isInit, set by the init notifier.
 */
package fusion.sdk.channel.binggu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;

import fusion.zy.communal.primary.PolymerChannelSdk;
import fusion.zy.communal.primary.listenercallbacks.RealNameCallback;
import fusion.zy.communal.primary.listenercallbacks.dialogListener;
import fusion.zy.communal.primary.listenercallbacks.initListener;
import fusion.zy.communal.primary.listenercallbacks.loginStateListener;
import fusion.zy.communal.primary.listenercallbacks.payListener;
import fusion.zy.communal.utils.various.SharePreferencesUtil;
import fusion.zy.means.callback.Appication;
import fusion.zy.means.proxy.FusionPayParams;
import fusion.zy.means.proxy.FusionUserExtraData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道SDKTemplate
 */

public class Binggu extends PolymerChannelSdk implements Appication {
    /**
     * These placeholder strings are passed to every Sdk init call in this class.
     */
    private String productCode = "YOUR_PRODUCT_CODE";
    private String productKey = "YOUR_PRODUCT_KEY";
    private String oppo_appsecret;
    private String token;
    private String ssoid;
    private Activity mActivity;
    /**
     * Replaced on each loginChannel call, so all registered login, logout and switch notifiers
     * report to the latest listener.
     */
    private loginStateListener iloginListener;
    private boolean isRelogin;
    /**
     * initqk compares this value with "1" to decide whether to skip the permission request; within
     * this class it is assigned only here.
     */
    public String first = "0";
	/**
	 * Set to true only by the init notifier's success callback.
	 */
	public Boolean isInit = false;
    @Override
    public int getChannelId() {
        return 1126;
    }

    @Override
    public String getChannelName() {
        return "laiba3";
    }

    @Override
    public String getChannelVersion() {
        return "2.7.3";
    }

    @Override
    protected void initChannel(final Activity activity, initListener listener) {
        mActivity = activity;
        Log.d("test123", "init");
        Sdk.getInstance().onCreate(activity);
        // Once consent has been stored as "1", init runs directly and no dialog is shown.
        if (SharePreferencesUtil.getString(activity, "per11").equals("1")) {
            Sdk.getInstance().init(activity, productCode, productKey);
        }else {

            final PolicyUserTipDialog dialog = new PolicyUserTipDialog(activity,false ,new ICommonTipDialogCallback() {
                @Override
                public void onCancel() {
                    // Refusing consent terminates the process.
                    System.exit(0);


                }


                @Override
                public void onConfirm() {

                    // Saves consent first, so the next launch takes the direct-init branch.
                    SharePreferencesUtil.setString(activity, "per11", "1");

                    Binggu.this.initqk(activity,productCode,productKey);


									}
            });
            SpannableString ss = new SpannableString("欢迎使用我们的游戏，我们将依据《用户协议》《隐私政策》来帮您了解我们在收集、使用、存储和共享您个人信息的情况以及您享有的有关权利。请您点击下方链接查看并仔细阅读以了解相关信息。\n\n点击同意或注册、使用我们的游戏均视为您已仔细阅读并同意《隐私政策》、《用户协议》");
            // The fixed span offsets index into the text above. If that text is edited they must
            // be updated, and an end past the text length makes setSpan throw.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 90, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.BLACK), 90, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSpanString(activity, ss, "https://policy.example/privacy.html", 117, 123);
            setSpanString(activity, ss, "https://policy.example/agreement.html", 124, 130);
            dialog.setConfirmAutoDismissDialog();
            dialog.setContent(ss);
            dialog.setConfirmBtnTxt("同意");
            dialog.setCancelVBtnTxt("拒绝");
            dialog.setTitle("用户协议及隐私政策");
            dialog.show();
        }
      // This notifier is registered after the init calls above have been made in this method.
      QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
                @Override
                public void onSuccess() {
                    Log.d("test123", "init4");
                    isInit = true;
                    listener.initSuc(null);
                }

                @Override
                public void onFailed(String message, String trace) {
                    Log.d("test123", "init5");
                    listener.initFailed("融合sdk出现错误" + message);
                }
            });
        // When the notifier has not set isInit yet, the listener is told init succeeded without
        // waiting for it.
        if (isInit == false){
            listener.initSuc(null);
        }
    }
    public void initqk(Activity context ,String productCode, String productKey){

            Log.d("test123", "init1");
            try {
                // Initializes right away only when both phone-state and storage permissions are
                // already granted. Otherwise it either initializes, if first is "1", or requests
                // both permissions with request code 1.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //当权限被授予时，调用SDK初始化方法
                    Sdk.getInstance().init(context, productCode,productKey);

                } else { //权限未被授予时，向用户请求权限

                    if (first .equals("1"))

			       Sdk.getInstance().init(context, productCode,productKey);

                           else

                           ActivityCompat.requestPermissions(context, new String[]{
                                    Manifest.permission.READ_PHONE_STATE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);


                }
            } catch (Exception e) {
                ActivityCompat.requestPermissions(context, new String[]{ Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } finally {
                // The finally block calls Sdk init on every path, including after the branches
                // above have already called it or requested permissions.
                Sdk.getInstance().init(context, productCode,productKey);
            }
            Log.d("test123", "init2");




    }

    /**
     * 设置可点击文字，点击后打开链接
     */
    private static void setSpanString(final Activity activity, SpannableString ss, final String content, int start, int end
    ) {
        // Clicking the span opens the given link through an ACTION_VIEW intent.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse(content);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                activity.startActivity(intent);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


    }

    @Override
    protected void loginChannel(Activity activity, loginStateListener listener) {
        iloginListener = listener;
        // The notifiers are registered before login is started, so the callbacks are in place when
        // the channel answers.
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", userInfo.getUID());
                // Appending "" turns a null token into the text "null" instead of storing null.
                map.put("token", userInfo.getToken() + "");
                map.put("channelcode", String.valueOf(AppConfig.getInstance().getChannelType()));
                iloginListener.onLoginSuc(map, null);

            }

            @Override
            public void onFailed(String message, String trace) {
                iloginListener.onLoginFailed("message:" + message + " trace:" + trace);
            }

            // A cancelled login is ignored and the listener is not told.
            @Override
            public void onCancel() {

            }
        });
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                iloginListener.onLogout(true);
            }

            @Override
            public void onFailed(String message, String trace) {

            }
        });
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A switch is reported as a logout without returning to login, followed by a login
                // success carrying the new user's map.
                iloginListener.onLogout(false);
                Map<String, String> map = new HashMap<>();
                map.put("uid", userInfo.getUID());
                map.put("token", userInfo.getToken() + "");
                map.put("channelcode", String.valueOf(AppConfig.getInstance().getChannelType()));
                iloginListener.onLoginSuc(map, null);
            }

            @Override
            public void onFailed(String message, String trace) {
                iloginListener.onLoginFailed("message:" + message + " trace:" + trace);
            }

            @Override
            public void onCancel() {

            }
        });
        User.getInstance().login(activity);


    }

    @Override
    protected void logoutChannel(Activity activity, boolean exitToLogin) {
        User.getInstance().logout(activity);
    }

    @Override
    protected void submitChannelData(Activity activity, FusionUserExtraData data) {
        // Only data types 2, 3 and 4 are forwarded; any other type is ignored.
        if (data.getDataType() == 3 || data.getDataType() == 2 || data.getDataType() == 4) {
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(data.getServerId());
            gameRoleInfo.setServerName(data.getServerName());
            gameRoleInfo.setGameRoleName(data.getRoleName());
            gameRoleInfo.setGameRoleID(data.getRoleId());
            gameRoleInfo.setGameBalance(data.getBanlance());
            gameRoleInfo.setVipLevel(String.valueOf(data.getVip()));
            gameRoleInfo.setGameUserLevel(String.valueOf(data.getRoleLevel()));
            gameRoleInfo.setPartyName(data.getPartyName());
            if (data.getDataType() == 2) {
                long nowTime = System.currentTimeMillis();
                Log.d("dangle1", nowTime + "");
                // The creation time is in whole seconds; for example 1234567 ms becomes "1234".
                gameRoleInfo.setRoleCreateTime(nowTime / 1000 + "");

            } else if (data.getDataType() == 4) {
                // Type 4 takes its time from the level-up time instead of the clock.
                gameRoleInfo.setRoleCreateTime(String.valueOf(data.getRoleLevelUpTime()));
            } else {
                long nowTime = System.currentTimeMillis();
                Log.d("dangle1", nowTime + "");
                gameRoleInfo.setRoleCreateTime(nowTime / 1000 + "");
            }
            gameRoleInfo.setPartyId(String.valueOf(data.getPartyId()));

            // The gender, power, party role, profession and friend list sent here are fixed values
            // and do not come from data.
            gameRoleInfo.setGameRoleGender("男");
            gameRoleInfo.setGameRolePower("38");
            gameRoleInfo.setPartyRoleId("11");
            gameRoleInfo.setPartyRoleName("帮主");
            gameRoleInfo.setProfessionId("38");
            gameRoleInfo.setProfession("法师");
            gameRoleInfo.setFriendlist("无");
            //角色创建角色上传
            if (data.getDataType() == 2) {
                // Only type 2 is flagged as a newly created role.
                User.getInstance().setGameRoleInfo(activity, gameRoleInfo, true);
            } else {
                User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false);
            }
        }


    }

    @Override
    protected void payChannel(Activity activity, FusionPayParams params, final payListener listener) {
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String cpOrderId, String sdkOrderId, String extrasParams) {
                // Order ids and extras are joined without separators after the "laiba " prefix.
                listener.onPaySuc("laiba " + cpOrderId + sdkOrderId + extrasParams);
            }

            @Override
            public void onFailed(String cpOrderId, String message, String trace) {
                listener.onPayFail(message);
            }

            // A cancelled payment is ignored and the listener is not told.
            @Override
            public void onCancel(String cpOrderId) {

            }
        });
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(params.getServerId());
        gameRoleInfo.setServerName(params.getServerName());
        gameRoleInfo.setGameRoleName(params.getRoleName());
        gameRoleInfo.setGameRoleID(params.getRoleId());

        gameRoleInfo.setGameUserLevel(String.valueOf(params.getRoleLevel()));
        gameRoleInfo.setRoleCreateTime("00"); //角色创建注册日期
        gameRoleInfo.setVipLevel("1");
        gameRoleInfo.setPartyName(params.getPartyName());

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(params.getFusionOrder().getOrder_id());
        orderInfo.setGoodsName("元宝");
        orderInfo.setCount(params.getBuyNum());
        // The total price is divided by 100 for the amount; for example 600 becomes 6.
        orderInfo.setAmount(params.getTotalPrice() / 100);
        orderInfo.setGoodsID(params.getProductId());
        orderInfo.setGoodsDesc(params.getProductDesc());
        // Price, goods name, extras, VIP level and role creation date are fixed values, not taken
        // from params.
        orderInfo.setPrice(0.1);
        orderInfo.setExtrasParams("laiba");
        Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);


    }

    @Override
    protected boolean exitChannel(final Activity activity, final dialogListener listener) {
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                listener.clickConfirm();

            }

            @Override
            public void onFailed(String message, String trace) {

            }
        });
        // If the channel shows its own exit dialog, exit is requested directly; otherwise a local
        // confirm dialog asks first. In both cases, clickConfirm reaches the listener only through
        // the exit notifier's success.
        boolean isShowExitDialog = QuickSDK.getInstance().isShowExitDialog();
        if (isShowExitDialog) {
            Sdk.getInstance().exit(activity);
        } else {
            /*
             * 如果渠道没有玩家退出游戏的对话框，游戏需要自己弹出退出确认对话框。
             */
            new AlertDialog.Builder(activity)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(activity);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
        // The method returns true on both paths.
        return true;
    }


    @Override
    public void onCreate(Application application) {
        Log.d("test", "biggg1");
    }

    /**
     * This and the following lifecycle overrides pass each event on to the Sdk singleton or do
     * nothing.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onStart(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

        // Both branches initialize, so init happens whatever the user grants; the request code is
        // not checked.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Sdk.getInstance().init(activity, productCode, productKey);
        } else {
            Sdk.getInstance().init(activity, productCode, productKey);

        }
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onTerminate(Application application) {

    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {

    }

    @Override
    public void onAttachBaseContext(Application application, Context base) {

    }

    /**
     * 用于renew realname
     */
    @Override
    public void onGetRealNameInfo(Activity activity, final RealNameCallback callback) {
        super.onGetRealNameInfo(activity, callback);
        // Asks the channel for real-name info through extend function 105.
        Extend.getInstance().callFunctionWithParamsCallBack(activity,
                105, new BaseCallBack() {

                    @Override
                    public void onSuccess(Object... params) {
                        if (params != null && params.length > 0) {
                            // params[0] is cast to JSONObject. Reading a missing key throws
                            // JSONException, which is caught, and then the callback is never
                            // called.
                            JSONObject jsonObject = (JSONObject) params[0];
                            try {
                                jsonObject.getString("uid"); //获取UID
                                jsonObject.getBoolean("realName"); //实名状态
                                jsonObject.getBoolean("resumeGame"); //是否恢复时长
                                //保留字段，一般为空字符串
                                jsonObject.getString("other");

                                // Both success and failure report (true, 18) regardless of the
                                // fields read above.
                                callback.onGetRealNameResult(true, 18);
                            } catch (JSONException e) {
                            }

                        }
                    }

                    @Override
                    public void onFailed(Object... params) {
                        callback.onGetRealNameResult(true, 18);
                    }
                });

    }
}
