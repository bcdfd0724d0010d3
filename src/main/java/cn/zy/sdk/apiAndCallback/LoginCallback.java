package cn.zy.sdk.apiAndCallback;

public interface LoginCallback {
    public void callback(int resultCode, String userId, String userName, String oldId, String token, int age, int realNameStatus, int accountType);
}
