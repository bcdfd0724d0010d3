package fusion.zy.communal.utils.various;

import android.content.Context;

import cn.zy.sdk.util.SpUtils;

/** The fusion layer's name for the SDK's preferences (cn.zy.sdk.util.SpUtils). */
public class SharePreferencesUtil {

    /** Never null: "" when the key is absent. */
    public static String getString(Context context, String key) {
        return SpUtils.getStringValue(context, key);
    }

    public static void setString(Context context, String key, String value) {
        SpUtils.setStringValue(context, key, value);
    }
}
