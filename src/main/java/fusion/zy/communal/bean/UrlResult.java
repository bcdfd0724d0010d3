package fusion.zy.communal.bean;

import fusion.zy.communal.utils.various.GsonUtil;

import java.util.Map;

/** get_setting's answer: the fusion server's URL table. */
public class UrlResult {
    private int code;
    private Map<String, String> data;

    /** The URL table as JSON, for PolymerUrls.init. */
    public String buildJson() {
        return GsonUtil.GsonToString(data);
    }

    @Override
    public String toString() {
        return "UrlResult{code=" + code + ", data=" + data + "}";
    }
}
