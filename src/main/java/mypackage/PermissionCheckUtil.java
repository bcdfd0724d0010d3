/*
 * Checks and requests runtime permissions and runs a callback once they are granted, choosing its
 * path by the target SDK level stored through Init. At level 23 and above, XXPermissions handles
 * the request and the check. Below that level, PermissionChecker only reads the current grant
 * state and no prompt is shown. When permissions are refused and forceSetting is true,
 * OpenPermissionDialog lists the needed permissions, and its confirm button opens the app's
 * settings page.
 */
package mypackage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.content.PermissionChecker;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.permission.support.PermissionsPageManager;

import java.util.List;

public class PermissionCheckUtil {
    public static String TAG = "PermissionCheckUtil";

    /**
     * Stays 0 until Init is called, and any value below 23 selects the low-version path.
     */
    private static int sTargetSdkVersion;
    public static int targetSdkVersion(){return sTargetSdkVersion;}
    public static void Init( int targetSdkVersion){
        sTargetSdkVersion = targetSdkVersion;
    }

    /**
     * Each name is wrapped in angle brackets, so {"A","B"} gives "<A><B>". The callback runs only
     * from the positive button, before the dialog is dismissed; the cancel button just dismisses.
     */
    static void OpenPermissionDialog( final Activity context, final PermissionCheckCallback callback, String[] permissions){
        AlertDialog.Builder dialog = new AlertDialog.Builder( context);
        dialog.setTitle( "权限申请");
        String message = "\t\t使用该功能需要开启";
        for( int i = 0; i < permissions.length ; i++){
            message += String.format("<%s>", permissions[i]);
        }
        message += " 请点击 [前往设置页面] 进行设置";
        dialog.setMessage( message);

        dialog.setPositiveButton( "前往设置页面",  new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                // A null callback is allowed; the button then only closes the dialog.
                if (callback!=null){
                    callback.OnCallback();
                }
                dialog.dismiss();
            } } );
        dialog.setNegativeButton( "取消",  new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog,
                                int which) { dialog.dismiss(); } } );
        dialog.show();
    }

    public interface PermissionCheckCallback {
        void OnCallback();
    }

    public static boolean isPermission(final Activity context, String[] permissions){
        // Level 23 is where Android started granting dangerous permissions at runtime.
        if( targetSdkVersion() >= 23){
            return _isPermission_V23( context, permissions);
        }
        else{
            return _isPermission_LowVer( context, permissions);
        }
    }

    /**
     * Returns true only if every permission is granted and stops at the first one that is not; an
     * empty array gives true.
     */
    private static boolean _isPermission_LowVer( Activity context, String[] permissions) {
        boolean isContent = true;
        for (int i = 0; i < permissions.length; i++) {
            int permissionCode = PermissionChecker.checkSelfPermission(context, permissions[i]);
            if (permissionCode != PermissionChecker.PERMISSION_GRANTED) {
                isContent = false;
                break;
            }
        }
        return isContent;
    }

    private  static boolean _isPermission_V23( Activity context, String[] permissions) {
        return XXPermissions.isHasPermission( context, permissions);
    }

    /**
     * On the low path the callback runs synchronously before this method returns. On the 23+ path
     * the request finishes asynchronously, so the callback may run later.
     */
    public static boolean checkPermission( final Activity context, boolean forceSetting, final PermissionCheckCallback callback
            , String[] permissions, String[] permissionnames) {
        boolean isContent;
        if( targetSdkVersion() >= 23){
            _checkPermission_V23( context, forceSetting, callback, permissions, permissionnames);
            // Read right after the request starts, so the result reflects the grant state at that
            // moment, not the user's answer.
            isContent = _isPermission_V23( context, permissions );
        }
        else{
            isContent = _checkPermission_LowVer( context, forceSetting, callback, permissions, permissionnames);
        }
        return isContent;
    }

    private static boolean _checkPermission_LowVer( final Activity context, boolean forceSetting, final PermissionCheckCallback callback
            , String[] permissions, String[] permissionnames) {
        boolean isContent = true;
        for (int i = 0; i < permissions.length; i++) {
            int permissionCode = PermissionChecker.checkSelfPermission(context, permissions[i]);
            if (permissionCode != PermissionChecker.PERMISSION_GRANTED) {
                isContent = false;
                break;
            }
        }
        // Granted: the callback runs here, inside checkPermission.
        if (isContent) {
            if (callback!=null){callback.OnCallback();}
        }
        else {
            // Without forceSetting, a refusal is silent and the callback never runs.
            if (forceSetting) {
                OpenPermissionDialog( context, new PermissionCheckCallback() {
                    @Override
                    public void OnCallback() {
                        // Confirming opens the settings screen, but the original callback is not
                        // run; the caller has to check again later.
                        context.startActivity( PermissionsPageManager.getSettingIntent( context ));
                    }
                }, permissionnames);
            }
        }
        return isContent;
    }

    private static void _checkPermission_V23( final Activity context, final boolean forceSetting, final PermissionCheckCallback callback
            , String[] permissions, final String[] permissionnames) {
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // A partial grant does not trigger the callback.
                        if( isAll){
                            if (callback!=null){callback.OnCallback();}
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Only a quick denial combined with forceSetting shows the settings
                        // dialog; other denials return with no callback and no dialog.
                        if( quick) {
                            if (forceSetting) {
                                OpenPermissionDialog( context, new PermissionCheckCallback() {
                                    @Override
                                    public void OnCallback() {
                                        // Confirming hands the user to the app's permission
                                        // settings through XXPermissions.
                                        XXPermissions.gotoPermissionSettings(context);
                                    }
                                }, permissionnames);
                            }
                        }
                    }
                });
    }
}
