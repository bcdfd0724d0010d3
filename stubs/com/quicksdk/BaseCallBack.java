/*
 * Stand-in for QuickSDK's BaseCallBack (com.quicksdk.BaseCallBack): the callback of an extend function.
 */
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... params);

    void onFailed(Object... params);
}
