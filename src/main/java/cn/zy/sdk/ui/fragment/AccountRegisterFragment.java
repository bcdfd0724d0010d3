/*
 * Runs the account registration screen. It pre-fills a random username, and when the init config
 * allows, a random password too. mPresenter is set only through setPresenter, and a LoginPresenter
 * is built on every attach. A register tap passes a one-second repeat-tap guard and a storage
 * permission request before the trimmed fields go to the presenter. The presenter then drives this
 * screen through the LoginContract.View callbacks: the loading dialog, toasts, jumps to the
 * real-name or bind-phone screens, and finishing the activity once login completes.
 */
package cn.zy.sdk.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.LoginActivity;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.ui.HelpDialog;
import cn.zy.sdk.ui.PermissionFragment;
import cn.zy.sdk.ui.bindphone.BindPhoneFragment;
import cn.zy.sdk.ui.realname.RealNameFragment;
import cn.zy.sdk.util.AllCapTransformationMethod;
import cn.zy.sdk.util.DialogHelper;
import cn.zy.sdk.util.Logger;
import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.ScreenShotUtils;
import cn.zy.sdk.util.ToastUitl;
import cn.zy.sdk.util.Utils;

public class AccountRegisterFragment extends BaseFragment implements LoginContract.View{

    private EditText userName;
    private EditText password;
    private TextView phoneRegister;
    private TextView help;
    private Button registerBtn;
    private LoginContract.Presenter mPresenter;
    private Dialog dialog;
    private TextView loginBtn;
    private ImageView clear;
    /**
     * Millisecond time of the last register tap. It starts at 0, so the first tap always passes
     * the one-second check.
     */
    private long currClickTime = 0;


    public static AccountRegisterFragment newInstance(){
        return new AccountRegisterFragment();
    }
    @Override
    protected void findViewById() {
        // Views are looked up by resource name through ResourceUtil rather than by generated R
        // ids.
        userName = findViewById(ResourceUtil.getId(mActivity , "pb_register_account_username"));//设置全大写
        // A TransformationMethod changes only what is displayed, so getText still returns the
        // characters exactly as typed.
        userName.setTransformationMethod( new AllCapTransformationMethod());
        password = findViewById(ResourceUtil.getId(mActivity , "pb_register_account_password"));
        phoneRegister = findViewById(ResourceUtil.getId(mActivity , "pb_login_phone_account_login"));
        help = findViewById(ResourceUtil.getId(mActivity , "pb_login_account_help"));
        registerBtn = findViewById(ResourceUtil.getId(mActivity , "pb_register_account_register"));
        loginBtn = findViewById(ResourceUtil.getId(mActivity , "tv_pb_jump_login_phone"));
        clear = findViewById(ResourceUtil.getId(mActivity , "pb_register_account_clear"));

    }

    @Override
    protected void loadViewLayout() {
        setContentView("zysdk_register_account");
    }

