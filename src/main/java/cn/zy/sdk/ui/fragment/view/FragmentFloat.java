/*
 * Side-panel fragment container that inflates pb_activity_float into itself at construction. It
 * sizes itself from the window width and the screen height, according to the orientation flag
 * passed in. Fragments are placed in the child whose id ResourceUtil returns for pb_fl_content.
 */
package cn.zy.sdk.ui.fragment.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.ScreenInfoUtils;

/**
 * fragment的的容器，容器为侧滑model
 * Fragment Container
 */
public class FragmentFloat extends AbstractView {

    private static final String TAG = "======FragmentFloat======";

    private boolean mIsPortrait;
    private Activity mContext;

    public FragmentFloat(Activity context, boolean isPortrait) {
        super(context);
        mIsPortrait = isPortrait;
        mContext = context;

        init();
    }

    @Override
    public LayoutParams layoutParams() {
        LayoutParams layoutParams = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);

        // Portrait takes eight ninths of the window width, with the division done first: a 1080 px
        // window gives 1080/9 = 120, times 8 = 960 px.
        if (mIsPortrait) {
            layoutParams.width = ScreenInfoUtils.getWindowWidth(mContext) / 9 * 8;
            layoutParams.height = ScreenInfoUtils.getScreenHeight(mContext);
        } else {
            // Landscape takes three fifths of the width, e.g. 2340/5 = 468, times 3 = 1404 px, and
            // is pinned to the parent's left edge; both branches use the full screen height.
            layoutParams.width = ScreenInfoUtils.getWindowWidth(mContext) / 5 * 3;
            layoutParams.height = ScreenInfoUtils.getScreenHeight(mContext);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        return layoutParams;
    }

    @Override
    public int getFragmentContainerId() {
        return ResourceUtil.getId(mContext, "pb_fl_content");
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(mContext, "pb_activity_float"), this);
    }
}
