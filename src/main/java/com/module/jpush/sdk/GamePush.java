/*
 * Wraps JPush device registration behind InterfaceListener. init turns on JPush debug logging and
 * starts the SDK, and addTagsAndAlias later labels the device with the game id, the plan id and
 * any stored "utma" value. initApplication and login are empty, so only init and addTagsAndAlias
 * act. getRegistrationID passes straight through to JPush.
 */
package com.module.jpush.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.module.jpush.sdk.utils.SpUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 游戏推送模块
 */
public class GamePush implements InterfaceListener {
    private static final String TAG = "motitor_sdk";

    @Override
    public void initApplication(Application application) {

    }

    @Override
    public void init(Context context,JGVerifyListener listener) {
        Log.d(TAG, "GamePush init..");
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(context);     		// 初始化 JPush
    }

    @Override
    public void login(Context mActivity, String agreementUrl, String policyUrl, JGVerifyListener listener) {

    }

    /**
     * A HashSet holds up to three tags, so an equal pfGameId and planId give one tag. The stored
     * "utma" value becomes both a tag and the alias only when it is non-empty. planId is also set
     * as the channel, and any exception is printed and swallowed.
     */
    @Override
    public void addTagsAndAlias(Context context, String pfGameId, String planId) {
        Log.d(TAG, "GamePush addTagsAndAlias.."+pfGameId+","+planId);
        try {
            Set<String> tagSet = new HashSet<String>();
            String utma = SpUtils.getStringValue(context, "utma");
            if(!TextUtils.isEmpty(utma)) {
                tagSet.add(utma);
                JPushInterface.setAlias(context, 1, utma);
            }
            tagSet.add(pfGameId);
            tagSet.add(planId);

            // 调用 JPush 接口来设置标签。
            JPushInterface.setTags(context, 0, tagSet);
            JPushInterface.setChannel(context, planId);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public String getRegistrationID(Context context){
        return JPushInterface.getRegistrationID(context);
    }
}