    @Override
    protected void processLogic() {
        // The username is always randomized. The password is filled only when getRegAutoPwdCfg()
        // is 1. When initResult is null, the password stays empty and the phone entry is not made
        // visible here.
        userName.setText(Utils.getRandomUserNameOrPassword());
        if (CallbackResultService.initResult!=null && CallbackResultService.initResult.getRegAutoPwdCfg()==1){
            password.setText(Utils.getRandomUserNameOrPassword());
        }
        if (CallbackResultService.initResult!=null && CallbackResultService.initResult.getPhoneLoginCfg()==1){
            phoneRegister.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach( context );
        // A new presenter is built on every attach. Any click that reaches the presenter assumes
        // setPresenter has already run.
        new LoginPresenter( this ).start();
    }

    @Override
    protected void setListener() {
        phoneRegister.setOnClickListener(this);
        help.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        clear.setOnClickListener(this);
    }

    @Override
    protected void getExtraParams() {

    }

    @Override
    public void onClick(View view) {
        if (phoneRegister==view){//手机登录注册
            LoginActivity.recordLog(mActivity,4);
            // The isAutoPhoneLogin flag picks the phone screen: the auth flow when it is set,
            // otherwise phone registration.
            if (CallbackResultService.isAutoPhoneLogin){
                mFragmentCallBack.jump( PhoneLoginAuthFragment.class , null);
            }else {
                mFragmentCallBack.jump( PhoneRegisterFragment.class , null);
            }
        }else if (help==view){//帮助
            //日志埋点
            LoginActivity.recordLog(mActivity,6);
            new HelpDialog(mActivity).show();
        }else if (registerBtn==view){//注册按钮
            // The guard resets on every tap, even an ignored one. Taps at 5000, 5600 and 6300 ms:
            // the second (600 < 1000) and the third (700 < 1000) are both dropped, so steady rapid
            // tapping never registers.
            long nowTime = System.currentTimeMillis();
            if (nowTime - currClickTime < 1000) {
                currClickTime = nowTime;
                return ;
            }
            currClickTime = nowTime;
            //检查是否开启读写权限
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, false, new PermissionFragment.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // Both fields are trimmed, so leading and trailing spaces never reach the
                    // presenter.
                    mPresenter.accoutRegister(1, 0, userName.getText().toString().trim(),  password.getText().toString().trim(), true);
                }

                @Override
                public void onPermissionDenied() {
                    mPresenter.accoutRegister(1, 0, userName.getText().toString().trim(),  password.getText().toString().trim(), true);
                }
            });
        }else if (loginBtn==view){//已有账号登录
            LoginActivity.recordLog(mActivity,1);
            mFragmentCallBack.jump( AccountLoginFragment.class , null);
        }else if (clear == view){//清空用户名
            // Only the username is cleared; the password field keeps its text.
            userName.setText("");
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
        // The result is reported before the activity finishes. The null check covers a fragment
        // that is no longer attached.
        mPresenter.callBackLoginResult();
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void showLoading(String msg) {
        // The dialog is built once, with the first message. Later calls reuse it and show the old
        // text until dismissLoading clears the field.
        if (dialog == null) {
            dialog = DialogHelper.showProgress(mActivity, msg, false);
        }
        dialog.show();
    }

    @Override
    public void showRealNamePop(boolean isRegister) {
        Bundle bundle = new Bundle();
        // from_type is 1 when reached from registration and 0 otherwise.
        bundle.putInt("from_type",isRegister ? 1 : 0);
        mFragmentCallBack.jump(RealNameFragment.class, bundle);
    }

    @Override
    public void showBindPhonePop() {
        mFragmentCallBack.jump(BindPhoneFragment.class,null);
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
            // The field is cleared even if dismiss threw, so the next showLoading always builds a
            // fresh dialog.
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
        try {
            // The seconds-based timestamp becomes the saved file's name. Two captures within the
            // same second would get the same name.
            long timestamp = System.currentTimeMillis() / 1000;
            Bitmap bitmap = ScreenShotUtils.captureScreenWindow(mActivity );
            //新建文件
            ScreenShotUtils.saveBitmapForSdCard(mActivity , (timestamp+""), bitmap);
        }catch (Exception e){
            // A failed capture or save is only printed; the user is not told.
            e.printStackTrace();
        }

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
        mPresenter.callBackLoginResult();
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void completeRealName() {
        mPresenter.callBackLoginResult();
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled: with more than one fragment, the base class decides. With one or none,
        // the screen jumps to LoginFragment and returns true. Without an activity or fragment
        // list, the fragment is finished and true is returned.
        boolean isState = true;
        if (mActivity!=null && mActivity.getSupportFragmentManager().getFragments() != null ) {
            int size = mActivity.getSupportFragmentManager().getFragments().size();
            Logger.d("size=="+size);
            if(size > 1)
                isState = super.onBackPressed();
            else
                mFragmentCallBack.jump(LoginFragment.class, null);
        }else {
            finishFragment();
        }
        return isState;
    }
}
