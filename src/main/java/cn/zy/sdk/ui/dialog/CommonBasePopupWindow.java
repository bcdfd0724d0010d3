/*
 * While interception is on, every dismiss call, including the ones PopupWindow makes itself on an
 * outside touch or the back key, is routed to the listener and the window stays open.
 */
package cn.zy.sdk.ui.dialog;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow whose dismiss can be intercepted and reported to a listener instead.
 */
public class CommonBasePopupWindow extends PopupWindow {

    private boolean isIntercept;

    public CommonBasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);

    }

    public void setIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }

    private InterceptListener listener;

    public void setInterceptListener(InterceptListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // With interception on and no listener set, dismiss does nothing; setIntercept(false) has
        // to come first before the window can close.
        if (isIntercept) {
            if (listener != null) {
                listener.onBack();
            }
        } else {
            super.dismiss();
        }

    }

    public interface InterceptListener {
        void onBack();
    }
}
