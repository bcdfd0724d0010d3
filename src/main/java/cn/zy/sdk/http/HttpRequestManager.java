/*
 * Runs each HTTP request on the SDK worker pool and posts the outcome to the main looper. request
 * builds the query or form body, opens an HttpURLConnection and reads the whole body as UTF-8
 * text, and a Handler delivers the result to the success or error listener.
 */
package cn.zy.sdk.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import cn.zy.sdk.download.ThreadManager;

/**
 * Sends requests on the SDK's worker pool and answers on the main looper: the listeners show
 * dialogs and change fragments. A failed connection or an HTTP error goes to the error listener.
 */
public class HttpRequestManager {

	public enum EMETHOD { GET, POST }

	private static final HttpRequestManager INSTANCE = new HttpRequestManager();
	/**
	 * Bound to the main looper when the instance is created, so callbacks run on the UI thread
	 * whichever thread submitted the request.
	 */
	private final Handler main = new Handler(Looper.getMainLooper());

	public static HttpRequestManager getInstance() {
		return INSTANCE;
	}

	public void submitStringHttpRequest(String url, ResponseListener<String> listener, ResponseErrorListener errorListener) {
		submitStringHttpRequest(EMETHOD.GET, url, null, listener, errorListener);
	}

	public void submitStringHttpRequest(EMETHOD method, String url, ResponseListener<String> listener, ResponseErrorListener errorListener) {
		submitStringHttpRequest(method, url, null, listener, errorListener);
	}

	/** params, when given, go as a form body (POST) or after the query (GET). */
	public void submitStringHttpRequest(final EMETHOD method, final String url, final Map<String, String> params,
			final ResponseListener<String> listener, final ResponseErrorListener errorListener) {
		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// Any exception, including a bad URL, a timeout or a non-2xx status, is caught
				// here and passed to errorListener instead of ending the worker.
				try {
					final String body = request(method, url, params);
					main.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onResponse(body);
							}
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							if (errorListener != null) {
								errorListener.onErrorResponse(e);
							}
						}
					});
				}
			}
		});
	}

	private static String request(EMETHOD method, String url, Map<String, String> params) throws IOException {
		String form = null;
		if (params != null && !params.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Keys and values are URL-encoded as UTF-8, and a null value becomes the text
				// "null"; for example, {a: "x y"} gives a=x+y.
				sb.append(sb.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
			form = sb.toString();
			if (method == EMETHOD.GET) {
				// Joins with & when the URL already has a query; for example, "/p?k=1" plus a=2
				// becomes "/p?k=1&a=2".
				url = url + (url.contains("?") ? "&" : "?") + form;
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Connecting and reading each time out after 10 seconds, and the resulting exception
			// reaches errorListener.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod(method.name());
			if (method == EMETHOD.POST) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = conn.getOutputStream()) {
					// A POST without params still opens and closes the output stream, so it sends
					// an empty body.
					if (form != null) {
						out.write(form.getBytes(StandardCharsets.UTF_8));
					}
				}
			}
			int code = conn.getResponseCode();
			// Any status outside 200–299 becomes an IOException, so error bodies are never read.
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " for " + url);
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; ) {
					bytes.write(buf, 0, n);
				}
				return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
			}
		} finally {
			// Runs whether the body was read or something failed, so the connection is released
			// either way.
			conn.disconnect();
		}
	}
}
