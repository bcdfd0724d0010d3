/*
 * Base of a channel adapter. Its lifecycle hooks keep the current context up to date, and one
 * form-POST helper talks to the platform server. After a channel login the subclass fills
 * channelUid, nickName, sessionId and extendInfo, then calls validateSid. For a payment it calls
 * saveCallbackInfo, whose success hands control to onSaveCallbackInfoSuccess to start the
 * channel's own payment. Each server call runs on a new thread and reports ok or fail on the main
 * thread, so callbacks may touch the UI.
 */
package com.belrevex.open.fastaccess.channel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrevex.open.fastaccess.channel.callback.ILoginResponse;
import com.belrevex.open.fastaccess.channel.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of a channel adapter: the callbacks FastSdk hands in, the channel login the adapter fills in,
 * and the platform server calls (login validation, an order's callback info).
 */
public abstract class AbstractChannelInterfaceImpl implements ChannelInterface {

    /** The result of the channel's init. */
    public interface InitCallback {
        void onInitSuccess(String msg);

        void onInitFail(String msg);
    }

    /** The login state of the channel's account. */
    public interface LoginCallback {
        void onLoginSuccess(UserLoginResponse userLoginResponse);

        void onLoginFailed(String msg);

        void onLogout(String msg);
    }

    /**
     * Supplies the platform server's base URL; post joins getPlatformUrl() and a path such as
     * "user/validate" with nothing in between.
     */
    protected final BuildPackageInfo buildPackageInfo;
    /**
     * Set by onCreate, onStart and onResume, so it refers to the context most recently passed to
     * one of those.
     */
    protected Context currentContext;
    protected InitCallback initCallback;
    protected LoginCallback loginCallback2;
    /**
     * Must be set before saveCallbackInfo is called, since its failure path calls
     * payCallback.onFail.
     */
    protected PayCallback payCallback;
    /**
     * This field and the three below are set by the subclass from the channel's login result
     * before validateSid sends them.
     */
    protected String channelUid;
    protected String nickName;
    protected String sessionId;
    protected String extendInfo;
    /**
     * Only written in post's answers, which run on the main thread, and keyed by the game's
     * callback info; a repeated callback info overwrites the earlier order id.
     */
    private final Map<String, String> savedOrders = new HashMap<String, String>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public AbstractChannelInterfaceImpl(BuildPackageInfo buildPackageInfo) {
        this.buildPackageInfo = buildPackageInfo;
    }

    /** Called once the platform server holds the order's callback info: starts the channel's payment. */
    protected abstract void onSaveCallbackInfoSuccess(Context context, String orderId, PayParams payParams);

    /** Asks the platform server to accept the channel login in channelUid/sessionId/extendInfo. */
    protected void validateSid(Context context, final ILoginResponse response) {
        // LinkedHashMap keeps the fields in this order in the form body.
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("channel_uid", channelUid);
        p.put("nick_name", nickName);
        p.put("session_id", sessionId);
        p.put("extend_info", extendInfo);
        post("user/validate", p, new Answer() {
            public void ok(JSONObject data) {
                // Builds the login result from the uid and name of the response's data object.
                response.success(new UserLoginResponse(data.getString("uid"), data.getString("name")));
            }

            public void fail(String msg) {
                response.fail(msg);
            }
        });
    }

    /** Stores the game's callback info on the platform server under orderId, then starts the payment. */
    protected void saveCallbackInfo(final Context context, final String orderId, final PayParams payParams) {
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("order_id", orderId);
        p.put("callback_info", payParams.getCallbackInfo());
        p.put("amount", String.valueOf(payParams.getAmount()));
        p.put("item_name", payParams.getItemName());
        post("order/save", p, new Answer() {
            public void ok(JSONObject data) {
                // Recorded before the channel payment starts, so getCallBackInfo can find the
                // order while the payment runs.
                savedOrders.put(payParams.getCallbackInfo(), orderId);
                onSaveCallbackInfoSuccess(context, orderId, payParams);
            }

            public void fail(String msg) {
                payCallback.onFail(msg);
            }
        });
    }

    /** The platform order under which the game's callback info was saved. */
    protected String getCallBackInfo(String callbackInfo) {
        // Returns null when the callback info was never saved or its save failed.
        return savedOrders.get(callbackInfo);
    }

    private interface Answer {
        void ok(JSONObject data);

        void fail(String msg);
    }

    /** POSTs a form to the platform server off the main thread and answers on it. */
    private void post(final String path, final Map<String, String> params, final Answer answer) {
        // A new thread for each call; calls are not queued, so two requests may answer in either
        // order.
        new Thread(new Runnable() {
            public void run() {
                JSONObject body = null;
                String error;
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        // For example, {order_id=7, amount=600} gives order_id=7&amount=600;
                        // values are URL-encoded as UTF-8, keys are not.
                        form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                                .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                    }
                    HttpURLConnection c = (HttpURLConnection) new URL(buildPackageInfo.getPlatformUrl() + path).openConnection();
                    c.setDoOutput(true);
                    c.setRequestMethod("POST");
                    OutputStream out = c.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    // For status 400 and above the error stream is read, so an error body that
                    // carries code and msg still reaches the check below.
                    InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    for (int n; (n = in.read(b)) > 0; ) {
                        buf.write(b, 0, n);
                    }
                    body = JSON.parseObject(buf.toString("UTF-8"));
                    // A code of 0 means success; any other code passes the server's msg to fail.
                    error = body.getIntValue("code") == 0 ? null : body.getString("msg");
                } catch (Exception e) {
                    // Network and parsing failures become the exception's text, so the failure
                    // branch always gets a message.
                    error = String.valueOf(e);
                }
                LogUtil.d(path + " -> " + (error == null ? body : error));
                final JSONObject ok = body;
                final String msg = error;
                // Answers are posted to the main looper, so ok and fail, and the callbacks they
                // reach, run on the UI thread.
                main.post(new Runnable() {
                    public void run() {
                        if (msg == null) {
                            // The data object of the response is handed on; if it is absent, ok
                            // receives null.
                            answer.ok(ok.getJSONObject("data"));
                        } else {
                            answer.fail(msg);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onCreate(Context context) {
        currentContext = context;
    }

    @Override
    public void setUserExtData(Context context, Map<String, String> userExtData) {
        setUserExtData0(context, userExtData);
    }

    /**
     * Subclasses override this to pass the game's user data to the channel; by default the data is
     * only logged.
     */
    protected void setUserExtData0(Context context, Map<String, String> userExtData) {
        LogUtil.d("user ext data " + userExtData);
    }

    @Override
    public void onStart(Context context) {
        currentContext = context;
    }

    /**
     * This hook and the ones after it do nothing here; a subclass overrides those its channel
     * needs.
     */
    @Override
    public void onRestart(Context context) {
    }

    @Override
    public void onResume(Context context) {
        currentContext = context;
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onStop(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
    }

    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
