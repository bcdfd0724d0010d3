/*
 * Applies the SDK's WebView setup for url by forwarding to
 * cn.zy.sdk.util.WebSettingsUtils.webSettings.
 */
package fusion.zy.communal.utils.various;

import android.content.Context;
import android.webkit.WebView;

public class WebSettingsUtils {

    public static void webSettings(Context context, WebView webView, String url) {
        cn.zy.sdk.util.WebSettingsUtils.webSettings(context, webView, url);
    }
}
