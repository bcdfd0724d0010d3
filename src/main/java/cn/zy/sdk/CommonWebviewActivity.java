package cn.zy.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import cn.zy.sdk.util.WebSettingsUtils;

/** Shows the page named by the extra "webview_url" (notices, policies). */
public class CommonWebviewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		WebSettingsUtils.webSettings(this, webView, getIntent().getStringExtra("webview_url"));
	}
}
