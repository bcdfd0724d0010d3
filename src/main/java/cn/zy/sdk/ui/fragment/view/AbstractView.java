/*
 * Base for RelativeLayout containers that report which child hosts fragments and how the container
 * itself is laid out.
 */
package cn.zy.sdk.ui.fragment.view;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class AbstractView extends RelativeLayout {

    public abstract int getFragmentContainerId();

    public abstract RelativeLayout.LayoutParams layoutParams();

    public AbstractView(Context context) {
        super(context);
    }
}
