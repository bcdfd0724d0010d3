/*
 * Application subclass that runs platform setup only in the app's main process. Each hook calls
 * super, returns early when isAppMainProcess is false, and otherwise logs and calls the matching
 * BelrevexApplication method. onCreate also stores the instance for getApplication and calls
 * AutoR.init. The main-process test compares the name of the current process, found by pid through
 * ActivityManager, with the package name.
 */
package com.belrevex.ft;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.belrevex.open.fastaccess.channel.BelrevexApplication;
import com.belrevex.open.fastaccess.channel.impl.zy.ZYApplication;

import mypackage.AutoR;

public class GameFtApplication extends ZYApplication {
    public static String TAG = "GameFtApplication";

    /**
     * Set only in the main process's onCreate, so getApplication returns null in other processes
     * and before onCreate.
     */
    private static GameFtApplication myApplication = null;

    public static GameFtApplication getApplication() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Returning here skips storing myApplication, so secondary processes get none of the setup
        // below.
        if (!isAppMainProcess(this)) return;
        myApplication = this;
        Log.i(MainActivity.TAG, "GameFtApplication.onCreate");
        BelrevexApplication.onApplicationCreate(this);
        AutoR.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (!isAppMainProcess(this)) return;
        Log.i(MainActivity.TAG, "GameFtApplication.onTerminate");
        BelrevexApplication.onApplicationTerminate(this);
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installed in every process, before the Belrevex hook, so that classes in secondary dex
        // files can load.
        MultiDex.install(this);
        if (!isAppMainProcess(context)) return;

        Log.i(MainActivity.TAG, "GameFtApplication.attachBaseContext");
        BelrevexApplication.attachBaseContext(this, context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isAppMainProcess(this)) return;
        Log.i(MainActivity.TAG, "GameFtApplication.onConfigurationChanged");
        BelrevexApplication.onConfigurationChanged(this, newConfig);
    }

    public static boolean isAppMainProcess(Context context) {
        try {
            int pid = android.os.Process.myPid();
            Context temp = context;
            // A null context falls back to the stored instance, which can itself be null; the
            // resulting exception is caught below and the answer is true.
            if (temp == null) temp = GameFtApplication.getApplication();
            String processName = getAppNameByPID(temp, pid);
            // An unknown process name counts as the main process, so setup runs rather than being
            // skipped.
            if (TextUtils.isEmpty(processName)) {
                Log.i(MainActivity.TAG, "GameFtApplication.isAppMainProcess processName is empty");
                return true;
            }
            // A secondary process named as the package plus a suffix such as ":push" fails this
            // exact match and returns false.
            if (TextUtils.equals(processName, temp.getPackageName())) {
                Log.i(MainActivity.TAG, "GameFtApplication.isAppMainProcess processName == temp =>" + processName);
                return  true;
            }
            Log.i(MainActivity.TAG, "GameFtApplication.isAppMainProcess processName != temp => processName:" + processName + "temp:" + temp.getPackageName());
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(MainActivity.TAG, "GameFtApplication.isAppMainProcess Exception:" + e.getMessage());
        }
        // Any failure, including a null list from getRunningAppProcesses, also counts as the main
        // process.
        return true;
    }

    public static String getAppNameByPID(Context context, int pid) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : mActivityManager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        // Empty when no entry matches the pid, which isAppMainProcess treats as the main process.
        return "";
    }
}
