package com.module.jpush.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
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
import cn.zy.sdk.apiAndCallback.ApiClient;
import cn.zy.sdk.util.SpUtils;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void initSetsUpJPushAndLoginGivesItTheGamesTagsAliasAndChannel() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        JGMannage.getInstance().initApplication(app);
        JGMannage.getInstance().init(app, null);
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());

        new ApiClient(app) {}.init("pkg1", "game1"); // the SDK's requests name the device (utma); the singleton may hold an earlier test's app
        JGMannage.getInstance().addTagsAndAlias(app, "game1", "7");
        String utma = SpUtils.getStringValue(app, "utma");
        assertFalse(utma.isEmpty());
        SharedPreferences jpush = app.getSharedPreferences("jpush", 0);
        assertEquals(new HashSet<>(Arrays.asList(utma, "game1", "7")), jpush.getStringSet("tags", null));
        assertEquals(utma, jpush.getString("alias", null));
        assertEquals("7", jpush.getString("channel", null));
    }

    @Test
    public void getuiServiceIsDeclaredAndStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, "getui.DemoPushService");
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        assertTrue(ShadowLog.getLogsForTag("Getui").get(0).msg.contains("getui.DemoPushService started"));
    }
}
