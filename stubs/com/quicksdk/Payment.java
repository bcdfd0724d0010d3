/*
 * Stand-in for QuickSDK's Payment (com.quicksdk.Payment): a billing service that answers UNPAID;
 * only a test may set paid.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();
    /** Whether payments go through; false unless a test sets it. */
    public static boolean paid;
    private int sequence;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, final OrderInfo order, GameRoleInfo role) {
        final String sdkOrderId = "qkpay" + (++sequence);
        Sdk.MAIN.post(new Runnable() {
            public void run() {
                if (User.getInstance().current == null) {
                    QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "未登录", "");
                } else if (paid) {
                    QuickSDK.getInstance().payNotifier.onSuccess(order.getCpOrderID(), sdkOrderId, order.getExtrasParams());
                } else {
                    QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "未支付", "");
                }
            }
        });
    }
}
