/*
 * Shows an account registration screen that also asks for a real name and an ID number, and serves
 * as the view for a LoginPresenter built on attach. Setup prefills a random username, adds a
 * random password when the init config asks for one, and reveals the phone real-name register link
 * when phone login is enabled. The register tap is debounced and passes all four fields to the
 * presenter, while the other two links record a log code and switch fragments. A successful result
 * is reported through the presenter and closes the host activity; what back does depends on how
 * many fragments the manager holds.
 */
package cn.zy.sdk.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.LoginActivity;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.ui.PermissionFragment;
import cn.zy.sdk.util.AllCapTransformationMethod;
import cn.zy.sdk.util.DialogHelper;
import cn.zy.sdk.util.Logger;
import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.ScreenShotUtils;
import cn.zy.sdk.util.ToastUitl;
import cn.zy.sdk.util.Utils;

public class AccountRealNameRegisterFragment extends BaseFragment implements LoginContract.View {

    /**
     * Assigned only in setPresenter, and the register tap and success callback dereference it.
     */
    private LoginContract.Presenter mPresenter;
    public static AccountRealNameRegisterFragment getInstance(){
        return new AccountRealNameRegisterFragment();
    }


    private EditText userName;
    private EditText password;
    private EditText realName;
    private EditText idNumber;
    private CheckBox acceptAgreement;
    private TextView agreement;
    private Button registerBtn;
    private TextView help;
    private TextView phoneRealNameRegister;
    private Button loginBtn;
    private Dialog dialog;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        new LoginPresenter(this).start();
    }

    @Override
    protected void findViewById() {
        // Ids are resolved by name through ResourceUtil at runtime, so the layout must define each
        // of these names.
        userName= findViewById(ResourceUtil.getId(mActivity,"pb_register_real_account_name_username"));
        password= findViewById(ResourceUtil.getId(mActivity,"pb_register_real_name_account_password"));
        realName= findViewById(ResourceUtil.getId(mActivity,"pb_register_real_name"));
        idNumber= findViewById(ResourceUtil.getId(mActivity,"pb_register_real_name_id_number"));
        registerBtn= findViewById(ResourceUtil.getId(mActivity,"pb_register_real_name_account_register"));
        loginBtn= findViewById(ResourceUtil.getId(mActivity,"pb_register_real_name_account_login"));
        phoneRealNameRegister= findViewById(ResourceUtil.getId(mActivity,"pb_register_real_name_account_phone_register"));

    }

    @Override
    protected void loadViewLayout() {
        setContentView("zysdk_register_real_name_account");

    }


    @Override
    protected void processLogic() {
        // The transformation is set before the random name is filled in, so the generated name is
        // displayed through it.
        userName.setTransformationMethod(new AllCapTransformationMethod());
        userName.setText(Utils.getRandomUserNameOrPassword());

        // The password is prefilled only when initResult exists and its regAutoPwdCfg is 1;
        // otherwise the field keeps its layout default.
        if (CallbackResultService.initResult!=null&&CallbackResultService.initResult.getRegAutoPwdCfg()==1){
            password.setText(Utils.getRandomUserNameOrPassword());
        }

        // The link keeps its layout visibility unless initResult exists and phoneLoginCfg is 1.
        if (CallbackResultService.initResult!=null&&CallbackResultService.initResult.getPhoneLoginCfg()==1) {
            phoneRealNameRegister.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
      registerBtn.setOnClickListener(this);
      loginBtn.setOnClickListener(this);
      phoneRealNameRegister.setOnClickListener(this);
    }

    @Override
    protected void getExtraParams() {

    }

    /**
     * Debounce clock for register taps in milliseconds; starting at 0 lets the first tap through.
     */
    private long currClickTime = 0;

    @Override
    public void onClick(View v) {
        if (registerBtn == v) {
            // Taps under 1000 ms apart are dropped but still move the clock, so a steady stream of
            // quick taps keeps being ignored until there is a 1000 ms gap.
            long nowTime = System.currentTimeMillis();
            if (nowTime - currClickTime < 1000) {
                currClickTime = nowTime;
                return;
            }

            currClickTime = nowTime;
            // Registration runs whether storage permission is granted or denied. Both branches
            // send type 4, the raw username and password, the trimmed real name and ID number, and
            // true.
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, false, new PermissionFragment.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    mPresenter.accountRealNameRegister(4, userName.getText().toString(), password.getText().toString(), realName.getText().toString().trim()
                            , idNumber.getText().toString().trim(), true);
                }

                @Override
                public void onPermissionDenied() {
                    mPresenter.accountRealNameRegister(4, userName.getText().toString(), password.getText().toString(), realName.getText().toString().trim()
                            , idNumber.getText().toString().trim(), true);
                }
            });

        }else if (loginBtn==v){
            // Log code 1 marks the switch to account login; code 4 below marks the switch to phone
            // real-name registration.
            LoginActivity.recordLog(mActivity,1);
            mFragmentCallBack.jump(AccountLoginFragment.class,null);

        }else if (phoneRealNameRegister==v){

            LoginActivity.recordLog(mActivity,4);
            mFragmentCallBack.jump(PhoneRealNameRegisterFragment.class,null);
        }
    }

    @Override
    public void showLoginSwitch(int loginType) {

    }

    @Override
    public void showCodeCountdown() {

    }

    @Override
    public void showLoginSuccess() {
        // Reports the result through the presenter, then finishes the host only while the fragment
        // is still attached.
        mPresenter.callBackLoginResult();
        if(getActivity()!=null){
            getActivity().finish();
        }
    }

    @Override
    public void showLoading(String msg) {
        // Reuses an existing dialog, so msg only applies when a new dialog is built after
        // dismissLoading has cleared the field.
        if (dialog==null){
            dialog = DialogHelper.showProgress(mActivity, msg, false);
        }
        dialog.show();
    }

    @Override
    public void showBindPhonePop() {

    }

    @Override
    public void showRealNamePop(boolean isRealIdentifyRequired) {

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
            // Cleared even when dismiss throws, so the next showLoading always builds a new
            // dialog.
            dialog =null;
        }
    }

    @Override
    public void showLoginNotice() {

    }

    @Override
    public void showFastRegisterAccount(String[] accountPassword) {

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
    public void showHistoryAccount(final String userName, final String sessionId) {
    }

    @Override
    public boolean screenshot() {
        return false;
    }

    @Override
    public void showScreenShotSucc() {
        try {
            // The file name is the current time in whole seconds, for example 98765 ms gives "98".
            // Any failure while capturing or saving is only printed.
            long time=System.currentTimeMillis()/1000;
            Bitmap bitmap =  ScreenShotUtils.captureScreenWindow(mActivity);
            ScreenShotUtils.saveBitmapForSdCard(mActivity,time+"",bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLastAccount(final String loginAccount, final String loginPassword) {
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
    public void selectRegisterMethod(int method) {

    }

    @Override
    public void setLoginEnabled(boolean enable) {

    }

    @Override
    public void setLoginSwitchLimit(boolean mCanLoginTransfer) {

    }

    @Override
    public void completeBindPhone() {

    }

    @Override
    public void completeRealName() {

    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public boolean onBackPressed() {
        // With more than one fragment on the manager, the base class handles back and its result
        // is returned. With exactly one fragment, it jumps to LoginFragment. With no activity or
        // no fragment list, it finishes this fragment. The last two cases report the press as
        // handled.
        if (mActivity!=null&&mActivity.getSupportFragmentManager().getFragments()!=null){
            int size = mActivity.getSupportFragmentManager().getFragments().size();
            Logger.d("size==" + size);
            if (size > 1) {
                return super.onBackPressed();
            } else {
                mFragmentCallBack.jump(LoginFragment.class, null);
            }
        }else {
            finishFragment();
        }
        return true;
    }
}
