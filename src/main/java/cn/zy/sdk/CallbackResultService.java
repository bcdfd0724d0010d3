/*
 * Keeps SDK-wide static state (init result, restored session, callbacks and login flags) inside an
 * Android Service whose only lifecycle work is stopping two polling timers. The asynchronous
 * getInitData posts an init request, and on a code-0 reply it restores a saved user, sets isInit,
 * starts the phone-number check that may set isAutoPhoneLogin, and loads the floating ball. The
 * synchronous getInitData rebuilds initResult from locally stored data instead and may show an
 * init notice. startRedDotTask and startLoggerTask each create at most one daemon Timer, and
 * onDestroy cancels both so that a later start builds fresh ones.
 */
package cn.zy.sdk;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.zy.sdk.apiAndCallback.ApiClient;
import cn.zy.sdk.apiAndCallback.ChargeCallback;
import cn.zy.sdk.apiAndCallback.CommonCallBack;
import cn.zy.sdk.apiAndCallback.InitCallback;
import cn.zy.sdk.apiAndCallback.LoginCallback;
import cn.zy.sdk.apiAndCallback.RedDotUpdateCallback;
import cn.zy.sdk.db.UserDataBase;
import cn.zy.sdk.entry.InitNotice;
import cn.zy.sdk.entry.InitResult;
import cn.zy.sdk.entry.RoleData;
import cn.zy.sdk.entry.Session;
import cn.zy.sdk.entry.UserInfo;
import cn.zy.sdk.http.HttpRequestManager;
import cn.zy.sdk.http.ResponseErrorListener;
import cn.zy.sdk.http.ResponseListener;
import cn.zy.sdk.ui.TipsDialog;
import cn.zy.sdk.ui.floatView.FlyingBall;
import cn.zy.sdk.util.DialogHelper;
import cn.zy.sdk.util.FileUtil;
import cn.zy.sdk.util.Logger;
import cn.zy.sdk.util.ToastUitl;
import cn.zy.sdk.util.Utils;

import com.module.jpush.sdk.JGMannage;
import com.module.jpush.sdk.JGVerifyListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 存放全局状态：初始化结果、会话及登录/支付/通用回调，
 * 并管理红点和日志提交的轮询任务
 */
public class CallbackResultService extends Service {
    /**
     * These static fields are shared by every caller in the process and outlive any instance of
     * this service.
     */
    public static LoginCallback loginCallBack;
    public static ChargeCallback chargeCallBack;
    public static CommonCallBack commonCallBack;
    public static InitResult initResult;
    /**
     * Set true only after a code-0 init result from either getInitData, and set false when a
     * network init reply fails.
     */
    public static boolean isInit = false;
    public static boolean isLogin = false;
    /**
     * Set true only inside the verification callback of getAutoPhoneLoginToken; nothing in this
     * class resets it.
     */
    public static boolean isAutoPhoneLogin = false;
    public static boolean isOpenPush = false;
    public static Session mSession = null;
    /**
     * A null timer means no polling is running; the start methods test for null so a second timer
     * is never created.
     */
    private static Timer redDotTimer;
    private static Timer loggerTimer;
    public static RoleData roleData;
    public static String channelName;
    public CallbackResultService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



    /**
     * Restores a user only when mSession is still null: first from the session database, otherwise
     * from the user info file. If neither holds anything, mSession stays null.
     */
    public static void autoLoadUser(Context context) {
        UserDataBase userDataBase = UserDataBase.getInstance(context);
        if (mSession == null) {
            Session[] sessions = userDataBase.getAllSessions();
            if (sessions != null && sessions.length > 0) {
                // The order returned by getAllSessions decides which user is restored.
                mSession = sessions[0];
            } else {
                UserInfo info = FileUtil.getUserInfo(context);
                if (info != null) {
                    mSession = new Session();
                    mSession.userName = info.getUserName();
                    mSession.password = info.getUserPassword();
                    // Writes the file-based session into the database, so the next restore finds
                    // it there.
                    userDataBase.update(mSession);
                }
            }
        } else {
            Logger.d("init no user");
        }
    }



