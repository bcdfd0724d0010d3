/*
 * Reads values from the application's manifest meta-data. The first call fetches the Bundle
 * through PackageManager and keeps it in a static field. Every later lookup reuses that Bundle,
 * whichever Context is passed.
 */
package com.module.jpush.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestUtil {
    static Bundle metaData;

    public static int getMetaInt(Context context, String key) {
        return getMetaInt(context, key, 0);
    }

    /**
     * If the fetch throws, or the manifest has no meta-data and the getInt call fails, the
     * exception is printed and def is returned. metaData then stays null, so the next call tries
     * the fetch again.
     */
    public static int getMetaInt(Context context, String key, int def) {
        int result = def;
        if (metaData != null) {
            result = metaData.getInt(key, def);
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                metaData = appinfo.metaData;
                result = metaData.getInt(key, def);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns "" only when the lookup throws. A missing key gives null from Bundle.getString,
     * which JGMannage handles with TextUtils.isEmpty.
     */
    public static String getMetaString(Context context, String key) {
        String result = "";
        if (metaData != null) {
            result = metaData.getString(key);
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                metaData = appinfo.metaData;
                result = metaData.getString(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
