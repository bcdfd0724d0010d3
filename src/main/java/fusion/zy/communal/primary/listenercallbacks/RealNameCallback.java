package fusion.zy.communal.primary.listenercallbacks;

/** The real-name state: verified or not, and the age. */
public interface RealNameCallback {
    void onGetRealNameResult(boolean isRealName, int age);
}
