/*
 * Stand-in for QuickSDK's Sdk (com.quicksdk.Sdk): init (answers success once it has the product's
 * code and key), exit (answers success), and the activity lifecycle (nothing to do here).
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    String productKey;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity) {
    }

    /** Answers through the init notifier on the main thread, as the SDK does after its own setup. */
    public void init(Activity activity, final String productCode, final String productKey) {
        MAIN.post(new Runnable() {
            public void run() {
                if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty()) {
                    if (QuickSDK.getInstance().initNotifier != null) {
                        QuickSDK.getInstance().initNotifier.onFailed("no product code or key", "");
                    }
                    return;
                }
                Sdk.this.productKey = productKey;
                if (QuickSDK.getInstance().initNotifier != null) {
                    QuickSDK.getInstance().initNotifier.onSuccess();
                }
            }
        });
    }

    public void exit(Activity activity) {
        MAIN.post(new Runnable() {
            public void run() {
                if (QuickSDK.getInstance().exitNotifier != null) {
                    QuickSDK.getInstance().exitNotifier.onSuccess();
                }
            }
        });
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
