/*
 * Reads integer and string values from the app's manifest meta-data, caching the whole Bundle in a
 * static field so later calls skip PackageManager.
 */
package com.valtato.monitor.zysdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestUtil {

	/**
	 * Stays null when the app declares no meta-data, so each call then queries PackageManager
	 * again.
	 */
	static Bundle metaData;

	public static int getMetaInt(Context context, String key) {
		return getMetaInt(context, key, 0);
	}

	/**
	 * 首次调用时读取应用的 meta-data 并缓存
	 */
	public static int getMetaInt(Context context, String key, int defaultValue) {
		int ret = defaultValue;
		if (metaData != null) {
			ret = metaData.getInt(key, defaultValue);
			return ret;
		}
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			metaData = appinfo.metaData;
			// With no meta-data, appinfo.metaData is null; the exception is caught and the default
			// is returned.
			ret = metaData.getInt(key, defaultValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static String getMetaString(Context context, String key) {
		String ret = "";
		if (metaData != null) {
			// Returns null, not "", when the key is absent or holds a non-string value; "" comes
			// back only when the lookup throws.
			ret = metaData.getString(key);
			return ret;
		}
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			metaData = appinfo.metaData;
			ret = metaData.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

}
