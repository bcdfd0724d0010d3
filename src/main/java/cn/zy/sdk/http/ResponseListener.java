/*
 * Receives a finished request's body; HttpRequestManager calls it on the main thread.
 */
package cn.zy.sdk.http;

public interface ResponseListener<T> {
	void onResponse(T response);
}
