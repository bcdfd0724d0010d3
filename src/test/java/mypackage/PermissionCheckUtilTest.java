/*
 * Tests PermissionCheckUtil.checkPermission on the camera permission. When it is granted, the call
 * returns true and runs the callback at once. When it is denied, the call returns false, and after
 * the prompt is refused a dialog names the permission in angle brackets. The dialog's positive
 * button opens this app's details page in system settings, and the callback is never run on that
 * path.
 */
package mypackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckUtilTest {

    @Test
    public void grantedCallsBackDeniedWithForceOffersSettings() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionCheckUtil.Init(app.getApplicationInfo().targetSdkVersion);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};
        // A one-element array lets the lambda count its calls, because captured locals must be
        // effectively final.
        int[] calls = {0};
        PermissionCheckUtil.PermissionCheckCallback callback = () -> calls[0]++;

        shadowOf(app).grantPermissions(camera);
        assertTrue(PermissionCheckUtil.checkPermission(game, true, callback, camera, new String[]{"相机权限"}));
        assertEquals(1, calls[0]);

        shadowOf(app).denyPermissions(camera);
        assertFalse(PermissionCheckUtil.checkPermission(game, true, callback, camera, new String[]{"相机权限"}));
        PermissionTestSupport.denyPrompt(game);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("<相机权限>"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted, so the settings intent has been started before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
        // The count is still 1, because neither the denial nor the settings button runs the
        // callback.
        assertEquals(1, calls[0]);
    }
}
