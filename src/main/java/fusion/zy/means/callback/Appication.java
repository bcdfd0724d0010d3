package fusion.zy.means.callback;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/** The Application's lifecycle, handed on to a fusion module. */
public interface Appication {
    void onAttachBaseContext(Application application, Context base);

    void onCreate(Application application);

    void onConfigurationChanged(Application application, Configuration newConfig);

    void onTerminate(Application application);
}
