/*
 * Stand-in for JVerification's auth page events (cn.jiguang.verifysdk.api.AuthPageEventListener):
 * cmd 1 the user closed the page, 2 the page is shown, 8 the login button was pressed.
 */
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
