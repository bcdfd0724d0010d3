/*
 * Quick account registration screen. On display it fills in a random user name, plus a random
 * password when the init configuration asks for one, and it registers through a LoginContract
 * presenter when the register button is tapped. The presenter is created on attach and reaches the
 * fragment through setPresenter. Outcomes arrive as View callbacks. Success, a completed phone
 * binding or a completed real-name step reports the result and finishes the activity. Bind-phone
 * and real-name requirements jump to their own fragments instead.
 */
package cn.zy.sdk.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.LoginActivity;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.ui.PermissionFragment;
import cn.zy.sdk.ui.bindphone.BindPhoneFragment;
import cn.zy.sdk.ui.realname.RealNameFragment;
import cn.zy.sdk.util.AllCapTransformationMethod;
import cn.zy.sdk.util.DialogHelper;
import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.ScreenShotUtils;
import cn.zy.sdk.util.ToastUitl;
import cn.zy.sdk.util.Utils;

public class QuickRegisterFragment extends BaseFragment implements LoginContract.View {

    private EditText userName;
    private EditText password;
    // 登陆
    private TextView loginBtn;
    private Button registerBtn;

    private LoginContract.Presenter mPresenter;
    private Dialog dialog;

    public static QuickRegisterFragment getInstance() {
        return new QuickRegisterFragment();
    }

    @Override
    protected void findViewById() {
        userName = findViewById(ResourceUtil.getId(mActivity, "pb_register_account_username"));
        password = findViewById(ResourceUtil.getId(mActivity, "pb_register_account_password"));
        registerBtn = findViewById(ResourceUtil.getId(mActivity, "pb_register_account_register"));
        loginBtn = findViewById(ResourceUtil.getId(mActivity, "pb_register_account_login"));
    }

    @Override
    protected void loadViewLayout() {
        setContentView("zysdk_fast_register_account");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        new LoginPresenter(this).start();
    }

    @Override
    protected void processLogic() {
        // 转换成大写
        userName.setTransformationMethod(new AllCapTransformationMethod());

        // Without focus the user cannot edit the generated name.
        userName.setFocusable(false);
        userName.setText(Utils.getRandomUserNameOrPassword());

        // A password is generated and locked only when init data exists and getRegAutoPwdCfg()
        // returns 1. With null init data or any other value, the password field is left for the
        // user to fill.
        if (CallbackResultService.initResult != null && CallbackResultService.initResult.getRegAutoPwdCfg() == 1) {
            password.setText(Utils.getRandomUserNameOrPassword());
            password.setFocusable(false);
        }
    }

    @Override
    protected void setListener() {
        registerBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
    }

    @Override
    protected void getExtraParams() {

    }

    @Override
    public void onClick(View v) {

        if (loginBtn == v) {// 账号登陆
            LoginActivity.recordLog(mActivity, 1);
            mFragmentCallBack.jump(AccountLoginFragment.class, null);
        } else if (registerBtn == v) {// 注册
            /**
             * 申请SD卡权限
             */
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, false, new PermissionFragment.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // The granted and denied paths make the same call, so the permission result
                    // never blocks registration.
                    mPresenter.accoutRegister(1, 1, userName.getText().toString().trim(),
                            password.getText().toString().trim(), true);
                }

                @Override
                public void onPermissionDenied() {
                    mPresenter.accoutRegister(1, 1, userName.getText().toString().trim(),
                            password.getText().toString().trim(), true);
                }
            });
        }
    }

    @Override
    public void showLoginSwitch(int type) {

    }

    @Override
    public void showCodeCountdown() {

    }

    @Override
    public void showLoginSuccess() {
        mPresenter.callBackLoginResult();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showLoading(String message) {
        // Only the first message is used until dismissLoading clears dialog, because an existing
        // dialog is just shown again.
        if (dialog == null) {
            dialog = DialogHelper.showProgress(mActivity, message, false);
        }
        dialog.show();
    }

    @Override
    public void showRealNamePop(boolean isRegister) {
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", isRegister ? 1 : 0);
        mFragmentCallBack.jump(RealNameFragment.class, bundle);
    }

    @Override
    public void showBindPhonePop() {
        mFragmentCallBack.jump(BindPhoneFragment.class, null);
    }

    @Override
    public void dismissLoading() {
        // Failures while dismissing are printed and ignored. dialog is nulled in every case, so
        // the next showLoading creates a new dialog.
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
        try {
            // The file name is the current time in whole seconds (milliseconds / 1000), so two
            // captures in the same second get the same name. Any failure while capturing or saving
            // is only printed.
            long nowTime = System.currentTimeMillis() / 1000;
            Bitmap bitmap = ScreenShotUtils.captureScreenWindow(mActivity);
            ScreenShotUtils.saveBitmapForSdCard(mActivity, nowTime + "", bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        // Reports the result once phone binding completes. The activity is finished only while the
        // fragment is attached, since getActivity() is null otherwise.
        mPresenter.callBackLoginResult();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void completeRealName() {
        // Leaves the same way after the real-name step completes.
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
        // Back always jumps to LoginFragment and reports the press as handled, whatever fragments
        // are present.
        mFragmentCallBack.jump(LoginFragment.class, null);
        return true;
    }
}
