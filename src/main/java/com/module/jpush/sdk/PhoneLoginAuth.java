/*
 * Drives JVerification one-tap phone-number login for the InterfaceListener contract.
 * initApplication starts the SDK with debug logging. init then asks for a pre-login token with a
 * 3000 ms timeout, or reports code 2002 at once if the SDK is not ready. login stores the caller's
 * listener and both policy URLs in fields, builds the auth page from them and opens it. Page
 * events, the final result and taps on the extra "其他登录方式" view all reach that stored listener.
 * addTagsAndAlias does nothing here.
 */
package com.module.jpush.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.module.jpush.sdk.utils.ResourceUtil;

/**
 * 一键登录
 */
public class PhoneLoginAuth implements InterfaceListener {
    private static final String TAG = "motitor_sdk";

    private boolean isClickLoginBtn;
    /**
     * Replaced by each login call and read by the SDK callbacks when they fire, so a later login
     * sends an earlier page's events to the newer listener.
     */
    private JGVerifyListener listener;
    /**
     * Kept in fields because getPortraitConfig reads these two URLs for the privacy links instead
     * of taking them as parameters.
     */
    private String agreementUrl;
    private String policyUrl;

    @Override
    public void initApplication(Application application) {
        Log.d(TAG, "PhoneLoginAuth initApplication..");

        JVerificationInterface.setDebugMode(true);
        // The init result is only logged; init below checks isInitSuccess instead of waiting on
        // this callback.
        JVerificationInterface.init(application, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Log.d(TAG, "autoLoginInit code：" + code + ",result:" + result);
            }
        });
    }

    @Override
    public void init(final Context context, final JGVerifyListener verifyListener) {
        Log.d(TAG, "PhoneLoginAuth init getToken..");
        // Both the environment check and a finished SDK init are required. If either fails, the
        // listener gets 2002 straight away and no token request is made. On success, code, content
        // and operator are forwarded unchanged.
        if(JVerificationInterface.checkVerifyEnable(context) && JVerificationInterface.isInitSuccess()) {
            JVerificationInterface.getToken(context, 3000, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator) {
                    if(verifyListener != null){
                        verifyListener.onResult(code, content, operator);
                    }
                    Log.d(TAG, "getToken code="+code+", message="+content+", operator="+operator);
                }
            });
        }else{
            if(verifyListener != null){
                verifyListener.onResult(2002,"SDK初始化失败", "init failed");
            }
        }

    }

    @Override
    public void login(Context mActivity, String agreementUrl, String policyUrl, final JGVerifyListener listener) {
        Log.d(TAG, "PhoneLoginAuth loginAuth ..");
        // These must be assigned before getPortraitConfig, which reads the URL fields. The
        // callbacks below also read listener through the field and not through the parameter.
        this.listener = listener;
        this.agreementUrl = agreementUrl;
        this.policyUrl = policyUrl;

        // The custom UI is installed before loginAuth so that the page opened below uses it.
        JVerificationInterface.setCustomUIWithConfig(getPortraitConfig(mActivity));

        final LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
        settings.setTimeout(6000);//设置超时时间，单位毫秒
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.d(TAG, "cmd:" + cmd + ",msg:" + msg);
                PhoneLoginAuth.this.listener.onEvent(cmd, msg);
            }
        });

        JVerificationInterface.loginAuth(mActivity, settings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                Log.d(TAG, "code=" + code + ", token=" + content + " ,operator=" + operator);
                PhoneLoginAuth.this.listener.onResult(code, content, operator);
            }
        });
    }

    @Override
    public void addTagsAndAlias(Context context, String pfGameId, String planId){

    }

    /**
     * Builds the auth page config. Sizes and offsets given to the builder are passed as plain
     * numbers, while the extra view's size and margin are turned into pixels here with dip2px. The
     * loading view, its animation and the view background are looked up by resource name through
     * ResourceUtil.
     */
    private JVerifyUIConfig getPortraitConfig(Context mActivity){
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();

        TextView mOtherLoginTv = new TextView(mActivity);
        mOtherLoginTv.setText("其他登录方式");
        mOtherLoginTv.setTextSize(10);
        mOtherLoginTv.setTextColor(0xff333333);
        mOtherLoginTv.setGravity(Gravity.CENTER);
        mOtherLoginTv.setBackgroundResource(ResourceUtil.getDrawableId(mActivity, "jg_login_btn_bg"));
        // 80 by 26 dp; at density 2.0 that is 160 by 52 px.
        RelativeLayout.LayoutParams otherLoginParams = new RelativeLayout.LayoutParams(dip2px(mActivity, 80), dip2px(mActivity, 26));

        otherLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);


        ImageView loadingView = new ImageView(mActivity);
        loadingView.setImageResource(ResourceUtil.getDrawableId(mActivity, "umcsdk_load_dot_white"));
        RelativeLayout.LayoutParams loadingParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(loadingParam);
        Animation animation = AnimationUtils.loadAnimation(mActivity, ResourceUtil.getAnimId(mActivity, "umcsdk_anim_loading"));

        // With CENTER_HORIZONTAL added above, the view is centred across and placed 200 dp down by
        // this top margin.
        otherLoginParams.setMargins(0, dip2px(mActivity, 200), 0, 0);
        mOtherLoginTv.setLayoutParams(otherLoginParams);

        // setPrivacyState(true) together with a hidden checkbox starts the two policies as
        // accepted, and the user has no checkbox to change that. The policy links use the
        // agreementUrl and policyUrl fields set by login.
        configBuilder
                .setAuthBGImgPath("jg_login_bg")

                .setLogoHidden(true)

                .setNumberColor(0xff333333)
                .setNumFieldOffsetY(40)
                .setNumberSize(26)

                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(0xffffffff)
                .setLogBtnOffsetY(100)
                .setLogBtnWidth(260)
                .setLogBtnHeight(40)
                .setLogBtnImgPath("jg_login_btn_normal")

                .setAppPrivacyOne("《网络服务协议》", agreementUrl)
                .setAppPrivacyTwo("《隐私政策》", policyUrl)
                .setAppPrivacyColor(0xff666666, 0xff0085d0)

                .setPrivacyState(true)
                .setPrivacyCheckboxHidden(true)
                .setPrivacyTextSize(10)
                .setPrivacyTextWidth(240)

                .setPrivacyWithBookTitleMark(true)
                .setPrivacyTopOffsetY(160)

                .setSloganHidden(true)//隐藏slogan默认字段

                .setDialogTheme(320, 240, 0, 0, false)
                .setLoadingView(loadingView, animation)

                .enableHintToast(true, Toast.makeText(mActivity, "checkbox未选中，自定义提示", Toast.LENGTH_SHORT))

                .addCustomView(mOtherLoginTv, true, new JVerifyUIClickCallback() {
                    // Runs when the extra view is tapped. It asks the SDK to close the auth page,
                    // then tells the stored listener that another login method was chosen.
                    @Override
                    public void onClicked(Context context, View view) {
                        // The dismissal result is only logged; onClicked(true) below is sent right
                        // after the request without waiting for this callback.
                        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                            @Override
                            public void onResult(int code, final String desc) {
                                Log.d(TAG, "[dismissLoginAuthActivity] code = " + code + " desc = " + desc);
                            }
                        });
                        if(listener != null)listener.onClicked(true);
                    }
                });

        return configBuilder.build();

    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel, so 25 dp at
     * density 1.5 gives 37.5 + 0.5 = 38.0, which is 38.
     */
    public static int dip2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
