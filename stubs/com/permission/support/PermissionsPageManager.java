/*
 * Stand-in for com.permission.support.PermissionsPageManager (a small outside library): gives the
 * intent of the system page that shows this app's permissions.
 */
package com.permission.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionsPageManager {

    public static Intent getSettingIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }
}
