/*
 * Shows the account-and-password login screen of the SDK login flow and serves as the view for a
 * LoginPresenter created on attach. At startup it fills the fields from the stored session and
 * builds a dropdown of saved accounts read from a file on external storage. Taps do one of three
 * things: call the presenter, switch to a sibling fragment through mFragmentCallBack, or toggle
 * local UI. The success, bind-phone and real-name completion callbacks report the result through
 * the presenter and then close the host activity.
 */
package cn.zy.sdk.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.LoginActivity;
import cn.zy.sdk.SdkCenterManger;
import cn.zy.sdk.adapter.SelectItemAdapter;
import cn.zy.sdk.apiAndCallback.ApiClient;
import cn.zy.sdk.entry.LoginNotice;
import cn.zy.sdk.entry.UserInfo;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.ui.HelpDialog;
import cn.zy.sdk.ui.PermissionFragment;
import cn.zy.sdk.ui.TipsDialog;
import cn.zy.sdk.ui.bindphone.BindPhoneFragment;
import cn.zy.sdk.ui.floatView.FloatLogView;
import cn.zy.sdk.ui.realname.RealNameFragment;
import cn.zy.sdk.util.AllCapTransformationMethod;
import cn.zy.sdk.util.DialogHelper;
import cn.zy.sdk.util.Logger;
import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.ToastUitl;
import cn.zy.sdk.util.UserFileUtil;
import cn.zy.sdk.util.ViewClickTimes;

import java.util.ArrayList;

public class AccountLoginFragment extends BaseFragment implements LoginContract.View {

    /**
     * Assigned only in setPresenter; every login request and result report goes through it, so it
     * must be set before the first login tap.
     */
    private LoginContract.Presenter mPresenter;
    public static AccountLoginFragment newInstance(){
        return new AccountLoginFragment();
    }

    private EditText userName;
    private EditText password;
    private RelativeLayout userNameLayout;
    private TextView phoneLogin;
    private TextView forgetPassword;
    private Button loginBtn;
    private TextView registerBtn;
    private Dialog dialog;
    private PopupWindow selectPopupWindow;
    private ImageView pullImage;
    private ImageView pass_eye;
    private TextView mLogoConfigTv;
    private ImageView mLogoIv;

    @Override
    protected void findViewById() {
        userName=(EditText) findViewById("pb_login_account_username");
        // Set before any text is filled in, so both the prefilled session name and a name picked
        // from the dropdown are displayed through AllCapTransformationMethod.
        userName.setTransformationMethod(new AllCapTransformationMethod());
        password=(EditText)findViewById("pb_login_account_password");
        userNameLayout=(RelativeLayout)findViewById("pb_login_account_username_layout");
        phoneLogin=(TextView)findViewById("tv_pb_login__phone_login");
        forgetPassword=(TextView)findViewById("pb_login_account_help");
        loginBtn=(Button)findViewById("pb_login_account_login");
        registerBtn=(TextView)findViewById("pb_login_account_forget_password");
        pass_eye=(ImageView)findViewById("pb_pass_eye");
        pullImage=(ImageView)findViewById("pb_login_account_select");
        mLogoConfigTv=(TextView)findViewById("pb_log_config_tv");

    }

    @Override
    protected void loadViewLayout() {
        setContentView("zysdk_login_account");
    }

    @Override
    protected void processLogic() {
        // Builds only the dropdown content here; the popup window itself is created on the first
        // arrow tap in selectAccount.
        initPopuWindow(mActivity);
        // Prefills both fields from the current session when one exists; with no session the
        // fields keep their layout defaults.
        if(CallbackResultService.mSession!=null){
            userName.setText(CallbackResultService.mSession.userName);
            password.setText(CallbackResultService.mSession.password);
        }
    }

