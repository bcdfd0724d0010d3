/*
 * Host Application that keeps the SDK in step with the app process. Each of its four overridden
 * callbacks first runs the QuickSdkApplication behavior, then passes the same event to the
 * FusionCommonSdk singleton and logs it.
 */
package com.belrevex.open.fastaccess.channel.impl.zy;

import android.content.Context;
import android.content.res.Configuration;

import com.belrevex.open.fastaccess.channel.util.LogUtil;
import com.quicksdk.QuickSdkApplication;

import fusion.zy.means.proxy.FusionCommonSdk;

public class ZYApplication extends QuickSdkApplication{

    public ZYApplication() {
        super(0);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is attached before the SDK receives it, so the SDK gets an Application
        // that already has a working context.
        super.attachBaseContext(base);
        FusionCommonSdk.getInstance().onApplicationAttachBaseContextInApplication(this,base);
        LogUtil.e("FusionCommonSdk attachBaseContext");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FusionCommonSdk.getInstance().onApplicationCreate(this);
        LogUtil.e("FusionCommonSdk onApplicationCreate");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FusionCommonSdk.getInstance().onApplicationConfigurationChanged(this,newConfig);
        LogUtil.e("FusionCommonSdk onConfigurationChanged");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        FusionCommonSdk.getInstance().onApplicationTerminate(this);
        LogUtil.e("FusionCommonSdk onTerminate");
    }
}
