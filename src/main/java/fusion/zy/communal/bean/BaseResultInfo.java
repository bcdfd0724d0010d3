package fusion.zy.communal.bean;

/** A fusion answer with code and data.d. */
public class BaseResultInfo {
    private int code;
    private DataD data;

    public int getCode() {
        return code;
    }

    public DataD getData() {
        return data;
    }
}
