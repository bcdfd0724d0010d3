/*
 * Stand-in for QuickSDK's Application base class (com.quicksdk.QuickSdkApplication): a plain Application.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {

    public QuickSdkApplication() {
    }

    public QuickSdkApplication(int mode) {
    }
}
