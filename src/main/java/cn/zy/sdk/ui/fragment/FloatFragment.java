/*
 * Shows a floating-ball account panel as a WebView with four tabs whose URLs come from a JSON
 * config. The config is read from the SharedPreferences key float_config_url, or, when that is
 * empty, fetched by the presenter and returned through showWebView; both paths end in getData.
 * Pages in the WebView call the SdkJs object registered as QXSDK. Through it they read the shared
 * CallbackResultService session, write back password, mobile and real-name changes, and ask for an
 * account switch or a phone call. Those last two are posted to the fragment's Handler, which shows
 * a confirmation dialog. onDestroy drops pending messages and nulls the handler, so later bridge
 * calls do nothing.
 */
package cn.zy.sdk.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.apiAndCallback.ApiClient;
import cn.zy.sdk.db.UserDataBase;
import cn.zy.sdk.entry.Session;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.ui.BaseHintDialog;
import cn.zy.sdk.ui.HelpDialog;
import cn.zy.sdk.ui.floatView.FlyingBall;
import cn.zy.sdk.util.Logger;
import cn.zy.sdk.util.PhoneInfoUtil;
import cn.zy.sdk.util.SpUtils;
import cn.zy.sdk.util.WebSettingsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatFragment extends BaseFragment implements FloatContract.View {

    /**
     * Assigned only through setPresenter, which the FloatPresenter constructor calls from
     * onAttach; used to fetch the config when none is cached.
     */
    private FloatContract.Presenter mPresenter;
    private RadioButton mHotRBtn;
    private RadioButton mGiftRBtn;
    private RadioButton mStrategyRBtn;
    private RadioButton mAccountRBtn;
    private WebView mWebview;
    /**
     * Message codes handled by handler; onDestroy removes both before dropping the handler.
     */
    private static final int HANDLER_GO_LOGOUT = 2; //登出
    private static final int HANDLER_GO_CONTACT = 3; //一键拨号

    /**
     * Tab URLs filled by getData from the inner 'account' object of the config; they stay null
     * until a config has been parsed.
     */
    private String account_personal_url;
    private String account_strategy_url;
    private String account_gift_url;
    private String account_hot_url;

    /**
     * Set to the personal-account URL by getData and passed to WebSettingsUtils at the end of
     * processLogic.
     */
    private String webViewUrl;

    public static FloatFragment newInstance() {
        return new FloatFragment();
    }


    @Override
    protected void findViewById() {
        mHotRBtn = (RadioButton) findViewById("pb_btn_hot");
        mGiftRBtn = (RadioButton) findViewById("pb_btn_libao");
        mStrategyRBtn = (RadioButton) findViewById("pb_btn_gonglue");
        mAccountRBtn = (RadioButton) findViewById("pb_btn_account");
        mWebview = (WebView) findViewById("pb_account_webview");
    }

    @Override
    protected void loadViewLayout() {
        setContentView("zysdk_account_web");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The FloatPresenter constructor calls setPresenter on this fragment, so creating it here
        // is what assigns mPresenter; its start() does nothing.
        new FloatPresenter(this).start();
    }

    /**
     * Registers SdkJs under the name QXSDK, then loads the tab config: a non-empty cached string
     * is parsed at once, otherwise the presenter requests it and the answer comes back through
     * showWebView.
     */
    @Override
    protected void processLogic() {
        //js绑定类
        mWebview.addJavascriptInterface(new SdkJs(mActivity), "QXSDK");

        //读取配置的webview地址
        String data = SpUtils.getStringValue(mActivity, "float_config_url");
        if (!TextUtils.isEmpty(data)) {
            getData(data);
        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The empty argument has no effect, because FloatPresenter.getWebviewURL
                    // always requests its fixed config address.
                    mPresenter.getWebviewURL("");
                }
            });
        }
        Logger.d("webViewUrl===" + webViewUrl);
        // webViewUrl holds the personal-account URL here when the cached config parsed
        // successfully in getData.
        WebSettingsUtils.webSettings(mActivity, mWebview, webViewUrl);
    }

    @Override
    protected void setListener() {
        // All four tabs share this fragment's onClick, which picks the URL by comparing the
        // clicked view.
        mHotRBtn.setOnClickListener(this);
        mGiftRBtn.setOnClickListener(this);
        mAccountRBtn.setOnClickListener(this);
        mStrategyRBtn.setOnClickListener(this);
    }

    @Override
    protected void getExtraParams() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending logout and dial prompts are dropped and the field is cleared; the bridge methods
        // check handler for null, so JavaScript calls that arrive after destruction open no
        // dialogs.
        if (handler != null) {
            handler.removeMessages(HANDLER_GO_LOGOUT);
            handler.removeMessages(HANDLER_GO_CONTACT);
            handler = null;
        }
    }

    @Override
    public void onClick(View view) {

        // Reference comparison against the four tab buttons; any other view is ignored.
        if (mStrategyRBtn == view) {
            mWebview.loadUrl(account_strategy_url);
        } else if (mAccountRBtn == view) {
            mWebview.loadUrl(account_personal_url);
        } else if (mGiftRBtn == view) {
            mWebview.loadUrl(account_gift_url);
        } else if (mHotRBtn == view) {
            mWebview.loadUrl(account_hot_url);
        }
    }

    @Override
    public void showWebView(String result) {

        // Called by FloatPresenter with the raw response body of the config request.
        Logger.d("showWebView：" + result);
        getData(result);
    }

    /**
     * Parses twice: the top-level value under 'account' is read as a string and parsed again, and
     * that inner object must hold 'account', 'strategy', 'gift' and 'hot'. For example
     * {'account':'{"account":"u1","strategy":"u2","gift":"u3","hot":"u4"}'} sets the four fields
     * to u1 to u4 and opens u1.
     */
    private void getData(String data) {
        try {
            JSONObject configJson = new JSONObject(data);
            String notice = configJson.getString("account");
            JSONObject noticeJsonAccount = new JSONObject(notice);
            // Fields are assigned one at a time, so if a later key such as 'gift' is missing, the
            // personal and strategy URLs are already updated while gift, hot and webViewUrl keep
            // their old values and nothing is loaded.
            account_personal_url = noticeJsonAccount.getString("account");
            account_strategy_url = noticeJsonAccount.getString("strategy");
            account_gift_url = noticeJsonAccount.getString("gift");
            account_hot_url = noticeJsonAccount.getString("hot");
            webViewUrl = account_personal_url;
            mWebview.loadUrl(account_personal_url);
        } catch (Exception e) {
            // Any parse failure is only printed; the WebView keeps whatever page it already
            // showed.
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void setPresenter(FloatContract.Presenter presenter) {
        mPresenter = presenter;
    }

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            // Account-switch prompt; the first listener cancels, the second confirms.
            if (msg.what == HANDLER_GO_LOGOUT) {
                final BaseHintDialog baseHintDialog = new BaseHintDialog(mActivity);
                baseHintDialog.setTitle("切换账号提示");
                baseHintDialog.setContent("请确认是否退出当前角色\n使用其他账号登录游戏");
                baseHintDialog.showBottomAction();
                baseHintDialog.setBottomActionClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//取消
                        baseHintDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//确认
                        // On confirm, marks the shared state logged out, hides the floating ball
                        // and steps the WebView back. It then broadcasts action cn.zy.change.user
                        // for any registered receiver, and closes this fragment last.
                        CallbackResultService.isLogin = false;
                        FlyingBall.getInstance().disappear();
                        baseHintDialog.dismiss();
                        if (mWebview != null) {
                            mWebview.goBack();
                        }
                        Intent intent = new Intent();
                        intent.setAction("cn.zy.change.user");
                        mActivity.sendBroadcast(intent);
                        finishFragment();
                    }
                });
                baseHintDialog.show();
            } else if (msg.what == HANDLER_GO_CONTACT) {
                final BaseHintDialog baseHintDialog = new BaseHintDialog(mActivity);
                baseHintDialog.setTitle("确认拨打电话提示");
                baseHintDialog.setContent("请确认是否立即联系客服");
                baseHintDialog.showBottomAction();
                baseHintDialog.setBottomActionClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//取消
                        baseHintDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//确认
                        baseHintDialog.dismiss();
                        if (mWebview != null) {
                            mWebview.goBack();
                        }
                        // ACTION_DIAL only opens the dialer prefilled with tel: plus the number;
                        // the user still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + msg.obj));
                        startActivity(intent);
                        finishFragment();
                    }
                });
                baseHintDialog.show();
            }
            // Returns true for every message, including unknown codes, so the Handler's own
            // handleMessage never runs.
            return true;
        }
    });

    public class SdkJs {

        public SdkJs(Activity activity) {

        }

        public void copy() {
        }

        /**
         * 游戏内公共参数
         **/
        @JavascriptInterface
        public String getUserInfo() {
            // Builds {user_info, fuse_channel_info, ext_footer}. user_info and game_id come from
            // CallbackResultService.mSession; with no session, all three objects stay empty until
            // ApiClient receives the last two.
            String userInfo = "";
            try {
                ApiClient api = ApiClient.getInstance(mActivity);
                JSONObject obj = new JSONObject();
                JSONObject user_info = new JSONObject();
                JSONObject fuse_channel_info = new JSONObject();
                JSONObject ext = new JSONObject();
                if (CallbackResultService.mSession != null) {
                    user_info.put("user_id", CallbackResultService.mSession.sessionId);
                    user_info.put("name", CallbackResultService.mSession.userName);
                    user_info.put("phone", CallbackResultService.mSession.mobile);
                    user_info.put("email", CallbackResultService.mSession.email);
                    user_info.put("password", CallbackResultService.mSession.password);
                    user_info.put("charge_limit", CallbackResultService.mSession.chargeLimit);
                    user_info.put("real_name_status", CallbackResultService.mSession.realNameStatus);
                    user_info.put("login_real_name_cfg", CallbackResultService.mSession.loginRealNameCfg);
                    user_info.put("charge_limit_view_cfg", CallbackResultService.mSession.chargeLimitViewCfg);
                    user_info.put("age", CallbackResultService.mSession.age);
                    ext.put("game_version", PhoneInfoUtil.getPhoneSystem());
                    ext.put("platform_version", "2.8");
                    fuse_channel_info.put("game_id", CallbackResultService.mSession.gameId);
                }
                // fuse_channel_info and ext go to ApiClient after the session fields are set and
                // before they are attached to obj.
                api.getWebviewCommonsdkParms(fuse_channel_info);
                api.getCommonsdkParms(ext);
                obj.put("user_info", user_info);
                obj.put("fuse_channel_info", fuse_channel_info);
                obj.put("ext_footer", ext);
                // Stays the empty string if a JSONException interrupts building, so the page gets
                // an empty result rather than partial JSON.
                userInfo = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // the payload carries the password, so only its size is logged
            Logger.d("android to js func userInfo length ===" + userInfo.length());
            return userInfo;
        }

        /**
         * 切换账号
         **/
        @JavascriptInterface
        public void showloginView() {
            if (handler != null) {
                // Only posts a message; the confirmation dialog is built by handler on its own
                // thread.
                handler.sendEmptyMessage(HANDLER_GO_LOGOUT);
            }
        }

        /**
         * 修改密码成功，回传新密码
         **/
        @JavascriptInterface
        public void UpdatePassword(String new_password) {
            // The new Session carries only the new password to UserDataBase.update; the shared
            // session stores it both as password and as newPassword.
            Session session = new Session();
            session.password = new_password;
            if (CallbackResultService.mSession != null) {
                CallbackResultService.mSession.password = new_password;
                CallbackResultService.mSession.newPassword = new_password;
            }
            UserDataBase user = UserDataBase.getInstance(mActivity);
            user.update(session);

        }


        /**
         * 更新手机
         **/
        @JavascriptInterface
        public void UpdateMobile(String mobile) {

            Session session = new Session();
            // The literal string 'false' means the number was removed. It is stored as an empty
            // string in both the database session and the shared one; any other value is stored as
            // given.
            session.mobile = mobile.equals("false") ? "" : mobile;
            if (CallbackResultService.mSession != null) {
                if (mobile.equals("false")) {
                    CallbackResultService.mSession.mobile = "";
                } else {
                    CallbackResultService.mSession.mobile = mobile;
                }
            }
            UserDataBase user = UserDataBase.getInstance(mActivity);
            user.update(session);
        }

        /**
         * 更新实名制状态
         **/
        @JavascriptInterface
        public void updaterealNameStatus(int realNameStatus) {
            // Only the shared in-memory session gets the status; nothing here writes to
            // UserDataBase.
            Session session = new Session();
            session.realNameStatus = realNameStatus;
            if (CallbackResultService.mSession != null) {
                CallbackResultService.mSession.realNameStatus = realNameStatus;
            }
        }

        /**
         * 更新实名制信息
         *
         * @param data json串
         */
        @JavascriptInterface
        public void updaterealName(String data) {
            Log.d("naf_sdk", "updaterealNameStatus:=================data====" + data);

            if (!TextUtils.isEmpty(data)) {
                try {
                    // Expects integer keys real_name_status and age. If age is missing,
                    // real_name_status has already been changed when the exception is logged, and
                    // realNameOnFinish is skipped; an empty string skips everything.
                    JSONObject jsonObject = new JSONObject(data);
                    if (CallbackResultService.mSession != null) {
                        CallbackResultService.mSession.realNameStatus = jsonObject.getInt("real_name_status");
                        CallbackResultService.mSession.age = jsonObject.getInt("age");
                    }
                    if (CallbackResultService.commonCallBack != null) {
                        // The listener gets the raw JSON string, not the parsed values.
                        CallbackResultService.commonCallBack.realNameOnFinish(data);
                    }
                } catch (Exception e) {
                    Log.e("naf_sdk", "updaterealName err" + e.getMessage());
                }
            }
        }

        /**
         * 更新关注有礼状态
         **/
        @JavascriptInterface
        public void updateAttentionHavePrizeStatus(int attentionHavePrizeStatus) {
            Session session = new Session();
            session.attentionHavePrizeStatus = attentionHavePrizeStatus;
            // As in updaterealNameStatus, only the shared session changes.
            if (CallbackResultService.mSession != null) {
                CallbackResultService.mSession.attentionHavePrizeStatus = attentionHavePrizeStatus;
            }
        }

        /**
         * 开启或关闭开服通知
         **/
        @JavascriptInterface
        public void updateNotice(boolean isOn) {

            if (isOn) {
                PhoneInfoUtil.setNoticeState(mActivity, true);
            } else {
                PhoneInfoUtil.setNoticeState(mActivity, false);
            }
        }


        /**
         * 显示客服信息
         **/
        @JavascriptInterface
        public void Services() {
            Logger.d("naf_sdk", "Services");
            // Splits the help URL on '_' and shows the help dialog only when there are at least
            // two parts. For example 'a_b' gives two parts and opens HelpDialog, while 'ab' gives
            // one and nothing happens.
            final String[] split = CallbackResultService.initResult.getHelpUrl().split("_");
            // Bridge calls arrive on a background thread, so the dialog is created on the UI
            // thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (split.length > 1) {
                            new HelpDialog(mActivity).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while building the dialog becomes a short toast instead of
                        // propagating.
                        Toast.makeText(mActivity, "异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * 一键拨号
         **/
        @JavascriptInterface
        public void PhoneCallTask(String mobilePhone) {
            // Message.obtain reuses pooled messages; the number travels in obj to the
            // HANDLER_GO_CONTACT dialog. Nothing is sent once onDestroy has cleared handler.
            Message message = Message.obtain();
            message.obj = mobilePhone;
            message.what = HANDLER_GO_CONTACT;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }

    }

}
