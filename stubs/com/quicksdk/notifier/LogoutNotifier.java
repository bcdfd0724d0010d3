/*
 * Stand-in for QuickSDK's LogoutNotifier (com.quicksdk.notifier.LogoutNotifier): a callback interface.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