    protected static void getInitData(final boolean internal, final Activity context, final String fromId, final String gameId, final InitCallback initCallBack) {
        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, ApiClient.getInstance(context).init(fromId, gameId),
                null, new ResponseListener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // parseJson may yield null, and the failure toast below treats null as a
                        // network problem rather than a server error.
                        initResult = InitResult.parseJson(response);
                        if (initResult != null && initResult.getCode() == 0) {
                            FileUtil.getUserInfo(context);
                            // The session is restored and isInit is set before the success
                            // callback, so the game sees a ready state when it is told init
                            // succeeded.
                            autoLoadUser(context);
                            isInit = true;
                            // Runs after initResult is assigned because the verification listener
                            // reads initResult.getPhoneAuth().
                            getAutoPhoneLoginToken(context);
                            initCallBack.callback(0, "初始化成功,外部");
                            FlyingBall.getInstance().load(context, initResult);
                        } else {
                            isInit = false;
                            ToastUitl.ToastMessage(context, initResult == null? "网络异常, 初始化失败" : "初始化失败, " + initResult.getMessage());
                            initCallBack.callback(1, "初始化失败");
                        }
                        Logger.d("getInitData initResult:" + initResult);
                    }
                }, new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(Exception error) {
                        // A transport failure reports code 1 with the exception message appended
                        // and leaves isInit and initResult unchanged.
                        if (null != initCallBack) {
                            initCallBack.callback(1, "初始化失败"+error.getMessage());
                        }
                    }
                });
    }

    protected static void getAutoPhoneLoginToken(Context context) {
        JGMannage.getInstance().init(context, new JGVerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                //SDK获取号码结果回调
                //code:返回码
                //content:SDK获取到的token或返回码的描述提示
                //operator:当前所用运营商
                if (code == 2000 && initResult != null && initResult.getPhoneAuth() == 1) {//code=2000成功
                    isAutoPhoneLogin = true;

                    Log.d("zysdk_sdk","isAutoPhoneLogin:"+isAutoPhoneLogin);
                }
                Logger.d("getToken code=" + code + ", message=" + content + ", operator=" + operator);
            }

            @Override
            public void onEvent(int code, String msg) {

            }

            @Override
            public void onClicked(boolean isLogin) {

            }
        });
    }


    /**
     * If initResult is already set, it is returned as is, with no notice or session restore.
     * Otherwise it is parsed from cached data and returned only when the code is 0. On a non-zero
     * code initResult stays assigned, so this call returns null, while a later call returns that
     * stored result.
     */
    public static synchronized InitResult getInitData(final Activity context) {
        if (null == initResult) {
            String initData = FileUtil.getInitData(context);
            initResult = InitResult.parseJson(initData);
            if (initResult != null && initResult.getCode() == 0) {
                isInit = true;
                // The notice dialog is shown before the saved user is restored.
                showInitNotice(context, initResult.getInitNotice());
                autoLoadUser(context);
                return initResult;
            }
        } else {
            return initResult;
        }
        return null;
    }

    protected static void downloadFloatImages(Context context) {
    }


    /**
     * Logs a notice view with type 0, then shows an image ad dialog if the image for the current
     * orientation is present. If that image is empty, it shows a text tip whose button label
     * depends on whether a URL is set.
     */
    private static void showInitNotice(final Activity context, final InitNotice initNotice) {
        if (initNotice != null) {
            ApiClient.getInstance(context).sendNoticeLog(0, initNotice.getId(), "0");
            String image;
            // The portrait orientation uses getImage, and any other orientation uses getLandImage.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                image = initNotice.getImage();
            } else {
                image = initNotice.getLandImage();
            }
            if (!TextUtils.isEmpty(image)) {
                DialogHelper.showNoticeAdDialog(context, image, initNotice.getUrl(), initNotice.getTitle());
            } else {
                // This is kept final so the confirm listener can read it; with no URL, confirming
                // only closes the tip.
                final boolean urlJump = !TextUtils.isEmpty(initNotice.getUrl());
                TipsDialog tipsDialog = DialogHelper.showTipsOnlyNoCancel(context, initNotice.getTitle(),
                        initNotice.getContent(), urlJump ? "查看详情" : "好的, 我知道了");
                tipsDialog.setOnConfirmListener(new TipsDialog.TipsActionListener() {
                    @Override
                    public void onConfirm() {
                        if (urlJump) {
                            // A click is logged with type 1 before navigating.
                            ApiClient.getInstance(context).sendNoticeLog(1, initNotice.getId(), "0");
                            // A urlType of "1" opens the system browser through ACTION_VIEW; any
                            // other value opens the in-app webview with flag 1.
                            if("1".equals(initNotice.getUrlType())){//打开系统浏览器
                                Uri uri = Uri.parse(initNotice.getUrl());
                                Intent intentView = new Intent(Intent.ACTION_VIEW,uri);
                                context.startActivity(intentView);
                            }
                            else{
                                Intent webviewIntent = new Intent(context, CommonWebviewActivity.class);
                                webviewIntent.putExtra("webview_url", initNotice.getUrl());
                                webviewIntent.putExtra("flag", 1);
                                context.startActivity(webviewIntent);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("CallbackResultService onCreate");
    }


    /**
     * 开启一个服务，创建一个通知
     */
    private void startForeground() {
        try {
            // The channel id is derived from the package name and the channel name from the app
            // name.
            String CHANNEL_ONE_ID = getPackageName() + ".fusion";
            String CHANNEL_ONE_NAME = Utils.getAppName(this);
            // Only on API 26 and above is a channel created and the service moved to the
            // foreground with notification id 1; below that the method does nothing. Any exception
            // is printed and swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                        CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                assert manager != null;
                manager.createNotificationChannel(notificationChannel);
                Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                        .build();
                startForeground(1, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // 关闭服务，顺便移除通知
        stopForeground(false);
        // Because the timers are static, stopping them here ends polling for the whole process and
        // nulls the fields so the tasks can be started again.
        Logger.d("CallbackResultService onDestroy");
        //关闭红点轮询
        stopRedDotTask();
        //关闭日志提交轮询
        stopLoggerTask();

        super.onDestroy();
    }
    /**
     * 开启红点轮询任务，每10分钟请求一次
     *
     * @param context
     */
    public static void startRedDotTask(Context context) {
        Logger.d("startRedDotTask");
        // The null check keeps one timer. Timer(true) runs as a daemon thread, the zero delay
        // fires the first run at once, and 10 * 60 * 1000 = 600000 ms between runs.
        if (redDotTimer == null) {
            TimerTask timerTask = new RedDotTimerTask(context);
            redDotTimer = new Timer(true);
            redDotTimer.schedule(timerTask, 0, 10 * 60 * 1000);
        }
    }

    /**
     * 关闭红点轮询任务
     */
    public void stopRedDotTask() {
        if (redDotTimer != null) {
            // A cancelled Timer cannot be rescheduled, so the field is cleared to let
            // startRedDotTask build a new one.
            redDotTimer.cancel();
            redDotTimer = null;
        }
    }

    /**
     * 开启日志轮询任务，每3分钟提交一次日志
     *
     * @param context
     */
    public static void startLoggerTask(Context context) {
        if (loggerTimer == null) {
            TimerTask timerTask = new LoggerTimerTask(context);
            loggerTimer = new Timer(true);
            // Same pattern as the red-dot timer, repeating every 3 * 60 * 1000 = 180000 ms.
            loggerTimer.schedule(timerTask, 0, 3 * 60 * 1000);
        }
    }

    /**
     * 关闭日志轮询任务
     */
    public void stopLoggerTask() {
        if (loggerTimer != null) {
            loggerTimer.cancel();
            loggerTimer = null;
        }
    }

    /**
     * 轮询检测任务，每10分钟请求一次
     */
    private static class RedDotTimerTask extends TimerTask {

        /**
         * The context passed at start is held for as long as the timer runs.
         */
        private Context mContext;

        public RedDotTimerTask(Context context) {
            this.mContext = context;
        }

        @Override
        public void run() {
            // Runs on the timer thread on each tick; the result arrives through the callback.
            ApiClient.getInstance(mContext).redDotUpdate(mContext, new RedDotUpdateCallback() {
                @Override
                public void onFinish(boolean isNewNotice, boolean isNewCertificate) {
                    // The dot is only ever shown here when either flag is true; this task never
                    // clears it.
                    if (isNewNotice || isNewCertificate) {
                        Logger.d("检测到红点需要更新");
                        FlyingBall.getInstance().displayRedDot(isNewNotice, isNewCertificate);
                    } else {
                        Logger.d("红点无需更新");
                    }

                }
            });
        }
    }

    /**
     * 轮询上传日志任务，每3分钟一次
     */
    private static class LoggerTimerTask extends TimerTask {

        private Context mContext;

        public LoggerTimerTask(Context context) {
            this.mContext = context;
        }

        @Override
        public void run() {
            // Each tick uploads floating-view, login/register and menu logs in that order.
            ApiClient.getInstance(mContext).sendFloatViewLog();
            ApiClient.getInstance(mContext).sendLoginRegisterLog();
            ApiClient.getInstance(mContext).sendMenuLog();
        }
    }
}
