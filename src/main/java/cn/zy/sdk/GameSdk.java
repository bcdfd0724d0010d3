/*
 * Adapts a channel login, payment and exit SDK, driven through SdkCenterManger, to the
 * PolymerChannelSdk base class, and forwards app and activity lifecycle events to MonitorManage
 * for statistics. The Application-level onCreate reads the delayed-activation flag, which later
 * decides whether onResume or initStatisticsSdkType reports resume. initChannel stores the
 * activity and registers the change-user receiver. loginChannel stores the login listener and the
 * user id that payment, logout and the receiver rely on. submitChannelData with data type 3 sets
 * hasEnterGame, which decides whether onResume shows the floating view, and payChannel reports its
 * result asynchronously through an encrypted H5 URL built by getPayUrl.
 */
package cn.zy.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import cn.zy.sdk.apiAndCallback.ApiClient;
import cn.zy.sdk.apiAndCallback.ChargeCallback;
import cn.zy.sdk.apiAndCallback.CommonCallBack;
import cn.zy.sdk.apiAndCallback.ExitCallback;
import cn.zy.sdk.apiAndCallback.InitCallback;
import cn.zy.sdk.apiAndCallback.LoginCallback;
import cn.zy.sdk.apiAndCallback.SdkCallBack;
import cn.zy.sdk.entry.LongMaoinitInfo;
import cn.zy.sdk.entry.PayInfo;
import cn.zy.sdk.util.EncoderUtil;
import cn.zy.sdk.util.Encryption;
import cn.zy.sdk.util.Logger;

import com.valtato.monitor.zysdk.MonitorManage;
import com.google.gson.Gson;

