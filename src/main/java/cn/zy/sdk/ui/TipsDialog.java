/*
 * A modal tip dialog with a title, up to three content lines and action, cancel and close
 * controls, inflated from a layout whose style, layout and view ids are passed to ResIdManger as
 * type and name strings. The constructor builds the views, hides the close button or the cancel
 * button and its divider according to the flags, and wires each control to cancel the dialog if it
 * is showing and then call its own listener. Callers set the texts and listeners after
 * construction. Empty text keeps whatever the layout already shows. Outside touches and the back
 * key are ignored, so only the controls close it.
 */
package cn.zy.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zy.sdk.util.ResIdManger;

public class TipsDialog extends Dialog {
    private static final String CUSTOM_DIALOG_STYLE = "zyDialog";
    // 弹框显示的View
    private TextView title;
    private TextView content;
    private TextView content1;
    private TextView content2;
    private TextView action;
    private TextView cancel;
    private ImageView close;
    private TipsCloseListener closeListener;
    private TipsActionListener actionListener;
    private TipsCancelListener cancelListener;

    /**
     * isShowClose and isShowCancel are Boolean objects unboxed in the if tests, so passing null
     * throws a NullPointerException.
     */
    public TipsDialog(Context context, Boolean isShowClose, Boolean isShowCancel) {

        super(context, ResIdManger.getResId(context, "style", CUSTOM_DIALOG_STYLE));

        setCanceledOnTouchOutside(false);

        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View parentView = LayoutInflater.from(context).inflate(
                ResIdManger.getResId(context, "layout", "zysdk_dialog_tips"),
                null);
        setContentView(parentView);
        close = findViewById(ResIdManger.getResId(context, "id", "zysdk_dialog_close"));
        title = findViewById(ResIdManger.getResId(context, "id", "pb_dialog_title"));
        content = findViewById(ResIdManger.getResId(context, "id", "pb_dialog_content"));
        content1 = findViewById(ResIdManger.getResId(context, "id", "pb_dialog_content1"));
        content2 = findViewById(ResIdManger.getResId(context, "id", "pb_dialog_content2"));
        action = findViewById(ResIdManger.getResId(context, "id", "pb_dialog_action"));
        // The divider is held only locally because its single use is to be hidden along with the
        // cancel button.
        ImageView line = findViewById(ResIdManger.getResId(context, "id", "pb_dialog_action_line"));
        cancel = findViewById(ResIdManger.getResId(context, "id", "pb_dialog_cancel"));
        if (!isShowClose) {
            close.setVisibility(View.GONE);
        }
        if (!isShowCancel) {
            cancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() runs before the listener, so by the time a listener is called the
                // dialog is already cancelled and dismissed.
                if (isShowing()) {
                    cancel();
                }
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });

        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    cancel();
                }
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    cancel();
                }
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    public void setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            this.cancel.setText(cancelText);
        }
    }

    public void setActionText(String action) {
        if (!TextUtils.isEmpty(action)) {
            this.action.setText(action);
        }
    }

    public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title.setText(title);
        }
    }

    public void setContentText(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Html.fromHtml parses the markup and toString drops all styling, so only plain text
            // remains. trim removes the newlines that block tags add; for example "<p>Hi</p>" is
            // shown as "Hi".
            this.content.setText(Html.fromHtml(content).toString().trim());
        }
    }

    public void setContent1Text(String content) {
        if (!TextUtils.isEmpty(content)) {
            // content1 and content2 are made visible only here, so for an empty string they keep
            // the visibility the layout gives them.
            this.content1.setVisibility(View.VISIBLE);
            this.content1.setText(Html.fromHtml(content).toString().trim());
        }
    }

    public void setContent2Text(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.content2.setVisibility(View.VISIBLE);
            this.content2.setText(Html.fromHtml(content).toString().trim());
        }
    }

    public void setOnConfirmListener(TipsActionListener tipsActionListener) {
        this.actionListener = tipsActionListener;
    }

    /**
     * This overloads Dialog.setOnCancelListener(OnCancelListener) rather than overriding it, and
     * its listener is called only by the cancel button.
     */
    public void setOnCancelListener(TipsCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnCloseListener(TipsCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface TipsActionListener {
        void onConfirm();
    }

    public interface TipsCancelListener {
        void onCancel();
    }

    public interface TipsCloseListener {
        void onClose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key means the dialog never cancels from back, whatever setCancelable
        // says.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
