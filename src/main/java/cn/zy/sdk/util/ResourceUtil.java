/*
 * Each method passes the name and one fixed resource type to AutoR.getResId; the context argument
 * is not used.
 */
package cn.zy.sdk.util;

import android.content.Context;

import mypackage.AutoR;

/** Resource ids by name, through mypackage.AutoR (set up by the application). */
public class ResourceUtil {

	public static int getId(Context context, String name) {
		return AutoR.getResId(name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return AutoR.getResId(name, "layout");
	}

	/**
	 * BitmapCache.getDrawable treats a result of 0 as no such drawable.
	 */
	public static int getDrawableId(Context context, String name) {
		return AutoR.getResId(name, "drawable");
	}

	public static int getStyleId(Context context, String name) {
		return AutoR.getResId(name, "style");
	}
}
