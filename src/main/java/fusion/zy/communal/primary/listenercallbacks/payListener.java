package fusion.zy.communal.primary.listenercallbacks;

/** The channel SDK's pay result. */
public interface payListener {
    void onPaySuc(String msg);

    void onPayFail(String msg);
}
