/*
 * Runs work on the main thread through a static Handler on the main looper, shows short toasts
 * that way, and reports the screen orientation.
 */
package fusion.zy.communal.utils.various;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Main-thread helpers: toasts, UI work, orientation. */
public class UIUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * On the main thread the runnable runs at once, before runUI returns. From any other thread it
     * is queued and runs later. The context argument is not used here.
     */
    public static void runUI(Context context, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void toastShortOnMain(final Context context, final String msg) {
        runUI(context, new Runnable() {
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static boolean isOritationVertical(Context context) {
        // Any orientation other than landscape, including an undefined one, counts as vertical.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
