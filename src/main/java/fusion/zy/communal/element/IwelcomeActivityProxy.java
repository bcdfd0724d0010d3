/*
 * Lets a module take over the splash screen. getProxy gives an object that receives each of the
 * splash activity's lifecycle and system callbacks, together with the activity itself.
 * welcomeActivityOnCreate is the one method here that is also handed an ICommonCallBack. Focus
 * changes and back presses reach the module as well, not only the lifecycle steps.
 */
package fusion.zy.communal.element;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import fusion.zy.means.callback.ICommonCallBack;

/** A module that runs its own welcome step on the splash screen. */
public interface IwelcomeActivityProxy {

    IwelcomeActivityLifeCycle getProxy();

    /** The splash screen's lifecycle, handed to the module's welcome step. */
    interface IwelcomeActivityLifeCycle {
        void welcomeActivityOnCreate(Activity activity, ICommonCallBack callBack);

        void welcomeActivityOnStart(Activity activity);

        void welcomeActivityOnResume(Activity activity);

        void welcomeActivityOnPause(Activity activity);

        void welcomeActivityOnStop(Activity activity);

        void welcomeActivityOnRestart(Activity activity);

        void welcomeActivityOnDestroy(Activity activity);

        void welcomeActivityOnNewIntent(Activity activity, Intent intent);

        void welcomeActivityOnRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

        void welcomeActivityOnWindowFocusChanged(Activity activity, boolean hasFocus);

        void welcomeActivityOnConfigurationChanged(Activity activity, Configuration newConfig);

        void welcomeActivityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

        void onBackPressed(Activity activity);
    }
}
