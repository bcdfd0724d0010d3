/*
 * Shows a system alert with the given title, text and button label, and passes its button presses
 * and its closing to an optional dialogListener. The type passed to show decides whether the back
 * key or an outside tap can close it and whether a cancel button is added.
 */
package fusion.zy.communal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import fusion.zy.communal.primary.listenercallbacks.dialogListener;

/** A notice (type 1), a ban notice (type 2, not cancelable) or the exit confirmation (type 3, with cancel). */
public class NoticeDialog {
    private final Activity activity;
    private final String title;
    private final String content;
    private final String button;
    private final dialogListener listener;

    public NoticeDialog(Activity activity, String title, String content, String button, dialogListener listener) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.button = button;
        this.listener = listener;
    }

    /**
     * Type 2 makes the dialog impossible to cancel, and type 3 adds the cancel button. Any other
     * value gives a cancelable dialog with only the confirm button. That button is labelled 确定
     * when button is null or empty.
     */
    public void show(int type) {
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle(title).setMessage(content)
                .setCancelable(type != 2)
                .setPositiveButton(TextUtils.isEmpty(button) ? "确定" : button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.clickConfirm();
                    }
                });
        if (type == 3) {
            b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    if (listener != null) listener.clickCancel();
                }
            });
        }
        // onDismiss runs after every close, so one button press reaches the listener twice: first
        // clickConfirm or clickCancel, then onDismiss.
        b.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                if (listener != null) listener.onDismiss();
            }
        });
        b.show();
    }
}
