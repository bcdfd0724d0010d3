/*
 * Centred fragment container that inflates the zysdk_activity_account_login layout into itself
 * during construction. Its layout parameters wrap the content and centre it in the parent, and
 * fragments go into the child whose id ResourceUtil returns for pb_fl_container.
 */
package cn.zy.sdk.ui.fragment.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.zy.sdk.util.ResourceUtil;

/**
 * fragment的的容器，容器为居中model
 */
public class FragmentBaseView extends AbstractView {
    private static final String TAG = "======FragmentBaseView======";

    private boolean mIsPortrait;
    private Context mContext;
    private boolean mIsAutoLogin;

    public FragmentBaseView(Context context, boolean isPortrait, boolean isAutoLogin) {
        super(context);

        mIsPortrait = isPortrait;
        mContext = context;
        mIsAutoLogin = isAutoLogin;

        // Inflation runs in the constructor, so the container child is present before any caller
        // asks for its id.
        init();
    }

    @Override
    public int getFragmentContainerId() {
        return ResourceUtil.getId(mContext, "pb_fl_container");
    }

    @Override
    public LayoutParams layoutParams() {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Centring is the only placement rule; width and height follow the inflated content.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        return layoutParams;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(mContext, "zysdk_activity_account_login"), this);
    }

}
