/*
 * Stand-in for QuickSDK's User (com.quicksdk.User): login with the device's one channel account
 * (a user id it makes, and a token signed with the product key: time.md5(uid|time|key)), logout,
 * and role reports, which it keeps.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class User {
    private static final User INSTANCE = new User();
    private final String uid = "qk" + Long.toString(System.nanoTime() % 100000000L, 36);
    UserInfo current;
    /** The role reports received (the values, and whether the role was created). */
    public final List<GameRoleInfo> roles = new CopyOnWriteArrayList<>();

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        Sdk.MAIN.post(new Runnable() {
            public void run() {
                String key = Sdk.getInstance().productKey;
                if (key == null) {
                    QuickSDK.getInstance().loginNotifier.onFailed("not initialised", "");
                    return;
                }
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                current = new UserInfo(uid, time + "." + md5(uid + "|" + time + "|" + key));
                QuickSDK.getInstance().loginNotifier.onSuccess(current);
            }
        });
    }

    public void logout(Activity activity) {
        Sdk.MAIN.post(new Runnable() {
            public void run() {
                current = null;
                if (QuickSDK.getInstance().logoutNotifier != null) {
                    QuickSDK.getInstance().logoutNotifier.onSuccess();
                }
            }
        });
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean create) {
        info.values.put("create", String.valueOf(create));
        roles.add(info);
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
