/*
 * Callback that receives one string argument when onFinish fires.
 */
package cn.zy.sdk.apiAndCallback;

public interface ApiCallBack {
    public void onFinish(String jsonStr);
}
