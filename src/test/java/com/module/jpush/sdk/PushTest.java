/*
 * Checks the push setup in two parts. Booting the ZyApp host and opening login must register JPush
 * and give it tags, an alias and a channel built from the stored utma value and fixed game values.
 * The Getui service must be declared in the manifest and must start.
 */
package com.module.jpush.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;
import cn.zy.sdk.ZyApp;
import cn.zy.sdk.util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void initSetsUpJPushAndLoginGivesItTheGamesTagsAliasAndChannel() throws Exception {
        ZyApp.openLogin(ZyApp.boot());
        Application app = RuntimeEnvironment.getApplication();
        // A non-empty registration ID shows that JPush was set up during boot.
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
        String utma = SpUtils.getStringValue(app, "utma");
        assertFalse(utma.isEmpty());
        SharedPreferences jpush = app.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        // The tag set must be exactly the utma value plus the two fixed values, and utma also
        // serves as the alias. Comparing as a Set makes order irrelevant.
        assertEquals(new HashSet<>(Arrays.asList(utma, "2001", "7")), jpush.getStringSet("tags", null));
        assertEquals(utma, jpush.getString("alias", null));
        assertEquals("7", jpush.getString("channel", null));
    }

    @Test
    public void getuiServiceIsDeclaredAndStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, "getui.DemoPushService");
        // Resolving through the package manager checks the manifest declaration, not just that the
        // class exists. A missing entry gives null, and the test fails on the next line.
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        // create() followed by startCommand(0, 1) runs onCreate, then onStartCommand with flags 0
        // and start id 1.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        assertTrue(ShadowLog.getLogsForTag("Getui").get(0).msg.contains("getui.DemoPushService started"));
    }
}
