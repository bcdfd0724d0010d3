package com.belrevex.ft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import mypackage.AutoR;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (String.valueOf(item.msg).contains(text)) return true;
        }
        return false;
    }

    @Test
    public void appStartsWithItsHooksAndShowsTheScreen() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        assertTrue(logged("FusionCommonSdk.onApplicationAttachBaseContextInApplication"));
        assertTrue(logged("FusionCommonSdk.onApplicationCreate"));
        assertTrue(logged("channel application created, inherited: true"));
        assertEquals(R.layout.game, AutoR.getResId("game", "layout"));
        assertEquals("账号：null\n名称：null", ((TextView) activity.findViewById(R.id.showMessage)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnEnterPay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnAccountManage).getVisibility());
    }

    @Test
    public void emptyAmountPaysNothingAndLifecycleReachesTheFusionLayer() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        controller.get().findViewById(R.id.btnEnterPay2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(server.platform.orders.isEmpty());
        controller.pause().stop().destroy();
        for (String call : new String[]{"onStart", "onResume", "onPause", "onStop", "onDestroy"}) {
            assertTrue(call, logged("FusionCommonSdk." + call));
        }
    }

    @Test
    public void initWithoutModuleEndsInTheInitFailureToast() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(logged("FusionCommonSdk.FusionInit"));
        assertEquals("指娱sdk初始化失败:no fusion module", ShadowToast.getTextOfLatestToast());
    }
}
