/*
 * Plays one long scenario on a logged-in game, checking the float ball, its edge behaviour, pause
 * and resume, the side page, that page's JavaScript bridge, switch account and the hidden log
 * switch. Each step relies on the ball, session and screens left by the one before it. Views are
 * found through ZyApp and ZyGameTest helpers and by resource names through AutoR.
 */
package cn.zy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import cn.zy.sdk.ui.ActicitySide;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import mypackage.AutoR;

/** The float ball over the game and its side page (one JVM per test class: the app boots once). */
@RunWith(RobolectricTestRunner.class)
public class ZyFloatBallTest {

    @Test
    public void floatBallAndItsSidePage() throws Exception {
        ActivityController<GameActivity> playing = ZyGameTest.play("110101199001011234");
        GameActivity game = playing.get();
        View ball = ZyApp.ball(game);
        // The icon and the red dot are the first two children of a frame two levels inside the
        // ball's window. A change to the ball's layout breaks these indexes.
        ViewGroup frame = (ViewGroup) ((ViewGroup) ((ViewGroup) ball).getChildAt(0)).getChildAt(0);
        View icon = frame.getChildAt(0), redDot = frame.getChildAt(1);
        assertEquals(View.VISIBLE, ball.getVisibility());
        App.until(() -> redDot.getVisibility() == View.VISIBLE); // no phone bound yet

        int fullWidth = icon.getLayoutParams().width;
        ZyGameTest.touch(icon, MotionEvent.ACTION_DOWN, 5, 5, 100, 100);
        // The finger moves only along x, from 100 to 300, which counts as a drag and not a tap.
        ZyGameTest.touch(icon, MotionEvent.ACTION_MOVE, 60, 5, 300, 100); // a drag along one axis
        ZyGameTest.touch(icon, MotionEvent.ACTION_UP, 60, 5, 300, 100);
        // On release the ball snaps so that its window x equals the screen width in pixels.
        assertEquals(game.getResources().getDisplayMetrics().widthPixels, ((WindowManager.LayoutParams) ball.getLayoutParams()).x);
        Thread.sleep(12500); // half-transparent after 10 s, a small edge tab after 12 s
        // The shrunken edge tab shows as a narrower icon than the width recorded before the wait.
        App.until(() -> icon.getLayoutParams().width < fullWidth);

        playing.pause();
        // Pausing the game hides the ball with GONE, and resuming shows it again.
        assertEquals(View.GONE, ball.getVisibility());
        playing.resume();
        assertEquals(View.VISIBLE, ball.getVisibility());
        ZyGameTest.touch(icon, MotionEvent.ACTION_DOWN, 5, 5, 300, 200);
        ZyGameTest.touch(icon, MotionEvent.ACTION_UP, 5, 5, 300, 200); // the small tab grows back
        ZyGameTest.touch(icon, MotionEvent.ACTION_DOWN, 5, 5, 300, 200);
        ZyGameTest.touch(icon, MotionEvent.ACTION_UP, 5, 5, 300, 200);
        // The second tap opens the side page only after a second of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActicitySide side = ZyGameTest.opened(game, ActicitySide.class).get();
        WebView web = side.findViewById(AutoR.getResId("pb_account_webview", "id"));
        App.until(() -> "http://fusion.example/user/".equals(shadowOf(web).getLastLoadedUrl()));
        ActicitySide.SdkJs js = (ActicitySide.SdkJs) shadowOf(web).getJavascriptInterface("GAMESDK");
        // The bridge is the object registered on the WebView as "GAMESDK". Its info calls return
        // JSON text for the logged-in user and the reported role.
        assertTrue(js.getUserInfo().contains("\"user_id\":\"100001\""));
        assertTrue(js.getRoleInfo().contains("hero"));
        js.UpdatePassword("secret2");
        js.UpdateMobile("13800000000");
        // UpdatePassword must change the password stored for the current session's user name in
        // UserDataBase.
        assertEquals("secret2", cn.zy.sdk.db.UserDataBase.getInstance(side).getSessionByUserName(CallbackResultService.mSession.userName).password);
        js.updaterealName("{\"real_name_status\":1,\"age\":20}");
        ZyGameTest.onBridge(js::Services);
        App.until(() -> ShadowDialog.getLatestDialog() instanceof cn.zy.sdk.ui.HelpDialog);
        // The dial request first shows a confirm dialog. Its right button starts an ACTION_DIAL
        // intent with a tel: address for the number.
        js.PhoneCallTask("10086");
        App.until(() -> true);
        ZyGameTest.press(ShadowDialog.getLatestDialog(), "tv_right");
        Intent dial = shadowOf(side).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        js.showloginView(); // switch account: the game is logged out, the ball hidden
        App.until(() -> true);
        // The right button confirms the switch. The game then restarts logged out.
        ZyGameTest.press(ShadowDialog.getLatestDialog(), "tv_right");
        GameActivity out = App.restarted(game);
        assertEquals(View.GONE, ball.getVisibility());
        LoginActivity login = ZyApp.openLogin(out); // the saved account offered, then "change account"
        ZyApp.tap(login, "pb_login_auto_change_account");
        // Ten taps on this view turn on a floating log text view, which is looked up in
        // SdkCenterManger's context.
        for (int i = 0; i < 10; i++) ZyApp.tap(login, "pb_log_config_tv");
        assertTrue(SdkCenterManger.getInstance().getContext().findViewById(AutoR.getResId("pb_float_log_tv", "id")) instanceof TextView);
    }

}
