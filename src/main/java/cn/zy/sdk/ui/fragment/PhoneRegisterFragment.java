/*
 * Phone-number registration screen shown inside the login activity. It inflates its layout, binds
 * its widgets and sends taps to a LoginContract presenter, which answers through the View
 * callbacks implemented here. Requesting a code and submitting registration pass trimmed field
 * text to the presenter. A successful login or a finished real-name step reports the result and
 * finishes the host activity, while a real-name requirement moves to RealNameFragment. Most other
 * contract callbacks do nothing on this screen.
 */
package cn.zy.sdk.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.zy.sdk.LoginActivity;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.ui.HelpDialog;
import cn.zy.sdk.ui.realname.RealNameFragment;
import cn.zy.sdk.ui.weight.CountDownTimerButton;
import cn.zy.sdk.util.DialogHelper;
import cn.zy.sdk.util.Logger;
import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.ToastUitl;

public class PhoneRegisterFragment extends BaseFragment implements LoginContract.View {

    private EditText phoneNumber;
    private EditText code;
    private TextView phoneLogin;
    private TextView help;
    private TextView getCode;
    // 注册
    private Button phoneRegisterBtn;
    private TextView accountRegisterBtn;

    private LoginContract.Presenter mPresenter;
    private Dialog dialog;

    /**
     * Time of the last accepted or dropped register tap, in milliseconds; the initial 0 lets the
     * first tap through.
     */
    private long currClickTime = 0;

    public static PhoneRegisterFragment newInstance() {
        return new PhoneRegisterFragment();
    }

    @Override
    protected void findViewById() {
        phoneNumber = findViewById(ResourceUtil.getId(mActivity, "pb_register_phone_number"));
        code = findViewById(ResourceUtil.getId(mActivity, "pb_register_phone_code"));
        phoneLogin = findViewById(ResourceUtil.getId(mActivity, "tv_pb_register_jump_login_phone"));
        help = findViewById(ResourceUtil.getId(mActivity, "pb_register_phone_help"));
        getCode = findViewById(ResourceUtil.getId(mActivity, "pb_register_phone_get_code"));
        phoneRegisterBtn = findViewById(ResourceUtil.getId(mActivity, "pb_register_phone_register"));
        accountRegisterBtn = findViewById(ResourceUtil.getId(mActivity, "pb_register_phone_agreement"));
    }

    @Override
    protected void loadViewLayout() {
        setContentView("zysdk_register_phone");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is not kept here; mPresenter is filled only when setPresenter is called,
        // and the click handlers depend on that having happened.
        new LoginPresenter(this).start();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        phoneLogin.setOnClickListener(this);
        help.setOnClickListener(this);
        getCode.setOnClickListener(this);
        phoneRegisterBtn.setOnClickListener(this);
        accountRegisterBtn.setOnClickListener(this);
    }

    @Override
    protected void getExtraParams() {

    }

    @Override
    public void onClick(View v) {

        if (phoneLogin == v) {// 返回登陆
            LoginActivity.recordLog(mActivity, 3);
            mFragmentCallBack.jump(PhoneLoginFragment.class, null);
        } else if (help == v) {// 帮助
            LoginActivity.recordLog(mActivity, 6);
            new HelpDialog(mActivity).show();
        } else if (getCode == v) {// 获取验证码
            // Both fields are trimmed, so leading or trailing spaces never reach the presenter.
            mPresenter.getCode(2, phoneNumber.getText().toString().trim());
        } else if (phoneRegisterBtn == v) {// 注册/登陆
            // A tap less than 1000 ms after the previous one is dropped, and a dropped tap still
            // moves currClickTime forward. Example with a first tap at T: T registers, T+600 is
            // dropped (600 < 1000), and T+1500 is also dropped because it is measured from T+600
            // (900 < 1000).
            long nowTime = System.currentTimeMillis();
            if (nowTime - currClickTime < 1000) {
                currClickTime = nowTime;
                return;
            }
            currClickTime = nowTime;
            mPresenter.phoneRegister(3, phoneNumber.getText().toString().trim(),
                    code.getText().toString().trim(), true);
        } else if (accountRegisterBtn == v) {
            LoginActivity.recordLog(mActivity, 2);
            mFragmentCallBack.jump(AccountRegisterFragment.class, null);
        }
    }


    @Override
    public void showLoginSwitch(int type) {

    }

    @Override
    public void showCodeCountdown() {
        new CountDownTimerButton(getCode).start();
    }

    @Override
    public void showLoginSuccess() {
        // The presenter delivers the result first. The activity is finished only while the
        // fragment is attached, because getActivity() returns null otherwise.
        mPresenter.callBackLoginResult();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showLoading(String message) {
        // The dialog is built once and reused until dismissLoading clears it, so the message only
        // takes effect when the dialog is created. For example, showLoading("A") followed by
        // showLoading("B") with no dismiss in between keeps showing "A".
        if (dialog == null) {
            dialog = DialogHelper.showProgress(mActivity, message, false);
        }
        dialog.show();
    }

    @Override
    public void showBindPhonePop() {

    }

    @Override
    public void showRealNamePop(boolean isRegister) {
        Bundle bundle = new Bundle();
        // RealNameFragment receives from_type 1 when reached after registration and 0 otherwise.
        bundle.putInt("from_type", isRegister ? 1 : 0);
        mFragmentCallBack.jump(RealNameFragment.class, bundle);
    }

    @Override
    public void dismissLoading() {
        // Errors while dismissing are only printed. The finally block always nulls dialog, so the
        // next showLoading builds a fresh one with its own message.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
        }
    }

    @Override
    public void showLoginNotice() {

    }

    @Override
    public void showFastRegisterAccount(String[] loginAccount) {

    }

    @Override
    public void showPhoneEmpty() {

    }

    @Override
    public void showToast(String message) {
        ToastUitl.ToastMessage(mActivity, message);
    }

    @Override
    public void showForgetPop() {

    }

    @Override
    public void showPopLoading() {

    }

    @Override
    public void showHistoryAccount(String userName, String sessionId) {

    }

    @Override
    public boolean screenshot() {
        return false;
    }

    @Override
    public void showScreenShotSucc() {

    }

    @Override
    public void showLastAccount(String account, String password) {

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
    public void setLoginEnabled(boolean isEnabled) {

    }

    @Override
    public void setLoginSwitchLimit(boolean isShow) {

    }

    @Override
    public void completeBindPhone() {

    }

    @Override
    public void completeRealName() {
        // Leaves the same way as showLoginSuccess once the real-name step is done.
        mPresenter.callBackLoginResult();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        // 只剩当前页面时跳转回登录页
        boolean finish = true;
        // With more than one fragment in the support fragment manager, BaseFragment handles back.
        // When this is the only fragment, the screen jumps to LoginFragment and returns true. If
        // there is no activity or no fragment list, the fragment finishes itself and true is still
        // returned.
        if( mActivity != null && mActivity.getSupportFragmentManager().getFragments() != null){
            int size = mActivity.getSupportFragmentManager().getFragments().size();
            Logger.d("size=="+ size);
            if( size > 1){
                finish = super.onBackPressed();
            } else {
                mFragmentCallBack.jump(LoginFragment.class, null);
            }
        } else {
            finishFragment();
        }
        return finish;
    }
}
