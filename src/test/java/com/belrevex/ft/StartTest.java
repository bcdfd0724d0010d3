/*
 * Covers the screens in front of the game: the splash permission request, the privacy consent
 * screen, refusing consent, and the permission helper activity. Each test reads the intents an
 * activity started to see where it leads. The repeat runs in the first two tests check that an
 * answer given once is remembered by a new activity instance.
 */
package com.belrevex.ft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import fusion.sdk.channel.binggu.QkFis;
import fusion.zy.communal.element.RequestPermissionsHelpActivity;
import fusion.zy.communal.element.SplashScreenActivity;
import fusion.zy.communal.utils.various.AppPermissionUtil;
import fusion.zy.communal.utils.various.SharePreferencesUtil;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuickSdkBuild.class)
public class StartTest {

    /**
     * Returns the class name of the first started intent that names a component, or null when none
     * is left. Implicit intents such as permission requests are dropped, and every intent read is
     * consumed.
     */
    private static String entered(Activity a) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) return i.getComponent().getClassName();
        }
        return null;
    }

    @Test
    public void splashAsksForPermissionsOnceThenEntersTheGame() {
        Activity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Refusing one of the two permissions still lets the splash go on to the game.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, 0});
        assertEquals(GameActivity.class.getName(), entered(splash));
        // A second splash requests nothing, so the earlier answer is kept across instances.
        Activity again = Robolectric.setupActivity(SplashScreenActivity.class);
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertEquals(GameActivity.class.getName(), entered(again));
    }

    @Test
    public void privacyConsentIsAskedOnceAndEntersTheGame() {
        Activity first = Robolectric.setupActivity(QkFis.class);
        App.click(ShadowDialog.getLatestDialog(), "tip_dialog_content_confirm_btn");
        assertEquals(GameActivity.class.getName(), entered(first));
        Activity second = Robolectric.setupActivity(QkFis.class);
        // When consent was already given, the consent screen finishes at once yet still starts the
        // game.
        assertTrue(second.isFinishing());
        assertEquals(GameActivity.class.getName(), entered(second));
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        Robolectric.setupActivity(QkFis.class);
        SecurityManager before = System.getSecurityManager();
        // The replacement manager permits everything except exit. It turns the app's System.exit
        // into a SecurityException whose message carries the status. It is restored in finally so
        // that later code runs under the previous manager.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission p) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            App.click(ShadowDialog.getLatestDialog(), "tip_dialog_content_cancel_btn");
            // This line is reached only if clicking cancel returned without calling System.exit.
            throw new AssertionError("app not closed");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void permissionHelperReportsGrantedAndDenied() {
        final StringBuilder heard = new StringBuilder();
        AppPermissionUtil.OnPermissionListener listener = new AppPermissionUtil.OnPermissionListener() {
            public void onPermissionGranted() {
                heard.append("granted ");
            }

            public void onPermissionDenied() {
                heard.append("denied ");
            }
        };
        // An empty result array is what Android delivers for a cancelled request. The three
        // answers make the listener hear granted, denied, denied, and every run must finish the
        // helper.
        for (int[] answer : new int[][]{{0}, {-1}, {}}) { // granted, denied, cancelled
            RequestPermissionsHelpActivity.start(RuntimeEnvironment.getApplication(), new String[]{Manifest.permission.CAMERA}, listener);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity helper = Robolectric.buildActivity(RequestPermissionsHelpActivity.class, intent).setup().get();
            ShadowActivity.PermissionsRequest asked = shadowOf(helper).getLastRequestedPermission();
            helper.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answer);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(helper.isFinishing());
        }
        // With the flag stored, the helper skips the prompt and finishes, and the listener hears
        // granted as the fourth entry.
        SharePreferencesUtil.setString(RuntimeEnvironment.getApplication(), "per", "1"); // stored after a denial: no prompt
        RequestPermissionsHelpActivity.start(RuntimeEnvironment.getApplication(), new String[]{Manifest.permission.CAMERA}, listener);
        Activity helper = Robolectric.buildActivity(RequestPermissionsHelpActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertNull(shadowOf(helper).getLastRequestedPermission());
        assertTrue(helper.isFinishing());
        assertEquals("granted denied denied granted ", heard.toString());
    }
}
