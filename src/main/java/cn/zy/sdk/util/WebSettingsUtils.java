package cn.zy.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebSettingsUtils {

	/** Sets the web view up for the SDK's pages and loads url (nothing is loaded when it is empty). */
	public static void webSettings(Context context, WebView webView, String url) {
		if (webView == null) {
			return;
		}
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient());
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}
}
