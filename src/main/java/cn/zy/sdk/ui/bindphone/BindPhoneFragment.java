/*
 * A screen for binding a phone number with a verification code, built on the login view contract.
 * Only the countdown, loading dialog, toast and completion callbacks do anything; the other
 * contract methods are empty or return false. Clicks read the two input fields and pass them to
 * the presenter, which calls back into the show and dismiss methods. Closing the screen counts as
 * finishing the binding: the login result is reported and the activity finishes.
 */
package cn.zy.sdk.ui.bindphone;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.ui.fragment.LoginContract;
import cn.zy.sdk.ui.fragment.LoginPresenter;
import cn.zy.sdk.ui.weight.CountDownTimerButton;
import cn.zy.sdk.util.DialogHelper;
import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.ToastUitl;

import org.json.JSONException;

/**
 * 绑定手机号码界面
 */
public class BindPhoneFragment extends BaseFragment implements View.OnClickListener, LoginContract.View {
    //手机号码
    private EditText etPhoneNumber;
    //验证码
    private EditText etCode;
    //获取验证码
    private TextView getCode;
    //添加手机号码
    private Button addBindPhoneBtn;
    private LoginContract.Presenter mPresenter;
    private Dialog dialog;
    private ImageView mCloseIv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is not stored here; mPresenter is assigned only through setPresenter, and
        // every click path depends on it having been set.
        new LoginPresenter(this).start();
    }

    @Override
    protected void getExtraParams() {
    }

    @Override
    protected void loadViewLayout() {
        setContentView("pb_bind_phone_add");
    }

    @Override
    protected void findViewById() {
        // These fields are used by setListener and processLogic, so this lookup has to run before
        // either of them.
        etPhoneNumber = findViewById(ResourceUtil.getId(getContext(), "pb_bind_phone_add_name"));
        etCode = findViewById(ResourceUtil.getId(getContext(), "pb_bind_phone_add_code"));
        getCode = findViewById(ResourceUtil.getId(getContext(), "pb_bind_phone_get_code"));
        addBindPhoneBtn = findViewById(ResourceUtil.getId(getContext(), "pb_bind_phone_add_commit"));
        mCloseIv = findViewById(ResourceUtil.getId(mActivity, "pb_bind_phone_close"));
    }

    @Override
    protected void processLogic() {

        try {
            if (CallbackResultService.mSession != null) {
                if (CallbackResultService.mSession.riskTipsCfg != null) {
                    // When riskTipsCfg's mode is 2 the close button is hidden, and onBackPressed
                    // also consumes back, so the screen can only be left by completing the
                    // binding. Any other mode shows it. With no session or no config, the layout's
                    // visibility stays as it is. If "mode" is missing, getInt throws, the
                    // exception is printed and visibility is left unchanged.
                    if (CallbackResultService.mSession.riskTipsCfg.getInt("mode") == 2) {
                        mCloseIv.setVisibility(View.GONE);
                    } else {
                        mCloseIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void setListener() {
        getCode.setOnClickListener(this);
        addBindPhoneBtn.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (addBindPhoneBtn == view) {
            // The phone and code are passed as typed, unlike the getCode path, which trims the
            // phone; checking them is left to the presenter.
            mPresenter.bindPhone(etPhoneNumber.getText().toString(), etCode.getText().toString());

        } else if (getCode == view) {
            mPresenter.getCode(2, etPhoneNumber.getText().toString().trim());
        } else if (mCloseIv == view) {
            // Closing goes through the same completion path as a successful binding.
            completeBindPhone();
        }
    }


    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        // This returns true on every call, whatever state the screen is in.
        return true;
    }


    @Override
    public void showLoginSwitch(int flag) {

    }

    @Override
    public void showCodeCountdown() {
        // A new CountDownTimerButton is created on each call around the same TextView, and no
        // reference to it is kept.
        new CountDownTimerButton(getCode).start();
    }

    @Override
    public void showLoginSuccess() {

    }

    @Override
    public void showLoading(String msg) {
        // The dialog is built once and then reused, and msg is used only when it is built. A
        // second call before dismissLoading therefore shows the earlier message.
        if (dialog == null)
            dialog = DialogHelper.showProgress(getContext(), msg, false);
        dialog.show();
    }

    @Override
    public void dismissLoading() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The field is cleared even if dismiss throws, so the next showLoading always builds a
            // fresh dialog with its own message.
            dialog = null;
        }
    }

    @Override
    public void showLoginNotice() {
    }

    @Override
    public void showFastRegisterAccount(String[] accounts) {
    }

    @Override
    public void showPhoneEmpty() {
    }

    @Override
    public void showToast(String msg) {
        ToastUitl.ToastMessage(getContext(), msg);
    }

    @Override
    public void showForgetPop() {
    }

    @Override
    public void showPopLoading() {
    }

    @Override
    public void showHistoryAccount(String name, String password) {
    }

    @Override
    public void showLastAccount(String name, String password) {
    }

    @Override
    public void hidePopwindow() {
    }

    @Override
    public boolean screenshot() {
        return false;
    }

    @Override
    public boolean agreementIsChecked() {
        return false;
    }

    @Override
    public void showTitle(String code) {
    }

    @Override
    public void selectRegisterMethod(int method) {
    }

    @Override
    public void showRealNamePop(boolean isLogin) {
    }

    @Override
    public void completeRealName() {
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
    }

    @Override
    public void showBindPhonePop() {
    }

    @Override
    public void setLoginSwitchLimit(boolean limit) {
    }

    @Override
    public void showScreenShotSucc() {

    }

    @Override
    public void completeBindPhone() {
        mPresenter.callBackLoginResult();
        // getActivity() is null once the fragment is detached; in that case only the login result
        // callback happens.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
