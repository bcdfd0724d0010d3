/*
 * Answers the pending runtime permission request with a denial for every permission it named,
 * using Robolectric's record of the started request intent.
 */
package mypackage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Arrays;

import org.robolectric.shadows.ShadowLooper;

/** Plays the user's answer to the system permission prompt that the activity asked for. */
final class PermissionTestSupport {

    /**
     * The looper is idled first so that a queued request is actually started, and again afterwards
     * so that callbacks posted from the result have run. If no request was started, reading its
     * intent throws NullPointerException.
     */
    static void denyPrompt(Activity activity) {
        ShadowLooper.idleMainLooper();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        ShadowLooper.idleMainLooper();
    }
}
