/*
 * Hosts one WebView inside the zysdk_webview_page layout and shows the page's own title in the
 * header. The header back button always closes the activity, while the system back key first steps
 * back through the page history.
 */
package cn.zy.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import cn.zy.sdk.util.ResourceUtil;
import cn.zy.sdk.util.WebSettingsUtils;

/** Shows a web page (agreement, privacy policy, notice) given as extra webview_url; back closes it. */
public class CommonWebviewActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(this, "zysdk_webview_page"));
        final TextView title = findViewById(ResourceUtil.getId(this, "pb_webview_title"));
        // The WebView is built in code and added so that it fills the container, so the layout
        // only needs an empty group with id pb_webview_container.
        webView = new WebView(this);
        ((ViewGroup) findViewById(ResourceUtil.getId(this, "pb_webview_container"))).addView(webView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
            }
        });
        findViewById(ResourceUtil.getId(this, "pb_webview_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is null when the caller didn't set it; nothing here loads a URL itself, so the
        // value goes along with the view to WebSettingsUtils.webSettings.
        WebSettingsUtils.webSettings(this, webView, getIntent().getStringExtra("webview_url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
