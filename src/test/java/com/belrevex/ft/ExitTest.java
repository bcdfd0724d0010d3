/*
 * Checks two things after a login through FastSdk: the real-name query answers with an adult aged
 * 18, and confirming the exit dialog finishes the game screen.
 */
package com.belrevex.ft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.open.fastaccess.channel.callback.RealNameAuthCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuickSdkBuild.class)
public class ExitTest {

    @Test
    public void realNameAnswersThenExitClosesTheGame() throws Exception {
        GameActivity game = App.clickAndRestart(App.boot(), R.id.fastaccess_login_btn_login);
        // The callback writes into a one-slot array because the anonymous class can only capture
        // effectively final locals. The assertion right after the call expects the answer to be
        // set before getRealNameAuth returns.
        final String[] answer = new String[1];
        FastSdk.getRealNameAuth(game, new RealNameAuthCallBack() {
            public void onSuccess(boolean adult, int age, Object extra) {
                answer[0] = adult + "/" + age;
            }

            public void onFail(String msg) {
                answer[0] = msg;
            }
        });
        assertEquals("true/18", answer[0]);

        game.findViewById(R.id.btnExitSDK).performClick();
        // The exit button shows an AlertDialog, and its positive button confirms the exit.
        // Finishing can land on a later looper turn, so the test waits for it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.until(game::isFinishing);
        assertTrue(game.isFinishing());
    }
}
