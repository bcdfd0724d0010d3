/*
 * Stand-in for QuickSDK's AppConfig (com.quicksdk.utility.AppConfig): the package's channel type.
 */
package com.quicksdk.utility;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return 1126;
    }
}
