/*
 * Builds one hint dialog from named resources and lets the caller fill in the title, the content
 * and the buttons. The single action is used until showBottomAction swaps in the left/right pair,
 * which gets its texts from setAction(String, String) and its clicks from setBottomActionClick.
 * The close icon always dismisses the dialog, and touches outside it don't.
 */
package cn.zy.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.zy.sdk.util.ResIdManger;

/** Hint dialog (layout zysdk_base_dialog): title, content, and either one action or a left/right pair. */
public class BaseHintDialog extends Dialog {

    private final TextView title;
    private final TextView content;
    private final TextView action;
    private final TextView left;
    private final TextView right;
    private final View bottomAction;

    public BaseHintDialog(Activity activity) {
        // The style, layout and ids are looked up by name at run time through ResIdManger, so a
        // renamed resource shows up only at run time.
        super(activity, ResIdManger.getResId(activity, "style", "zyDialog"));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(ResIdManger.getResId(activity, "layout", "zysdk_base_dialog"));
        title = findViewById(ResIdManger.getResId(activity, "id", "tv_title"));
        content = findViewById(ResIdManger.getResId(activity, "id", "tv_content"));
        action = findViewById(ResIdManger.getResId(activity, "id", "tv_action"));
        left = findViewById(ResIdManger.getResId(activity, "id", "tv_left"));
        right = findViewById(ResIdManger.getResId(activity, "id", "tv_right"));
        bottomAction = findViewById(ResIdManger.getResId(activity, "id", "ll_action"));
        findViewById(ResIdManger.getResId(activity, "id", "iv_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * This overloads Dialog.setTitle: only a String argument reaches the tv_title view, while a
     * CharSequence argument still calls Dialog's version.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    public void setAction(String text) {
        action.setText(text);
    }

    /**
     * Only sets the texts and leaves visibility alone; showBottomAction is what shows the pair in
     * place of the single action.
     */
    public void setAction(String leftText, String rightText) {
        left.setText(leftText);
        right.setText(rightText);
    }

    public void setActionClick(View.OnClickListener listener) {
        // The dialog stays open after a click unless the listener dismisses it.
        action.setOnClickListener(listener);
    }

    /** Shows the left/right pair instead of the single action. */
    public void showBottomAction() {
        action.setVisibility(View.GONE);
        bottomAction.setVisibility(View.VISIBLE);
    }

    public void setBottomActionClick(View.OnClickListener leftClick, View.OnClickListener rightClick) {
        left.setOnClickListener(leftClick);
        right.setOnClickListener(rightClick);
    }
}
