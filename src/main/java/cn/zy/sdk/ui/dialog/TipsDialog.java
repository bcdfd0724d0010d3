/*
 * A full-screen alert with a single button, created and shown through getAndShow. The constructor
 * stores the title, description, button text and listener; onCreate inflates the layout and fills
 * the views, with ids looked up by name in the package. Empty strings keep the layout's text. A
 * button click calls the listener with this dialog and then dismisses it. The stored activity
 * reference is cleared on stop and on detach.
 */
package cn.zy.sdk.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class TipsDialog extends AlertDialog implements View.OnClickListener {
    private TextView tv_title, tv_desc;
    private Button btn_settings;
    private Activity context;
    private String title = "";
    private String desc = "";
    private String actionName = "";
    private ActionListener actionListener;

    protected TipsDialog(Activity context, String title, String content, String actionName, ActionListener actionListener) {
        // getIdentifier returns 0 when no style with this name exists in the package.
        super(context, context.getResources().getIdentifier("zyDialog", "style", context.getPackageName()));
        this.title = title;
        this.desc = content;
        this.actionName = actionName;
        this.context = context;
        this.actionListener = actionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs on the first show, so the views exist only after getAndShow has called
        // show().
        setContentView(getContext().getResources().getIdentifier("zysdk_tips", "layout", context.getPackageName()));

        initView();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        context = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the Activity field is cleared; initView and onClick use getContext(), which the
        // dialog keeps for itself.
        context = null;
    }

    private void initView() {
        tv_title = findViewById(getContext().getResources().getIdentifier("tvTitle", "id", getContext().getPackageName()));
        tv_desc = findViewById(getContext().getResources().getIdentifier("tvDesc", "id", getContext().getPackageName()));
        btn_settings = findViewById(getContext().getResources().getIdentifier("btn_action", "id", getContext().getPackageName()));
        btn_settings.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            tv_desc.setText(desc);
        }
        if (!TextUtils.isEmpty(actionName)) {
            btn_settings.setText(actionName);
        }
    }

    @Override
    public void onClick(View v) {
        // The button is matched by looking up its id by name. The listener runs before dismiss, so
        // it sees the dialog still showing.
        if (v.getId() == getContext().getResources().getIdentifier("btn_action", "id", getContext().getPackageName())) {
            if (actionListener != null) {
                actionListener.onClick(this);
            }
            dismiss();
        }
    }

    /**
     * The window is asked to fill the screen with centred gravity before it is shown.
     * setCancelable(false) stops the back key and outside touches from closing it, so the button
     * is the only way out.
     */
    public static AlertDialog getAndShow(Activity context, String title, String content, String actionName, ActionListener actionListener) {
        TipsDialog dialog = new TipsDialog(context, title, content, actionName, actionListener);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public interface ActionListener {
        void onClick(Dialog dialog);
    }

}
