/*
 * Hosts the login flow: it picks the first fragment from the intent's "type" extra and swaps
 * fragments into the container of a FragmentBaseView. getContentId needs the view created in
 * loadViewLayout, so processLogic and jump only work after it has run. Both the first fragment and
 * later jumps go through createFragment, which builds the fragment by reflection and always gives
 * it an argument bundle.
 */
package cn.zy.sdk;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.zy.sdk.ui.BaseForLoginActivity;
import cn.zy.sdk.ui.BaseFragment;
import cn.zy.sdk.ui.HelpDialog;
import cn.zy.sdk.ui.fragment.AutoLoginFragment;
import cn.zy.sdk.ui.fragment.IFragmentInterface;
import cn.zy.sdk.ui.fragment.LoginFragment;
import cn.zy.sdk.ui.fragment.PhoneLoginAuthFragment;
import cn.zy.sdk.ui.fragment.view.AbstractView;
import cn.zy.sdk.ui.fragment.view.FragmentBaseView;
import cn.zy.sdk.ui.realname.RealNameFragment;
import cn.zy.sdk.util.SpUtils;

/**
 * 登录主页面
 */
public class LoginActivity extends BaseForLoginActivity implements IFragmentInterface {
    private AbstractView mContentView;

    @Override
    protected void findViewById() {

    }

    private void help() {
        try {
            HelpDialog dialog = new HelpDialog(this);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,"异常",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void loadViewLayout() {
        /**
         *  设置布局
         * */
        mContentView = getBaseView();
        if (mContentView != null) {
            // Layout params come from the view itself; a null view leaves the activity without
            // content.
            setContentView(mContentView, mContentView.layoutParams());
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取主界面容器ID，Fragment的Replace容器
     *
     * @return id
     */
    private int getContentId() {
        // Throws if loadViewLayout has not set mContentView yet.
        return mContentView.getFragmentContainerId();
    }

    /**
     * 获取各UI形式的主布局形式
     *
     * @return AbstractView
     */
    private AbstractView getBaseView() {
        return new FragmentBaseView(this, false, false);
    }


    /**
     * 替换Fragment
     *
     * @param clz Fragment的类
     */
    private void replaceFragment(Class<? extends BaseFragment> clz, Bundle bundle) {
        getSupportFragmentManager().beginTransaction()
                .replace(getContentId(), createFragment(clz, bundle)).commit();
    }

    /**
     * 创建Fragment
     *
     * @param clz Fragment的类
     * @return Fragment
     */
    private Fragment createFragment(Class<? extends BaseFragment> clz, Bundle bundle) {
        Fragment fragment = null;
        try {
            // Reflection needs a no-argument constructor; on failure the exception is printed and
            // null is returned.
            fragment = clz.newInstance();
            if (bundle == null) {
                // A missing bundle becomes an empty one, so fragments can always read their
                // arguments.
                bundle = new Bundle();
            }
            fragment.setArguments(bundle);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    protected void processLogic() {
        /**
         * 0 默认登录   1 自动登录    2 实名认证   3 无Intent时按默认登录处理
         * */
        int types;
        if (getIntent() == null) {
            types = 3;
        } else {
            // A missing extra defaults to 0, the normal login path.
            types = getIntent().getIntExtra("type", 0);
        }

        switch (types) {
            case 1:
                replaceFragment(AutoLoginFragment.class, null);
                break;
            case 2:
                //当前应用已经设置了强制实名
                String from =TextUtils.isEmpty(getIntent().getStringExtra("from_page"))?"":getIntent().getStringExtra("from_page") ;
                Bundle bundle = new Bundle();
                bundle.putString("from_page", from);

                bundle.putInt("from_type", 0);
                replaceFragment(RealNameFragment.class, bundle);

                break;
            default:
                 boolean isPhoneLoginAuth = SpUtils.getBooleanValue(LoginActivity.this, "phoneLoginAuth");
                // A saved session leads to auto login unless the phone-login-auth flag is set;
                // otherwise isAutoPhoneLogin chooses between phone auth and the normal login page.
                if (CallbackResultService.mSession != null && types != 1 && !isPhoneLoginAuth) {
                    replaceFragment(AutoLoginFragment.class, null);
                } else {
                    if(CallbackResultService.isAutoPhoneLogin){
                        replaceFragment(PhoneLoginAuthFragment.class, null);
                    }else{
                        // Only the normal login page is counted, under page type 1.
                        recordLog(LoginActivity.this, 1);
                        replaceFragment(LoginFragment.class, null);
                    }

                }
                break;
        }
    }

    public static void recordLog(Context mContext, int pageType) {
        // Counts visits per page type in SpUtils, e.g. page type 1 uses key "log2_1" and a stored
        // 4 becomes 5.
        String log2_key = "log2_" + pageType;
        int cnt2 = SpUtils.getIntValue(mContext, log2_key);
        cnt2++;
        SpUtils.setIntValue(mContext, log2_key, cnt2);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getExtraParams() {

    }

    /**
     * 页面跳转
     *
     * @param toClz Fragment的类
     */
    @Override
    public void jump(Class<? extends BaseFragment> toClz, Bundle bundle) {
        // Called by fragments through IFragmentInterface; it behaves like replaceFragment,
        // replacing the current fragment without adding a back-stack entry.
        getSupportFragmentManager().beginTransaction().replace(getContentId(), createFragment(toClz, bundle)).commit();
    }

}
