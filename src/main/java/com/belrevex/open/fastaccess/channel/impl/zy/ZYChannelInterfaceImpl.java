/*
 * Connects the SDK to the ChannelInterface. applicationInit registers one FusionsdkListener whose
 * callbacks send init, login, logout, pay and exit results back into the base class's
 * initCallback, loginCallback2 and payCallback. All of these results arrive only through that
 * listener, so applicationInit has to run before login, pay or exit can report anything. Role data
 * passed to setUserExtData0 is cached in fields and reused for SDK data reports and for every
 * payment request. Most Activity hooks run the base class first and then forward the same event to
 * the SDK.
 */
package com.belrevex.open.fastaccess.channel.impl.zy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.AbstractChannelInterfaceImpl;
import com.belrevex.open.fastaccess.channel.BuildPackageInfo;
import com.belrevex.open.fastaccess.channel.ChannelInterface;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.PayParams;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.callback.ILoginResponse;
import com.belrevex.open.fastaccess.channel.callback.RealNameAuthCallBack;
import com.belrevex.open.fastaccess.channel.util.LogUtil;

import fusion.zy.communal.primary.listenercallbacks.RealNameCallback;
import fusion.zy.communal.utils.various.GsonUtil;
import fusion.zy.means.callback.FusionsdkListener;
import fusion.zy.means.proxy.FusionCommonSdk;
import fusion.zy.means.proxy.FusionPayParams;
import fusion.zy.means.proxy.FusionUserExtraData;

import java.util.Map;
import java.util.UUID;

@SuppressLint("HandlerLeak")
public class ZYChannelInterfaceImpl extends AbstractChannelInterfaceImpl implements ChannelInterface {

    /**
     * Set by exit and read by the listener's onExit; while it is still null, an SDK exit event is
     * dropped.
     */
    private ExitCallback mExitCallback;



    private String balance;
    private String vip;
    private String partName;
    private String roleName;
    private String roleID;
    private String serverName;
    private String serverId;
    private String roleLevel;

    private Integer isbanned = 0;
    private Integer adult;
    private Integer age;
    private UserLoginResponse userLoginResponse;

    /**
     * Holds the last init result from the listener: true after initSuc, false after initFailed.
     */
    private boolean isInit = false;


