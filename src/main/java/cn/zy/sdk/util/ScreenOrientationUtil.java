/*
 * Decides the orientation from the activity's current configuration.
 */
package cn.zy.sdk.util;

import android.app.Activity;
import android.content.res.Configuration;

public class ScreenOrientationUtil {

	/** True in portrait. */
	public static boolean isVertialScreen(Activity activity) {
		// Any value but landscape, including ORIENTATION_UNDEFINED, counts as portrait.
		return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}
}
