package com.belrevex.open.fastaccess.channel;

/** The result of a payment. */
public interface PayCallback {
    void onSuccess(String msg);

    void onFail(String msg);
}
