package com.belrevex.ft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import com.belrevex.open.fastaccess.channel.FastSdk;

import fusion.zy.communal.element.SplashScreenActivity;
import standin.StandInServer;

/** Drives the app as a user: from the launcher to the game screen, the stand-in server answering. */
public class App {

    /** Runs the main looper until a condition holds (the stand-in server answers on other threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Takes a step with the network down (the HTTP proxy points where nothing listens) and waits until its outcome holds. */
    public static void offline(Step step, Callable<Boolean> outcome) throws Exception {
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            step.run();
            until(outcome);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    public interface Step {
        void run() throws Exception;
    }

    public static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (String.valueOf(item.msg).startsWith(text)) return true;
        }
        return false;
    }

    /** The next activity that from starts (requests without a component, such as permission requests, skipped). */
    public static Activity next(Activity from) throws Exception {
        final Intent[] found = new Intent[1];
        until(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        Class<? extends Activity> type = Class.forName(found[0].getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> started = Robolectric.buildActivity(type, found[0]).setup();
        controllers.put(started.get(), started);
        return started.get();
    }

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** Destroys a screen that next started, as Android does once it has finished: pause, stop, destroy. */
    public static void destroy(Activity finished) {
        controllers.get(finished).pause().stop().destroy();
    }

    /** Starts the launcher, refuses its permissions, agrees to the privacy dialog, waits for init success. */
    public static GameActivity boot() throws Exception {
        StandInServer.start();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        GameActivity game = (GameActivity) next(splash);
        until(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog(), "tip_dialog_content_confirm_btn");
        until(() -> logged("init success"));
        return game;
    }

    public static void click(Dialog dialog, String tag) {
        dialog.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    public static String screen(Activity game) {
        return ((TextView) game.findViewById(R.id.showMessage)).getText().toString();
    }

    /** Clicks a button of the game screen; returns the screen that the result restarts. */
    public static GameActivity clickAndRestart(GameActivity game, int button) throws Exception {
        game.findViewById(button).performClick();
        return restarted(game);
    }

    /** The game screen that FastSdk starts in place of this one after a login or logout. */
    public static GameActivity restarted(GameActivity game) throws Exception {
        GameActivity next = (GameActivity) next(game);
        until(game::isFinishing);
        return next;
    }

    static View view(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The game's role reports through FastSdk: create, enter game, level up. */
    public static void reportRoles(Activity game) {
        for (String action : new String[]{"3", "1", "2"}) {
            Map<String, String> role = new HashMap<>();
            role.put("ACTION", action);
            role.put("ROLE_ID", "r1");
            role.put("ROLE_NAME", "hero");
            role.put("ZONE_ID", "s1");
            role.put("ZONE_NAME", "一区");
            role.put("ROLE_LEVEL", "5");
            if (!"3".equals(action)) role.put("VIP", "2"); // a new role has no VIP level yet
            FastSdk.setUserExtData(game, role);
        }
    }
}
