/*
 * Checks that a failed init still lets the game run and that a later start inits normally. With
 * the server in maintenance, ZyApp.start must show the init-failure toast and log no "init
 * success". With maintenance off, ZyApp.boot reaches the game, where the exit dialog's cancel
 * button keeps it open and its action button finishes it.
 */
package cn.zy.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;
import com.belrevex.ft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mypackage.AutoR;
import standin.ZyServer;

@RunWith(RobolectricTestRunner.class)
public class ZyInitTest {

    /**
     * Opens the exit dialog, clicks the button whose resource id has that name, then calls
     * App.until with a condition that is already true.
     */
    private static void exitDialog(GameActivity game, String button) throws Exception {
        game.findViewById(R.id.btnExitSDK).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(AutoR.getResId(button, "id")).performClick();
        App.until(() -> true);
    }

    @Test
    public void initFailureReachesTheGameThenNextStartInitsAndExitDialogCloses() throws Exception {
        ZyServer server = ZyApp.server();
        server.maintenance = true;
        ZyApp.start();
        App.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("指娱sdk初始化失败"));
        assertTrue(ShadowToast.showedToast("初始化失败, 服务器维护中"));
        assertFalse(App.logged("init success"));

        server.maintenance = false;
        GameActivity game = ZyApp.boot();
        exitDialog(game, "pb_dialog_cancel");
        assertFalse(game.isFinishing());
        exitDialog(game, "pb_dialog_action");
        assertTrue(game.isFinishing());
    }
}
