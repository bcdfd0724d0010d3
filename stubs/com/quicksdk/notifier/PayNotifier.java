/*
 * Stand-in for QuickSDK's PayNotifier (com.quicksdk.notifier.PayNotifier): a callback interface.
 */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String cpOrderId, String sdkOrderId, String extrasParams);

    void onFailed(String cpOrderId, String message, String trace);

    void onCancel(String cpOrderId);
}
