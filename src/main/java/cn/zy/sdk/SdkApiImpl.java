/*
 * Implements the SDK API for a host game: init, login, payment gating, the floating ball, exit and
 * data reporting. Most state crosses screens through static fields on CallbackResultService, such
 * as isInit, isLogin, mSession and the login, charge and common callbacks, which LoginActivity and
 * PaymentActivity can read. init must run first, because it stores the Activity and ids that later
 * calls reuse. A charge goes through a server check, then up to three gates (real name, amount
 * limit, nonage limit), each of which may show a hint dialog, before PaymentActivity opens.
 * Network calls go through HttpRequestManager with paired success and error listeners.
 */
package cn.zy.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import cn.zy.sdk.apiAndCallback.ApiClient;
import cn.zy.sdk.apiAndCallback.ChargeCallback;
import cn.zy.sdk.apiAndCallback.CommonCallBack;
import cn.zy.sdk.apiAndCallback.Constants;
import cn.zy.sdk.apiAndCallback.ExitCallback;
import cn.zy.sdk.apiAndCallback.InitCallback;
import cn.zy.sdk.apiAndCallback.LoginCallback;
import cn.zy.sdk.apiAndCallback.SdkApi;
import cn.zy.sdk.apiAndCallback.SdkCallBack;
import cn.zy.sdk.entry.LongMaoinitInfo;
import cn.zy.sdk.entry.PayInfo;
import cn.zy.sdk.entry.RoleData;
import cn.zy.sdk.http.HttpRequestManager;
import cn.zy.sdk.http.ResponseErrorListener;
import cn.zy.sdk.http.ResponseListener;
import cn.zy.sdk.ui.BaseHintDialog;
import cn.zy.sdk.ui.HelpDialog;
import cn.zy.sdk.ui.TipsDialog;
import cn.zy.sdk.ui.floatView.FlyingBall;
import cn.zy.sdk.util.DialogHelper;
import cn.zy.sdk.util.EncoderUtil;
import cn.zy.sdk.util.Encryption;
import cn.zy.sdk.util.Logger;
import cn.zy.sdk.util.SpUtils;
import cn.zy.sdk.util.StrUtil;

import com.module.jpush.sdk.JGMannage;

import fusion.zy.means.module.CommonInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk的真正使用接口,在此定义需要使用到的sdk方法
 */
public class SdkApiImpl implements SdkApi {
    /**
     * Activity passed to init; the init worker, the deferred init in showloginView and
     * checkRealNameInfo all use it, so it must be set before they run.
     */
    private Activity mContext;
    private String fromId;
    private String gameId;
    private String gameName;
    private String planId; //计划id
    private boolean isLands = false;
    /**
     * One field holds whichever hint dialog was built last; click handlers dismiss whatever the
     * field holds at click time, not the dialog they were attached to.
     */
    BaseHintDialog baseHintDialog = null;
    private CommonInterface commonInterface;

    /**
     * Application-level setup for JGMannage, separate from init(Activity, ...), which needs an
     * Activity.
     */
    public void initPluginInApplication(Application context) {
        JGMannage.getInstance().initApplication(context);
    }

    @Override
    public void init(Activity context, LongMaoinitInfo initInfo, final InitCallback initCallBack) {
        // Fields are stored before the worker is posted, because its runnable reads mContext,
        // fromId and gameId when it runs.
        mContext = context;
        fromId = initInfo.getFromId();
        gameId = initInfo.getGameId();
        gameName = initInfo.getGameName();
        planId = initInfo.getPlanId();
        if (initInfo.isLandS())
            isLands = true;
        Logger.d("fromid: " + fromId + "gameID: " + gameId);
        ApiClient.getInstance(context);
        // A new background-priority HandlerThread per call runs the service start and init data
        // request, so init returns to the caller before either runs.
        HandlerThread workThread = new HandlerThread("game_sdk", Process.THREAD_PRIORITY_BACKGROUND);
        workThread.start();
        Handler workHandler = new Handler(workThread.getLooper());
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent callbackIntent = new Intent(mContext, CallbackResultService.class);
                try {
                    // startService is skipped for a finishing Activity; any exception it throws is
                    // printed and the init data request below still runs.
                    if (!mContext.isFinishing()) {
                        mContext.startService(callbackIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Passes false as the first argument, unlike the deferred init in showloginView,
                // which passes true.
                CallbackResultService.getInitData(false, mContext, fromId, gameId, initCallBack);
            }
        });

        // Starts right after the worker is posted, so the config fetch and the init request run
        // concurrently with no ordering between them.
        getConfigUtils();
    }
    
