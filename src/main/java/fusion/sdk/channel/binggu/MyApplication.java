/*
 * Application subclass that lets QuickSdkApplication handle create, base-context attachment,
 * configuration changes and termination first. It then forwards each of these events to the
 * FusionCommonSdk singleton.
 */
package fusion.sdk.channel.binggu;

import android.content.Context;
import android.content.res.Configuration;

import com.quicksdk.QuickSdkApplication;

import fusion.zy.means.proxy.FusionCommonSdk;

public class MyApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        FusionCommonSdk.getInstance().onApplicationCreate(this);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The base context passed on here is the same one just attached by the super call.
        FusionCommonSdk.getInstance().onApplicationAttachBaseContextInApplication(this, base);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FusionCommonSdk.getInstance().onApplicationConfigurationChanged(this, newConfig);
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        FusionCommonSdk.getInstance().onApplicationTerminate(this);
    }
}
