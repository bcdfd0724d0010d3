/*
 * Login result callback carrying the user id, timestamp, sign, message and account status fields.
 */
package cn.zy.sdk.apiAndCallback;

public interface LoginCallback {
    public void callback(int resultCode, String userId, String timestamp, String sign, String message, int age, int realNameStatus, int isVisitor);
}
