/*
 * Asks for runtime permissions through a headless fragment. request answers at once when every
 * permission is held; otherwise it adds a fragment that asks in onCreate, removes itself when the
 * answer arrives and then calls the listener. After a refusal it can also open the app's system
 * settings page.
 */
package cn.zy.sdk.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/** Headless fragment that asks the system for permissions and tells the listener the user's answer. */
public class PermissionFragment extends Fragment {

    public interface PermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    private static final int REQUEST_CODE = 0x5a;
    private String[] permissions;
    private boolean goSettings;
    private PermissionListener listener;

    /**
     * An empty permissions array counts as all granted, so onPermissionGranted runs without adding
     * a fragment.
     */
    static void request(FragmentActivity activity, String[] permissions, boolean goSettings, PermissionListener listener) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionGranted();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.goSettings = goSettings;
        fragment.listener = listener;
        // Added without a view under the tag zy_permission; state loss is allowed so that adding
        // works even after the host saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "zy_permission").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the system recreates the fragment its fields are gone, so with no listener it
        // removes itself instead of asking.
        if (listener == null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        // An empty results array, as when the request is interrupted, counts as a denial.
        boolean granted = results.length > 0;
        for (int result : results) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (getFragmentManager() != null) {
            // Removed before the listener is called, so each answer is delivered once and the
            // fragment doesn't linger.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            if (goSettings && getActivity() != null) {
                // Opens this app's details page in system settings, and the listener still gets
                // onPermissionDenied right after.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getActivity().getPackageName(), null)));
            }
            listener.onPermissionDenied();
        }
    }
}
