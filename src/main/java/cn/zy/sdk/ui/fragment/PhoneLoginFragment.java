/*
 * Shows the phone-number plus SMS-code login screen and forwards its inputs to the LoginContract
 * presenter. onAttach creates and starts a LoginPresenter. findViewById binds the views by
 * resource name, and setListener routes their clicks to onClick, which either switches fragments
 * through mFragmentCallBack or asks the presenter for a code or a login. The presenter answers
 * through the View callbacks: the countdown on the code button, the loading dialog, toasts, the
 * real-name jump, and the final result callback followed by finishing the activity.
 */
package cn.zy.sdk.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.LoginActivity;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.ui.HelpDialog;
import cn.zy.sdk.ui.realname.RealNameFragment;
import cn.zy.sdk.ui.weight.CountDownTimerButton;
import cn.zy.sdk.util.DialogHelper;
import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.ToastUitl;

/**
 * 手机登录 界面
 */
public class PhoneLoginFragment extends BaseFragment implements LoginContract.View{
    private LoginContract.Presenter mPresenter;
    private EditText phoneNumber;
    private EditText code;
    private Button phoneLoginBtn;
    private Button phoneFastRegister;
    private TextView phoneRegister;
    private TextView accountLoginBtn;
    private TextView forgetPassword;
    private TextView help;
    private TextView getCode;
    private Dialog dialog;
    /**
     * Time of the last login-button tap in epoch milliseconds. Starting at 0 means the first tap
     * always passes.
     */
    private long currClickTime = 0;

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }

    @Override
    protected void findViewById() {
        // Views are looked up by resource name through ResourceUtil, so the ids must exist in the
        // zysdk_login_phone layout.
        phoneNumber = findViewById(ResourceUtil.getId(mActivity, "pb_login_phone_number"));
        code = findViewById(ResourceUtil.getId(mActivity, "pb_login_phone_code"));
        phoneRegister = findViewById(ResourceUtil.getId(mActivity, "tv_pb_login_phone_register"));
        help = findViewById(ResourceUtil.getId(mActivity, "pb_login_phone_help"));
        getCode = findViewById(ResourceUtil.getId(mActivity, "pb_login_phone_get_code"));
        phoneLoginBtn = findViewById(ResourceUtil.getId(mActivity, "pb_login_phone_game_login"));
        accountLoginBtn = findViewById(ResourceUtil.getId(mActivity, "pb_login_phone_account_login"));
    }

    @Override
    protected void loadViewLayout() {
        setContentView("zysdk_login_phone");
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        // Depends on findViewById having bound these views first, because an unbound one would
        // make this throw.
        phoneRegister.setOnClickListener(this);
        help.setOnClickListener(this);
        getCode.setOnClickListener(this);
        phoneLoginBtn.setOnClickListener(this);
        accountLoginBtn.setOnClickListener(this);

    }

    @Override
    protected void getExtraParams() {

    }

    @Override
    public void onClick(View v) {
        if (phoneRegister == v) {
            // Both branches log the same record code. A getRegUiCfg() of 1 opens the registration
            // form with real-name fields, while any other value or a null initResult opens
            // PhoneRegisterFragment.
            if (CallbackResultService.initResult != null && CallbackResultService.initResult.getRegUiCfg() == 1){
                LoginActivity.recordLog(mActivity,4);
                mFragmentCallBack.jump(PhoneRealNameRegisterFragment.class,null);
            }else {
                LoginActivity.recordLog(mActivity,4);
                mFragmentCallBack.jump(PhoneRegisterFragment.class,null);
            }
        }else if (help == v){
            LoginActivity.recordLog(mActivity,6);
            new HelpDialog(mActivity).show();
        }else if (getCode == v){
            // Sends the trimmed phone text. Checking whether it is empty or valid is left to the
            // presenter.
            mPresenter.getCode(1,phoneNumber.getText().toString().trim());
        }else if (phoneLoginBtn == v){
            long nowTime=System.currentTimeMillis();
            // Every tap updates the timestamp, even a dropped one, so steady taps under a second
            // apart keep being ignored. For example, with taps at 0, 800 and 1700 ms, only the
            // first reaches the presenter, because 800 and 900 ms are both under 1000.
            if (nowTime-currClickTime<1000) {
                currClickTime=nowTime;
            } else {
                currClickTime=nowTime;
                mPresenter.phoneLogin(2,phoneNumber.getText().toString().trim(),code.getText().toString().trim());
            }
        }else if (accountLoginBtn == v){
            LoginActivity.recordLog(mActivity,1);
            mFragmentCallBack.jump(AccountLoginFragment.class,null);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        new LoginPresenter(this).start();
    }

    @Override
    public void showLoginSwitch(int zySwitch) {

    }

    @Override
    public void showCodeCountdown() {
        // A new CountDownTimerButton is created on the get-code view each time the presenter
        // confirms a code was sent.
        new CountDownTimerButton(getCode).start();
    }

    @Override
    public void showLoginSuccess() {
        // Reports the result through the presenter before finishing the host activity.
        // getActivity() is null once detached.
        mPresenter.callBackLoginResult();
        if (getActivity() != null){
            getActivity().finish();
        }
    }

    @Override
    public void showLoading(String msg) {
        if (dialog == null){
            dialog = DialogHelper.showProgress(mActivity,msg,false);
        }
        dialog.show();
    }

    @Override
    public void showBindPhonePop() {

    }

    @Override
    public void showRealNamePop(boolean isRegister) {
        Bundle bundle=new Bundle();
        bundle.putInt("from_type",0);
        mFragmentCallBack.jump(RealNameFragment.class,bundle);
    }

    @Override
    public void completeRealName() {
        // Finishing real-name verification ends the flow the same way as a direct login success.
        mPresenter.callBackLoginResult();
        if (getActivity() != null){
            getActivity().finish();
        }
    }

    @Override
    public void dismissLoading() {
        try {
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing the field in finally means the next showLoading builds a new dialog with
            // its own message, even if dismiss threw.
            dialog = null;
        }
    }

    @Override
    public void showLoginNotice() {

    }

    @Override
    public void showFastRegisterAccount(String[] infoArray) {

    }

    @Override
    public void showPhoneEmpty() {

    }

    @Override
    public void showToast(String text) {
        ToastUitl.ToastMessage(mActivity,text);
    }

    @Override
    public void showForgetPop() {

    }

    @Override
    public void showPopLoading() {

    }

    @Override
    public void showHistoryAccount(String username, String password) {

    }

    @Override
    public boolean screenshot() {
        return false;
    }

    @Override
    public void showScreenShotSucc() {

    }

    @Override
    public void showLastAccount(String accountId, String accountPw) {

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
    public void selectRegisterMethod(int position) {

    }

    @Override
    public void setLoginEnabled(boolean isEnabled) {

    }

    @Override
    public void setLoginSwitchLimit(boolean isLimit) {

    }

    @Override
    public void completeBindPhone() {

    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        mFragmentCallBack.jump(LoginFragment.class,null);
        return true;
    }
}
