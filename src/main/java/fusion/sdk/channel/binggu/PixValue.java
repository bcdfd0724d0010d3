/*
 * Converts density-independent sizes to whole pixels using the system display density, read once
 * when the class loads.
 */
package fusion.sdk.channel.binggu;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public enum PixValue {
    dip {
    	@Override
    	public int valueOf(float value) {
    		// Scales by density and rounds to the nearest pixel; for example, 320 at density 1.5
    		// gives 480.
    		return Math.round(value * metrics.density);
    	}
    };
    public static DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    public abstract int valueOf(float value);
}
