/*
 * Base class for a channel adapter that runs the SDK's init, login, payment, heartbeat and exit
 * flows between the game's FusionsdkListener and a subclass's channel-specific abstract methods.
 * Init fetches settings on a pool thread, runs initChannel on the UI thread, and on channel
 * success connectServer posts the server init, sets hasInit, shows any notice, checks for an
 * update and then reports to the game. Login goes through loginChannel, then server verification
 * in loginVerify, which records user_id and hasLogin, starts a heartbeat that polls account status
 * and schedules a package check. Payment creates a server order and then uses the main-thread
 * handler to start either FusionChaActivity or payChannel. Worker threads and the UI thread share
 * the activity, initResult, hasInit, hasLogin, hasLimit and user_id fields.
 */
package fusion.zy.communal.primary;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import fusion.zy.communal.ReleaseSwitch;
import fusion.zy.communal.bean.BaseOrderId;
import fusion.zy.communal.bean.BaseResultInfo;
import fusion.zy.communal.bean.CheckRealNameInfo;
import fusion.zy.communal.bean.IOrder;
import fusion.zy.communal.bean.InitResult;
import fusion.zy.communal.bean.LogStatus;
import fusion.zy.communal.bean.ServerLoginResult;
import fusion.zy.communal.bean.UrlResult;
import fusion.zy.communal.element.FusionChaActivity;
import fusion.zy.communal.element.NoticeActivity;
import fusion.zy.communal.primary.listenercallbacks.BaseListener;
import fusion.zy.communal.primary.listenercallbacks.IverifyListener;
import fusion.zy.communal.primary.listenercallbacks.PageFinishListener;
import fusion.zy.communal.primary.listenercallbacks.RealNameCallback;
import fusion.zy.communal.primary.listenercallbacks.dialogListener;
import fusion.zy.communal.primary.listenercallbacks.initListener;
import fusion.zy.communal.primary.listenercallbacks.loginStateListener;
import fusion.zy.communal.primary.listenercallbacks.payListener;
import fusion.zy.communal.ui.NoticeDialog;
import fusion.zy.communal.ui.UpdateUIDialog;
import fusion.zy.communal.update.DownLoadService;
import fusion.zy.communal.urlRequest.PolymerApiUtil;
import fusion.zy.communal.urlRequest.PolymerUrls;
import fusion.zy.communal.utils.CrashHandler;
import fusion.zy.communal.utils.MessageManager;
import fusion.zy.communal.utils.encode.Encryption;
import fusion.zy.communal.utils.encode.MD5Provider;
import fusion.zy.communal.utils.various.FLogger;
import fusion.zy.communal.utils.various.GsonUtil;
import fusion.zy.communal.utils.various.NetWorkUtils;
import fusion.zy.communal.utils.various.PhoneInfo;
import fusion.zy.communal.utils.various.ThreadManager;
import fusion.zy.communal.utils.various.UIUtil;
import fusion.zy.means.callback.ActivityCallback;
import fusion.zy.means.callback.FusionsdkListener;
import fusion.zy.means.module.CommonInterface;
import fusion.zy.means.proxy.FusionCommonSdk;
import fusion.zy.means.proxy.FusionPayParams;
import fusion.zy.means.proxy.FusionUserExtraData;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PolymerChannelSdk implements CommonInterface, ActivityCallback {

    /**
     * Delay between heartbeat runs in milliseconds (60 * 1000 = 60000). heartRunnable and
     * reportHeart both use it when they post.
     */
    private static long HEARTBEATINTERVAL = 60 * 1000;     // 默认1分钟
    protected static String TAG = "fusion_sdk";
    /**
     * Used both as the handler message code and as the request code for the startActivityForResult
     * call that opens FusionChaActivity.
     */
    protected static final int TYPE_CHA_PAY = 200;
    // 定时检测渠道版是否被裁剪
    private static final int TYPE_CHECK_PACKAGE = 103;
    /**
     * Message code that makes the handler call payChannel on the main looper with the params built
     * in pay().
     */
    private static final int TYPE_PAY_CHANNEL = 300;

    /**
     * Message codes dispatched by the handler's switch. Each must stay distinct from 103, 200 and
     * 300.
     */
    private static final int TYPE_SHOW_DOWNTIME_DIALOG = 100;
    private static final int TYPE_SHOW_INIT_DIALOG = 101;
    private static final int TYPE_SHOW_UPDATE_DIALOG = 102;

    /**
     * Captured once in initModule. Every later UI post, dialog and channel call made from a
     * callback uses this activity, not the Activity passed to the public method.
     */
    private Activity activity;
    private UpdateUIDialog updateUIDialog;
    private CommonInterface commonInterface;
    private String moduleName;
    protected FusionsdkListener globalListener;
    /**
     * Reassigned on every connectServer attempt and null until the first response arrives. login()
     * refuses to run while it is null.
     */
    private InitResult initResult;

    /**
     * Set true only after updateApkManage has fully decoded an update entry. notifyInitSuc then
     * shows the update dialog instead of calling initSuc.
     */
    private boolean isUpdateApk = false;
    // 更新apk里的地址
    private String updateUrlStr = "";
    private String updateType = "";

    /**
     * Null before the first login, the verified server id after loginVerify, and "" after a
     * channel login failure or logout. loginVerify compares against it to drop a repeated success
     * for the same account.
     */
    private String user_id;
    /**
     * Posted on the MessageManager handler. Each run queues a status check on the pool and then
     * reposts itself, so it repeats every HEARTBEATINTERVAL until removeCallbacks takes it off.
     */
    private Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {

            checkAccountStatus();

            MessageManager.getInstance().getHandler().postDelayed(heartRunnable, HEARTBEATINTERVAL);
        }
    };

    // 开始心跳
    public void reportHeart() {
        // Removing before posting keeps at most one pending heartbeat, so repeated logins restart
        // the 60 s countdown instead of stacking runs.
        if (heartRunnable != null) {
            MessageManager.getInstance().getHandler().removeCallbacks(heartRunnable);
            MessageManager.getInstance().getHandler().postDelayed(heartRunnable, HEARTBEATINTERVAL);
        }
    }

    // 移除心跳
    public void removeHeart() {
        // Cancels only the pending run. A check already queued on the pool still completes.
        if (heartRunnable != null) {
            MessageManager.getInstance().getHandler().removeCallbacks(heartRunnable);
        }
    }

    /**
     * Blocking DNS lookup. Returns "" when the host cannot be resolved, so it is only called from
     * pool threads here.
     */
    public static String GetInetAddress(String host) {
        String address = "";
        try {
            address = InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Stores the listener and activity, then submits the settings request to the thread pool and
     * hands the Future to goChannelInit. The catch only covers errors thrown while submitting.
     * Failures inside call() reach goChannelInit through the Future.
     */
    @Override
    public void initModule(final Activity activity, FusionsdkListener globalListener) {
        try {
            FLogger.d(TAG, "");
            this.globalListener = globalListener;
            this.commonInterface = this;
            this.activity = activity;
            goChannelInit(ThreadManager.getInstance().getThreadPool().submit(new Callable<UrlResult>() {

                @Override
                public UrlResult call() throws Exception {

                    Map<String, String> params = new HashMap<String, String>(2);
                    // Only non-release builds send is_test=1.
                    if (!ReleaseSwitch.ON_LINE) {
                        params.put("is_test", "1");
                    }
                    String url = new String(Base64.decode("", Base64.DEFAULT));
                    FLogger.d(TAG, "testip_sdk" + GetInetAddress(url));
                    // If this returns null, buildJson throws, future.get wraps it in an
                    // ExecutionException, and goChannelInit reports channelInitFail("").
                    UrlResult urlResult = PolymerApiUtil.postNafCommonApi(commonInterface, PolymerUrls.getInstance().getUrl(url, "api_url", "get_setting"), params, UrlResult.class);

                    String result = urlResult.buildJson();
                    // onSetUrl sees the raw settings JSON before PolymerUrls.init applies it.
                    // Every later getUrl(3, …) call depends on this init having run.
                    onSetUrl(result);
                    PolymerUrls.getInstance().init(result);
                    // 上传错误日志。
                    CrashHandler.getInstance().tryReportLog(getChannelName(), getChannelVersion());
                    FLogger.d(TAG, "" + urlResult);
                    return urlResult;
                }
            }));
        } catch (Exception e) {
            FLogger.e(TAG, " init error... " + e.getMessage());
            UIUtil.toastShortOnMain(activity, "" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Waits on a second pool thread so the UI thread is not blocked. A non-null result runs
     * initChannel on the UI thread with the listener field and returns. A null result or any
     * wrapped exception falls through to channelInitFail.
     */
    private void goChannelInit(final Future<UrlResult> future) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    UrlResult urlResult = future.get();
                    if (urlResult != null) {
                        UIUtil.runUI(activity, new Runnable() {
                            @Override
                            public void run() {
                                initChannel(activity, listener);
                            }
                        });
                        return;
                    }

                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                channelInitFail("");
            }
        });
    }

    /**
     * Dismisses the update dialog, then stops DownLoadService and cancels the heartbeat. Those
     * last two steps share one try block, so an exception from stopService also skips the
     * removeCallbacks.
     */
    @Override
    public void onDestroy(Activity act) {
        if (updateUIDialog != null) {
            updateUIDialog.dismiss();
            updateUIDialog = null;
        }
        FLogger.d(TAG, "onDestroy=======");
        try {
            act.stopService(new Intent(act, DownLoadService.class));
            MessageManager.getInstance().getHandler().removeCallbacks(heartRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Default hook does nothing. Subclasses receive the settings JSON here before PolymerUrls is
     * initialised from it.
     */
    protected void onSetUrl(String urlJson) {
    }

    // 连服务器
    protected void connectServer() {
        // Makes up to three init requests on a pool thread. A null result, missing data or missing
        // d ends the flow at once with a failure and no retry. Only a non-zero code leads to
        // another attempt. Example: codes 1, 1, 0 break out on the third try. Codes 1, 1, 1 leave
        // the loop after i = 2 and fail below.
        ThreadManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // With no network there is no request at all. The toast and the failure callback
                // are both posted to the UI thread.
                if (!NetWorkUtils.isNetworkAvailable(activity)) {
                    UIUtil.toastShortOnMain(activity, "检测到无网络...");
                    channelInitFail("");
                    return;
                }
                for (int i = 0; i < 3; i++) {
                    String initUrl = PolymerUrls.getInstance().getUrl(3, "init", "");

                    // Sends whatever getChannelInitSpecialParam returns, which is null by default.
                    initResult = PolymerApiUtil.postNafCommonApi(commonInterface, initUrl, getChannelInitSpecialParam(), InitResult.class);
                    if (initResult == null) {
                        channelInitFail("");
                        return;
                    }

                    if (initResult.getData() == null) {
                        channelInitFail("");
                        return;
                    }

                    if (initResult.getData().getD() == null) {
                        channelInitFail("");
                        return;
                    }

                    try {

                        // Optional keys in d are copied into PolymerParams and PolymerUrls on
                        // every attempt. A JSONException is only logged, and the retry decision
                        // below still depends on the code.
                        JSONObject object = new JSONObject(initResult.getData().getD());
                        if (object.has("tf_planid")) {
                            PolymerParams.getInstance().setTf_planId(object.getString("tf_planid"));
                        }
                        if (object.has("")) {
                            PolymerParams.getInstance().setTf_pfname(object.getString(""));
                        }

                        if (object.has("package_id")) {
                            PolymerParams.getInstance().setNaf_package_id(object.getString("package_id"));
                        }
                        if (object.has("pay_url")) {
                            Log.d("", object.getString("pay_url"));
                            // PARPY_URL is a static field, so the value is shared by every
                            // instance.
                            PolymerUrls.PARPY_URL = object.getString("pay_url");
                        }
                        if (object.has("is_register")) {
                            // 0:不是初始化；1:是首次初始化
                            int isRegister = object.getInt("is_register");
                            FLogger.v(TAG, isRegister + "-->   0:不是初始化；1:是首次初始化");
                            // The statistics check starts on each attempt that reports 0, so it
                            // can run up to three times when the code keeps failing.
                            if (isRegister == 0) {
                                // 开启统计上报
                                checkStatisticsSDK();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (initResult.getCode() == 0) {
                        break;
                    } else {
                        FLogger.e(TAG, "" + (i + 1) + "");
                    }
                }
                // Reached with a non-zero code only after all three attempts returned one.
                if (initResult.getCode() != 0) {
                    FLogger.v(TAG, "initResult.getCode() :" + initResult.getCode());
                    UIUtil.toastShortOnMain(activity, "");
                    FLogger.i(TAG, "");
                    channelInitFail("");
                    return;
                } else {
                    FLogger.d(TAG, "initResult:" + String.valueOf(initResult));
                }
                // Set before the notice and update steps, so login() and submitData() accept calls
                // while the notice page is still open.
                hasInit = true;
                if (initResult.getInit_notice() == null) {
                    FLogger.v(TAG, "没有配置公告 init_notice == null");
                    notifyInitSuc();
                } else {

                    // The game's success callback is delayed until the notice page reports
                    // pageFinish.
                    NoticeActivity.startAnnouncementActivity(activity, initResult.getInit_notice().getNotice_cfg(),
                            initResult.getInit_notice().getType_id(), new PageFinishListener() {

                                @Override
                                public void pageFinish() {
                                    notifyInitSuc();
                                }
                            });
                }
            }
        });
    }

    private boolean hasInit = false;

    /**
     * Passed to initChannel. initSuc ignores the channel's params and continues with
     * connectServer. initFailed posts the message to the game with a fixed prefix on the UI
     * thread.
     */
    private initListener listener = new initListener() {

        @Override
        public void initSuc(final Map<String, String> params) {
            FLogger.i(TAG, "" + (null != params ? params.toString() : "null"));
            connectServer();
        }

        @Override
        public void initFailed(final String msg) {
            FLogger.i(TAG, "" + msg);
            UIUtil.runUI(activity, new Runnable() {
                @Override
                public void run() {
                    globalListener.initFailed("渠道初始化失败:" + msg);
                }
            });
        }
    };

    private void notifyInitFail(final String msg) {
        // Posts the failure on the UI thread and skips it when no game listener has been set.
        UIUtil.runUI(activity, new Runnable() {
            @Override
            public void run() {
                if (globalListener != null) {
                    if (TextUtils.isEmpty(msg)) {
                        globalListener.initFailed("");
                    } else {
                        globalListener.initFailed(msg);
                    }
                }
            }
        });
    }

    /**
     * 提供给渠道返回初始化失败时接入
     *
     * @param msg
     */
    protected final void channelInitFail(String msg) {
        // A null or empty message is replaced before use. On the main looper the listener is
        // called directly; on any other thread the message is copied into a final local and posted
        // through runUI.
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (globalListener != null) {
                globalListener.initFailed(msg);
            }
        } else {
            final String ret = msg;
            UIUtil.runUI(activity, new Runnable() {
                @Override
                public void run() {
                    if (globalListener != null) {
                        globalListener.initFailed(ret);
                    }
                }
            });
        }
    }

    /**
     * 提供给渠道返回初始化成功时接入
     */
    protected final void channelInitSuccess(final Map<String, String> map) {
        // The map is not used. This leads to the same server init as the listener's initSuc.
        connectServer();
    }

    /**
     * 返回初始化成功的回调给cp
     */
    private void notifyInitSuc() {
        // updateApkManage makes a blocking request on the calling thread. When an update exists,
        // only the update dialog is shown, and initSuc is not sent to the game on that path.
        FLogger.i(TAG, "回调cp  sdk初始化成功");
        String updateApkAddress = updateApkManage();
        if (isUpdateApk) {
            FLogger.e(TAG, "");
            Message message = new Message();
            message.what = TYPE_SHOW_UPDATE_DIALOG;
            message.obj = updateApkAddress;
            handler.sendMessage(message);
        } else {
            UIUtil.runUI(activity, new Runnable() {
                @Override
                public void run() {
                    globalListener.initSuc("");
                }
            });
        }

    }

    /**
     * Set only by the restriction callback below. Nothing in this class clears it, so after a
     * result of 1 login() refuses every later attempt on this instance.
     */
    boolean hasLimit = false;

    /**
     * Receives the result of the periodic package check. A result of 1 shows a message, marks the
     * session limited and logged out, and tells the game onLogout(false). A result of 2 ends the
     * process. Other values do nothing.
     */
    SubPackageController.Listener subControllerlistener = new SubPackageController.Listener() {

        @Override
        public void onRestrict(int result, String msg) {
            if (result == 1) {// 处理小版本不能登录
                if (TextUtils.isEmpty(msg)) {
                    UIUtil.toastShortOnMain(activity, "游戏异常，请咨询开发商...");
                } else {
                    UIUtil.toastShortOnMain(activity, msg);
                }
                hasLimit = true;
                hasLogin = false;
                if (globalListener != null) {
                    globalListener.onLogout(false);
                }
            } else if (result == 2) {// 处理大版本不能登录
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }

    };
    /**
     * Bound to the main looper so that worker threads can hand UI work to it by message code. Each
     * case reads msg.obj in the form its sender built.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TYPE_SHOW_DOWNTIME_DIALOG:
                    String reason = (String) msg.obj;

                    if (TextUtils.isEmpty(reason)) {
                        reason = "服务器停机中...";
                    }

                    new NoticeDialog(activity, "", reason, "", null).show(1);
                    break;
                case TYPE_SHOW_INIT_DIALOG:
                    // Requires initResult and its init_notice to be non-null. Returns without a
                    // dialog if the title or content is empty. Dialog type is 2 for a banned init
                    // result and 1 otherwise.
                    InitResult.InitNotice notice = initResult.getInit_notice();
                    String title = notice.getTitle();
                    String content = notice.getContent();
                    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                        return;
                    }

                    int type = 1;
                    if (initResult.isBan()) {
                        type = 2;
                    }
                    NoticeDialog noticeDialog = new NoticeDialog(activity, title, content, "", null);
                    noticeDialog.show(type);
                    break;
                case TYPE_SHOW_UPDATE_DIALOG:
                    // obj is the spread JSON string returned by updateApkManage. An empty string
                    // shows nothing.
                    String updateApkAddress = (String) msg.obj;
                    if (TextUtils.isEmpty(updateApkAddress)) {
                        return;
                    }
                    FLogger.e("zy_base_sdk" + updateApkAddress);
                    updateUIDialog = new UpdateUIDialog(activity, updateApkAddress);
                    updateUIDialog.show();
                    break;
                case TYPE_CHECK_PACKAGE:
                    // 周期检测裁剪
                    SubPackageController subcontroller = new SubPackageController(subControllerlistener);
                    subcontroller.check(activity, getChannelName(), getChannelVersion());
                    break;
                case TYPE_CHA_PAY:
                    // obj is the String[3] built in pay(): the payment URL, the server order id
                    // and the game's order id. The static setters must run before the activity
                    // starts so that it can report back.
                    String[] parStr = (String[]) msg.obj;
                    FusionChaActivity.setINafsdkListener(globalListener);
                    FusionChaActivity.setICommonInterface(commonInterface);
                    try {
                        Intent intent = new Intent(activity, FusionChaActivity.class);
                        intent.putExtra("url", parStr[0]);
                        intent.putExtra("", parStr[1]);
                        intent.putExtra("", parStr[2]);
                        activity.startActivityForResult(intent, TYPE_CHA_PAY);
                    } catch (Exception e) {
                        FLogger.Ex(TAG, e);
                    }
                    break;
                case TYPE_PAY_CHANNEL:
                    // The pay listener is keyed by the game's order id, which is echoed back in
                    // every result JSON.
                    FusionPayParams finalParams = (FusionPayParams) msg.obj;
                    payChannel(activity, finalParams, new MyPayListener(finalParams.getOrderId()));
                    break;
            }
        }
    };

    /**
     * 检查更新apk
     */
    private String updateApkManage() {
        // Posts to spread/index. If the response has data, the key is the digest of one field
        // repeated twice, passed through getEncKey with the current millisecond time, with its
        // last 13 characters dropped, and the decrypted "spread" object supplies link and type.
        // Any exception, including a null response, leaves "" returned and isUpdateApk unchanged.
        String updateApkAddress = "";
        HashMap<String, String> data = new HashMap<String, String>();
        Log.e("", "updateApkManage");
        String api = PolymerUrls.getInstance().getUrl(3, "spread", "index");
        String result = PolymerApiUtil.postNafDataApi(commonInterface, api, data);
        Log.e("", "updateApkManage:url" + api);
        Log.e("", "updateApkManage:commonInterface" + commonInterface.getChannelName());
        Log.e("", "updateApkManage:result" + result);
        try {
            JSONObject resultJson = new JSONObject(result);

            if (resultJson.has("data")) {
                JSONObject dataJson = resultJson.getJSONObject("data");
                String desData = dataJson.getString("");

                String temp = MD5Provider.md5string(dataJson.getString(""));
                String key = temp + temp;
                // 当前时间戳
                String timestamp = System.currentTimeMillis() + "";
                String deskey = PolymerApiUtil.getEncKey(key, timestamp);
                deskey = deskey.substring(0, deskey.length() - 13);

                String json = Encryption.decrypt(desData, deskey);
                FLogger.e("", json);

                JSONObject jsonObject = new JSONObject(json).getJSONObject("spread");
                updateUrlStr = jsonObject.getString("link");
                updateType = jsonObject.getString("type");
                updateApkAddress = jsonObject.toString();
                // Set last, so a partly parsed response does not switch init onto the update path.
                isUpdateApk = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updateApkAddress;
    }

    /**
     * True only between a verified login and a logout, channel failure, exit confirmation or
     * restriction.
     */
    private boolean hasLogin = false;

    /**
     * Given to loginChannel. Success moves on to server verification. Failure and logout clear the
     * session, notify the game on the UI thread and reset user_id, and logout also stops the
     * heartbeat.
     */
    private loginStateListener iloginStateListener = new loginStateListener() {
        @Override
        public void onLoginSuc(Map<String, String> params, IverifyListener listener) {
            FLogger.i(TAG, "渠道登录成功,开始验证...");
            loginVerify(params, listener);
        }

        @Override
        public void onLoginFailed(final String msg) {
            hasLogin = false;
            UIUtil.runUI(activity, new Runnable() {
                @Override
                public void run() {
                    globalListener.onLoginFailed(msg);
                }
            });
            user_id = "";
        }

        @Override
        public void onLogout(final boolean needReLogin) {
            hasLogin = false;
            FLogger.d(TAG, "" + needReLogin);
            UIUtil.runUI(activity, new Runnable() {
                @Override
                public void run() {
                    globalListener.onLogout(needReLogin);
                }
            });
            removeHeart();
            // 更新 userid
            user_id = "";
        }
    };

    // 获取登录传递参数
    protected void getLoginParams(final HashMap<String, String> datamap, final BaseListener baseListener) {
        // Runs on a pool thread and posts the map as JSON under "data". The callback receives d,
        // or "" when there is no usable response, and it runs on the worker thread, not the UI
        // thread.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String data = GsonUtil.GsonToString(datamap);
                Map<String, String> params = new HashMap<String, String>();
                params.put("data", data);

                String geturl = PolymerUrls.getInstance().getUrl(3, "user", "channel_loginParams");
                BaseResultInfo loginResultParam = PolymerApiUtil.postNafCommonApi(commonInterface, geturl, params, BaseResultInfo.class);
                if (baseListener != null) {
                    if (loginResultParam != null && loginResultParam.getData() != null && !TextUtils.isEmpty(loginResultParam.getData().getD())) {
                        baseListener.onResult(loginResultParam.getData().getD());
                    } else {
                        baseListener.onResult("");
                    }
                }
            }
        });
    }

    @Override
    public void login(Activity act) {
        // Checks run in this order. Without an init result login only shows a toast. A banned
        // result reruns the server init instead of logging in. Then the not-initialised,
        // already-logged-in and restricted states each refuse with a toast.
        if (initResult == null) {
            UIUtil.toastShortOnMain(act, "");
            return;
        }
        if (initResult.isBan()) {
            FLogger.i(TAG, "");
            connectServer();
            return;
        }

        if (!hasInit) {
            FLogger.e(TAG, "未初始化成功...");
            UIUtil.toastShortOnMain(act, "");
            return;
        }

        if (hasLogin) {
            UIUtil.toastShortOnMain(act, "已处于登录状态,请先登出...");
            return;
        }

        if (hasLimit) {
            UIUtil.toastShortOnMain(act, "无法执行登录操作");
            return;
        }

        // 执行渠道登录
        loginChannel(act, iloginStateListener);

    }

    protected final void channelLoginFail() {
    }

    // 验证
    private void loginVerify(final Map<String, String> params, final IverifyListener listener) {
        // Null or empty channel params stop verification silently, and no failure reaches the
        // game. Otherwise the request runs on a pool thread, and each failure branch reports
        // onLoginFailed on the UI thread.
        if (params == null || params.isEmpty()) {
            FLogger.e(TAG, "参数为空,停止验证");
            return;
        }
        final String data = GsonUtil.GsonToString(params);
        final HashMap<String, String> datamap = new HashMap<String, String>();
        datamap.put("data", data);
        FLogger.d(TAG, "" + datamap);
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String getUrl = PolymerUrls.getInstance().getUrl(3, "user", "login");
                ServerLoginResult loginResult = PolymerApiUtil.postNafCommonApi(commonInterface, getUrl, datamap, ServerLoginResult.class);
                if (loginResult == null) {
                    UIUtil.runUI(activity, new Runnable() {
                        @Override
                        public void run() {
                            globalListener.onLoginFailed("验证失败，网络异常");
                        }
                    });
                    return;
                }
                FLogger.d(TAG, "" + loginResult.getCode());
                FLogger.d(TAG, "" + getUrl);
                if (loginResult.getCode() != 0) {
                    if (loginResult.getMsg() != null) {
                        UIUtil.toastShortOnMain(activity, loginResult.getMsg());
                    } else {
                        UIUtil.toastShortOnMain(activity, "");
                        FLogger.d(TAG, "");
                    }
                    FLogger.i(TAG, "");
                    UIUtil.runUI(activity, new Runnable() {
                        @Override
                        public void run() {
                            FLogger.d(TAG, "");
                            globalListener.onLoginFailed("验证失败111 code is not 0!");
                        }
                    });
                    return;
                }
                if (TextUtils.isEmpty(loginResult.getUser_id())) {
                    FLogger.i(TAG, "");
                    UIUtil.runUI(activity, new Runnable() {
                        @Override
                        public void run() {
                            globalListener.onLoginFailed("");
                        }
                    });
                    return;
                }

                String cur_userid = loginResult.getUser_id();

                // 检查userId是否相同，过滤冗余的登录操作
                if (cur_userid.equals(user_id)) {
                    FLogger.d(TAG, "cur_userid is equals " + "userid");
                    return;
                }
                // The age, real-name and visitor values come from the channel's params, not the
                // server, and default to "0" when absent.
                String age = "0";
                if (params.containsKey("age")) {
                    age = params.get("age");
                }
                String adultStatus = "0";
                if (params.containsKey("realNameStatus")) {
                    adultStatus = params.get("realNameStatus");
                }
                String isVisitors = "0";
                if (params.containsKey("isVisitors")) {
                    isVisitors = params.get("isVisitors");// 0：非游客登录；1：游客登录
                }
                loginResult.setAge(age);
                loginResult.setAdultStatus(adultStatus);
                loginResult.setIsVisitors(isVisitors);

                // Both fields are set before notifyLoginSuc, so the heartbeat and the game
                // callback see a logged-in state.
                user_id = cur_userid;
                hasLogin = true;
                notifyLoginSuc(loginResult, listener);
            }
        });
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Runs on the verification thread. If the server reports a different channel name, the version
     * is forced to "1.0". For example, f_channel "a" against our "b" gives channelName "a" and
     * version "1.0". Entries returned by onVerifySuccess are merged last and replace keys of the
     * same name.
     */
    private void notifyLoginSuc(final ServerLoginResult loginResult, final IverifyListener listener) {
        final Map<String, String> resultMap = new HashMap<String, String>();
        resultMap.put("userId", user_id);
        resultMap.put("new_sign", loginResult.getNew_sign());
        resultMap.put("channelId", getChannelId() + "");
        String channelName = loginResult.getF_channel();
        if (TextUtils.isEmpty(channelName)) {
            channelName = getChannelName();
        }
        String channelVersion = getChannelVersion();
        if (!channelName.equals(getChannelName())) {
            channelVersion = "1.0";
        }
        resultMap.put("channelName", channelName);
        resultMap.put("channelVersion", channelVersion);
        resultMap.put("packageId", PolymerParams.getInstance().getFusionPackageId());
        resultMap.put("timestamp", loginResult.getTimestamp());
        resultMap.put("guid", loginResult.getGuid());
        resultMap.put("", loginResult.getCp_ext());
        String age = loginResult.getAge();
        String realNameStatus = loginResult.getAdultStatus();
        String isVisitors = loginResult.getIsVisitors();// 0：非游客登录；1：游客登录
        resultMap.put("age", age);
        resultMap.put("realNameStatus", realNameStatus);
        resultMap.put("isVisitors", isVisitors);
        Map<String, String> other = null;
        if (listener != null) {
            other = listener.onVerifySuccess(loginResult);
        }

        if (listener != null && other != null) {
            resultMap.putAll(other);
        }

        final String resultJson = GsonUtil.GsonToString(resultMap);
        FLogger.w(TAG, "" + resultJson);
        // The heartbeat starts here, so account checks run only for a verified session.
        reportHeart();

        UIUtil.runUI(activity, new Runnable() {
            @Override
            public void run() {
                globalListener.onLoginSuc(resultJson);
            }
        });
        handler.sendEmptyMessageDelayed(TYPE_CHECK_PACKAGE, 2 * 1000);
    }

    @Override
    public void logout(Activity act, boolean needReLogin) {
        // Ignored when not logged in. The flag is cleared before logoutChannel is called.
        // checkAccountStatus calls this from a pool thread, so logoutChannel can run off the UI
        // thread.
        if (!hasLogin) {
            FLogger.e(TAG, "");
            return;
        }
        hasLogin = false;
        FLogger.i(TAG, "");
        logoutChannel(act, needReLogin);
        removeHeart();
    }

    @Override
    public void submitData(final Activity act, final FusionUserExtraData params) {
        // Before init nothing is reported, and the channel does not receive the data either.
        if (!hasInit) {
            FLogger.e(TAG, "has not init ");
            return;
        }

        final int dataType = params.getDataType();
        // Types 2, 3 and 4 are sent to the server on the pool. Type 2 is sent twice, first as 2
        // and then again as 4. Other types go only to submitChannelData, which runs on the
        // caller's thread for every type.
        if (dataType == 2 || dataType == 3 || dataType == 4) {
            ThreadManager.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    DataDispatcher.sendData2(commonInterface, params, user_id, dataType);
                    if (dataType == 2) {
                        DataDispatcher.sendData2(commonInterface, params, user_id, 4);
                    }
                }
            });
        }
        FLogger.i(TAG, "start submitChannelData!" + dataType);
        submitChannelData(act, params);

    }

    /**
     * 可以随CP的角色等信息上报，如首次登录角色信息等
     */
    protected abstract void submitChannelData(final Activity act, final FusionUserExtraData params);

    @Override
    public final void pay(final Activity activity, final FusionPayParams params) {

        // Both checks run on the caller's thread before any order request.
        if (!hasInit) {
            UIUtil.toastShortOnMain(activity, "");
            FLogger.d(TAG, "");
            return;
        }

        if (!hasLogin) {
            UIUtil.toastShortOnMain(activity, "");
            FLogger.d(TAG, "");
            return;
        }

        // Creates the server order on a pool thread. A null order or a non-zero code ends with a
        // toast only. The game listener gets no onPayFail here.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> datamap = new HashMap<String, String>();
                datamap.put("", GsonUtil.GsonToString(getChannelOrderSpecialParam(params)));
                datamap.put("user_id", user_id);
                datamap.put("server_id", params.getServerId());
                datamap.put("server_name", params.getServerName());
                datamap.put("role_id", params.getRoleId());
                datamap.put("role_name", params.getRoleName());
                datamap.put("role_level", params.getRoleLevel() + "");
                datamap.put("amount", params.getTotalPrice() + "");
                datamap.put("notify_url", params.getCallBackUrl());
                datamap.put("callback_info", params.getExtension());
                datamap.put("cp_product_id", params.getProductId());

                String url = PolymerUrls.getInstance().getUrl(3, "pay", "make_order");
                IOrder po = PolymerApiUtil.postNafCommonApi(commonInterface, url, datamap, getOrderClass());
                if (po == null) {
                    UIUtil.toastShortOnMain(activity, "下单失败，网络异常");
                } else if (po.getCode() != 0) {
                    FLogger.e(TAG, "" + po.getCode());
                    UIUtil.toastShortOnMain(activity, "" + po.getCode());
                } else {
                    FLogger.i(TAG, "order:" + po);
                    // The order must be set on params before get_url, which reads
                    // getFusionOrder().getOrder_id().
                    params.setNafOrder(po);

                    /**
                     * 设置 h5 支付请求地址
                     */
                    String url_pay = get_url(params);
                    params.setH5PayUrl(url_pay);

                    // 如果是Cha版 走 Activity,其他 走渠道
                    Message msg = new Message();
                    if (po.isChapy()) {
                        // get_url runs again here with a new timestamp and key, so this URL can
                        // differ from the one stored by setH5PayUrl.
                        String chaPayUrl = get_url(params);
                        FLogger.i(TAG, "Chapay_url:" + chaPayUrl);
                        String[] strs = new String[3];
                        strs[0] = chaPayUrl;
                        strs[1] = params.getFusionOrder().getOrder_id();
                        strs[2] = params.getOrderId();
                        msg.what = TYPE_CHA_PAY;
                        msg.obj = strs;
                    } else {
                        msg.what = TYPE_PAY_CHANNEL;
                        msg.obj = params;
                    }
                    // Both branches hand off to the main-looper handler, because the payment UI
                    // must start on the UI thread.
                    handler.sendMessage(msg);
                }
            }
        });

    }

    /**
     * Builds a signed, encrypted payment URL. The signature is the digest of uid, server_id,
     * server_name, role_id, callback_info, notify_url, timestamp and the platform key joined in
     * that order. The map is then serialised to JSON and encrypted with a key derived from the
     * current time in seconds.
     */
    public String get_url(FusionPayParams params) {
        Map<String, String> dataMap = PolymerApiUtil.getHeadInfo(this);
        dataMap.put("uid", getUser_id());
        dataMap.put("server_id", params.getServerId());
        dataMap.put("server_name", params.getServerName());
        dataMap.put("role_id", params.getRoleId());
        dataMap.put("user_name", params.getRoleName());
        dataMap.put("", params.getTotalPrice() + "");
        dataMap.put("callback_info", params.getFusionOrder().getOrder_id());
        dataMap.put("app_package", PolymerParams.getInstance().getFusionGameName());
        dataMap.put("app_name", PolymerParams.getInstance().getFusionGameName());
        dataMap.put("device", PhoneInfo.getInstance(FusionCommonSdk.getInstance().getContext()).deviceInfo);
        dataMap.put("platform", getChannelVersion());
        dataMap.put("system_language", PhoneInfo.getInstance(FusionCommonSdk.getInstance().getContext()).lang);
        // Milliseconds here, while the encryption key further down uses seconds.
        dataMap.put("timestamp", "" + System.currentTimeMillis()); // 支付的时间
        dataMap.put("sdk", "android");
        dataMap.put("", params.getOrderId());
        dataMap.put("game_id", PolymerParams.getInstance().getFusionPfGameId());
        dataMap.put("is_majia", "0");
        dataMap.put("notify_url", PolymerUrls.getInstance().getUrl(3, "notify", ""));

        String sign = MD5Provider.md5string(dataMap.get("uid") + dataMap.get("server_id") + dataMap.get("server_name") + dataMap.get("role_id") + dataMap.get("callback_info") + dataMap.get("notify_url") + dataMap.get("timestamp") + PolymerParams.getInstance().getNafPfKey());

        dataMap.put("sign", sign);
        /**
         * 组装
         */
        String json = GsonUtil.GsonToString(dataMap);
        FLogger.d("fusion_sdk", "" + json);

        String time = "" + System.currentTimeMillis() / 1000;
        String key = MD5Provider.md5string(time);
        // The digest is repeated to eight times its length. The loop below takes indices 0, 5, 10,
        // … until it has 16 characters, which needs at least 76 characters.
        key = key + key;
        key = key + key + key + key;
        /**
         * 每隔5位取一个字符，取满16位作为密钥
         */
        String key2 = new String();
        int len = key.length();
        int perid = 5;
        for (int i = 0; i <= len - 1; i += perid) {
            if (key2.length() >= 16)
                break;
            key2 += key.charAt(i);
        }
        /**
         * 加密
         */
        String base64 = Encryption.encrypt(json, key2);
        /**
         * 最后拼接
         */
        return new StringBuffer().append(PolymerUrls.getInstance().getUrl(5, "", "")) // 获取url
                .append("" + base64).append("" + time).toString();

    }

    @Deprecated
    protected Map<String, String> getChannelInitSpecialParam() {
        return null;
    }

    /**
     * Default returns null. Subclasses return channel-specific entries, which pay() serialises
     * into the order request.
     */
    protected Map<String, String> getChannelOrderSpecialParam(FusionPayParams params) {
        return null;
    }

    /**
     * Type the make_order response is parsed into. A subclass can return its own IOrder
     * implementation to read extra fields such as the isChapy flag.
     */
    protected Class<? extends IOrder> getOrderClass() {
        return BaseOrderId.class;
    }

    @Override
    public void exit(final Activity activity) {
        // Shared by the channel's exit UI and the built-in dialog. Only a confirmation clears
        // hasLogin and tells the game onExit on the UI thread.
        dialogListener listionDialog = new dialogListener() {

            @Override
            public void clickConfirm() {
                hasLogin = false;
                FLogger.d(TAG, "");
                UIUtil.runUI(activity, new Runnable() {
                    @Override
                    public void run() {
                        globalListener.onExit();
                    }
                });
            }

            @Override
            public void clickCancel() {
                FLogger.d(TAG, "点击了取消退出");
            }

            @Override
            public void onDismiss() {
                FLogger.d(TAG, "退出对话框消失");
            }
        };
        // Before init exitChannel is not called at all. Otherwise a false return from the channel
        // falls back to the built-in exit dialog, type 3.
        if (!hasInit || !exitChannel(activity, listionDialog)) {
            FLogger.d(TAG, "exitNormal");
            new NoticeDialog(activity, "", "", "", listionDialog).show(3);
        }
    }

    protected final void channelPaySuccess() {
    }

    protected final void channelPayFail() {
    }

    protected final void channelLoginSuccess(final Map<String, String> map) {
        FLogger.i(TAG, "渠道登录成功,开始验证...");
    }

    @Override
    public String getGamePackageId() {
        return PolymerParams.getInstance().getFusionPackageId();
    }

    protected final String getBaseUrl() {
        return PolymerUrls.getInstance().getBaseUrl(3).toString();
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }

    @Override
    public void setModuleName(String name) {
        moduleName = name;
    }

    /**
     * Heartbeat body. It posts user_id to user/forbids on a pool thread and decodes the response
     * the same way updateApkManage does. Only code 1001 causes a logout, which calls logoutChannel
     * with needReLogin false. An empty response or other codes leave the session as it is.
     */
    private void checkAccountStatus() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> dataMap = new HashMap<String, String>();
                dataMap.put("user_id", getUser_id());
                Log.e("", "checkAccountStatus");
                String api = PolymerUrls.getInstance().getUrl(3, "user", "forbids");
                String result = PolymerApiUtil.postNafDataApi(commonInterface, api, dataMap);
                if (TextUtils.isEmpty(result))
                    return;
                try {
                    JSONObject resultJson = new JSONObject(result);
                    if (resultJson.has("data")) {
                        JSONObject dataJson = resultJson.getJSONObject("data");
                        String desData = dataJson.getString("");

                        String temp = MD5Provider.md5string(dataJson.getString(""));
                        String key = temp + temp;
                        // 当前时间戳
                        String timestamp = System.currentTimeMillis() + "";
                        String deskey = PolymerApiUtil.getEncKey(key, timestamp);
                        // As in updateApkManage, the key is the getEncKey output with its last 13
                        // characters dropped.
                        deskey = deskey.substring(0, deskey.length() - 13);

                        String json = Encryption.decrypt(desData, deskey);
                        Log.e("", json);
                        JSONObject resp = new JSONObject(json);
                        int code = resp.getInt("code");
                        if (code == 1001) {
                            logout(activity, false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传监控日志
     *
     * @param params map
     */
    protected void uploadMonitorLog(Map<String, String> params) {
        // Runs synchronously on the caller's thread and uses the overload that takes the channel
        // name and version instead of commonInterface. The response is discarded.
        Log.e("", "uploadMonitorLog");
        String data = new String(Base64.decode("", Base64.DEFAULT));
        Log.d("", data);
        PolymerApiUtil.postNafCommonApi(getChannelName(), getChannelVersion(), data, params, LogStatus.class);
    }

    /**
     * 查询渠道订单状态，结果通过回调返回
     *
     * @param order_id
     * @param baseListener
     */
    protected void checkOrderStatus(final String order_id, final BaseListener baseListener) {
        // Runs on a pool thread. The callback receives d when present and "" otherwise, and is
        // called on the worker thread.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("order_id", order_id);
                map.put("game_id", PolymerParams.getInstance().getFusionGameId());
                map.put("pf_game_id", PolymerParams.getInstance().getFusionPfGameId());
                map.put("package_id", getGamePackageId());
                map.put("channel", getChannelName());
                String apiUrl = PolymerUrls.getInstance().getUrl(3, "order", "channel_order_query");
                LogStatus resultInfo = PolymerApiUtil.postNafCommonApi(commonInterface, apiUrl, map, LogStatus.class);
                if (baseListener != null) {
                    if (resultInfo != null && resultInfo.getData() != null && resultInfo.getData().getD() != null) {
                        baseListener.onResult(resultInfo.getData().getD());
                    } else {
                        baseListener.onResult("");
                    }
                }
            }
        });
    }

    /**
     * 初始化统计上报。
     */
    public void initStatisticsSdkType(int openUpData) {
    }


    /**
     * Posts an empty map to check/active. When d contains equal_date, its integer value goes to
     * the initStatisticsSdkType hook, which does nothing by default. A JSON error only logs.
     */
    protected void checkStatisticsSDK() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> datamap = new HashMap<>();
                String getOrderUrl = PolymerUrls.getInstance().getUrl(3, "check", "active");
                LogStatus orderResultInfo = PolymerApiUtil.postNafCommonApi(commonInterface, getOrderUrl, datamap, LogStatus.class);
                if (orderResultInfo != null && orderResultInfo.getData() != null && orderResultInfo.getData().getD() != null) {
                    try {
                        JSONObject json = new JSONObject(orderResultInfo.getData().getD());
                        if (json.has("equal_date")) {
                            int openUpData = json.getInt("equal_date");
                            FLogger.v("fusion_sdk", "openUpData" + ":" + openUpData);
                            initStatisticsSdkType(openUpData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //--------------下面是需要渠道端去实现的接口方法-----------------
    protected abstract void loginChannel(final Activity activity, final loginStateListener listener);

    /**
     * Called on the main looper through the handler, with a listener that adds the game's order id
     * to each result.
     */
    protected abstract void payChannel(final Activity activity, final FusionPayParams params, final payListener listener);

    /**
     * Called from logout() after hasLogin is cleared and before the heartbeat is removed.
     */
    protected abstract void logoutChannel(final Activity activity, boolean reLogin);

    /**
     * Called on the UI thread once the settings request has succeeded. The listener's initSuc
     * starts the server init.
     */
    protected abstract void initChannel(final Activity activity, final initListener listener);

    protected abstract void onCreate(Application application);

    /**
     * Return false to make exit() show the built-in exit dialog. Either way, a confirmation on the
     * listener ends with onExit to the game.
     */
    protected abstract boolean exitChannel(final Activity activity, final dialogListener realCloseAppListener);

    /**
     * Default no-ops for these interface methods. Subclasses override the ones their channel
     * supports.
     */
    @Override
    public void uploadAccountTimes(Activity activity, long time) {
    }

    @Override
    public void checkRealNameInfo(Activity activity, CheckRealNameInfo checkRealNameInfo) {
    }

    @Override
    public void onGetRealNameInfo(Activity activity, RealNameCallback callback) {
    }

    /**
     * Adapts a channel's payment result for the game. Each message is wrapped as JSON together
     * with the order id and posted to the game listener on the UI thread.
     */
    private class MyPayListener implements payListener {
        private String orderId;

        public MyPayListener(String orderId) {
            this.orderId = orderId;
        }

        /**
         * A failed put is only logged, and the JSON built up to that point is still returned.
         */
        protected String getRmsg(String msg) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("orderId", orderId);
                jsonObject.put("", msg);
            } catch (Exception e) {
                FLogger.Ex(TAG, e);
            }
            return jsonObject.toString();
        }

        @Override
        public void onPaySuc(final String msg) {
            FLogger.w(TAG, "" + msg);
            UIUtil.runUI(activity, new Runnable() {
                @Override
                public void run() {
                    globalListener.onPaySuc(getRmsg(msg));
                }
            });
        }

        @Override
        public void onPayFail(final String msg) {
            FLogger.w(TAG, "" + msg);
            UIUtil.runUI(activity, new Runnable() {
                @Override
                public void run() {
                    globalListener.onPayFail(getRmsg(msg));
                }
            });
        }
    }
}
