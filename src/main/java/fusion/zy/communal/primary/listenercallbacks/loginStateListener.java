package fusion.zy.communal.primary.listenercallbacks;

import java.util.Map;

/** The channel SDK's login state: its login params for the fusion server, failures, logouts. */
public interface loginStateListener {
    void onLoginSuc(Map<String, String> params, IverifyListener listener);

    void onLoginFailed(String msg);

    void onLogout(boolean needReLogin);
}
