/*
 * General result callback with a status code and a description.
 */
package cn.zy.sdk.apiAndCallback;

public interface SdkCallBack {
    public void callback(int code, String desc);
}
