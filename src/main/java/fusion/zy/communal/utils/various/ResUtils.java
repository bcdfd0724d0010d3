package fusion.zy.communal.utils.various;

import android.content.Context;
import android.graphics.drawable.Drawable;

import fusion.zy.means.proxy.FusionCommonSdk;
import mypackage.AutoR;

/** Resources of the app by name (through AutoR). */
public class ResUtils {
    private static final ResUtils INSTANCE = new ResUtils();

    public static ResUtils getInstance() {
        return INSTANCE;
    }

    /** The drawable, or null when the app has none of that name. */
    public Drawable getDrawable(String name) {
        Context context = FusionCommonSdk.getInstance().getContext();
        int id = AutoR.getResId(name, "drawable");
        return context == null || id == 0 ? null : context.getResources().getDrawable(id);
    }
}
