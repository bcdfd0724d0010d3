/*
 * Drives a registered player through the ZY module inside the game under Robolectric and checks
 * what reaches the server and the monitor. play registers on the ZY login screens, follows the
 * restart to a new GameActivity with opened, and waits for four more role reports. payOnPage then
 * works the pay page's JavaScript object and lets five seconds pass so the order query can run.
 * The single test chains these steps: role reports, a failed order and a paid order, the forbids
 * call after a minute, the online-time upload, pause/resume and the exit dialog. It ends by
 * comparing the monitor's event names in order.
 */
package cn.zy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;
import com.belrevex.ft.R;

import com.valtato.monitor.zysdk.StandInMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fusion.zy.means.module.CommonInterface;
import fusion.zy.means.module.ModuleFactory;
import mypackage.AutoR;
import standin.StandInServer;

/** The ZY module in the game: role report, pay, charge checks, heartbeat, online time, monitor events. */
@RunWith(RobolectricTestRunner.class)
public class ZyGameTest {

    /** Registers a player (with that id number; null: plain register screen, generated password) on the ZY screens and enters the game; the restarted game screen. */
    static ActivityController<GameActivity> play(String idNumber) throws Exception {
        // Cleared first, so the event sequence checked at the end of the test starts with this
        // boot.
        StandInMonitor.events.clear();
        // Role reports already on the server, or zero when ZyApp.server() returns null. The wait
        // below counts from here, so earlier reports on the same server cannot satisfy it.
        int reports = ZyApp.server() == null ? 0 : StandInServer.get().fusion.roles.size();
        GameActivity game = ZyApp.boot();
        LoginActivity login = ZyApp.choose(game, "pb_login_account_fast_register");
        // A null idNumber takes the plain register button. Otherwise the real-name register screen
        // is filled with a password, a name and the given id number before its button is tapped.
        if (idNumber == null) ZyApp.tap(login, "pb_register_account_register");
        else ZyApp.tap(login, "pb_register_real_name_account_register", "pb_register_real_name_account_password", "secret1",
                "pb_register_real_name", "张三", "pb_register_real_name_id_number", idNumber);
        // Login ends by starting a new GameActivity. opened waits for that intent and builds it,
        // and the rest of the test uses this new instance.
        ActivityController<GameActivity> playing = opened(game, GameActivity.class);
        game = playing.get();
        App.reportRoles(game);
        // The wait is for exactly four new entries: with 2 earlier reports it holds at 6. The test
        // later sorts the data_type values of the last four and expects [2, 3, 4, 4].
        App.until(() -> StandInServer.get().fusion.roles.size() == reports + 4);
        return playing;
    }

