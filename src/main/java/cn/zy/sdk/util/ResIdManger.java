package cn.zy.sdk.util;

import android.content.Context;

import mypackage.AutoR;

/** Resource ids by type and name, through mypackage.AutoR. */
public class ResIdManger {

	public static int getResId(Context context, String type, String name) {
		return AutoR.getResId(name, type);
	}
}
