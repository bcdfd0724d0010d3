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
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import mypackage.AutoR;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuickSdkBuild.class)
public class GameActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @Test
    public void appStartsWithItsHooksAndShowsTheScreen() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        assertTrue(App.logged("FusionCommonSdk.onApplicationAttachBaseContextInApplication"));
        assertTrue(App.logged("FusionCommonSdk.onApplicationCreate"));
        assertTrue(App.logged("channel application created, inherited: true"));
        assertEquals(R.layout.game, AutoR.getResId("game", "layout"));
        // No user has logged in yet, so both the account line and the name line show null.
        assertEquals("账号：null\n名称：null", ((TextView) activity.findViewById(R.id.showMessage)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnEnterPay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnAccountManage).getVisibility());
    }

    @Test
    public void emptyAmountPaysNothingAndLifecycleReachesTheFusionLayer() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        controller.get().findViewById(R.id.btnEnterPay2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirms the amount dialog with its input left empty. The check rejects it with a toast,
        // and the platform side receives no order.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(server.platform.orders.isEmpty());
        // Pause, stop and destroy are driven through the controller to produce the remaining
        // lifecycle logs. Start and resume were already produced by setup().
        controller.pause().stop().destroy();
        for (String call : new String[]{"onStart", "onResume", "onPause", "onStop", "onDestroy"}) {
            assertTrue(call, App.logged("FusionCommonSdk." + call));
        }
    }
}
