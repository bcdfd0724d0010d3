/*
 * Callback for the exit flow, carrying a result string and a code.
 */
package cn.zy.sdk.apiAndCallback;

public interface ExitCallback {
    public void onFinish(String results,int code);
}
