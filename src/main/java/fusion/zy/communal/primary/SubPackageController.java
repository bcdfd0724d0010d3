/*
 * Checks on a worker thread from ThreadManager whether this channel package may still be used. It
 * posts package/check with the channel's name and version and an empty parameter map. A nonzero
 * result in the answer's data.d goes to the listener on the main thread; zero means no
 * restriction, and nothing is called.
 */
package fusion.zy.communal.primary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import fusion.zy.communal.bean.LogStatus;
import fusion.zy.communal.urlRequest.PolymerApiUtil;
import fusion.zy.communal.urlRequest.PolymerUrls;
import fusion.zy.communal.utils.various.FLogger;
import fusion.zy.communal.utils.various.ThreadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the fusion server whether this channel package may still be used (package/check): data.d
 * {result, msg}; result 1 blocks login, 2 stops the app. The listener hears a restriction on the main thread.
 */
public class SubPackageController {

    public interface Listener {
        void onRestrict(int result, String msg);
    }

    private final Listener listener;

    public SubPackageController(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns at once, so the listener may fire later, even after the calling activity has gone.
     */
    public void check(Activity activity, final String channelName, final String channelVersion) {
        ThreadManager.getInstance().execute(new Runnable() {
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                LogStatus answer = PolymerApiUtil.postNafCommonApi(channelName, channelVersion,
                        PolymerUrls.getInstance().getUrl(3, "package", "check"), params, LogStatus.class);
                // If the answer is missing, or has no data or no d, the check ends without calling
                // the listener.
                if (answer == null || answer.getData() == null || answer.getData().getD() == null) return;
                try {
                    JSONObject d = new JSONObject(answer.getData().getD());
                    // optInt gives 0 when result is absent or not numeric, which counts as
                    // allowed. optString gives "" when msg is missing.
                    final int result = d.optInt("result");
                    final String msg = d.optString("msg");
                    if (result != 0) {
                        // The listener is posted to the main looper so that it can touch the UI.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                listener.onRestrict(result, msg);
                            }
                        });
                    }
                } catch (Exception e) {
                    // A d that is not valid JSON is logged, and the check ends without a
                    // restriction.
                    FLogger.Ex("fusion_sdk", e);
                }
            }
        });
    }
}
