/*
 * Shows a message through Utils.toastInfo; it only forwards the call.
 */
package cn.zy.sdk.util;

import android.content.Context;

public class ToastUitl {

	public static void ToastMessage(Context context, String message) {
		Utils.toastInfo(context, message);
	}
}
