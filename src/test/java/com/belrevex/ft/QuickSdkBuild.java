package com.belrevex.ft;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

/** The QuickSDK build of the game: the app with the module setting on Binggu (tests use it through @Config). */
public class QuickSdkBuild extends GameFtApplication {
    @Override
    public void attachBaseContext(Context base) {
        shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName())
                .applicationInfo.metaData.putString("fusion_zy_module", "fusion.sdk.channel.binggu.Binggu");
        super.attachBaseContext(base);
    }
}
