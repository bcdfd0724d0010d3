/*
 * Keeps one shared list of InterfaceListener implementations and passes each call to every one of
 * them in the order they were added. initApplication must run first. It reads the manifest
 * meta-data key "zy_module_collect_name", and it loads GamePush and PhoneLoginAuth by reflection
 * only when that value contains ".JGCollect". Otherwise the list stays empty, and init, login and
 * addTagsAndAlias do nothing.
 */
package com.module.jpush.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.module.jpush.sdk.utils.ManifestUtil;

import java.util.ArrayList;

public class JGMannage {
    private static final String DEFAULT_PKG_NAME = "com.module.jpush.sdk";
    private final static String TAG = "motitor_sdk";
    private static JGMannage instance;

    private ArrayList<InterfaceListener> listenerArrayList = new ArrayList<>();

    /**
     * Creates the instance on the first call, and later calls return that same object, so every
     * caller shares one listener list.
     */
    public static JGMannage getInstance() {
        if (instance == null) {
            synchronized (JGMannage.class) {
                instance = new JGMannage();
            }
        }
        return instance;
    }

    //可能有多个
    public void initApplication(Application application) {
        // Clearing first means a repeated call rebuilds the list instead of adding each
        // implementation a second time.
        listenerArrayList.clear();
        String pfName = ManifestUtil.getMetaString(application, "zy_module_collect_name");
        if(TextUtils.isEmpty(pfName) || !pfName.contains(".JGCollect"))return;

        // Names that start with a dot are prefixed with DEFAULT_PKG_NAME, so ".GamePush" becomes
        // com.module.jpush.sdk.GamePush. A class that cannot be loaded comes back as null and is
        // skipped.
        String [] proxyInstanceArray = { ".GamePush", ".PhoneLoginAuth"};

        for (String proxyInstance : proxyInstanceArray) {
            Log.d(TAG, "add a monitor listener:" + proxyInstance);
            InterfaceListener pushApplication = newApplicationInstance(proxyInstance);
            if (pushApplication != null) {
                listenerArrayList.add(pushApplication);
            }
        }
        for (InterfaceListener mInterfaceListener : listenerArrayList) {
            mInterfaceListener.initApplication(application);
        }
    }

    public void init(Context context, JGVerifyListener listener) {
        for (InterfaceListener mInterfaceListener : listenerArrayList) {
            mInterfaceListener.init(context, listener);
        }
    }

    public void login(Context context, String agreementUrl, String policyUrl, JGVerifyListener listener) {
        for (InterfaceListener mInterfaceListener : listenerArrayList) {
            mInterfaceListener.login(context, agreementUrl, policyUrl, listener);
        }
    }

    public void addTagsAndAlias(Context context, String pfGameId, String planId) {
        for (InterfaceListener mInterfaceListener : listenerArrayList) {
            mInterfaceListener.addTagsAndAlias(context, pfGameId, planId);
        }
    }

    /**
     * Returns null for an empty name, a missing class, or a class that cannot be instantiated or
     * accessed through its no-argument constructor. The caller's null check then leaves that name
     * out of the list.
     */
    private InterfaceListener newApplicationInstance(String proxyAppName) {
        InterfaceListener appInstance = null;
        if (proxyAppName == null || TextUtils.isEmpty(proxyAppName)) return appInstance;
        if (proxyAppName.startsWith(".")) {
            proxyAppName = DEFAULT_PKG_NAME + proxyAppName;
        }
        try {
            Class<?> clazz = Class.forName(proxyAppName);
            appInstance = (InterfaceListener) clazz.newInstance();
            return appInstance;
        } catch (final ClassNotFoundException ignored) {
            return appInstance;
        } catch (final InstantiationException ignored) {
            return appInstance;
        } catch (final IllegalAccessException ignored) {
           return appInstance;
        }

    }

}