    public ZYChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
        super(buildPackageInfo);
        JSON.parseObject(buildPackageInfo.getChannelInfo().getExtendInfo());

    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }


    @Override
    public void applicationInit(final Context context) {
        LogUtil.e("zy init");
        // The context must be an Activity; any other Context throws ClassCastException before the
        // SDK is called.
        final Activity activity = (Activity) context;
        FusionCommonSdk.getInstance().FusionInit(activity, new FusionsdkListener() {
            @Override
            public void initFailed(String msg) {
                // On failure the user sees a toast with the SDK message, and the failure is then
                // reported to initCallback.
                isInit =false;
                Toast.makeText(activity, "指娱sdk初始化失败" + msg, Toast.LENGTH_SHORT).show();
                initCallback.onInitFail(msg);
            }

            @Override
            public void initSuc(String msg) {
                isInit =true;
                LogUtil.e("初始化成功");
                initCallback.onInitSuccess(msg);
            }

            @Override
            public void onLoginFailed(String msg) {
                loginCallback2.onLoginFailed(msg);
                LogUtil.e("登录失败--->"+msg);
            }

            @Override
            public void onLoginSuc(String json) {
                // A successful SDK login is not reported directly; the JSON goes through
                // validateSidLogin first.
                validateSidLogin(context, json);
            }

            // needReLogin is not read, so every SDK logout reaches loginCallback2.onLogout with an
            // empty message.
            @Override
            public void onLogout(boolean needReLogin) {

                    loginCallback2.onLogout("");

            }

            @Override
            public void onPayFail(String json) {
                payCallback.onFail(json);
            }

            @Override
            public void onPaySuc(String json) {
                payCallback.onSuccess(json);
            }

            @Override
            public void onResult(int type, String msg) {

            }

            @Override
            public void onExit() {
                if (mExitCallback != null) {
                    mExitCallback.onExitSuccess("");
                }
            }
        });
    }

    @Override
    public void login(Context context, Object customParam) {
        FusionCommonSdk.getInstance().FusionLogin((Activity) context);
    }

    @Override
    public void pay(Context context, final PayParams payParams, final PayCallback payCallback) {
        // A UUID string has 36 characters, so the order id is 39 characters long. pay itself opens
        // no payment UI: FusionPay is called only from onSaveCallbackInfoSuccess, after
        // saveCallbackInfo.
        String orderId = "zy_" + UUID.randomUUID().toString();
        saveCallbackInfo(context, orderId, payParams);
    }

    @Override
    protected void onSaveCallbackInfoSuccess(Context context, String orderId, PayParams payParams) {

        // Builds the SDK order from the saved order id and the latest cached role fields.
        FusionCommonSdk.getInstance().FusionPay(((Activity)context),createPayParams(orderId, payParams));
    }

    @Override
    public void switchAccount(Context context) {
            // Differs from logout only in the boolean flag passed to FusionLogout; the result
            // comes back through the listener's onLogout.
            FusionCommonSdk.getInstance().FusionLogout((Activity)context,true);
    }

    @Override
    public void logout(Context context, Object customParam) {
            FusionCommonSdk.getInstance().FusionLogout((Activity)context,false);
    }

    private void validateSidLogin(Context context, String data) {

        LogUtil.e("登录成功--->"+data);

        // fastjson's getString returns null for an absent key, so a missing timestamp, cp_ext or
        // guid appears as the text "null" in extendInfo.
        JSONObject jsonObject = JSON.parseObject(data);

        String cur_uid = jsonObject.getString("userId");
        String new_sign = jsonObject.getString("new_sign");
        String timestamp = jsonObject.getString("timestamp");
        String cp_ext = jsonObject.getString("cp_ext");
        String guid = jsonObject.getString("guid");

        // These base-class fields must be set before validateSid, which receives only the context
        // and the callback.
        channelUid = cur_uid;
        nickName = "";
        sessionId = new_sign;
        // Example: timestamp 1700000000, cp_ext "abc" and guid "g1" give
        // "&timestamp=1700000000&cp_ext=abc&guid=g1".
        extendInfo =  "&" + "timestamp=" + timestamp+
        "&" + "cp_ext=" + cp_ext+
        "&" + "guid=" + guid;
        validateSid(context, new ILoginResponse() {
            @Override
            public void success(UserLoginResponse userLoginResponse) {
                loginCallback2.onLoginSuccess(userLoginResponse);
            }

            @Override
            public void fail(String msg) {
                loginCallback2.onLoginFailed(msg);
            }
        });
    }


    @Override
    protected void setUserExtData0(Context context, Map<String, String> userExtData) {
        // super runs first, so the base class sees the raw map before this method caches its
        // values.
        super.setUserExtData0(context, userExtData);

        // Missing values are stored as "". An empty ROLE_LEVEL or VIP is sent to the SDK as 0.
        String action = userExtData.get("ACTION");
        balance = userExtData.get("BALANCE") == null ? "" : userExtData.get("BALANCE");
        vip = userExtData.get("VIP") == null ? "" : userExtData.get("VIP");
        roleID = userExtData.get("ROLE_ID") == null ? "" : userExtData.get("ROLE_ID");
        roleName = userExtData.get("ROLE_NAME") == null ? "" : userExtData.get("ROLE_NAME");
        serverName = userExtData.get("ZONE_NAME") == null ? "" : userExtData.get("ZONE_NAME");
        serverId = userExtData.get("ZONE_ID") == null ? "" : userExtData.get("ZONE_ID");
        partName = userExtData.get("PARTY_NAME") == null ? "" : userExtData.get("PARTY_NAME");
        roleLevel = userExtData.get("ROLE_LEVEL") == null ? "" : userExtData.get("ROLE_LEVEL");

        // ACTION selects the SDK data type: "3" gives 2 (also stamps role create time), "2" gives
        // 4 (stamps level-up time), "1" gives 3. Any other value, null included, only refreshes
        // the cached fields.
        if ("3".equals(action)){
            FusionCommonSdk.getInstance().FusionSubmitData((Activity) context,createUserPrams(2));
        }
        if ("2".equals(action)){

            FusionCommonSdk.getInstance().FusionSubmitData((Activity) context,createUserPrams(4));

        }
        if ("1".equals(action)){

            FusionCommonSdk.getInstance().FusionSubmitData((Activity) context,createUserPrams(3));
        }

    }

    @Override
    public void onDestroy(Context context) {
        super.onDestroy(context);
        // Base cleanup runs before the SDK's onDestroy.
        FusionCommonSdk.getInstance().onDestroy((Activity) context);
    }

    @Override
    public void getRealNameAuth(Activity activity, final RealNameAuthCallBack callBack, boolean isReal) {
        FusionCommonSdk.getInstance().onGetRealNameInfo(activity, new RealNameCallback() {
            @Override
            public void onGetRealNameResult(boolean isRealName, int age) {

                // Example: a verified user aged 17 gives onSuccess(false, 17, null), and one aged
                // 18 gives onSuccess(true, 18, null). An unverified user gets onFail whatever the
                // age.
                if (isRealName) {
                    if (age >= 18) {
                        callBack.onSuccess(true, age, null);
                    } else {
                        callBack.onSuccess(false, age, null);
                    }
                } else {
                    callBack.onFail("未进行实名认证");
                }
            }
        });
    }

    private FusionPayParams createPayParams(String orderId, PayParams payParams) {

        FusionPayParams zyPayParams = new FusionPayParams();
        // Exactly one unit is bought, so the per-unit price and the total price both take
        // payParams.getAmount().
        zyPayParams.setBuyNum(1);
        zyPayParams.setCallBackUrl(buildPackageInfo.getNotifyUrl());
        zyPayParams.setExtension(getCallBackInfo(payParams.getCallbackInfo()));
        zyPayParams.setOrderId(orderId);
        zyPayParams.setPartyName(partName);
        zyPayParams.setPer_price(payParams.getAmount());
        zyPayParams.setProductDesc(payParams.getItemName());
        zyPayParams.setProductId(payParams.getItemId());
        zyPayParams.setProductName(payParams.getItemName());
        zyPayParams.setRoleId(roleID);
        // Level 0 if no role has been reported yet (null) or the level is empty.
        zyPayParams.setRoleLevel(intOrZero(roleLevel));
        zyPayParams.setRoleName(roleName);
        zyPayParams.setServerId(serverId);
        zyPayParams.setServerName(serverName);
        // This time is in milliseconds, while the role timestamps in createUserPrams are in
        // seconds.
        zyPayParams.setTime(System.currentTimeMillis());
        zyPayParams.setTotalPrice(payParams.getAmount());
        zyPayParams.setVip(vip);

        LogUtil.e("payinfo---->"+GsonUtil.GsonToString(zyPayParams));
        return zyPayParams;
    }


    @Override
    public void exit(Context context, Object customParam, ExitCallback exitCallback) {
        // The exit flow starts in the SDK, and its result reaches the caller only through the
        // listener's onExit, which uses mExitCallback.
        FusionCommonSdk.getInstance().FusionExit((Activity)context);
        mExitCallback = exitCallback;

    }


    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(context, requestCode, resultCode, data);
        FusionCommonSdk.getInstance().onActivityResult((Activity) context, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Takes the Activity from the base class's currentContext. After the SDK handles the back
        // press, its exit flow is always opened.
        FusionCommonSdk.getInstance().onBackPressed((Activity)currentContext);
        FusionCommonSdk.getInstance().FusionExit((Activity)currentContext);
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        super.onConfigurationChanged(context, newConfig);
        FusionCommonSdk.getInstance().onConfigurationChanged((Activity) context, newConfig);
    }

    /**
     * From here on each hook keeps the same order: base class first, then the same event to the
     * SDK with the context cast to Activity.
     */
    @Override
    public void onStart(Context context) {
        super.onStart(context);
        FusionCommonSdk.getInstance().onStart((Activity) context);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        FusionCommonSdk.getInstance().onPause((Activity) context);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        FusionCommonSdk.getInstance().onResume((Activity) context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without a Context parameter, the SDK gets the base class's currentContext, which must be
        // an Activity.
        FusionCommonSdk.getInstance().onNewIntent((Activity) currentContext, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Also relies on currentContext being an Activity at the time the permission result
        // arrives.
        FusionCommonSdk.getInstance().onRequestPermissionsResult((Activity) currentContext, requestCode, permissions, grantResults);
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        FusionCommonSdk.getInstance().onStop((Activity) context);
    }

    @Override
    public void onRestart(Context context) {
        super.onRestart(context);
        FusionCommonSdk.getInstance().onRestart((Activity) context);
    }

    /** A role value the game left out (null or "") is sent as 0. */
    private static int intOrZero(String value) {
        // Example: "12" gives 12, while "" and null give 0. Text that is not a decimal integer,
        // such as "lv12", throws NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    /**
     * Builds an SDK role report from the cached fields, with fixed profession (0 and a fixed
     * label) and power (0). Fields are null if setUserExtData0 has not run yet.
     */
    private FusionUserExtraData createUserPrams(int type){
        FusionUserExtraData zyUserParams = new FusionUserExtraData();
        zyUserParams.setDataType((type));
        zyUserParams.setServerId(serverId);
        zyUserParams.setServerName(serverName);
        zyUserParams.setRoleId(roleID);
        zyUserParams.setRoleName(roleName);
        zyUserParams.setRoleLevel(intOrZero(roleLevel));
        zyUserParams.setProfessionId(0);
        zyUserParams.setProfession("无");
        zyUserParams.setPower(0);
        zyUserParams.setVip(intOrZero(vip));
        zyUserParams.setPartyName(partName);
        if(type == 2){
            // Seconds since the epoch cast to int: 1700000000123 ms becomes 1700000000, which is
            // below Integer.MAX_VALUE (2147483647).
            zyUserParams.setRoleCreateTime((int) (System.currentTimeMillis()/1000));
        }
        if(type == 4) {
            zyUserParams.setRoleLevelUpTime((int) (System.currentTimeMillis() / 1000));
        }
        LogUtil.d("上报参数:" +GsonUtil.GsonToString(zyUserParams));
        return zyUserParams;
    }
}
