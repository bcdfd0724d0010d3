/*
 * Looks up values in the meta-data entries of the manifest's application element.
 */
package fusion.zy.communal.utils.various;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the application's meta-data settings from the manifest. */
public class ManifestUtil {

    /**
     * An app with no meta-data, or a package name that can't be found, yields an empty Bundle.
     * Lookups then return null or the default instead of failing.
     */
    private static Bundle meta(Context context) {
        try {
            Bundle b = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return b != null ? b : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static String getMetaString(Context context, String key) {
        // get followed by String.valueOf also returns numbers and booleans from the manifest as
        // text. For example, an integer 42 becomes "42".
        Object v = meta(context).get(key);
        return v == null ? null : String.valueOf(v);
    }

    public static boolean getMetaBoolean(Context context, String key, boolean def) {
        return meta(context).getBoolean(key, def);
    }
}
