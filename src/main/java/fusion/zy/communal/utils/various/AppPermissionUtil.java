package fusion.zy.communal.utils.various;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Permission results, and the app's settings page where the user grants them by hand. */
public class AppPermissionUtil {

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /** Opens the app's settings page; its result comes back with request code 110. */
    public static void showPermissionDialog(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 110);
    }
}
