/*
 * Shows the saved session's user name, then logs in with its stored name and password after a
 * three-second countdown. The user can cancel this by choosing to change account. If the session
 * lacks a name or password, the screen jumps straight to LoginFragment instead. A LoginPresenter
 * is built on attach, and the presenter calls back into the view methods below. Login success
 * reports the result and finishes the activity. Here completeBindPhone and completeRealName do
 * nothing.
 */
package cn.zy.sdk.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.LoginActivity;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.ui.bindphone.BindPhoneFragment;
import cn.zy.sdk.ui.realname.RealNameFragment;
import cn.zy.sdk.util.DialogHelper;
import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.ToastUitl;

public class AutoLoginFragment extends BaseFragment implements LoginContract.View {
    private TextView username;
    private LoginContract.Presenter mPresenter;
    private Dialog dialog;
    private TextView changeAccount;
    /**
     * Created only when the session holds both name and password; otherwise it stays null.
     */
    private CountDownTimer countDownTimer;
    private boolean isSwitched;

    @Override
    protected void findViewById() {
        username = findViewById(ResourceUtil.getId(mActivity , "pb_login_auto_username"));
        changeAccount = findViewById(ResourceUtil.getId(mActivity , "pb_login_auto_change_account"));//切换帐号
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach( context );
        new LoginPresenter( this ).start();
    }

    @Override
    protected void loadViewLayout() {
        setContentView("zysdk_login_auto");
    }

    @Override
    protected void processLogic() {
        // Both the name and the password must be non-empty. Either one empty sends the user to the
        // manual login screen.
        if (CallbackResultService.mSession!=null && !TextUtils.isEmpty( CallbackResultService.mSession.userName ) && !TextUtils.isEmpty( CallbackResultService.mSession.password )){//自动登录用户
            username.setText( CallbackResultService.mSession.userName );
            // Runs 3000 ms with 1000 ms ticks. onTick does nothing, so the login fires only once,
            // when the countdown ends.
            countDownTimer = new CountDownTimer( 3000 , 1000 ) {
                @Override
                public void onTick(long millisUntilFinished) {

                }
                @Override
                public void onFinish() {
                    // The session is read from the static field when the timer finishes, not
                    // captured when it started.
                    mPresenter.login(6 ,CallbackResultService.mSession.userName , CallbackResultService.mSession.password);
                }
            };
            countDownTimer.start();
        }else {//没有用户名和密码 跳转到用户名页面
            mFragmentCallBack.jump( LoginFragment.class , null);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void setListener() {
        changeAccount.setOnClickListener(this);
    }

    @Override
    protected void getExtraParams() {

    }

    @Override
    public void onClick(View view) {
        if (changeAccount == view){
            // The countdown is cancelled first, so the pending login cannot fire after the session
            // below is cleared.
            countDownTimer.cancel();
            CallbackResultService.isLogin = false;
            // The static session and login flag are cleared before autoLoadUser runs and the
            // account login screen opens.
            CallbackResultService.mSession =null;
            CallbackResultService.autoLoadUser(mActivity);
            mFragmentCallBack.jump( AccountLoginFragment.class , null);
            LoginActivity.recordLog(mActivity,1);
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
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void showLoading(String msg) {
        if (dialog == null) {
            dialog = DialogHelper.showProgress(mActivity, msg, false);
        }
        dialog.show();
    }

    @Override
    public void showRealNamePop(boolean isRegister) {
        Bundle bundle = new Bundle();
        // from_type is always 0 here, whatever isRegister says.
        bundle.putInt("from_type",0 );
        mFragmentCallBack.jump( RealNameFragment.class, bundle );
    }

    @Override
    public void showBindPhonePop() {
        // The bind-phone screen gets no arguments.
        mFragmentCallBack.jump( BindPhoneFragment.class,null );
    }

    @Override
    public void dismissLoading() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Cleared in finally, so a later showLoading always creates a new dialog.
            dialog=null;
        }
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
        ToastUitl.ToastMessage(mActivity , msg);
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


}
