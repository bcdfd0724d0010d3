/*
 * Routes the game's account, payment and lifecycle calls to the one channel module that
 * ModuleFactory builds from the manifest setting. Each public method gets the module through
 * module(), which logs the call and logs an error when no module exists. A missing module drops
 * the call silently, except in FusionInit, which reports initFailed to the listener. Activity
 * events reach only modules that also implement ActivityCallback, and Application events only
 * those that implement Appication. The Application hooks record the context that getContext
 * returns.
 */
package fusion.zy.means.proxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import fusion.zy.communal.primary.listenercallbacks.RealNameCallback;
import fusion.zy.means.callback.ActivityCallback;
import fusion.zy.means.callback.Appication;
import fusion.zy.means.callback.FusionsdkListener;
import fusion.zy.means.module.CommonInterface;
import fusion.zy.means.module.ModuleFactory;

/** The fusion layer's facade: hands each call on to the module that ModuleFactory creates from the settings. */
public class FusionCommonSdk {
    private static final String TAG = "fusion_sdk";
    private static final FusionCommonSdk INSTANCE = new FusionCommonSdk();
    /**
     * Null until an Application hook runs. attachBaseContext stores the base context, and
     * onApplicationCreate then replaces it with the Application.
     */
    private Context context;

    public static FusionCommonSdk getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    /** The module for a call, logged under the call's name. */
    private CommonInterface module(Context c, String call) {
        Log.d(TAG, "FusionCommonSdk." + call);
        // ModuleFactory caches the module once it is created, but it retries creation on every
        // call while the module is still null and the context is non-null.
        CommonInterface m = ModuleFactory.getInstance().getChannelModule(c);
        if (m == null) {
            Log.e(TAG, "no fusion module");
        }
        return m;
    }

    private ActivityCallback callback(Activity activity, String call) {
        CommonInterface m = module(activity, call);
        // instanceof is false for null, so a missing module and a module without ActivityCallback
        // both give null, and the caller skips the event.
        return m instanceof ActivityCallback ? (ActivityCallback) m : null;
    }

    private Appication appCallback(Context c, String call) {
        CommonInterface m = module(c, call);
        return m instanceof Appication ? (Appication) m : null;
    }

    public void onApplicationAttachBaseContextInApplication(Application application, Context base) {
        // The lookup uses the base context, so the module can already be created here, before
        // onCreate runs.
        context = base;
        Appication a = appCallback(base, "onApplicationAttachBaseContextInApplication");
        if (a != null) a.onAttachBaseContext(application, base);
    }

    public void onApplicationCreate(Application application) {
        context = application;
        Appication a = appCallback(application, "onApplicationCreate");
        if (a != null) a.onCreate(application);
    }

    public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
        Appication a = appCallback(application, "onApplicationConfigurationChanged");
        if (a != null) a.onConfigurationChanged(application, newConfig);
    }

    public void onApplicationTerminate(Application application) {
        Appication a = appCallback(application, "onApplicationTerminate");
        if (a != null) a.onTerminate(application);
    }

    public void FusionInit(Activity activity, FusionsdkListener listener) {
        CommonInterface m = module(activity, "FusionInit");
        if (m == null) {
            // The listener must be non-null: with no module it is called here with no check.
            listener.initFailed(":no fusion module");
            return;
        }
        m.initModule(activity, listener);
    }

    public void FusionLogin(Activity activity) {
        CommonInterface m = module(activity, "FusionLogin");
        if (m != null) m.login(activity);
    }

    public void FusionLogout(Activity activity, boolean needReLogin) {
        CommonInterface m = module(activity, "FusionLogout");
        if (m != null) m.logout(activity, needReLogin);
    }

    public void FusionPay(Activity activity, FusionPayParams params) {
        CommonInterface m = module(activity, "FusionPay");
        if (m != null) m.pay(activity, params);
    }

    public void FusionSubmitData(Activity activity, FusionUserExtraData data) {
        CommonInterface m = module(activity, "FusionSubmitData");
        if (m != null) m.submitData(activity, data);
    }

    public void FusionExit(Activity activity) {
        CommonInterface m = module(activity, "FusionExit");
        if (m != null) m.exit(activity);
    }

    public void onGetRealNameInfo(Activity activity, RealNameCallback callback) {
        CommonInterface m = module(activity, "onGetRealNameInfo");
        if (m != null) m.onGetRealNameInfo(activity, callback);
    }

    public void onStart(Activity activity) {
        ActivityCallback c = callback(activity, "onStart");
        if (c != null) c.onStart(activity);
    }

    public void onRestart(Activity activity) {
        ActivityCallback c = callback(activity, "onRestart");
        if (c != null) c.onRestart(activity);
    }

    public void onResume(Activity activity) {
        ActivityCallback c = callback(activity, "onResume");
        if (c != null) c.onResume(activity);
    }

    public void onPause(Activity activity) {
        ActivityCallback c = callback(activity, "onPause");
        if (c != null) c.onPause(activity);
    }

    public void onStop(Activity activity) {
        ActivityCallback c = callback(activity, "onStop");
        if (c != null) c.onStop(activity);
    }

    /**
     * This goes through CommonInterface, not ActivityCallback, so every module gets onDestroy even
     * when it ignores the other Activity events.
     */
    public void onDestroy(Activity activity) {
        CommonInterface m = module(activity, "onDestroy");
        if (m != null) m.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        ActivityCallback c = callback(activity, "onNewIntent");
        if (c != null) c.onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityCallback c = callback(activity, "onActivityResult");
        if (c != null) c.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityCallback c = callback(activity, "onRequestPermissionsResult");
        if (c != null) c.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onBackPressed(Activity activity) {
        ActivityCallback c = callback(activity, "onBackPressed");
        if (c != null) c.onBackPressed(activity);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        ActivityCallback c = callback(activity, "onConfigurationChanged");
        if (c != null) c.onConfigurationChanged(activity, newConfig);
    }
}
