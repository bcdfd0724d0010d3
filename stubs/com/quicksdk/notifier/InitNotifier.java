/*
 * Stand-in for QuickSDK's InitNotifier (com.quicksdk.notifier.InitNotifier): a callback interface.
 */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
