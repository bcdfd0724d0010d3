package com.valtato.monitor.zysdk;

import android.content.Context;

/**
 * Base for each collection module that MonitorManage loads by class name. The abstract methods are
 * package-private, so an implementation must be declared in com.valtato.monitor.zysdk to override
 * them. It also needs a public no-argument constructor.
 */
public abstract class    MonitorListener {
    /**
     * 游戏中各触发节点的类型
     */
    public static final int TYPE_SELECT_SERVER = 1;

    public static final int TYPE_CREATE_ROLE = 2;

    public static final int TYPE_ENTER_GAME = 3;

    public static final int TYPE_LEVEL_UP = 4;

    public static final int TYPE_EXIT_GAME = 5;

    public static final int TYPE_TASK = 6;

    public static final int TYPE_HONOR = 7;

    public static final int TYPE_VIP_UP = 8;





    /**
     *
     * @param application
     * @param channel 渠道标示
     * @param channelVersion 渠道版本
     */
    abstract  void initMonitor(Context application, String channel, String channelVersion);

    abstract  void collectLogin(String type,  String user_id);

    abstract void collectRegister(String product_id, String user_id);//有些sdk有注册的概念，有些没有

    abstract void onResume(Context context);//说这个是游戏开始

    abstract void onPause(Context context);//游戏暂停

    abstract void collectPay(Context context, String contentType, String contentName, String contentId, int contentNumber, String transactionId, String paymentType, String currencyType, float currencyAmount, boolean isTT);

    abstract void collectOrderId(Context context,String orderId, String paymentType, String currencyType, float currencyAmount);

    abstract void onExit(Context context);//游戏关闭

    abstract void onLaunchApp(Context context);

    /**
     * type is one of the TYPE_ constants above. user_id is the id from the last login.
     */
    abstract void collectLeval(Context ctx, int type,  String user_id, String role_id, String role_name, String server_id,  String server_name, int level, long time);



}
