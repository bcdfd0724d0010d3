/*
 * Forwards the host Application's lifecycle calls to a channel-specific AbstractApplicationImpl.
 * It finds that class by reflection from the channel adapter class named in BuildPackageInfo. The
 * first call that needs it creates it, and the static field keeps it for later calls.
 * Configuration changes and termination are only logged.
 */
package com.belrevex.open.fastaccess.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.belrevex.open.fastaccess.channel.application.AbstractApplicationImpl;
import com.belrevex.open.fastaccess.channel.util.LogUtil;

/**
 * The platform's Application hooks. The channel's AccessChannelApplication sits in the package of
 * the channel adapter that the settings name.
 */
public class BelrevexApplication {
    /**
     * Stays null when the lookup fails, so each later call tries the reflection again.
     */
    private static AbstractApplicationImpl impl;

    private static AbstractApplicationImpl impl(Context context) {
        if (impl == null) {
            String adapter = BuildPackageInfo.read(context).getChannelInfo().getChannelClass();
            try {
                // For example, an adapter named com.a.b.ChannelImpl gives
                // com.a.b.AccessChannelApplication. The class needs an accessible no-argument
                // constructor.
                impl = (AbstractApplicationImpl) Class.forName(adapter.substring(0, adapter.lastIndexOf('.'))
                        + ".AccessChannelApplication").newInstance();
            } catch (Exception e) {
                // The failure is only logged; callers then skip the channel hooks.
                LogUtil.e("no channel application for " + adapter + ": " + e);
            }
        }
        return impl;
    }

    public static void attachBaseContext(Application application, Context base) {
        LogUtil.d("BelrevexApplication.attachBaseContext");
        // Uses base for the lookup because the Application itself has no base context until
        // attachBaseContext completes.
        AbstractApplicationImpl i = impl(base);
        if (i != null) i.attachBaseContext(application, base);
    }

    public static void onApplicationCreate(Application application) {
        LogUtil.d("BelrevexApplication.onApplicationCreate");
        AbstractApplicationImpl i = impl(application);
        if (i != null) i.onApplicationCreate(application);
    }

    public static void onConfigurationChanged(Application application, Configuration newConfig) {
        LogUtil.d("BelrevexApplication.onConfigurationChanged");
    }

    public static void onApplicationTerminate(Application application) {
        LogUtil.d("BelrevexApplication.onApplicationTerminate");
    }
}
