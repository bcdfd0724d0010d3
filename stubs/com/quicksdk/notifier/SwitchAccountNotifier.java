/*
 * Stand-in for QuickSDK's SwitchAccountNotifier (com.quicksdk.notifier.SwitchAccountNotifier): a callback interface.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String message, String trace);

    void onCancel();
}
