/*
 * Callback with a single no-argument onFinish notification.
 */
package cn.zy.sdk.apiAndCallback;

public interface AnimationCallBack {
    public void onFinish();
}
