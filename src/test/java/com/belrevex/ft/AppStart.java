/*
 * Launches the app the way the launcher would and prints what ends up on screen, without asserting
 * anything. The application comes from the manifest. Its launch intent is built into an activity,
 * the main looper is pumped, and any permission request is refused. The next started intent that
 * names a component becomes the following launch, and this repeats up to five times. The last
 * activity's visible text views are then printed, followed by a dialog if one is showing and the
 * latest toast.
 */
package com.belrevex.ft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The start command (README "Start"): boots the app from its manifest (Application, then the
 * launcher activity and the activities it starts) with the stand-in server, and prints the screen.
 * Not a test: surefire's default includes leave it out; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The chain is capped at five activities so a screen that keeps starting others cannot
        // loop forever. It also stops once an activity starts nothing with a component, which
        // leaves activity as the last screen reached.
        for (int i = 0; i < 5 && launch != null; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, launch).setup().get();
            System.out.println("Started: " + type.getName());
            for (int t = 0; t < 100; t++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked != null) {
                // The runner answers a permission request as a user who refuses.
                System.out.println("Asked for: " + String.join(", ", asked.requestedPermissions) + " (refused)");
                // Every requested permission gets -1, PackageManager.PERMISSION_DENIED. The array
                // must match requestedPermissions in length, so two permissions give {-1, -1}.
                int[] refused = new int[asked.requestedPermissions.length];
                java.util.Arrays.fill(refused, -1);
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Started intents without a component, such as permission requests, are skipped so
            // that only a concrete activity class becomes the next launch. A null result ends the
            // outer loop.
            do {
                launch = shadowOf(activity).getNextStartedActivity();
            } while (launch != null && launch.getComponent() == null);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed, because ShadowDialog keeps the latest
        // dialog even after it has been dismissed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Walks the view tree depth first with a fixed indent. A view that is not VISIBLE is skipped
     * with its whole subtree. Only text views with non-empty text are printed, with newlines
     * folded into " / " so each stays on one line.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "[" + view.getClass().getSimpleName() + "] "
                    + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
