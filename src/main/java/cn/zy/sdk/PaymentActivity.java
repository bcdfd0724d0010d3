/*
 * Shows a payment page in a WebView, hands wallet links (the WeChat pay scheme and Alipay schemes)
 * to installed apps through ACTION_VIEW intents, and reports the outcome through
 * CallbackResultService.chargeCallBack when the activity is destroyed. startChargeActivity packs a
 * PayInfo into the intent, and onCreate unpacks it and then calls initView, initSettings and
 * loadPayPage in that order. The page talks back through the JavaScript bridge named "webView":
 * payClick sets hasClickPay, and at onDestroy that flag chooses between an immediate failure
 * callback and a delayed order-status query on a worker thread. The handler and the query URL are
 * static so the query can still run after the activity is gone.
 */
package cn.zy.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.zy.sdk.apiAndCallback.Constants;
import cn.zy.sdk.download.ThreadManager;
import cn.zy.sdk.entry.PayInfo;
import cn.zy.sdk.ui.BaseActivity;
import cn.zy.sdk.ui.BaseHintDialog;
import cn.zy.sdk.ui.HelpDialog;
import cn.zy.sdk.ui.weight.CircleWebView;
import cn.zy.sdk.util.ToastUitl;

import fusion.zy.communal.bean.OrderStatus;
import fusion.zy.communal.urlRequest.PolymerApiUtil;
import fusion.zy.means.module.CommonInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaymentActivity extends BaseActivity {
    private static final String TAG = "fusion_sdk";
    private String url;
    private ImageView button_close;
    private CircleWebView webview;
    private String naf_orderId;
    private String cp_orderId;
    /**
     * Static, so it is shared by every instance and set only through setICommonInterface.
     */
    public static CommonInterface iCommonInterface;
    private Activity activity;
    /**
     * Holds the most recent URL that failed with an unsupported scheme; openOther relaunches it,
     * and while it is empty openOther does nothing.
     */
    private String unKnownUrl = "";
    /**
     * Bound to the main looper and static, so the delayed query posted from onDestroy does not
     * depend on the destroyed activity.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    //是否点击了支付，如果点击了支付并返回了，那么调用查询接口看返回结果
    private boolean hasClickPay = false;
    /**
     * Static so the static query method can read it; each onCreate with intent data overwrites it.
     */
    private static String basic_url_order_query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is resolved by name in the host app's package at runtime rather than through
        // a generated R constant.
        setContentView(getResources().getIdentifier("zysdk_charge_cut", "layout", getPackageName()));
        activity = this;
        Intent intent = getIntent();
        // With no intent only a toast is shown and no views are bound, so webview stays null;
        // doFinish and onDestroy both check for that.
        if (intent == null) {
            ToastUitl.ToastMessage(activity, "获取参数错误！");
        }else{
            // Read under the "params" key, the same key startChargeActivity writes.
            PayInfo payInfo = intent.getParcelableExtra("params");
            url = payInfo.getPayUrl();
            naf_orderId = payInfo.getOrder_id();
            cp_orderId = payInfo.getCallbackInfo();
            basic_url_order_query = payInfo.getPayOrderQuery();
            // initView must run first because initSettings and loadPayPage both use the webview it
            // binds.
            initView();
            initSettings();
            loadPayPage();
            // Keeps the dialog-styled activity open when the user touches outside it.
            setFinishOnTouchOutside(false);//点任意处不取消超级渠道对话框界面
        }
    }

    private void loadPayPage() {
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d(TAG, "加载失败:"+failingUrl);

                // 不支持的协议，跳转到提示页
                if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
                    unKnownUrl = failingUrl;
                    StringBuilder builder = new StringBuilder("https://payment-host.example/v1/alipay404?");
                    //判断是否为支付宝
                    if (failingUrl.startsWith("alipay")) {
                        builder.append("type=" +"alipay");
                    }

                    Log.d(TAG, "加载404:"+builder.toString());
                    view.loadUrl(builder.toString());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                boolean handled = true;
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Log.d(TAG, "准备调起微信..");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        // startActivity throws when no app resolves the intent; the message test
                        // picks the toast text. Both branches finish, which makes onDestroy report
                        // the result.
                        if (e.getMessage().contains("No Activity found")) {
                            toast("微信未安装或者版本太低.");
                            finish();
                        } else {
                            toast("支付异常");
                            finish();
                        }
                    }
                } else if (parseScheme(url)) {
                    Log.d(TAG, "准备调起支付宝..");
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        // Any failure to open an Alipay link shows the install prompt instead of
                        // closing the page.
                        goDownloadAlipay();
                    }
                } else {
                    handled = false;
                }
                return handled;
            }


        });
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("User-Agent", "Android");
        // On 4.4.3 and 4.4.4 a one-line HTML page is loaded under BASIC_GAMECENTER_URL as its base
        // URL and redirects by script; JSONObject.quote turns url into an escaped JavaScript
        // string literal. The headers map is sent only in the other branch, which also adds the
        // Referer.
        if ("4.4.3".equals(android.os.Build.VERSION.RELEASE) || "4.4.4".equals(android.os.Build.VERSION.RELEASE)) {
                webview.loadDataWithBaseURL(Constants.BASIC_GAMECENTER_URL,
                    "<script>window.location.href=" + JSONObject.quote(url) + ";</script>", "text/html", "utf-8", null);

        } else {
            extraHeaders.put("Referer", Constants.BASIC_GAMECENTER_URL);
            webview.loadUrl(url, extraHeaders);
        }
        // Both overrides only defer to the default behaviour; progress is logged for diagnostics.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.d(TAG, "进度.." + newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

    }

    /**
     * 提示未安装支付宝，可跳转到支付宝下载页
     */
    void goDownloadAlipay() {
        final BaseHintDialog dialog = new BaseHintDialog(this);
        dialog.setTitle("提示");
        dialog.setContent("未检测到支付宝客户端，请安装后重试。");
        dialog.showBottomAction();
        dialog.setBottomActionClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(Constants.ALIPAY_URL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public boolean parseScheme(String url) {
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            return true;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (url.contains("platformapi") && url.contains("startapp")) {
                return true;
            }
        }
        return false;
    }
    private void initSettings() {
        // In landscape the WebView is narrowed to 80% of the screen width, e.g. 2400 px gives 1920
        // px; the cast requires the WebView's parent to be a FrameLayout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏状态
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) webview.getLayoutParams();
            DisplayMetrics outMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(outMetrics);
            lp.width = (int) (outMetrics.widthPixels * 0.8);
            webview.setLayoutParams(lp);
        }
        WebSettings webSettings = webview.getSettings();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // Mixed-content mode exists only from API 21, hence the version check.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true); //可以加载JavaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // Pages are always fetched from the network, even though the app cache and storage are
        // enabled above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setBuiltInZoomControls(true); //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        // Exposed to page scripts as window.webView. Bridge methods run on a WebView background
        // thread, which is why openOther and Services post their UI work with runOnUiThread.
        DaqianCutJS daqianCutJS = new DaqianCutJS(this);
        webview.addJavascriptInterface(daqianCutJS, "webView");
    }


    private void initView() {
        // View ids are also resolved by name in the host package.
        webview = findViewById(getResources().getIdentifier("fusion_webview", "id", getPackageName()));
        button_close = findViewById(getResources().getIdentifier("fusion_img_btn_close", "id", getPackageName()));
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets result code 1 before finishing; onDestroy still sends the charge callback.
                setResult(1);
                finish();
            }
        });
    }

    public static void setICommonInterface(CommonInterface commonInterface) {
        iCommonInterface = commonInterface;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and closes the activity only when no
        // earlier page remains.
        doFinish();
    }

    private void doFinish() {
        if (webview != null) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }else{
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hasClickPay) {
            query(naf_orderId, cp_orderId);
        } else {
            if (CallbackResultService.chargeCallBack != null) {
                CallbackResultService.chargeCallBack.callback(1, "支付失败");
            }
        }
        if (webview != null) {
            webview.destroy();
        }
    }

    /**
     * Waits 5000 ms on the main handler, then runs the blocking request on the ThreadManager pool.
     * The callback therefore fires on a worker thread after the activity is gone.
     */
    private static void query(final String naf_orderId, final String cp_orderId) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ThreadManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> map = new HashMap<>();
                        map.put("order_id", naf_orderId);
                        map.put("cp_order_id", cp_orderId);
                        // The request posts order_id and cp_order_id with the channel name and the
                        // literal version "2.8" to the stored query URL.
                        OrderStatus orderStatus = PolymerApiUtil.postNafCommonApi(CallbackResultService.channelName, "2.8", basic_url_order_query, map, OrderStatus.class);
                        Log.d(TAG, orderStatus.toString());
                        try {
                            JSONObject result = new JSONObject();
                            result.put("orderId", cp_orderId);
                            // On success, code 0 carries orderId, ext, amount, type, equal_date
                            // and money; otherwise, code 1 carries only orderId and ext. JSON
                            // errors are caught and printed, so in that case no callback is sent.
                            if (orderStatus.isStauts()) {
                                result.put("ext", "支付成功");
                                result.put("amount", orderStatus.getAmount());
                                result.put("type", orderStatus.gettype());
                                result.put("equal_date", orderStatus.getEqual_date());
                                result.put("money", orderStatus.getMoney());
                                if (CallbackResultService.chargeCallBack != null) {
                                    CallbackResultService.chargeCallBack.callback(0, result.toString());
                                }

                            } else {
                                result.put("ext", "支付失败");
                                if (CallbackResultService.chargeCallBack != null) {
                                    CallbackResultService.chargeCallBack.callback(1, result.toString());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 5000);
    }


    /**
     * A non-static inner class, so its methods can write the outer activity's hasClickPay and
     * unKnownUrl; mContext is that same activity.
     */
    public class DaqianCutJS {
        private Activity mContext;

        public DaqianCutJS(Activity activity) {
            this.mContext = activity;
        }

        @JavascriptInterface
        public void PayConfirm() {
            // Finishing from the page leads to onDestroy, which reports according to hasClickPay.
            mContext.finish();

        }

        @JavascriptInterface
        public void payClick() {
            Log.i("fusion_sdk", "payClick");
            // Set on the bridge thread and read later in onDestroy on the main thread.
            hasClickPay = true;
        }

        @JavascriptInterface
        public void anLog(String log) {
            Log.i("fusion_sdk", "from js:" + log);
        }

        @JavascriptInterface
        public void openOther() {
            // Acts only after an unsupported-scheme load has recorded a URL; if no app can open
            // it, the Alipay install prompt is shown.
            if (!TextUtils.isEmpty(unKnownUrl)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(unKnownUrl));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            goDownloadAlipay();
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void Services() {
            // The help dialog appears only when splitting helpUrl on "_" yields more than one
            // part: "a_b" gives 2 and shows it, while "ab" or "a_" give 1, since trailing empty
            // parts are dropped, and show nothing.
            if(CallbackResultService.initResult != null){
                String helpUrl = CallbackResultService.initResult.getHelpUrl();
                final String[] split = helpUrl.split("_");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(split.length > 1){
                                new HelpDialog(activity).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(activity,"异常",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }

    }

    public static void startChargeActivity(Context context, PayInfo payInfo) {
        // The PayInfo goes in under "params", the key onCreate reads back.
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("params", payInfo);
        context.startActivity(intent);
    }
}
