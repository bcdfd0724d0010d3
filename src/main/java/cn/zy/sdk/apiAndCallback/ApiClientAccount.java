/*
 * ApiClient subclass tied to a context; the constructor passes the context to the superclass and
 * also assigns mContext directly.
 */
package cn.zy.sdk.apiAndCallback;

import android.content.Context;

public class ApiClientAccount extends ApiClient {
    private static String uid;
    static ApiClientAccount apiClientAccount;

    public ApiClientAccount(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }


}