    /** The activity of that type that from starts next, created. */
    static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> type) throws Exception {
        // A one-element array lets the lambda keep the intent it finds. getNextStartedActivity
        // removes each intent it returns, so intents for other activities are used up and skipped
        // while polling.
        Intent[] next = new Intent[1];
        App.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // returned activity is on screen.
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    /** Runs a page's call on a thread of its own, as the web view's bridge does. */
    static void onBridge(Runnable call) throws InterruptedException {
        // join keeps the test in step: nothing after this runs until the call returns, though work
        // it posts to the main looper may still be pending, which is why callers follow with
        // App.until.
        Thread bridge = new Thread(call);
        bridge.start();
        bridge.join();
    }

    /**
     * Looks up the view id by name through AutoR, clicks it, then calls App.until with a condition
     * that is true from the start.
     */
    static void press(Dialog dialog, String id) throws Exception {
        dialog.findViewById(AutoR.getResId(id, "id")).performClick();
        App.until(() -> true);
    }

    /** Pays on the pay page (payClick, then PayConfirm), the page closes and the order is queried after 5 s. */
    static void payOnPage(ActivityController<PaymentActivity> page, Runnable beforeConfirm) throws Exception {
        // Expects a loaded pay URL on the fusion host, and takes the object the page registered
        // under the JavaScript name webView.
        WebView web = page.get().findViewById(AutoR.getResId("fusion_webview", "id"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://fusion.example/pay/v1/pay?"));
        PaymentActivity.DaqianCutJS js = (PaymentActivity.DaqianCutJS) shadowOf(web).getJavascriptInterface("webView");
        js.payClick();
        // beforeConfirm runs between payClick and PayConfirm, so a test can change the server's
        // order state just before the confirm.
        beforeConfirm.run();
        js.PayConfirm();
        assertTrue(page.get().isFinishing());
        // Confirm must already have finished the page. The controller then pauses, stops and
        // destroys it, and five seconds of main-looper time let the delayed order query run.
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void rolePayHeartbeatOnlineTimeAndMonitorEvents() throws Exception {
        ActivityController<GameActivity> playing = play("110101199001011234");
        GameActivity game = playing.get();
        StandInServer server = StandInServer.get();
        // Only the last four reports belong to this player. Sorting the data_type values makes the
        // check independent of the order in which the reports arrive.
        assertEquals("[2, 3, 4, 4]", server.fusion.roles.subList(server.fusion.roles.size() - 4, server.fusion.roles.size()).stream().map(r -> r.get("data_type")).sorted().collect(java.util.stream.Collectors.toList()).toString());
        assertEquals("hero", SdkCenterManger.getInstance().roleData.getRoleName());

        // first keeps the game activity whose button opens the pay page, since opened looks for
        // intents started from that activity.
        GameActivity first = game;
        game.findViewById(R.id.btnEnterPay).performClick();
        ActivityController<PaymentActivity> page = opened(first, PaymentActivity.class);
        WebView web = page.get().findViewById(AutoR.getResId("fusion_webview", "id"));
        PaymentActivity.DaqianCutJS js = (PaymentActivity.DaqianCutJS) shadowOf(web).getJavascriptInterface("webView");
        // Services is called from another thread; the wait is for the HelpDialog it ends up
        // showing.
        onBridge(js::Services);
        App.until(() -> ShadowDialog.getLatestDialog() instanceof cn.zy.sdk.ui.HelpDialog);
        // The pay URL is kept so it can be reloaded after the error below is reported to the
        // page's WebViewClient for a URL with a non-http scheme.
        String payUrl = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_UNSUPPORTED_SCHEME, "unsupported", "alipays://platformapi/startapp");
        // With checkActivities on, starting an intent that no activity resolves throws. openOther
        // must survive that case, and the test expects it to show a BaseHintDialog instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app here opens it
        onBridge(js::openOther);
        App.until(() -> ShadowDialog.getLatestDialog() instanceof cn.zy.sdk.ui.BaseHintDialog);
        // Turned off again so that the later activity starts in this test are not checked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // Reloads the saved pay URL so that the URL check in payOnPage sees the pay page again.
        web.loadUrl(payUrl);
        // No order is marked paid, so the query after confirm finds the order unpaid and a toast
        // starting with 支付失败 must show.
        payOnPage(page, () -> { });
        App.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));

        // The second pay button asks for an amount in an AlertDialog whose content view is the
        // text field, set here to 600.
        game.findViewById(R.id.btnEnterPay2).performClick();
        android.app.AlertDialog amount = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        ((TextView) shadowOf(amount).getView()).setText("600");
        amount.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Before confirm, every server order with amount "600" is marked paid, so this time the
        // query must end with the 支付成功 toast.
        payOnPage(opened(first, PaymentActivity.class), () -> server.fusion.orders.forEach((id, o) -> {
            if ("600".equals(o.get("amount"))) server.fusion.markPaid(id);
        }));
        App.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));

        // One minute of main-looper time passes, after which the client must have called
        // /api/user/forbids.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        App.until(() -> server.fusion.calls.contains("/api/user/forbids"));

        // The module is cast to PolymerChannelSdk to read the user id under which the server keeps
        // online time; an upload of 90 must read back as 90.
        CommonInterface module = ModuleFactory.getInstance().getChannelModule(game);
        module.uploadAccountTimes(game, 90);
        App.until(() -> server.zy.onlineTime(((fusion.zy.communal.primary.PolymerChannelSdk) module).getUser_id()) == 90);

        // The pause and resume go through the controller, so the monitor records them before exit.
        playing.pause().resume();
        game.findViewById(R.id.btnExitSDK).performClick();
        // Confirming the exit dialog must finish the game activity.
        press(ShadowDialog.getLatestDialog(), "pb_dialog_action");
        assertTrue(game.isFinishing());
        // Event names are the first space-separated word of each entry, kept in recording order.
        // Any added, dropped or reordered event fails this assertion.
        assertEquals("[resume, launch, login, register, resume, order, order, pay, pause, resume, exit]",
                StandInMonitor.events.stream().map(e -> e.split(" ")[0]).collect(java.util.stream.Collectors.toList()).toString());
    }

    /**
     * The event is built at the raw screen coordinates, then setLocation moves it to view-local x
     * and y, so the view sees both pairs. Down time and event time are both 0.
     */
    static void touch(View view, int action, float x, float y, float rawX, float rawY) throws Exception {
        MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        event.setLocation(x, y);
        view.dispatchTouchEvent(event);
        App.until(() -> true);
    }
}
