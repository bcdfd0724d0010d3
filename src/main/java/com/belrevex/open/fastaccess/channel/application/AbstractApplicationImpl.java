package com.belrevex.open.fastaccess.channel.application;

import android.app.Application;
import android.content.Context;

import com.belrevex.open.fastaccess.channel.util.LogUtil;

/** A channel's Application hooks, created by BelrevexApplication. */
public abstract class AbstractApplicationImpl {

    /** Whether the app's Application subclasses the channel's own Application. */
    public abstract boolean isInheritedChannelApplication(Application application);

    public void onApplicationCreate(Application application) {
        LogUtil.d("channel application created, inherited: " + isInheritedChannelApplication(application));
    }

    public abstract void attachBaseContext(Application application, Context base);
}
