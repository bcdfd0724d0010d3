package fusion.zy.communal.primary.listenercallbacks;

/** A server answer's data text. */
public interface BaseListener {
    void onResult(String result);
}
