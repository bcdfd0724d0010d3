/*
 * Shows the one-tap login page for the device's own phone number and turns the SDK's verify
 * callbacks into either a presenter login or a fallback to LoginFragment. processLogic shows a
 * loading dialog, reads the agreement and policy URLs from CallbackResultService.initResult, and
 * passes them to JGMannage.login. JGVerifyListener results and events then decide whether the
 * fragment hands the token to the presenter or jumps back to the regular login screen. The
 * presenter reports back through the LoginContract.View methods below, most of which do nothing on
 * this page.
 */
package cn.zy.sdk.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.ui.realname.RealNameFragment;
import cn.zy.sdk.util.DialogHelper;
import cn.zy.sdk.util.SpUtils;
import cn.zy.sdk.util.ToastUitl;

import com.module.jpush.sdk.JGMannage;
import com.module.jpush.sdk.JGVerifyListener;

/**
 * 本机号码一键登录授权页
 */
public class PhoneLoginAuthFragment extends BaseFragment implements LoginContract.View {
    private Dialog dialog;
    /**
     * Both URLs stay empty strings when initResult is null, and are passed on as they are.
     */
    private String agreementUrl = "";
    private String policyUrl = "";
    /**
     * Set by the cmd 8 event and never cleared here, so once it is set a later cmd 1 event no
     * longer forces a jump.
     */
    private boolean isClickLoginBtn;
    /**
     * Assigned only in setPresenter, and processLogic's result callback depends on that having
     * happened before code 6000 arrives.
     */
    private LoginContract.Presenter mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        new LoginPresenter(this).start();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView("zysdk_login_auth_view_content");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getExtraParams() {

    }

    @Override
    protected void processLogic() {
        // The dialog is shown before the login call, and every onResult and onEvent path except
        // code 6000 dismisses it. After 6000 it stays up until the presenter calls dismissLoading.
        showLoading("正在加载");
        if (CallbackResultService.initResult != null){
            agreementUrl = CallbackResultService.initResult.getAgreementUrl();
            policyUrl = CallbackResultService.initResult.getPolicyUrl();
        }
        JGMannage.getInstance().login(mActivity, agreementUrl, policyUrl, new JGVerifyListener() {
                    @Override
                    public void onResult(int code, String content, String operator) {
                        if (code == 6000) {
                            // The flag is written before the presenter is called, so it is already
                            // true even if the presenter login later fails.
                            SpUtils.setBooleanValue(mActivity, "isPhoneLoginAuth",true);
                            mPresenter.phoneLoginAuth(content,operator);
                        } else {
                            dismissLoading();
                            // Only codes below 6000 clear isAutoPhoneLogin. For example, 6001
                            // keeps the flag, jumps to LoginFragment and shows the token toast,
                            // while 2016 clears the flag, jumps, and shows no toast.
                            if (code < 6000){
                                CallbackResultService.isAutoPhoneLogin = false;
                            }
                            if (mFragmentCallBack != null){
                                   mFragmentCallBack.jump(LoginFragment.class,null);
                            }
                            if(code == 6001){
                                ToastUitl.ToastMessage(mActivity,"获取loginToken失败");
                            } else if(code == 6004){
                                ToastUitl.ToastMessage(mActivity,"正在登录中，稍后再试");
                            }
                        }
                    }

                    @Override
                    public void onEvent(int cmd, String msg) {
                        // Every event closes the loading dialog, whatever cmd it carries.
                        dismissLoading();
                        if (cmd == 1 && !isClickLoginBtn){
                            if (mFragmentCallBack != null){
                                 mFragmentCallBack.jump(LoginFragment.class,null);
                            }
                        }
                        if (cmd == 8){//点击登录
                            isClickLoginBtn = true;
                        }
                    }

                    @Override
                    public void onClicked(boolean isLogin){
                        // Any click goes back to LoginFragment, whatever the isLogin value.
                        if (mFragmentCallBack != null){
                             mFragmentCallBack.jump(LoginFragment.class,null);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLoginSwitch(int zySwitch) {

    }

    @Override
    public void showCodeCountdown() {

    }

    @Override
    public void showLoginSuccess() {
        // The result is reported through the presenter before the host activity finishes. A
        // detached fragment skips only the finish.
        mPresenter.callBackLoginResult();
        if (getActivity() != null){
            getActivity().finish();
        }
    }

    @Override
    public void showLoading(String msg) {
        // The dialog is built once with the first message and never cleared, so later msg values
        // are ignored and the same dialog is shown again.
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
        // isRegister is not used, and RealNameFragment always receives from_type 0.
        bundle.putInt("from_type",0);
        mFragmentCallBack.jump(RealNameFragment.class,bundle);
    }

    @Override
    public void dismissLoading() {
        try {
            if (dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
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
    public void completeRealName() {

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
