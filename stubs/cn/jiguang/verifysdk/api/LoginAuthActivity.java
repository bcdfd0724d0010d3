/*
 * Stand-in for JVerification's own auth page: a plain screen with the masked SIM number, the login
 * button, the privacy line (and its checkbox unless hidden), the loading view and the app's custom
 * views, laid out from JVerifyUIConfig. The login button fetches the token and reports it; back
 * closes the page as cancelled.
 */
package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Lays out the auth page from JVerifyUIConfig and answers the listener that loginAuth stored.
 * Unlike the real SDK's page, it ignores the dialog, logo, slogan and privacy-link settings.
 */
public class LoginAuthActivity extends Activity {

    private JVerifyUIConfig config;
    private LoginSettings settings;
    private VerifyListener listener;
    private RelativeLayout root;
    private CheckBox privacy;
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = JVerificationInterface.uiConfig != null ? JVerificationInterface.uiConfig : new JVerifyUIConfig.Builder().build();
        settings = JVerificationInterface.settings;
        listener = JVerificationInterface.loginListener;
        JVerificationInterface.page = this;
        root = new RelativeLayout(this);
        root.setBackgroundResource(drawable(config.authBGImgPath));
        setContentView(root);

        String phone = JVerificationInterface.phone;
        TextView number = new TextView(this);
        number.setText(phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        number.setTextColor(config.numberColor);
        number.setTextSize(config.numberSize);
        add(number, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, config.numFieldOffsetY);

        Button login = new Button(this);
        login.setText(config.logBtnText);
        login.setTextColor(config.logBtnTextColor);
        login.setBackgroundResource(drawable(config.logBtnImgPath));
        add(login, config.logBtnWidth > 0 ? dp(config.logBtnWidth) : ViewGroup.LayoutParams.WRAP_CONTENT,
                config.logBtnHeight > 0 ? dp(config.logBtnHeight) : ViewGroup.LayoutParams.WRAP_CONTENT, config.logBtnOffsetY);
        login.setOnClickListener(v -> confirm());

        privacy = new CheckBox(this);
        privacy.setChecked(config.privacyState);
        if (config.privacyCheckboxHidden) {
            privacy.setButtonDrawable(null);
        }
        privacy.setText("登录即同意" + (config.privacyOneName == null ? "" : config.privacyOneName) + "和"
                + (config.privacyTwoName == null ? "" : config.privacyTwoName) + "并授权获取本机号码");
        privacy.setTextSize(config.privacyTextSize);
        privacy.setTextColor(config.privacyBaseColor);
        privacy.setEnabled(!config.privacyCheckboxHidden);
        add(privacy, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, config.privacyTopOffsetY);

        for (int i = 0; i < config.customViews.size(); i++) {
            final View view = config.customViews.get(i);
            final boolean finish = config.customFinish.get(i);
            final JVerifyUIClickCallback callback = config.customCallbacks.get(i);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            root.addView(view);
            view.setOnClickListener(v -> {
                reported = true;
                if (callback != null) {
                    callback.onClicked(this, v);
                }
                if (finish) {
                    finish();
                }
            });
        }
        if (config.loadingView != null) {
            config.loadingView.setVisibility(View.GONE);
            root.addView(config.loadingView);
        }
        event(2, "auth page shown");
    }

    private void confirm() {
        if (!privacy.isChecked()) {
            if (config.hintToast != null) {
                config.hintToast.show();
            }
            return;
        }
        event(8, "login button clicked");
        if (config.loadingView != null) {
            config.loadingView.setVisibility(View.VISIBLE);
            if (config.loadingAnimation != null) {
                config.loadingView.startAnimation(config.loadingAnimation);
            }
        }
        final String token = JVerificationInterface.fetchToken();
        reported = true;
        JVerificationInterface.post(() -> {
            if (token == null) {
                listener.onResult(6001, "fetch loginToken failed", JVerificationInterface.operator);
            } else {
                listener.onResult(6000, token, JVerificationInterface.operator);
            }
        });
        if (settings == null || settings.autoFinish) {
            finish();
        } else if (config.loadingView != null) {
            config.loadingView.clearAnimation();
            config.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!reported) {
            reported = true;
            event(1, "auth page closed");
            JVerificationInterface.post(() -> listener.onResult(6002, "login cancelled", JVerificationInterface.operator));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (JVerificationInterface.page == this) {
            JVerificationInterface.page = null;
        }
    }

    private void event(final int cmd, final String msg) {
        JVerificationInterface.log("event " + cmd + " " + msg);
        final AuthPageEventListener events = settings == null ? null : settings.eventListener;
        if (events != null) {
            JVerificationInterface.post(() -> events.onEvent(cmd, msg));
        }
    }

    private int drawable(String name) {
        return name == null ? 0 : getResources().getIdentifier(name, "drawable", getPackageName());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void add(View view, int width, int height, int topDp) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = dp(topDp);
        root.addView(view, params);
    }
}
