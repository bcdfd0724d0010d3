/*
 * Stand-in for the ad/attribution collection modules that MonitorManage loads by the names in the
 * meta-data zy_module_collect_name: one plain module that records each event it receives, in order.
 */
package com.valtato.monitor.zysdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInMonitor extends MonitorListener {

    /** The events received, each as "name arg...". */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    private static void record(String name, Object... args) {
        StringBuilder event = new StringBuilder(name);
        for (Object arg : args) {
            event.append(' ').append(arg);
        }
        events.add(event.toString());
    }

    @Override
    void initMonitor(Context application, String channel, String channelVersion) {
        record("init", channel, channelVersion);
    }

    @Override
    void collectLogin(String type, String user_id) {
        record("login", type, user_id);
    }

    @Override
    void collectRegister(String product_id, String user_id) {
        record("register", product_id, user_id);
    }

    @Override
    void onResume(Context context) {
        record("resume");
    }

    @Override
    void onPause(Context context) {
        record("pause");
    }

    @Override
    void collectPay(Context context, String contentType, String contentName, String contentId, int contentNumber, String transactionId, String paymentType, String currencyType, float currencyAmount, boolean isTT) {
        record("pay", transactionId, paymentType, currencyType, currencyAmount, isTT);
    }

    @Override
    void collectOrderId(Context context, String orderId, String paymentType, String currencyType, float currencyAmount) {
        record("order", orderId, currencyType, currencyAmount);
    }

    @Override
    void onExit(Context context) {
        record("exit");
    }

    @Override
    void onLaunchApp(Context context) {
        record("launch");
    }

    @Override
    void collectLeval(Context ctx, int type, String user_id, String role_id, String role_name, String server_id, String server_name, int level, long time) {
        record("level", type, user_id, role_id, level);
    }
}
