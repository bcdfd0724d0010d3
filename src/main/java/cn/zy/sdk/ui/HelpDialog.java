/*
 * Fills a customer-service dialog from init data: help_url is split on "_" into a QQ number and an
 * optional email, the QQ is shown and can be copied to the clipboard, and a close button dismisses
 * the dialog.
 */
package cn.zy.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.util.ResIdManger;
import cn.zy.sdk.util.ToastUitl;

/** Customer service (layout zysdk_dialog_help): the init's help_url holds "qq_email"; the QQ can be copied. */
public class HelpDialog extends Dialog {

    public HelpDialog(final Activity activity) {
        super(activity, ResIdManger.getResId(activity, "style", "zyDialog"));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResIdManger.getResId(activity, "layout", "zysdk_dialog_help"));
        // Before init has answered, help is empty, so the QQ is blank and the email keeps the text
        // from the layout.
        String[] help = CallbackResultService.initResult == null ? new String[0]
                : CallbackResultService.initResult.getHelpUrl().split("_");
        // An empty help_url splits into one empty string, so qq is "" in that case too; "123_mail"
        // gives qq "123" and email "mail".
        final String qq = help.length > 0 ? help[0] : "";
        ((TextView) findViewById(ResIdManger.getResId(activity, "id", "pb_connectqq"))).setText("客服QQ：" + qq);
        ViewGroup email = findViewById(ResIdManger.getResId(activity, "id", "pb_ll_email"));
        // The email goes into the group's first child only when that child is a TextView;
        // otherwise the layout's text stays.
        if (help.length > 1 && email.getChildCount() > 0 && email.getChildAt(0) instanceof TextView) {
            ((TextView) email.getChildAt(0)).setText("客服邮箱：" + help[1]);
        }
        findViewById(ResIdManger.getResId(activity, "id", "pb_copy_qq")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies exactly the qq that is shown, even when it is empty.
                clipboard.setPrimaryClip(ClipData.newPlainText("qq", qq));
                ToastUitl.ToastMessage(activity, "已复制客服QQ");
            }
        });
        findViewById(ResIdManger.getResId(activity, "id", "pb_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
