/*
 * Stand-in for QuickSDK's QuickSDK (com.quicksdk.QuickSDK): holds the game's notifiers.
 */
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
    private static final QuickSDK INSTANCE = new QuickSDK();
    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static QuickSDK getInstance() {
        return INSTANCE;
    }

    public void setInitNotifier(InitNotifier n) {
        initNotifier = n;
    }

    public void setLoginNotifier(LoginNotifier n) {
        loginNotifier = n;
    }

    public void setLogoutNotifier(LogoutNotifier n) {
        logoutNotifier = n;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier n) {
        switchAccountNotifier = n;
    }

    public void setPayNotifier(PayNotifier n) {
        payNotifier = n;
    }

    public void setExitNotifier(ExitNotifier n) {
        exitNotifier = n;
    }

    /** This stand-in channel has no exit dialog of its own: the game shows one. */
    public boolean isShowExitDialog() {
        return false;
    }
}