    @Override
    protected void setListener() {
        phoneLogin.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        pullImage.setOnClickListener(this);
        pass_eye.setOnClickListener(this);
        // The config label gets a hidden handler through ViewClickTimes with the values 10 and
        // 2000. When it fires, debug mode and logging are switched on, and the floating log view
        // opens only if storage permission is granted.
        ViewClickTimes.setClickTimes(mLogoConfigTv, 10, 2000, new ViewClickTimes.ViewClickListene() {
            @Override
            public void setOnClickListener() {
                SdkCenterManger.getInstance().setDebuggable(true);
                Logger.init(true);
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, true, new PermissionFragment.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        FloatLogView.getInstance(SdkCenterManger.getInstance().getContext()).show();
                    }

                    @Override
                    public void onPermissionDenied() {
                        toast("打开授权才能支持调用该模式...");
                    }
                });
            }
        });

    }

    @Override
    protected void getExtraParams() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        new LoginPresenter(this).start();
    }

    /**
     * Time of the last login tap in milliseconds, whether that tap was accepted or dropped;
     * starting at 0 lets the first tap through.
     */
    private long currClickTime = 0;
    @Override
    public void onClick(View v) {
       if (loginBtn==v){
           // A tap within 1000 ms of the previous one is dropped but still moves currClickTime.
           // For taps at T, T+600 and T+1300, only the first passes, because 1300 − 600 = 700 is
           // still under the limit.
           long nowTime = System.currentTimeMillis();
           if (nowTime - currClickTime < 1000) {
               currClickTime = nowTime;
               return;
           }
           currClickTime = nowTime;

           // The permission result does not gate the login: both branches send the same request,
           // and the denied branch also shows a long toast.
           requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, false, new PermissionFragment.PermissionListener() {
               @Override
               public void onPermissionGranted() {
                   // Login type 0 with the username and password exactly as typed, untrimmed.
                   mPresenter.login(0,userName.getText().toString(),password.getText().toString());

               }
               @Override
               public void onPermissionDenied() {
                   mPresenter.login(0,userName.getText().toString(),password.getText().toString());
                   Toast.makeText(mActivity, "拒绝权限后，无法保存账号和密码，请您开启存储权限", Toast.LENGTH_LONG).show();
               }
           });

            }else if (pullImage==v){
            selectAccount(mActivity);
        }
       else if (registerBtn==v){
           // When initResult is missing, the plain register screen is used. Both branches record
           // log code 2 before jumping.
           if (CallbackResultService.initResult!=null&&CallbackResultService.initResult.getRegUiCfg()==1){//1表示实名注册界面,0表示普通界面
               LoginActivity.recordLog(mActivity, 2);
               mFragmentCallBack.jump(AccountRealNameRegisterFragment.class,null);
           }else {
               LoginActivity.recordLog(mActivity, 2);
               mFragmentCallBack.jump(AccountRegisterFragment.class,null);
           }

        } else if (pass_eye==v) {
           // isOpen tracks whether the password is shown in clear. Each tap flips it, swapping the
           // transformation method and the eye icon together.
           if (isOpen) {
               pass_eye.setImageResource(ResourceUtil.getDrawableId(mActivity,"zysdk_eye_close"));
                isOpen = false;
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }else {
               password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
               pass_eye.setImageResource(ResourceUtil.getDrawableId(mActivity,"zysdk_eye_open"));
                isOpen = true;
            }
        } else if (forgetPassword==v) {
           LoginActivity.recordLog(mActivity, 5);
           HelpDialog helpDialog = new HelpDialog(mActivity);
           helpDialog.show();
        } else if (phoneLogin ==v) {
           // isAutoPhoneLogin chooses PhoneLoginAuthFragment, otherwise PhoneLoginFragment; log
           // code 3 is recorded after either jump.
           if (CallbackResultService.isAutoPhoneLogin){
               mFragmentCallBack.jump(PhoneLoginAuthFragment.class, null);
           }else {
               mFragmentCallBack.jump(PhoneLoginFragment.class, null);
           }
            LoginActivity.recordLog(mActivity, 3);

        }
    }
    /**
     * Dropdown content inflated in initPopuWindow and wrapped into selectPopupWindow on the first
     * arrow tap.
     */
    private View selectView;
    private void initPopuWindow(Activity context){
        // Saved accounts come from USER.DAT under Android/data/zy on external storage; getUsers is
        // called once here and the same list backs the adapter and the click handler.
        String fileName = Environment.getExternalStorageDirectory()+"/Android/data/zy/"+"USER.DAT";
        final ArrayList<UserInfo> users = UserFileUtil.getInstance(fileName).getUsers();
        selectView= LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context,"zysdk_login_select"),null);
        ListView listView=selectView.findViewById(ResourceUtil.getId(context,"pb_login_select_list_view"));
        SelectItemAdapter adapter=new SelectItemAdapter(context,users);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes the same users list the adapter shows, so picking an entry
                // fills both fields from that saved account and then closes the popup.
                UserInfo user = users.get(position);

                userName.setText(user.getUserName());
                password.setText(user.getUserPassword());

                if (selectPopupWindow!=null&&selectPopupWindow.isShowing()){
                    selectPopupWindow.dismiss();
                }
            }
        });
    }
    //选择帐号
    public void selectAccount(final Context context){
        // The first tap creates and shows the popup; later taps toggle it, with the arrow icon up
        // while it is shown and down otherwise.
        if(selectPopupWindow!=null){
            if (selectPopupWindow.isShowing()) {
                pullImage.setImageResource(ResourceUtil.getDrawableId(context,"zysdk_login_register_arrow_down"));
                selectPopupWindow.dismiss();
            } else {
                pullImage.setImageResource(ResourceUtil.getDrawableId(context,"zysdk_login_register_arrow_up"));
                selectPopupWindow.showAsDropDown(userNameLayout);
            }
        }else{
            if(selectView!=null){
                // Width follows the username row as measured at this tap, which is why creation
                // waits until a tap rather than setup, when the row may not be laid out yet. The
                // final true makes the popup focusable.
                selectPopupWindow=new PopupWindow(selectView,userNameLayout.getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT,true);
                selectPopupWindow.setBackgroundDrawable(context.getResources().getDrawable(ResourceUtil.getDrawableId(context,"zysdk_login_select_bg")));
                // Puts the arrow back down for every dismissal, including item picks and
                // dismissals that do not go through the arrow.
                selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        pullImage.setImageResource(ResourceUtil.getDrawableId(context,"zysdk_login_register_arrow_down"));
                    }
                });
                pullImage.setImageResource(ResourceUtil.getDrawableId(context,"zysdk_login_register_arrow_up"));
                selectPopupWindow.showAsDropDown(userNameLayout);
            }
        }
    }
    boolean isOpen=false;//是否可见显示密码

    @Override
    public void showLoginSwitch(int loginType) {

    }

    @Override
    public void showCodeCountdown() {

    }

    /**
     * Reports the result through the presenter before finishing; getActivity() is null once the
     * fragment is detached, in which case the finish is skipped.
     */
    @Override
    public void showLoginSuccess() {
        mPresenter.callBackLoginResult();
        if(getActivity()!=null){
            getActivity().finish();
        }
    }

    @Override
    public void showRealNamePop(boolean isRealIdentifyRequired) {
        // The bundle carries only from_type 0; the isRealIdentifyRequired argument is not
        // forwarded to RealNameFragment.
        Bundle bundle = new Bundle();
        bundle.putInt("from_type", 0);
        mFragmentCallBack.jump(RealNameFragment.class,bundle);
    }

    @Override
    public void showBindPhonePop() {
        mFragmentCallBack.jump(BindPhoneFragment.class,null);
    }

    @Override
    public void showLoginNotice() {
        // Runs only when init returned a notice. The notice view is logged with the session id, or
        // "0" when there is no session, and both confirm and close finish the activity.
        if (CallbackResultService.initResult!=null&&CallbackResultService.initResult.getLoginNotice()!=null){
            ApiClient.getInstance(mActivity).sendNoticeLog(0,CallbackResultService.initResult.getLoginNotice().getId(),CallbackResultService.mSession!=null?CallbackResultService.mSession.sessionId:"0");
            String actionText = "好的, 我知道了";
            LoginNotice loginNotice = CallbackResultService.initResult.getLoginNotice();
            TipsDialog tipsDialog = DialogHelper.showTipsOnlyNoCancel(mActivity,loginNotice.getTitle(),
                    loginNotice.getContent(),
                    actionText);
            tipsDialog.setOnConfirmListener(new TipsDialog.TipsActionListener() {
                @Override
                public void onConfirm() {
                    mActivity.finish();
                }
            });
            tipsDialog.setOnCloseListener(new TipsDialog.TipsCloseListener() {
                @Override
                public void onClose() {
                    mActivity.finish();
                }
            });
        }
    }

    @Override
    public void showLoading(String msg) {
        // The dialog is reused while it exists, so msg takes effect only when a new dialog is
        // built. dismissLoading clears the field, so the next call builds a fresh dialog with its
        // own text.
        if (dialog==null){
            dialog = DialogHelper.showProgress(mActivity, msg, false);
        }
        dialog.show();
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
            // Cleared even when dismiss throws, so a dialog that failed to dismiss is never
            // reused.
            dialog =null;
        }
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
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter=presenter;
    }

    /**
     * Completing bind-phone ends the flow the same way as a direct login success; completeRealName
     * below does likewise.
     */
    @Override
    public void completeBindPhone() {
        mPresenter.callBackLoginResult();
        if (getActivity()!=null){
            getActivity().finish();
        }
    }

    @Override
    public void completeRealName() {
        mPresenter.callBackLoginResult();
        if (getActivity()!=null){
            getActivity().finish();
        }
    }
    @Override
    public boolean onBackPressed() {
        // Back always goes to LoginFragment and returns true to mark the press as handled here.
        mFragmentCallBack.jump(LoginFragment.class,null);
        return true;
    }

}
