/*
 * Callback for initialization, carrying a result code and an info string.
 */
package cn.zy.sdk.apiAndCallback;

public interface InitCallback {
    public void callback(int resultCode, String info);
}
