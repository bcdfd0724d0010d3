/*
 * Shows the phone registration form that also asks for a real name and an ID number, and sends its
 * inputs to the LoginContract presenter. onAttach starts a LoginPresenter, findViewById binds the
 * fields, and setListener routes the code, register and back-to-login views to onClick. The
 * presenter answers through the View callbacks: the code countdown, the loading dialog, toasts, a
 * screenshot of the finished form, and the login result followed by finishing the activity.
 */
package cn.zy.sdk.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.zy.sdk.LoginActivity;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.ui.weight.CountDownTimerButton;
import cn.zy.sdk.util.DialogHelper;
import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.ScreenShotUtils;
import cn.zy.sdk.util.ToastUitl;

/**
 * 手机号注册(带实名认证)  fragment
 */
public class PhoneRealNameRegisterFragment extends BaseFragment implements LoginContract.View {
    private LoginContract.Presenter mPresenter;
    private EditText phoneNumber;
    private EditText code;
    private EditText realName;
    private EditText idNumber;
    private Button phoneRegisterBtn;
    private TextView phoneLogin;
    private TextView getCode;
    private Dialog dialog;
    /**
     * Time in milliseconds of the last register tap that was seen, used to drop repeat taps made
     * within one second.
     */
    private long currClickTime = 0;

    public static PhoneRealNameRegisterFragment getInstance(){
        return new PhoneRealNameRegisterFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        new LoginPresenter(this).start();
    }

    @Override
    protected void findViewById() {
        phoneNumber = findViewById(ResourceUtil.getId(mActivity, "pb_register_real_name_phone_number"));
        code = findViewById(ResourceUtil.getId(mActivity, "pb_register_real_name_phone_code"));
        realName = findViewById(ResourceUtil.getId(mActivity, "pb_register_real_name"));
        idNumber = findViewById(ResourceUtil.getId(mActivity, "pb_register_real_name_id_number"));
        getCode = findViewById(ResourceUtil.getId(mActivity, "pb_register_real_name_phone_get_code"));
        phoneRegisterBtn = findViewById(ResourceUtil.getId(mActivity, "pb_register_real_name_phone_register"));
        phoneLogin = findViewById(ResourceUtil.getId(mActivity, "pb_register_real_name_phone_login"));
    }

    @Override
    protected void loadViewLayout() {
        setContentView("zysdk_register_real_name_phone");
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        getCode.setOnClickListener(this);
        phoneRegisterBtn.setOnClickListener(this);
        phoneLogin.setOnClickListener(this);
    }

    @Override
    protected void getExtraParams() {

    }

    @Override
    public void onClick(View v) {
        if (getCode == v) {
            // Requests a code for the trimmed phone number, using a different first argument from
            // the login screen's getCode call.
            mPresenter.getCode(2,phoneNumber.getText().toString().trim());
        }else if (phoneRegisterBtn == v){
            long nowTime=System.currentTimeMillis();
            // Works like the login screen's debounce: a tap within 1000 ms of the previous one is
            // dropped but still moves the timestamp forward.
            if (nowTime-currClickTime<1000) {
                currClickTime=nowTime;
            } else {
                currClickTime=nowTime;
                // All four fields are passed untrimmed, unlike the trimmed phone number used for
                // the code request.
                mPresenter.phoneRealNameRegister(5,phoneNumber.getText().toString(),code.getText().toString(), realName.getText().toString(),idNumber.getText().toString(),true);
            }
        }else if (phoneLogin == v){
            // Logs the switch and returns to the SMS login screen rather than the account screen.
            LoginActivity.recordLog(mActivity,3);
            mFragmentCallBack.jump(PhoneLoginFragment.class,null);
        }
    }

    @Override
    public void showLoginSwitch(int zySwitch) {

    }

    @Override
    public void showCodeCountdown() {
        new CountDownTimerButton(getCode).start();
    }

    @Override
    public void showLoginSuccess() {
        // The result goes to the presenter first. The activity is then finished only while the
        // fragment is still attached.
        mPresenter.callBackLoginResult();
        if (getActivity() != null){
            getActivity().finish();
        }
    }

    @Override
    public void showLoading(String msg) {
        // A new dialog is built whenever dismissLoading has cleared the field, so each load shows
        // its own message.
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
        try {
            // The file name is the current time in whole seconds, so two screenshots within the
            // same second get the same name.
            long time = System.currentTimeMillis() / 1000;
            Bitmap bitmap = ScreenShotUtils.captureScreenWindow(mActivity);
            ScreenShotUtils.saveBitmapForSdCard(mActivity, time + "", bitmap);
        } catch (Exception e) {
            // A capture or save failure is only printed, and registration goes on without it.
            e.printStackTrace();
        }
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
        // Back always goes to LoginFragment, not to the screen that opened this one, and then
        // returns true.
        mFragmentCallBack.jump(LoginFragment.class,null);
        return true;
    }
}
