package com.belrevex.ft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.belrevex.open.fastaccess.channel.FastSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuickSdkBuild.class)
public class PolymerRulesTest {

    /**
     * Counts how often a path appears in the server's call log. Duplicates are the point: three
     * failed inits give 3.
     */
    private static int count(StandInServer server, String path) {
        return Collections.frequency(server.fusion.calls, path);
    }

    @Test
    public void initRetriesGuardsHeartbeatAndOrderFailure() throws Exception {
        StandInServer server = StandInServer.start();
        // With three failures queued, init gives up after its third /api/init attempt and shows
        // the failure toast, so one launch makes exactly three calls.
        server.fusion.initFailures = 3;
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        App.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("指娱sdk初始化失败"));
        assertEquals(3, count(server, "/api/init"));

        game.findViewById(R.id.fastaccess_login_btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A login click while init has failed only shows an empty toast.
        assertEquals("", ShadowToast.getTextOfLatestToast());

        // Two more failures followed by a success mean the retry after consent makes three further
        // calls, 3 + 3 = 6 in total.
        server.fusion.initFailures = 2;
        App.click(ShadowDialog.getLatestDialog(), "tip_dialog_content_confirm_btn");
        App.until(() -> App.logged("init success"));
        assertEquals(6, count(server, "/api/init"));

        FastSdk.setUserExtData(game, new java.util.HashMap<String, String>() {{
            put("ACTION", "1");
            put("ROLE_LEVEL", "1");
            put("VIP", "0");
        }});
        // The toast count is compared instead of the latest text because the expected toast is
        // empty again and would look unchanged.
        int toasts = ShadowToast.shownToastCount();
        game.findViewById(R.id.btnEnterPay).performClick();
        App.until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // The payment guard stops this attempt before any make_order request reaches the server.
        assertEquals(0, count(server, "/api/pay/make_order"));

        game = App.clickAndRestart(game, R.id.fastaccess_login_btn_login);
        game.findViewById(R.id.btnEnterPay2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("0");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.until(() -> "2".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.fusion.orders.isEmpty());

        // Advancing the looper clock 61 seconds fires the forbids check once while logged in.
        // After logout the same advance, plus a short sleep for other-thread requests, leaves the
        // count at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        App.until(() -> count(server, "/api/user/forbids") == 1);
        App.clickAndRestart(game, R.id.btnLogout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Thread.sleep(200);
        assertEquals(1, count(server, "/api/user/forbids"));
    }
}
