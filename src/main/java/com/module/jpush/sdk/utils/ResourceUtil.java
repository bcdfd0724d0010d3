/*
 * Looks up resource ids by name, passing AutoR the resource type "drawable" or "anim".
 */
package com.module.jpush.sdk.utils;

import android.content.Context;

import mypackage.AutoR;

/** Resource ids by name, through mypackage.AutoR. */
public class ResourceUtil {

	public static int getDrawableId(Context context, String name) {
		return AutoR.getResId(name, "drawable");
	}

	public static int getAnimId(Context context, String name) {
		return AutoR.getResId(name, "anim");
	}
}
