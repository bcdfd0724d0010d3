/*
 * Serializable result callback that takes a state code and an info string.
 */
package cn.zy.sdk.apiAndCallback;

import java.io.Serializable;

public interface ChargeCallback extends Serializable{
    public void callback(int stateCode, String info);
}
