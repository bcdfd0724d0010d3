/*
 * Gives the SDK's screens one creation flow and a set of shared helpers. Subclasses fill in the
 * template steps, layouts and views are looked up by resource name through ResourceUtil, and back
 * presses and removal go through shared code.
 */
package cn.zy.sdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zy.sdk.ui.fragment.BackHandlerHelper;
import cn.zy.sdk.ui.fragment.FragmentBackHandler;
import cn.zy.sdk.ui.fragment.IFragmentInterface;
import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.ToastUitl;

/**
 * Base of the login screens: the host activity is mActivity and, when it takes jumps, mFragmentCallBack.
 * The template methods run in onCreateView in the order getExtraParams, loadViewLayout, findViewById,
 * setListener, processLogic; loadViewLayout sets the root with setContentView(layout name).
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, FragmentBackHandler {

    protected FragmentActivity mActivity;
    protected IFragmentInterface mFragmentCallBack;
    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private View mRootView;

    protected abstract void getExtraParams();

    protected abstract void loadViewLayout();

    protected abstract void findViewById();

    protected abstract void setListener();

    protected abstract void processLogic();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        if (context instanceof IFragmentInterface) {
            // Stays null when the host doesn't implement IFragmentInterface, so subclasses must
            // check it before jumping.
            mFragmentCallBack = (IFragmentInterface) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved for setContentView, which subclasses call inside loadViewLayout, so both values
        // have to be set before the template steps run.
        mInflater = inflater;
        mContainer = container;
        getExtraParams();
        loadViewLayout();
        // loadViewLayout must call setContentView before this step, because mRootView is null
        // until then and the lookups read from it.
        findViewById();
        setListener();
        processLogic();
        return mRootView;
    }

    protected void setContentView(String layoutName) {
        // Inflates without attaching, because the fragment manager adds the returned root to the
        // container itself.
        mRootView = mInflater.inflate(ResourceUtil.getLayoutId(mActivity, layoutName), mContainer, false);
    }

    protected View findViewById(String idName) {
        return findViewById(ResourceUtil.getId(mActivity, idName));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment.
        return (T) mRootView.findViewById(id);
    }

    /** Asks for the permissions the screen needs; goSettings: on a refusal, also open the app's settings page. */
    protected void requestPermissions(String[] permissions, boolean goSettings, PermissionFragment.PermissionListener listener) {
        // When every permission is already held, the listener is called at once, before this
        // method returns.
        PermissionFragment.request(mActivity, permissions, goSettings, listener);
    }

    protected void toast(String message) {
        ToastUitl.ToastMessage(mActivity, message);
    }

    protected void finishFragment() {
        if (getFragmentManager() != null) {
            // Allows state loss so that removal works even after the host saved its state; a
            // detached fragment does nothing.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onBackPressed() {
        return BackHandlerHelper.handleBackPress(this);
    }
}
