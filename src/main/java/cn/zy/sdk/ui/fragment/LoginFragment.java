/*
 * Entry screen of the login flow, with three buttons for fast registration, phone login and
 * account login. Each button works only while the agreement checkbox is ticked. Navigation goes
 * through mFragmentCallBack.jump, and flags in CallbackResultService choose the target class. The
 * agreement and privacy links open CommonWebviewActivity with a URL from initResult. The
 * LoginContract.View methods are left empty or return false, so the screen runs on click handling
 * alone.
 */
package cn.zy.sdk.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.CommonWebviewActivity;
import cn.zy.sdk.LoginActivity;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.util.ToastUitl;

public class LoginFragment extends BaseFragment implements LoginContract.View{

    private LoginContract.Presenter mPresenter;
    //快速登录
    private ImageButton fastRegister;
    //手机登录
    private ImageButton phone_loginBtn;
    //账号登录
    private ImageButton loginBtn;
    //协议
    private TextView agreement;
    //协议是否同意
    private CheckBox acceptAgreement;
    //隐私政策
    private TextView privacyPolicy;
    /**
     * Container of the fast-register entry; processLogic may hide it.
     */
    private LinearLayout mFastRegisterLayout;

    @Override
    protected void findViewById() {
        fastRegister = (ImageButton) findViewById("pb_login_account_fast_register");
        phone_loginBtn = (ImageButton) findViewById("pb_login_phone_phone_register");
        loginBtn = (ImageButton) findViewById("pb_login_account_register");
        agreement = (TextView) findViewById("pb_login_agreement");
        acceptAgreement = (CheckBox) findViewById("pb_login_acceptAgreement");
        privacyPolicy = (TextView) findViewById("tv_pb_login_privacy_policy");
        mFastRegisterLayout = (LinearLayout) findViewById("pb_fast_register_ll");
    }

    @Override
    protected void loadViewLayout() {
        setContentView("zysdk_login");
    }

    /**
     * Hides the entry only when initResult is loaded and getQuick_register() is anything but 1, so
     * 0 hides it; with no initResult the entry stays visible.
     */
    @Override
    protected void processLogic() {
        //未开启快速注册时隐藏入口
        if (CallbackResultService.initResult != null && CallbackResultService.initResult.getQuick_register() != 1) {
            mFastRegisterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        fastRegister.setOnClickListener(this);
        phone_loginBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        // The agreement and privacy links respond without the checkbox ticked; only the three
        // entry buttons check it.
        agreement.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
    }

    @Override
    protected void getExtraParams() {

    }

    @Override
    public void onClick(View v) {
        // When regUiCfg is 1, logs code 2 and opens AccountRealNameRegisterFragment; any other
        // value, or no initResult, opens QuickRegisterFragment without logging.
        if (fastRegister == v) {
            if (acceptAgreementValidation(acceptAgreement.isChecked())) {
                if (CallbackResultService.initResult != null && CallbackResultService.initResult.getRegUiCfg() == 1) {
                    LoginActivity.recordLog(mActivity, 2);
                    mFragmentCallBack.jump(AccountRealNameRegisterFragment.class, null);
                } else {
                    mFragmentCallBack.jump(QuickRegisterFragment.class, null);
                }
            }
        } else if (phone_loginBtn == v) {
            // Logs before choosing: isAutoPhoneLogin selects PhoneLoginAuthFragment, otherwise
            // PhoneLoginFragment.
            if (acceptAgreementValidation(acceptAgreement.isChecked())) {
                LoginActivity.recordLog(mActivity, 1);
                if (CallbackResultService.isAutoPhoneLogin) {
                    mFragmentCallBack.jump(PhoneLoginAuthFragment.class, null);
                } else {
                    mFragmentCallBack.jump(PhoneLoginFragment.class, null);
                }
            }
        } else if (loginBtn == v) {
            if (acceptAgreementValidation(acceptAgreement.isChecked())) {
                LoginActivity.recordLog(mActivity, 3);
                mFragmentCallBack.jump(AccountLoginFragment.class, null);
            }
        } else if (agreement == v) {
            // Both links need a loaded initResult and a non-empty URL, or else a toast appears.
            // Each opens CommonWebviewActivity with the URL under webview_url and flag 1; only the
            // agreement link is logged.
            if (CallbackResultService.initResult != null
                    && !TextUtils.isEmpty(CallbackResultService.initResult.getAgreementUrl())) {
                LoginActivity.recordLog(mActivity, 7);
                Intent argeementIntent = new Intent(mActivity, CommonWebviewActivity.class);
                argeementIntent.putExtra("webview_url", CallbackResultService.initResult.getAgreementUrl());
                argeementIntent.putExtra("flag", 1);
                startActivity(argeementIntent);
            } else {
                ToastUitl.ToastMessage(mActivity, "获取网络协议失败");
            }
        } else if (privacyPolicy == v) {
            if (CallbackResultService.initResult != null
                    && !TextUtils.isEmpty(CallbackResultService.initResult.getPolicyUrl())) {
                Intent privacyPolicyIntent = new Intent(mActivity, CommonWebviewActivity.class);
                privacyPolicyIntent.putExtra("webview_url", CallbackResultService.initResult.getPolicyUrl());
                privacyPolicyIntent.putExtra("flag", 1);
                startActivity(privacyPolicyIntent);
            } else {
                ToastUitl.ToastMessage(mActivity, "获取隐私协议失败");
            }
        }
    }

    /**
     * Shows the agreement toast when unchecked and returns the checkbox state as is, so callers
     * gate navigation with one call.
     */
    private boolean acceptAgreementValidation(boolean isChecked) {
        boolean accepted;
        if (!isChecked) {
            ToastUitl.ToastMessage(mActivity, "请勾选<网络服务协议与隐私协议>");
            accepted = false;
        } else {
            accepted = true;
        }
        return accepted;
    }

    @Override
    public void showLoginSwitch(int type) {

    }

    @Override
    public void showCodeCountdown() {

    }

    @Override
    public void showLoginSuccess() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showBindPhonePop() {

    }

    @Override
    public void showRealNamePop(boolean isRegister) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showLoginNotice() {

    }

    @Override
    public void showFastRegisterAccount(String[] strings) {

    }

    @Override
    public void showPhoneEmpty() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showForgetPop() {

    }

    @Override
    public void showPopLoading() {

    }

    @Override
    public void showHistoryAccount(String username, String imei) {

    }

    @Override
    public boolean screenshot() {
        return false;
    }

    @Override
    public void showScreenShotSucc() {

    }

    @Override
    public void showLastAccount(String name, String password) {

    }

    @Override
    public void hidePopwindow() {

    }

    @Override
    public boolean agreementIsChecked() {
        return false;
    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void selectRegisterMethod(int type) {

    }

    @Override
    public void setLoginEnabled(boolean enable) {

    }

    @Override
    public void setLoginSwitchLimit(boolean isTransfer) {

    }

    @Override
    public void completeBindPhone() {

    }

    @Override
    public void completeRealName() {

    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Closes this fragment first and then returns whatever BaseFragment's handling reports.
     */
    @Override
    public boolean onBackPressed() {
        finishFragment();
        return super.onBackPressed();
    }
}
