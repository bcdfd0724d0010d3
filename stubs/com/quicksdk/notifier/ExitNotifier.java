/*
 * Stand-in for QuickSDK's ExitNotifier (com.quicksdk.notifier.ExitNotifier): a callback interface.
 */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
