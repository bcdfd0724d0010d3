package com.belrevex.open.fastaccess.channel.callback;

/** The player's real-name state: adult or not, and the age. */
public interface RealNameAuthCallBack {
    void onSuccess(boolean adult, int age, Object extra);

    void onFail(String msg);
}
