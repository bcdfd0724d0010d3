/* Stand-in for JVerification's loginAuth settings (cn.jiguang.verifysdk.api.LoginSettings). */
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    boolean autoFinish = true;
    int timeout;
    AuthPageEventListener eventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.eventListener = listener;
    }
}