import fusion.zy.communal.ReleaseSwitch;
import fusion.zy.communal.bean.ServerLoginResult;
import fusion.zy.communal.primary.PolymerChannelSdk;
import fusion.zy.communal.primary.PolymerParams;
import fusion.zy.communal.primary.listenercallbacks.IverifyListener;
import fusion.zy.communal.primary.listenercallbacks.RealNameCallback;
import fusion.zy.communal.primary.listenercallbacks.dialogListener;
import fusion.zy.communal.primary.listenercallbacks.initListener;
import fusion.zy.communal.primary.listenercallbacks.loginStateListener;
import fusion.zy.communal.primary.listenercallbacks.payListener;
import fusion.zy.communal.urlRequest.PolymerApiUtil;
import fusion.zy.communal.urlRequest.PolymerUrls;
import fusion.zy.communal.utils.various.FLogger;
import fusion.zy.communal.utils.various.ManifestUtil;
import fusion.zy.means.callback.ActivityCallback;
import fusion.zy.means.callback.Appication;
import fusion.zy.means.proxy.FusionPayParams;
import fusion.zy.means.proxy.FusionUserExtraData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GameSdk extends PolymerChannelSdk implements Appication, ActivityCallback {


    /**
     * Set in initChannel and read by logoutChannel, getPayUrl, getLandscape, onDestroy and the
     * receiver, so those need initChannel to have run first.
     */
    private Activity mActivity;
    /**
     * True only between a data-type-3 submit and the next logout; onResume shows the floating view
     * only while it is set.
     */
    private boolean hasEnterGame;
    /**
     * Login listener saved by loginChannel; logout and the change-user broadcast do nothing
     * through it until a login has started.
     */
    private loginStateListener listener;
    private ChangeUserRevice changeUserRevice;
    /**
     * Set on successful login and sent as the uid in every payment.
     */
    private String userId;
    private PolymerChannelSdk iCommonInterface = this;
    /**
     * Read from the "fusion_statistics_active" manifest meta-data in onCreate(Application),
     * defaulting to false; when true, resume reporting waits for initStatisticsSdkType(1) instead
     * of happening in onResume.
     */
    private boolean put_off_activity; // 延迟激活开关

    @Override
    protected void initChannel(final Activity activity, final initListener initListener) {
        mActivity = activity;
        // The display size feeds the SDK's initial position; a null display falls back to 0,0.
        Display screen = activity.getWindowManager().getDefaultDisplay();
        final Point point = new Point();
        if (screen != null) {
            screen.getSize(point);
        } else {
            point.x = 0;
            point.y = 0;
        }
        LongMaoinitInfo iniInfo = new LongMaoinitInfo();
        iniInfo.setFromId(PolymerParams.getInstance().getFusionPackageId());
        iniInfo.setGameId(PolymerParams.getInstance().getFusionPfGameId());
        iniInfo.setGameName(PolymerParams.getInstance().getFusionGameName());
        iniInfo.setPlanId(PolymerParams.getInstance().getTf_planId());
        iniInfo.setLandS(getLandscape(activity));
        iniInfo.setxLocation(point.x);
        // x takes the full width and y half the height, e.g. a 1080x2340 display gives x 1080 and
        // y 1170.
        iniInfo.setyLocation(point.y / 2);
        SdkCenterManger sdkCenterManger = SdkCenterManger.getInstance();
        sdkCenterManger.setDebuggable(ReleaseSwitch.SHOW_LOG);

        sdkCenterManger.init(activity,
                iniInfo,
                new InitCallback() {
                    @Override
                    public void callback(int code, String msg) {
                        Logger.d(TAG, "code:" + code + " msg:" + msg);
                        // Only code 0 counts as success; any other code passes msg to initFailed,
                        // where "" + msg turns a null message into "null".
                        if (code == 0) {
                            initListener.initSuc(null);
                        } else {
                            initListener.initFailed("" + msg);
                        }
                    }
                });
        SdkCenterManger.getInstance().setChannelName(getChannelName());

        // The filter covers two actions, but onReceive acts only on the change-user one; the
        // receiver is unregistered in onDestroy.
        changeUserRevice = new ChangeUserRevice();
        IntentFilter intentFilter = new IntentFilter("cn.zy.change.user");
        intentFilter.addAction("cn.zy.sdk.pay.action");
        activity.registerReceiver(changeUserRevice, intentFilter);

        SdkCenterManger.getInstance().setCommonSdkCallBack(new CommonCallBack() {
            @Override
            public void realNameOnFinish(String data) {
                // Real-name completion is forwarded to the global listener with result code 5 and
                // the raw data string.
                globalListener.onResult(5, data);
            }
        });

        MonitorManage.getInstance().onLaunchApp(activity);
    }

    @Override
    public void initStatisticsSdkType(int status) {
        FLogger.v("fusion_sdk", "gamesdk initStatisticsSdkType status :" + status);
        int openUpData=status;
        FLogger.v("fusion_sdk", "gamesdk openUpData:" + openUpData);
        Logger.d(TAG, "延迟激活开关：" + put_off_activity);
        // Both conditions are needed: with the delay flag off, onResume has already reported
        // resume, and any status other than 1 reports nothing.
        if (put_off_activity && openUpData == 1) {
            MonitorManage.getInstance().onResume(mActivity);
        }
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration config) {

    }

    @Override
    public void uploadAccountTimes(Activity activity, long seconds) {
        // Uses the inherited getUser_id() rather than the userId field; the result is forwarded
        // only when a global listener exists.
        SdkCenterManger.getInstance().uploadAccountTimes(activity, getUser_id(), PolymerParams.getInstance().getFusionPfGameId(), seconds, new SdkCallBack() {
            @Override
            public void callback(int code, String desc) {
                if (globalListener != null) {
                    globalListener.onResult(code, desc);
                }
            }
        });
    }


    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {
        MonitorManage.getInstance().onPause(activity);
        Logger.d(TAG, "onPause");
        // Pausing always hides the floating view; exceptions are only logged so the lifecycle call
        // still completes.
        try {
            SdkCenterManger.getInstance().controlFlowView(activity, false);
        } catch (Exception e) {
            Logger.Ex(TAG, e);
        }

    }

    @Override
    public void onResume(Activity activity) {
        Logger.d(TAG, "onResume");
        Logger.d(TAG, "onResume put_off_activity=" + put_off_activity);
        if (!put_off_activity) {
            Logger.d(TAG, "正常激活媒体sdk");
            MonitorManage.getInstance().onResume(activity);
        }
        try {
            // Not logged in hides the view, logged in after entering the game shows it, and logged
            // in before entering leaves it unchanged.
            if (!CallbackResultService.isLogin) {
                SdkCenterManger.getInstance().controlFlowView(activity, false);
            } else {
                if (hasEnterGame) {
                    SdkCenterManger.getInstance().controlFlowView(activity, true);
                }
            }
        } catch (Exception e) {
            Logger.Ex(TAG, e);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        Logger.d(TAG, "onDestroy");
        try {
            // All steps share one try, so if unregistering throws (for example when initChannel
            // never registered the receiver), release and the preference reset are skipped.
            activity.unregisterReceiver(changeUserRevice);
            SdkCenterManger.getInstance().DoRelease(activity);
            // Resets the stored "sdk_uid" to an empty string; it uses mActivity rather than the
            // passed activity, and commit writes synchronously.
            SharedPreferences sharedPreferences=PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("sdk_uid","");
        editor.commit();
        } catch (Exception e) {
            Logger.Ex(TAG, e);
        }
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    @Override
    protected void loginChannel(Activity activity, final loginStateListener listener) {
        // Kept so that logoutChannel and the change-user broadcast can call onLogout later.
        this.listener = listener;
        Logger.d(TAG, "listener:" + listener + " loginChannel:");
        ApiClient.getInstance(activity).userRegLog("", 1);
        SdkCenterManger.getInstance()
                .showloginView(activity, new LoginCallback() {
                    @Override
                    public void callback(int code, String userid, String timer, String sign, String message, int age, int realNameStatus, int isVisitors) {
                        Logger.d(TAG, "code:" + code
                                + " userid:" + userid
                                + " timer:" + timer
                                + " sign:" + sign);
                        // Only code 0 is a success; numeric fields are turned into strings because
                        // the verification map takes string values.
                        if (code == 0) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            // Stored before handing off, so the verify callback below and later
                            // payChannel calls see this user.
                            userId = userid;
                            MonitorManage.getInstance().collectLogin("zhanghao", userId);
                            hashMap.put("realNameStatus", String.valueOf(realNameStatus));
                            hashMap.put("age", String.valueOf(age));
                            hashMap.put("uid", userid);
                            hashMap.put("time", timer);
                            hashMap.put("sign", sign);
                            hashMap.put("channel", getChannelName());
                            hashMap.put("game_id", PolymerParams.getInstance().getFusionGameId());
                            hashMap.put("isVisitors", isVisitors + "");
                            listener.onLoginSuc(hashMap, new IverifyListener() {
                                @Override
                                public Map<String, String> onVerifySuccess(ServerLoginResult loginResult) {
                                    // The ext map from server verification marks new accounts; a
                                    // registration event is collected only when its "type" is
                                    // "registerAndLogin", and returning null adds no extra
                                    // parameters.
                                    Map result = loginResult.getExt();
                                    if (!result.isEmpty()) {
                                        Logger.d(TAG, "具有特殊参数 :" + result);
                                        if ("registerAndLogin".equals(result.get("type"))) {
                                            Logger.d(TAG, "register");
                                            MonitorManage.getInstance().collectRegister("zhanghao", userId);
                                        }
                                    }
                                    return null;
                                }
                            });
                        } else {
                            // Failure reports both the code and the SDK message in one string.
                            listener.onLoginFailed("code:" + code + " message:" + message);
                        }
                    }
                });
    }


    @Override
    protected void logoutChannel(Activity activity, boolean needCallGame) {
        // Hides the floating view and clears hasEnterGame, so onResume keeps the view hidden until
        // the next data-type-3 submit.
        SdkCenterManger.getInstance().controlFlowView(mActivity, false);
        hasEnterGame = false;
        if (listener != null) {
            listener.onLogout(needCallGame);
        }
    }

    @Override
    protected void submitChannelData(Activity activity, FusionUserExtraData params) {
        // Every role-data update is forwarded; only data type 3, the enter-game call, also shows
        // the floating view.
        SdkCenterManger.getInstance().submitRoleData(activity, params);
        if (params != null && params.getDataType() == 3) {
            //进入游戏调用
            hasEnterGame = true;
            SdkCenterManger.getInstance().controlFlowView(activity, true);
        }
    }

    @Override
    protected void payChannel(final Activity activity, final FusionPayParams params, final payListener listener) {
        PayInfo payInfo = new PayInfo();
        // The game's order id goes into callbackInfo and the fusion order id into order_id;
        // getPayUrl swaps them into callback_info and cpOrderId.
        payInfo.setUid(userId);
        payInfo.setAmount(params.getTotalPrice());
        payInfo.setCallbackInfo(params.getOrderId());
        payInfo.setServerId("" + params.getServerId());
        payInfo.setServerName(params.getServerName());
        payInfo.setRoleId(params.getRoleId());
        payInfo.setRoleName(params.getRoleName());
        // Millisecond timestamp for the signed parameters, unlike the seconds-based ts in the URL.
        payInfo.setTimesTamp("" + System.currentTimeMillis());
        payInfo.setOrder_id(params.getFusionOrder().getOrder_id());
        // Must run after all PayInfo fields are set, because getPayUrl reads them to build and
        // sign the request.
        String payUrl = getPayUrl(payInfo);
        Logger.d(TAG, "url:" + payUrl);
        payInfo.setPayUrl(payUrl);
        String url = PolymerUrls.getInstance().getUrl(3, "order", "check_h5");
        payInfo.setPayOrderQuery(url);
        Logger.d("payurll", url);
        // The order is reported to monitoring before the charge view opens; the payment itself is
        // reported only on success.
        MonitorManage.getInstance().collectOrderId(activity, params.getFusionOrder().getOrder_id(), "", "CNY", params.getTotalPrice());
        SdkCenterManger.getInstance()
                .showChargeView(activity, payInfo, new ChargeCallback() {
                    @Override
                    public void callback(int code, String msg) {

                        // These defaults remain whenever the result JSON cannot be read.
                        String transactionId = "";
                        String paymentType = "";
                        float money = 0;
                        String equalDate = "";
                        Log.e("naf_sdk", msg);
                        Logger.d(TAG, "code:" + code
                                + " msg:" + msg);
                        if (listener != null) {
                            try {
                                // getString throws on a missing key, so fields parsed before it
                                // keep their values and later ones stay at defaults, e.g. a
                                // missing orderId leaves equalDate set but transactionId "" and
                                // money 0.
                                JSONObject jsonObject = new JSONObject(msg);
                                equalDate = jsonObject.getString("equal_date");
                                transactionId = jsonObject.getString("orderId");
                                int type = Integer.parseInt(String.valueOf(jsonObject.get("type")));
                                // Type 0 and type 12 map to two payment labels; any other type
                                // leaves paymentType empty.
                                if (type == 0) {
                                    paymentType = "weixinpay";
                                } else if (type == 12) {
                                    paymentType = "alipay";
                                }
                                // currencyAmount is only logged; monitoring receives money.
                                float currencyAmount = Float.parseFloat(String.valueOf(jsonObject.get("amount")));
                                money = Float.parseFloat(String.valueOf(jsonObject.get("money")));
                                Logger.e("Fusion_sdk",transactionId+"---"+paymentType+"---"+currencyAmount);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            // Success depends on code alone, so a parse failure with code 0 still
                            // reports success and collects payment with the default values.
                            if (code == 0) {
                                listener.onPaySuc("支付成功");
                                //支付成功后,再调用收集支付监测
                                MonitorManage.getInstance().collectPay(activity, params.getProductDesc(), params.getProductName(), params.getProductId(), params.getBuyNum(), transactionId, paymentType, "CNY", money, false);
                                Logger.e(TAG, equalDate);
                                // When equal_date is "1", the payment is collected a second time
                                // with the final flag set to true.
                                if (equalDate.equals("1")) {
                                    Logger.d("TTN：版本号：" + String.valueOf(Build.VERSION.SDK_INT));
                                    MonitorManage.getInstance().collectPay(activity, params.getProductDesc(), params.getProductName(), params.getProductId(), params.getBuyNum(), transactionId, paymentType, "CNY", money, true);
                                }
                            } else {
                                listener.onPayFail("支付失败");
                            }
                        }


                    }
                });

    }


    /**
     * Builds a signed parameter map, serializes it with Gson, encrypts it with a key derived from
     * the current second, and appends it as p with that second as ts. It needs mActivity and a
     * subclass notify URL, and it also registers this object with PaymentActivity.
     */
    public String getPayUrl(PayInfo payInfo) {
        PaymentActivity.setICommonInterface(this);
        Map<String, String> mapHead = PolymerApiUtil.getHeadInfo(this);
        mapHead.put("uid", payInfo.getUid());
        mapHead.put("server_id", "" + payInfo.getServerId());
        mapHead.put("server_name", payInfo.getServerName());
        mapHead.put("role_id", payInfo.getRoleId());
        mapHead.put("user_name", payInfo.getRoleName());
        mapHead.put("fee", "" + payInfo.getAmount());
        mapHead.put("callback_info", payInfo.getOrder_id());
        mapHead.put("cpOrderId", payInfo.getCallbackInfo());
        mapHead.put("timestamp", payInfo.getTimesTamp());
        mapHead.put("sdk", "android");
        // Copies the head's deviceId entry; it is null if the head has none.
        mapHead.put("device", mapHead.get("deviceId"));
        mapHead.put("app_name", mActivity.getPackageName());
        mapHead.put("notify_url", getNotifyUrl());
        mapHead.put("game_id", PolymerParams.getInstance().getFusionPfGameId());
        mapHead.put("app_key", PolymerParams.getInstance().getFusionAppKey());
        // MD5 of eight values joined in this fixed order with no separator; a null value joins as
        // the text "null".
        String sign = EncoderUtil.encodeByMD5(mapHead.get("uid")
                + mapHead.get("server_id")
                + mapHead.get("server_name") + mapHead.get("role_id")
                + mapHead.get("callback_info") + mapHead.get("notify_url")
                + mapHead.get("timestamp") + mapHead.get("app_key"));

        mapHead.put("sign", sign);
        Gson gson = new Gson();
        String json = gson.toJson(mapHead);
        Log.d(TAG, "参数:" + mapHead.keySet());
        // The key comes from the seconds timestamp sent as ts: its MD5 is repeated eight times,
        // then every fifth character is taken until 16 are collected. With a 32-character digest,
        // the 256-character string yields indices 0, 5, … 75.
        String time = System.currentTimeMillis() / 1000 + "";
        String time_md5 = EncoderUtil.encodeByMD5(time);
        String tempstr = time_md5 + time_md5;
        tempstr = tempstr + tempstr + tempstr + tempstr;
        String newStr = new String();
        int temp = tempstr.length();
        for (int i = 0; i <= temp - 1; i += 5) {
            if (newStr.length() < 16) {
                newStr = newStr + tempstr.charAt(i);
            }
        }
        // The serialized map, including the sign, is encrypted with that 16-character key.
        String p = Encryption.encrypt(json, newStr);


        StringBuffer stringBuffer = new StringBuffer();
        String h5_pay = "";
        Logger.d("payyyyy", PolymerUrls.PARPY_URL);
        // With an empty base URL the result starts directly with "&p="; otherwise it reads
        // base/v1/pay?&p=…&ts=….
        if (!TextUtils.isEmpty(PolymerUrls.PARPY_URL)) {
            h5_pay = PolymerUrls.PARPY_URL + "/v1/pay?";
        }
        stringBuffer.append(h5_pay)
                .append("&p=" + p)
                .append("&ts=" + time);
        return stringBuffer.toString();


    }


    @Override
    protected boolean exitChannel(final Activity activity, final dialogListener listener) {
        // Returns true at once; confirm or cancel is delivered later, and only code 0 reports the
        // exit and confirms.
        SdkCenterManger.getInstance()
                .showExitView(activity, new ExitCallback() {
                    @Override
                    public void onFinish(String msg, int code) {
                        Logger.d(TAG, "code:" + code + " msg:" + msg);
                        if (code == 0) {
                            MonitorManage.getInstance().onExit(activity);
                            listener.clickConfirm();
                        } else {
                            listener.clickCancel();
                        }
                    }
                });
        return true;
    }


    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getChannelName() {
        return "daqian";
    }

    @Override
    public String getChannelVersion() {
        return "2.1";
    }

    protected boolean getLandscape(Context context) {
        // False for a null context; otherwise reads mActivity's orientation, which equals the
        // passed activity when called from initChannel.
        return context != null && mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Supplied by subclasses; it goes into both the pay parameters and the sign.
     */
    public abstract String getNotifyUrl();

    private class ChangeUserRevice extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the change-user action is handled; it logs out with needCallGame true and hides
            // the floating view once a login listener exists.
            if (intent.getAction().equals("cn.zy.change.user")) {
                Logger.d(TAG, "ChangeUserRevice onReceive");

                if (listener != null) {
                    listener.onLogout(true);
                    SdkCenterManger.getInstance().controlFlowView(mActivity, false);
                }
            }
        }
    }

    @Override
    public void onGetRealNameInfo(Activity activity, RealNameCallback realNameCallback) {
        // The base behaviour runs first, then the callback gets the SDK's current real-name status
        // and user age.
        super.onGetRealNameInfo(activity, realNameCallback);
        //校验是否认证以及获取当前认证用户年龄
        if (realNameCallback != null) {
            realNameCallback.onGetRealNameResult(SdkCenterManger.getInstance().isRealName(), SdkCenterManger.getInstance().getUserAge());
        }
    }

    @Override
    public void onCreate(Application application) {
        // Runs before any activity callback: it initializes the SDK, reads the delay flag used by
        // onResume and initStatisticsSdkType, and routes monitor logs to uploadMonitorLog.
        SdkCenterManger.getInstance().onAppCreate(application);
        Logger.d(TAG, "application  onCreate");
        put_off_activity = ManifestUtil.getMetaBoolean(application, "fusion_statistics_active", false);
        Logger.d(TAG, "put_off_activity=" + put_off_activity);
        MonitorManage.getInstance().collectInit(application, getChannelName(), getChannelVersion());
        MonitorManage.getInstance().addMonitorListener(new MonitorManage.uploadMonitorLogListener() {
            @Override
            public void uploadData(Map<String, String> params) {
                uploadMonitorLog(params);
            }
        });

    }

    @Override
    public void onAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {

    }

    @Override
    public void onTerminate(Application application) {

    }


}
