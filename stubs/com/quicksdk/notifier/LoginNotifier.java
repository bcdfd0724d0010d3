/*
 * Stand-in for QuickSDK's LoginNotifier (com.quicksdk.notifier.LoginNotifier): a callback interface.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);

    void onCancel();
}
