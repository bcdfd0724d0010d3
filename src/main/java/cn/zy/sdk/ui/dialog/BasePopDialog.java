/*
 * Wraps an Android Dialog that shows a subclass-supplied view centred inside a full-screen
 * RelativeLayout, and passes show, dismiss and listener calls straight through. The constructor
 * calls the abstract getDialogStyleId and getView, so both run before the subclass's field
 * initializers and constructor body and must not rely on subclass state.
 */
package cn.zy.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.zy.sdk.util.ResourceUtil;

public abstract class BasePopDialog {

    protected Context mContext;
    protected Dialog dialog;
    private Display display;

    protected abstract View getView();

    protected abstract int getDialogStyleId();

    public BasePopDialog(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // getDialogStyleId is called up to twice, so it should return a stable value. A return of
        // 0 selects the "pb_Dialog" style through ResourceUtil; any other value is used as the
        // theme id directly.
        if (getDialogStyleId() == 0)
            dialog = new Dialog(context,
                    ResourceUtil.getStyleId(mContext, "pb_Dialog"));
        else
            dialog = new Dialog(context, getDialogStyleId());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        RelativeLayout mLayout = new RelativeLayout(context);
        mLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mLayout.addView(getView(), params);

        dialog.setContentView(mLayout);

        // The soft keyboard stays hidden when the dialog opens, even if the view contains input
        // fields.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Sizing the window to match parent after setting content lets the RelativeLayout fill the
        // screen, so CENTER_IN_PARENT centres the view on the display.
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    }

    /**
     * Returns this so calls can be chained before show(), e.g.
     * setCancelable(false).setdismissListener(l).
     */
    public BasePopDialog setCancelable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public BasePopDialog setdismissListener(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }


}
