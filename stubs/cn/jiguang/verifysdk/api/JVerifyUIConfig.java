/* Stand-in for JVerification's auth page look (cn.jiguang.verifysdk.api.JVerifyUIConfig and its Builder); LoginAuthActivity reads it. */
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {
    String authBGImgPath, logBtnText = "本机号码一键登录", logBtnImgPath, privacyOneName, privacyOneUrl, privacyTwoName, privacyTwoUrl;
    boolean logoHidden, privacyState, privacyCheckboxHidden, privacyBookTitleMark, sloganHidden, dialogBottom;
    int numberColor = 0xff000000, numFieldOffsetY, numberSize = 18, logBtnTextColor = 0xffffffff, logBtnOffsetY, logBtnWidth, logBtnHeight;
    int privacyBaseColor = 0xff666666, privacyLinkColor, privacyTextSize = 10, privacyTextWidth, privacyTopOffsetY;
    int dialogWidth, dialogHeight, dialogOffsetX, dialogOffsetY;
    View loadingView;
    Animation loadingAnimation;
    Toast hintToast;
    final List<View> customViews = new ArrayList<>();
    final List<Boolean> customFinish = new ArrayList<>();
    final List<JVerifyUIClickCallback> customCallbacks = new ArrayList<>();

    public static class Builder {
        private final JVerifyUIConfig c = new JVerifyUIConfig();

        public Builder setAuthBGImgPath(String path) { c.authBGImgPath = path; return this; }
        public Builder setLogoHidden(boolean hidden) { c.logoHidden = hidden; return this; }
        public Builder setNumberColor(int color) { c.numberColor = color; return this; }
        public Builder setNumFieldOffsetY(int dp) { c.numFieldOffsetY = dp; return this; }
        public Builder setNumberSize(Number sp) { c.numberSize = sp.intValue(); return this; }
        public Builder setLogBtnText(String text) { c.logBtnText = text; return this; }
        public Builder setLogBtnTextColor(int color) { c.logBtnTextColor = color; return this; }
        public Builder setLogBtnOffsetY(int dp) { c.logBtnOffsetY = dp; return this; }
        public Builder setLogBtnWidth(int dp) { c.logBtnWidth = dp; return this; }
        public Builder setLogBtnHeight(int dp) { c.logBtnHeight = dp; return this; }
        public Builder setLogBtnImgPath(String path) { c.logBtnImgPath = path; return this; }
        public Builder setAppPrivacyOne(String name, String url) { c.privacyOneName = name; c.privacyOneUrl = url; return this; }
        public Builder setAppPrivacyTwo(String name, String url) { c.privacyTwoName = name; c.privacyTwoUrl = url; return this; }
        public Builder setAppPrivacyColor(int base, int link) { c.privacyBaseColor = base; c.privacyLinkColor = link; return this; }
        public Builder setPrivacyState(boolean checked) { c.privacyState = checked; return this; }
        public Builder setPrivacyCheckboxHidden(boolean hidden) { c.privacyCheckboxHidden = hidden; return this; }
        public Builder setPrivacyTextSize(int sp) { c.privacyTextSize = sp; return this; }
        public Builder setPrivacyTextWidth(int dp) { c.privacyTextWidth = dp; return this; }
        public Builder setPrivacyWithBookTitleMark(boolean marks) { c.privacyBookTitleMark = marks; return this; }
        public Builder setPrivacyTopOffsetY(int dp) { c.privacyTopOffsetY = dp; return this; }
        public Builder setSloganHidden(boolean hidden) { c.sloganHidden = hidden; return this; }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean bottom) {
            c.dialogWidth = width; c.dialogHeight = height; c.dialogOffsetX = offsetX; c.dialogOffsetY = offsetY; c.dialogBottom = bottom;
            return this;
        }

        public Builder setLoadingView(View view, Animation animation) { c.loadingView = view; c.loadingAnimation = animation; return this; }
        public Builder enableHintToast(boolean enable, Toast toast) { c.hintToast = enable ? toast : null; return this; }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            c.customViews.add(view); c.customFinish.add(finishFlag); c.customCallbacks.add(callback);
            return this;
        }

        public JVerifyUIConfig build() {
            return c;
        }
    }
}
