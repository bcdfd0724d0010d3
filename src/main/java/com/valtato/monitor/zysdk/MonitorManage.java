/*
 * Singleton that sends game analytics events on to collection modules loaded by class name.
 * collectInit reads a comma-separated class list from the meta-data key zy_module_collect_name,
 * builds each class by reflection and then calls initMonitor on all of them. Every other event
 * method loops over that list in load order and calls the matching MonitorListener method. Until
 * collectInit runs, or when the key is empty, the list is empty and event calls do nothing. A
 * single uploadMonitorLogListener separately receives raw maps through setMapData.
 */
package com.valtato.monitor.zysdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valtato.monitor.zysdk.utils.ManifestUtil;

import java.util.ArrayList;
import java.util.Map;

public class MonitorManage {
    private static final String TAG = "motitor_sdk";
    private static final String DEFAULT_PKG_NAME = "com.valtato.monitor.zysdk";//功能模块的父包名

    private static volatile MonitorManage instance;

    /**
     * Last user id given to collectLogin; collectLeval sends it with every level event, and it is
     * null before any login.
     */
    private String account=null;

    /**
     * One slot only; addMonitorListener replaces any earlier listener rather than adding to it.
     */
    private uploadMonitorLogListener monitorLogListener;

    public static MonitorManage getInstance() {
        if (instance == null){
            synchronized(MonitorManage.class){
                if (instance == null) instance = new MonitorManage();
            }
        }
        return instance;
    }

    private MonitorManage(){
    }

    public void addMonitorListener(uploadMonitorLogListener listener){
        this.monitorLogListener = listener;
    }

    public void setMapData(Map<String, String> map){
        // With no listener registered the map is dropped.
        if (monitorLogListener != null) {
            monitorLogListener.uploadData(map);
        }
    }

    public interface uploadMonitorLogListener {

        /**
         * @param map 需要上报的日志数据
         */
        void uploadData(Map<String, String> map);
    }


    private ArrayList<MonitorListener> listenerArrayList = new ArrayList<MonitorListener>();

    public void onLaunchApp(Context app){
        for (MonitorListener item : listenerArrayList){
            item.onLaunchApp(app);
        }
    }

    public void collectInit(Application application, String channel, String channelVersion){
        // Clearing first makes a repeated collectInit replace the module set instead of
        // duplicating it.
        listenerArrayList.clear();
        //由于每个模块的包名都是预设好的，所以可以反射调到
        String pfName = ManifestUtil.getMetaString(application, "zy_module_collect_name");
        if (!TextUtils.isEmpty(pfName)){
            // Example: ".a.B,,c.D" splits into ".a.B", "" and "c.D"; the empty entry is skipped,
            // ".a.B" is resolved under DEFAULT_PKG_NAME and "c.D" is used as a full class name.
            // Spaces are not trimmed, so a space after a comma becomes part of the name.
            String[] proxyApps = pfName.split(",");
            for (String proxy : proxyApps){
                if (TextUtils.isEmpty(proxy)){
                    continue;
                }
                Log.d(TAG, "add a monitor listener:" + proxy);
                MonitorListener listener= newApplicationInstance(proxy);
                // A class that fails to load is dropped here, so a misspelled entry silently
                // removes that module.
                if (listener != null){
                    listenerArrayList.add(listener);
                }
            }
            // initMonitor runs only after every class in the list has been built.
            for (MonitorListener item : listenerArrayList){
                Log.d(TAG, "load class:" + item.getClass());
                item.initMonitor(application, channel, channelVersion);
            }
        }
    }

    public void collectLogin(String product_id, String user_id){

        // Stored before dispatch so that later collectLeval calls can send it.
        this.account = user_id;
        for (MonitorListener item : listenerArrayList){
            item.collectLogin(product_id, user_id);
        }
    }

    public void collectRegister(String product_id, String user_id){
        for (MonitorListener item : listenerArrayList){
            item.collectRegister(product_id, user_id);
        }
    }

    public void onResume(Context ctx){
        for (MonitorListener item : listenerArrayList){
            item.onResume(ctx);
        }
    }

    public void onPause(Context ctx){
        for (MonitorListener item : listenerArrayList){
            item.onPause(ctx);
        }
    }

    public void collectPay(Context cx, String contentType, String contentName, String contentId, int contentNumber, String transactionId, String paymentType, String currencyType, float currencyAmount, boolean isTT){


        for (MonitorListener item : listenerArrayList){
            item.collectPay(cx, contentType, contentName, contentId, contentNumber, transactionId, paymentType, currencyType, currencyAmount, isTT);
        }
    }
    public void collectOrderId(Context cx,String transactionId, String paymentType, String currencyType, float currencyAmount){


        for (MonitorListener item : listenerArrayList){
            item.collectOrderId(cx, transactionId, paymentType, currencyType, currencyAmount);
        }
    }

    public void onExit(Context ctx){
        for (MonitorListener item : listenerArrayList){
            item.onExit(ctx);
        }
    }

    public void collectLeval(Context ctx, int type, String roleId, String roleName, String serverId, String serverName, int level, long roleCreateTime){

        for (MonitorListener item : listenerArrayList){
            // The user id is not a parameter here; it is the account stored by the last
            // collectLogin.
            item.collectLeval(ctx, type, account, roleId, roleName, serverId, serverName, level, roleCreateTime);
        }

    }



    /**
     * A name starting with "." is taken relative to DEFAULT_PKG_NAME, so ".a.B" becomes
     * "com.valtato.monitor.zysdk.a.B". A class that cannot be found or built returns null, and the
     * module is skipped without a log line.
     */
    private MonitorListener newApplicationInstance(String proxyAppName) {
        MonitorListener ret = null;
        if ((proxyAppName != null) && (!TextUtils.isEmpty(proxyAppName))) {
            String proxyAppPkg = proxyAppName;
            // Only a leading dot is expanded; any other name must be fully qualified.
            if (proxyAppName.startsWith(".")) {
                proxyAppPkg = DEFAULT_PKG_NAME + proxyAppName;
            }
            Class listenerClass = null;
            try {
                listenerClass = Class.forName(proxyAppPkg);
                // newInstance needs an accessible no-argument constructor; without one the caught
                // exception leaves ret null.
                ret = (MonitorListener) listenerClass.newInstance();
            } catch (ClassNotFoundException e) {
            } catch (InstantiationException e) {
            } catch (IllegalAccessException e) {
            }
        }
        return ret;
    }

}