    /**
     * Downloads a remote config and stores the raw response string in shared preferences under
     * Constants.SP_FLOAT_CONFIG_URL; an empty body or a network error leaves any stored value
     * unchanged.
     */
    private void getConfigUtils() {
        HttpRequestManager.getInstance().submitStringHttpRequest("http://config.example/yisdk/lm_sdk_conf.json", new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    SpUtils.setStringValue(SdkCenterManger.getInstance().application,Constants.SP_FLOAT_CONFIG_URL,response);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(Exception e) {

            }
        });
        
    }

    /**
     * 登录请求
     * @param activity
     * @param loginCallBack
     */
    @Override
    public void showloginView(final Activity activity, final LoginCallback loginCallBack) {
        // If init has not completed, a progress dialog is shown and init is rerun on a worker
        // thread before login; otherwise login starts at once.
        if (!CallbackResultService.isInit) {
            final Dialog progressDialog = DialogHelper.showProgress(activity, "正在初始化...", false);
            HandlerThread workThread = new HandlerThread("game_sdk", Process.THREAD_PRIORITY_BACKGROUND);
            workThread.start();
            Handler workHandler = new Handler(workThread.getLooper());
            workHandler.post(new Runnable(){
                @Override
                public void run() {
                    CallbackResultService.getInitData(true, mContext, fromId, gameId, new InitCallback() {
                        @Override
                        public void callback(int status, String msg) {
                            progressDialog.dismiss();
                            // Status 0 means init succeeded, so login proceeds; any other status
                            // fails the login callback with code 1 and null user fields instead of
                            // opening the login screen.
                            if (status == 0) {
                                //首次登陆走初始化
                                loginRequest(activity, loginCallBack);
                            } else {
                                loginCallBack.callback(1, null, null, null,
                                        "初始化异常, 无法登陆", 0, 0, 1);
                            }
                        }
                    });
                }
            });
        } else {
            //初始化过直接登录
            loginRequest(activity, loginCallBack);
        }
        // Runs synchronously in both branches, so tags and alias are set before a deferred login
        // has finished.
        JGMannage.getInstance().addTagsAndAlias(activity,gameId,planId);
    }
    
    /**
     * Starts the floating ball and the red-dot and logger tasks, resets isLogin and stores the
     * callback statically before LoginActivity opens, so that activity can report through it.
     */
    private void loginRequest(Activity activity, final LoginCallback loginCallBack) {
        //登录
        FlyingBall.getInstance().init(activity);
        CallbackResultService.startRedDotTask(activity);
        //开启上报
        CallbackResultService.startLoggerTask(activity);
        CallbackResultService.isLogin = false;
        CallbackResultService.loginCallBack = loginCallBack;
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void DoRelease(Context context) {
        try {
            FlyingBall.getInstance().destroy();
            CallbackResultService.isLogin = false;
            CallbackResultService.mSession = null;
            Intent intent = new Intent(context, CallbackResultService.class);
            context.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showChargeView(final Activity activity, final PayInfo info, final ChargeCallback chargeCallBack) {
        CallbackResultService.chargeCallBack = chargeCallBack;
        Logger.d("1111111111");
        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, ApiClient.getInstance(activity).chargeCheck(info.getAmount(), info.getUid()), new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                doPay(activity,info,response,chargeCallBack);
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(Exception e) {
                Logger.d("showChargeView error:"+e.getMessage());
                if (null!=chargeCallBack){
                    chargeCallBack.callback(1,"支付失败"+e.getMessage());
                }
            }
        });
    }

    /**
     * A nonzero "code" fails the charge with code 1 and the server "msg". Code 0 decrypts the
     * response and branches on charge_real_name_cfg: 1 blocks with a fill-in dialog, 2 lets the
     * user choose, and any other value goes straight to the limit check. Example: code 0 with
     * charge_real_name_cfg 2, and the left button clicked, leads on to chargeLimitCfg.
     */
    private void doPay(final Activity activity, final PayInfo info, String response, ChargeCallback chargeCallBack) {
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("code");
            if (status != 0) {
                chargeCallBack.callback(1, json.getString("msg"));
            } else {
                Logger.d("2222223");
                // The whole raw response is decrypted by ApiClient, and the gate settings are read
                // from that decrypted JSON.
                String decryptResult = ApiClient.getInstance(activity).decryptResponseResult(response);
                Logger.d("decryptResult:" + decryptResult);
                final JSONObject jsonObject = new JSONObject(decryptResult);

                int charge_real_name_cfg = jsonObject.getInt("charge_real_name_cfg");
                if (charge_real_name_cfg == 1) {
                    // Mode 1 passes no listeners, so the flow ends at the dialog; its only action
                    // opens real-name entry in LoginActivity.
                    showChargeCheckRealName(activity, 1, null, null);
                } else if (charge_real_name_cfg == 2) {
                    showChargeCheckRealName(activity, 2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (baseHintDialog != null) baseHintDialog.dismiss();
                            chargeLimitCfg(activity, jsonObject, info, chargeCallBack);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (baseHintDialog != null) baseHintDialog.dismiss();
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("from_page", "charage");
                            intent.putExtra("type", 2);
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    chargeLimitCfg(activity, jsonObject, info, chargeCallBack);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 充值限额
     * @param activity
     * @param jsonObject
     */
    private void chargeLimitCfg(final Activity activity, final JSONObject jsonObject, final PayInfo info, final ChargeCallback chargeCallBack) {
        try {
            int limit_cfg_mode = jsonObject.getJSONObject("charge_limit_cfg").getInt("mode");

            if ( limit_cfg_mode == 1) {
                showChargeCheck(activity, 1, null, null);
            } else if (limit_cfg_mode == 2) {
                Logger.d("limit_cfg_mode:" + limit_cfg_mode);
                showChargeCheck(activity, 2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (baseHintDialog != null) baseHintDialog.dismiss();
                        dealNonAgeLimit(activity, jsonObject, info, chargeCallBack);

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (baseHintDialog != null) baseHintDialog.dismiss();
                        new HelpDialog(activity).show();
                    }
                });
            } else {
                dealNonAgeLimit(activity, jsonObject, info, chargeCallBack);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 非成年限额
     * @param jsonObject
     */
    public void dealNonAgeLimit(Activity activity, JSONObject jsonObject, PayInfo info, ChargeCallback chargeCallBack) {
        try {
            int type = jsonObject.getJSONObject("charge_nonage_cfg").getInt("type");
            if (type == 1) {
                showChargeNoAgeCheck(activity);
            } else {
                try {
                    // The inner try logs a PaymentActivity launch failure under the "fusion_sdk"
                    // tag, apart from JSON errors handled by the outer catch.
                    PaymentActivity.startChargeActivity(activity, info);
                } catch (Exception e) {
                    Logger.e("fusion_sdk", "" + e);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 未成年限额
     * @param context
     */
    public void showChargeNoAgeCheck(final Activity context) {
        if (baseHintDialog != null) {
            baseHintDialog.dismiss();
            baseHintDialog = null;
        }
        baseHintDialog = new BaseHintDialog(context);
        baseHintDialog.setTitle("未成年限额");
        baseHintDialog.setContent("根据国家政策要求,您的充值已经超过当天最大的金额，您已被限额");
        baseHintDialog.setAction("确定");
        baseHintDialog.setActionClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseHintDialog != null) baseHintDialog.dismiss();
            }
        });
        baseHintDialog.show();
    }

    /**
     * 实名制限制弹框
     * @param context
     * @param charge_real_name_cfg 实名制限类别  1:未实名不能充值 2:能充值
     * @param leftClick
     * @param rightClick
     */
    public void showChargeCheckRealName(final Activity context, final int charge_real_name_cfg,final View.OnClickListener leftClick,final View.OnClickListener rightClick) {
        if (charge_real_name_cfg == 1) {
            Logger.d("zy_sdk","showChargeCheckRealName");
            baseHintDialog = new BaseHintDialog(context);
            baseHintDialog.setTitle("请完善您的个人信息");
            baseHintDialog.setContent("根据国家政策要求,游戏充值时需使用有效身份证进行实名制验证,请补充提交您的个人信息");
            baseHintDialog.setAction("填写我的实名信息");
            baseHintDialog.setActionClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(baseHintDialog!=null) baseHintDialog.dismiss();
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("from_page", "charage");
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                }
            });
            baseHintDialog.show();

        } else if (charge_real_name_cfg == 2) {
            baseHintDialog = new BaseHintDialog(context);
            baseHintDialog.setTitle("请完善您的个人信息");
            baseHintDialog.setContent("根据国家政策要求,游戏充值时需使用有效身份证进行实名制验证,请补充提交您的个人信息");
            baseHintDialog.showBottomAction();
            baseHintDialog.setAction("继续充值", "填写信息");
            baseHintDialog.setBottomActionClick(leftClick, rightClick);
            baseHintDialog.show();
        }
    }

    /**
     * 充值金额限制
     * @param context
     * @param mode 充值限制类别 1：充值额度达到上限，不可以充值,前往联系客服：进行限额修改 2：允许玩家充值，弹出确认充值的弹框
     * @param leftClick
     * @param rightClick
     */
    public void showChargeCheck(final Activity context,int mode,final View.OnClickListener leftClick,final View.OnClickListener rightClick) {
        if (mode == 1) {
            baseHintDialog = new BaseHintDialog(context);
            baseHintDialog.setTitle("超过充值限额");
            baseHintDialog.setContent("您的充值总金额已超过设置的充值限制，建议联系客服进行限额修改");
            baseHintDialog.setAction("前往联系客服");
            baseHintDialog.setActionClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(baseHintDialog!=null) baseHintDialog.dismiss();
                    new HelpDialog(context).show();
                }
            });
            baseHintDialog.show();
        } else if (mode == 2) {
            baseHintDialog = new BaseHintDialog(context);
            baseHintDialog.setTitle("超过充值限额");
            baseHintDialog.setContent("您的充值总金额已超过设置的充值限制，建议联系客服进行限额修改");
            baseHintDialog.showBottomAction();
            baseHintDialog.setAction("继续充值", "前往联系客服");
            baseHintDialog.setBottomActionClick(leftClick, rightClick);
            baseHintDialog.show();
        }
    }

    @Override
    public void setDebuggable(boolean isdebuggable) {
        if (isdebuggable) {
            Logger.init(true);
        } else {
            Logger.init(false);
        }
    }

    @Override
    public void createFloatView(final int[] Location) {

    }

    @Override
    public void controlFlowView(Activity activity, boolean isShow) {
        if (isShow) {
            showFloatWindow(activity, null);
        } else {
            cancelFloatWindow(activity);
        }
    }

    public void showFloatWindow(Activity context, final int[] location) {
        // The ball is shown only with a logged-in flag and a live session; otherwise the call does
        // nothing.
        if (CallbackResultService.isLogin && CallbackResultService.mSession != null) {
            FlyingBall.getInstance().displayFull(context);
        }
    }

    public void cancelFloatWindow(Activity activity) {
        FlyingBall.getInstance().disappear();
    }

    /**
     * Switches account: hides the ball and clears session state before autoLoadUser, then replaces
     * the login callback and opens LoginActivity with type 1, unlike the plain login launch.
     */
    @Override
    public void showReLogionView(Activity activity, LoginCallback callBack) {
        controlFlowView(activity, false);
        CallbackResultService.isLogin = false;
        CallbackResultService.mSession = null;
        CallbackResultService.autoLoadUser(activity);
        CallbackResultService.loginCallBack = callBack;
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }

    public void showExitView(final Activity context, final ExitCallback exitCallback) {
        // Confirm releases SDK state through DoRelease and then reports 0 ("退出游戏"); close reports
        // 2 ("继续游戏") without releasing anything.
        TipsDialog dialog = DialogHelper.showTipsOnlyNoClose(context, "退出游戏提示", "您确认立即退出游戏吗？", "立即退出", "暂不");
        dialog.setOnConfirmListener(new TipsDialog.TipsActionListener() {
            @Override
            public void onConfirm() {
                DoRelease(context);
                exitCallback.onFinish("退出游戏", 0);
            }
        });
        dialog.setOnCloseListener(new TipsDialog.TipsCloseListener() {
            @Override
            public void onClose() {
                exitCallback.onFinish("继续游戏", 2);

            }
        });
    }

    /**
     * Null data is ignored; role login and role create both write the same static field, so the
     * later call wins.
     */
    public void submitExtendDataRoleLogin(Activity context, RoleData data) {
        Logger.d("****角色登录统计**");
        Logger.d(String.valueOf(data));
        if (data != null) {
            CallbackResultService.roleData = data;
        }
    }

    public void sendExtendDataRoleCreate(Activity context, RoleData data) {
        Logger.d("****角色创建统计**");
        Logger.d(String.valueOf(data));
        if (data != null) {
            CallbackResultService.roleData = data;
        }
    }

    /**
     * A null callback is ignored, so an earlier registered callback stays in place.
     */
    public void setCommonSdkCallBack(CommonCallBack commonCallBack) {
        if (commonCallBack != null) {
            CallbackResultService.commonCallBack =commonCallBack;
        }
    }

    /**
     * Posts the real-name data with the current session id. A response with "data" is decrypted
     * and reported with code 5 and the decrypted JSON; a response without "data" reports 105 with
     * the server "msg"; a parse failure reports 105 with a fixed message; a network error reports
     * 105 with the exception message.
     */
    public void checkRealNameInfo(final Activity activity, String user_id, String realName, String idCardNo, final SdkCallBack sdkCallBack) {
        HttpRequestManager.getInstance().submitStringHttpRequest(
                HttpRequestManager.EMETHOD.POST,
                ApiClient.getInstance(mContext).addRealName(1,
                        CallbackResultService.mSession.sessionId,
                        realName, idCardNo, "1"), null, new
                        ResponseListener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject responseJson = new JSONObject(response);
                                    if (responseJson.has("data")) {
                                        JSONObject data = responseJson.getJSONObject("data");
                                        // The payload holds an encrypted body "d" and a timestamp
                                        // "ts", which keys its decryption.
                                        String d = data.getString("d");
                                        String ts = data.getString("ts");

                                        // the decryption key is derived from the MD5 of the response timestamp
                                        String md5Ts = EncoderUtil.encodeByMD5(ts);
                                        // The key is StrUtil.getEvenStr applied to the MD5 digest
                                        // joined to itself.
                                        String secretKey = StrUtil.getEvenStr(md5Ts + md5Ts);
                                        String decryptResult = Encryption.decrypt(d, secretKey);
                                        Logger.d("decrypt result: " + decryptResult);

                                        JSONObject jResult = new JSONObject(decryptResult);
                                        String real_name_status = jResult.getString("real_name_status");
                                        // The callback fires before the session is updated, so a
                                        // listener that reads mSession synchronously still sees
                                        // the old status.
                                        if(sdkCallBack!=null){
                                            sdkCallBack.callback(5,decryptResult);
                                        }

                                        // Only status "1" updates the session (with age when the
                                        // key is present); both branches return, so the error path
                                        // below runs only when "data" is absent.
                                        if ("1".equals(real_name_status)) {
                                            CallbackResultService.mSession.realNameStatus = 1;
                                            if (jResult.has("age")) {
                                                CallbackResultService.mSession.age = jResult.getInt("age");
                                            }
                                            return;
                                        }
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if(sdkCallBack!=null){
                                        sdkCallBack.callback(105,"认证失败，解析异常！");
                                    }
                                    return;
                                }

                                // If the error response lacks "msg", errorMsg stays empty and the
                                // callback gets an empty string.
                                String errorMsg = "";
                                try {
                                    errorMsg = new JSONObject(response).getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if(sdkCallBack!=null){
                                    sdkCallBack.callback(105,errorMsg);
                                }
                            }
                        }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(Exception e) {
                        if(sdkCallBack!=null){
                            sdkCallBack.callback(105,e.getMessage());
                        }
                    }
                }
        );
    }

    /**
     * Any non-empty response reports code 6 with its "msg", whatever its code field says; an empty
     * body or a missing "msg" reports nothing; a network error reports 106 with an empty message.
     */
    public void uploadAccountTimes(Activity activity, String userId, String gameId, long time, final SdkCallBack sdkCallBack) {
        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, ApiClient.getInstance(activity).uploadAccountTimes(userId,gameId,time), new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        String errorMsg = new JSONObject(response).getString("msg");
                        if (sdkCallBack!=null){
                            sdkCallBack.callback(6,errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(Exception e) {
                if (sdkCallBack!=null){
                    sdkCallBack.callback(106,"");
                }
            }
        });
    }
}
