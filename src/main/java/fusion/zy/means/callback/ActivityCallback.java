/*
 * Lists the activity lifecycle and event hooks a module receives. Each hook carries the activity
 * it concerns.
 */
package fusion.zy.means.callback;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/** The game activity's lifecycle, handed on to a fusion module. */
public interface ActivityCallback {
    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * AppPermissionUtil.showPermissionDialog opens the settings page with request code 110, so a
     * module can match that return here.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Carries the results of a runtime permission request. permissions and grantResults line up
     * index by index.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration newConfig);
}
