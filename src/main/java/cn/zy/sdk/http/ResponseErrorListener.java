/*
 * Receives, on the main thread, the exception that ended an HttpRequestManager request.
 */
package cn.zy.sdk.http;

public interface ResponseErrorListener {
	void onErrorResponse(Exception e);
}
