package fusion.zy.means.callback;

/** Results of the fusion layer for the platform's channel adapter. */
public interface FusionsdkListener {
    void initSuc(String msg);

    void initFailed(String msg);

    void onLoginSuc(String json);

    void onLoginFailed(String msg);

    void onLogout(boolean needReLogin);

    void onPaySuc(String json);

    void onPayFail(String json);

    void onResult(int type, String msg);

    void onExit();
}
