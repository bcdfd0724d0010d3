/*
 * Shows the fusion server's H5 pay page in a WebView filling the screen, loaded from the intent's
 * "url" extra. The listener and common interface are static: they must be set through the setters
 * before the screen opens, and all instances share them. Pressing back reports a failed payment
 * that carries the channel name, then closes the screen.
 */
package fusion.zy.communal.element;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import fusion.zy.communal.utils.various.WebSettingsUtils;
import fusion.zy.means.callback.FusionsdkListener;
import fusion.zy.means.module.CommonInterface;

/** The fusion server's H5 pay page (extra "url"). Leaving it before the page reports is a failed payment. */
public class FusionChaActivity extends Activity {
    private static FusionsdkListener listener;
    private static CommonInterface commonInterface;

    public static void setINafsdkListener(FusionsdkListener l) {
        listener = l;
    }

    public static void setICommonInterface(CommonInterface c) {
        commonInterface = c;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        WebSettingsUtils.webSettings(this, webView, getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (listener != null) {
            // With no common interface set, the channel name is empty, giving {"channel":""}.
            listener.onPayFail("{\"channel\":\"" + (commonInterface == null ? "" : commonInterface.getChannelName()) + "\"}");
        }
        finish();
    }
}
