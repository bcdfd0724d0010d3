package fusion.zy.means.callback;

/** A result with a code and a message. */
public interface ICommonCallBack {
    void onSuccess(int code, String msg);

    void onFailed(int code, String msg);
}
