/*
 * Real-name verification screen. It reads a verification type and a source page from its
 * arguments, collects a name and an ID number, and passes them to the login presenter created in
 * onAttach. Of the login view contract, only loading, toasts, presenter assignment and completion
 * do anything here; the other callbacks are empty. When the session's loginRealNameCfg is 1, the
 * close icon is hidden, leaving submission as the way forward.
 */
package cn.zy.sdk.ui.realname;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.ui.fragment.LoginContract;
import cn.zy.sdk.ui.fragment.LoginPresenter;
import cn.zy.sdk.util.DialogHelper;
import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.ToastUitl;

public class RealNameFragment extends BaseFragment implements LoginContract.View {
    private EditText realName;
    private EditText idNumber;
    private Button addRealName;
    private ImageView mCloseIv;

    /**
     * Time of the last submit tap, used to drop repeat taps that come within one second.
     */
    private long currClickTime = 0;
    private Dialog dialog;

    private LoginContract.Presenter mPresenter;

    /**
     * Read from the from_type argument and passed unchanged to submitRealName; it stays 0 when
     * there are no arguments.
     */
    public int realNameType;
    /**
     * Read from the from_page argument; when it is empty or absent, completing the screen also
     * reports the login result through the presenter.
     */
    private String pageFrom;

    @Override
    protected void findViewById() {
        realName = findViewById(ResourceUtil.getId(mActivity, "pb_real_name_add_name"));
        idNumber = findViewById(ResourceUtil.getId(mActivity, "pb_real_name_add_id_number"));
        addRealName = findViewById(ResourceUtil.getId(mActivity, "pb_real_name_add_commit"));
        mCloseIv = findViewById(ResourceUtil.getId(mActivity, "pb_real_name_close"));
    }

    @Override
    protected void loadViewLayout() {
       setContentView("zysdk_real_name_add");
    }

    @Override
    protected void processLogic() {
        // Without a session, the close icon keeps whatever visibility the layout gives it.
        if(CallbackResultService.mSession!=null){
            if(CallbackResultService.mSession.loginRealNameCfg==1){
                mCloseIv.setVisibility(View.GONE);
            }else{
                mCloseIv.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mPresenter is assigned only through setPresenter, and the submit and close handlers both
        // depend on it.
        new LoginPresenter(this).start();
    }

    @Override
    protected void setListener() {
        addRealName.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
    }

    @Override
    protected void getExtraParams() {
        if(getArguments()!=null){
            realNameType = getArguments().getInt("from_type");
            pageFrom = getArguments().getString("from_page");
        }
    }

    @Override
    public void onClick(View view) {
        if(addRealName == view){
            long nowTime = System.currentTimeMillis();
            // Quick taps still refresh the timestamp, so the gap is measured from the latest tap.
            // Taps at 0, 600 and 1200 ms therefore submit only once, at 0.
            if (nowTime - currClickTime < 1000) {
                currClickTime = nowTime;
            } else {
                currClickTime = nowTime;
                mPresenter.submitRealName(realNameType,realName.getText().toString(),idNumber.getText().toString());
            }
        }else if(mCloseIv==view){
            completeRealName();
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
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
        if(mActivity!=null){
            // The dialog is built once with the first message and reused, so later messages are
            // not shown until dismissLoading clears it.
            if(dialog==null){
                dialog = DialogHelper.showProgress(mActivity,msg,false);
            }
            dialog.show();
        }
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
            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Cleared even if dismissing throws, so the next showLoading builds a new dialog with
            // its own message.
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
        ToastUitl.ToastMessage(mActivity,msg);

    }

    @Override
    public void showForgetPop() {

    }

    @Override
    public void showPopLoading() {

    }

    @Override
    public void showHistoryAccount(String username,String imei) {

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
    public void selectRegisterMethod(int mode) {

    }

    @Override
    public void setLoginEnabled(boolean flag) {}

    @Override
    public void setLoginSwitchLimit(boolean visible){}

    @Override
    public void completeRealName() {
        // The login result is called back only when no source page was given; the host activity is
        // finished in either case.
        if(TextUtils.isEmpty(pageFrom)){
            mPresenter.callBackLoginResult();
        }
        if(getActivity()!=null){
            getActivity().finish();
        }
    }

    @Override
    public void completeBindPhone() {

    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
