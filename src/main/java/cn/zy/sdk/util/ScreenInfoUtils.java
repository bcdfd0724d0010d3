/*
 * Reads the screen size from the activity's display metrics and reads the display cut-out
 * rectangles from the window insets.
 */
package cn.zy.sdk.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.List;

public class ScreenInfoUtils {

	public static int getWindowWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}

	/** The display cut-outs, empty when there are none or the window isn't attached yet. */
	public static List<Rect> getDisplayCouput(Activity activity) {
		List<Rect> rects = new ArrayList<Rect>();
		// Cut-outs are only read from API 28 up; older devices always get an empty list.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// In onCreate this is still null, so callers who want real cut-outs must ask once the
			// decor view is attached.
			WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
			DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
			if (cutout != null) {
				rects.addAll(cutout.getBoundingRects());
			}
		}
		return rects;
	}
}
