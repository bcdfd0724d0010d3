/*
 * Shows a short alert asking the user to turn on the required permissions. Its 去设置 button calls
 * AppPermissionUtil.showPermissionDialog, which opens the app's system settings page for a result.
 * Cancel only closes the alert.
 */
package fusion.zy.communal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import fusion.zy.communal.utils.various.AppPermissionUtil;

/** Tells the user a permission is needed and opens the app's settings page. */
public class PermissionDialog {
    private final Activity activity;

    public PermissionDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        new AlertDialog.Builder(activity).setMessage("请在设置中开启所需权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        AppPermissionUtil.showPermissionDialog(activity);
                    }
                }).setNegativeButton("取消", null).show();
    }
}
