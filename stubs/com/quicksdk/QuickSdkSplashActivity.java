/*
 * Stand-in for QuickSDK's QuickSdkSplashActivity (com.quicksdk.QuickSdkSplashActivity): shows the
 * background colour for a moment, then calls onSplashStop.
 */
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        view.postDelayed(new Runnable() {
            public void run() {
                onSplashStop();
            }
        }, 1000);
    }

    public abstract void onSplashStop();

    public abstract int getBackgroundColor();
}
