/*
 * Callback that delivers real-name result information as a single string.
 */
package cn.zy.sdk.apiAndCallback;


public interface CommonCallBack {
    public void realNameOnFinish(String info);
}
