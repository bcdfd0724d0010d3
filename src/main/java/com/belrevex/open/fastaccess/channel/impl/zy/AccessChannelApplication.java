/*
 * Decides which host Application belongs to this channel: only a ZYApplication or a subclass of it
 * is accepted (null is rejected by instanceof), and creation handling is left to the base
 * implementation.
 */
package com.belrevex.open.fastaccess.channel.impl.zy;

import android.app.Application;
import android.content.Context;

import com.belrevex.open.fastaccess.channel.application.AbstractApplicationImpl;

public class AccessChannelApplication extends AbstractApplicationImpl {

    @Override
    public boolean isInheritedChannelApplication(Application application) {
        return application instanceof ZYApplication;
    }

    @Override
    public void onApplicationCreate(Application application) {
        super.onApplicationCreate(application);
    }

    @Override
    public void attachBaseContext(Application application, Context base) {

    }
}
