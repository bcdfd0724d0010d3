package fusion.zy.communal.primary.listenercallbacks;

import java.util.Map;

/** The channel SDK's init result. */
public interface initListener {
    void initSuc(Map<String, String> params);

    void initFailed(String msg);
}
