package com.module.jpush.sdk.utils;

import android.content.Context;

/** The push module's name for the SDK's preferences (cn.zy.sdk.util.SpUtils). */
public class SpUtils {

	public static String getStringValue(Context context, String key) {
		return cn.zy.sdk.util.SpUtils.getStringValue(context, key);
	}
}
