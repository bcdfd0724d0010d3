/*
 * Declares what a channel module must provide: init and destroy, login, logout, pay, exit, role
 * data and play-time reports, real-name checks, and getters for its package, name and channel.
 * FusionCommonSdk hands calls to it, and ModuleFactory creates it by Class.newInstance, so
 * implementations need a public no-argument constructor.
 */
package fusion.zy.means.module;

import android.app.Activity;

import fusion.zy.communal.bean.CheckRealNameInfo;
import fusion.zy.communal.primary.listenercallbacks.RealNameCallback;
import fusion.zy.means.callback.FusionsdkListener;
import fusion.zy.means.proxy.FusionPayParams;
import fusion.zy.means.proxy.FusionUserExtraData;

/** What every fusion module offers the facade FusionCommonSdk. */
public interface CommonInterface {
    /**
     * FusionCommonSdk calls initFailed itself when no module exists, so this is called only once a
     * module was created.
     */
    void initModule(Activity activity, FusionsdkListener listener);

    void login(Activity activity);

    void logout(Activity activity, boolean needReLogin);

    void submitData(Activity activity, FusionUserExtraData data);

    void pay(Activity activity, FusionPayParams params);

    void exit(Activity activity);

    void onDestroy(Activity activity);

    void uploadAccountTimes(Activity activity, long time);

    void checkRealNameInfo(Activity activity, CheckRealNameInfo info);

    void onGetRealNameInfo(Activity activity, RealNameCallback callback);

    String getGamePackageId();

    /**
     * ModuleFactory sets this to the module's full class name right after creating it.
     */
    String getModuleName();

    void setModuleName(String name);

    int getChannelId();

    String getChannelName();

    String getChannelVersion();
}
