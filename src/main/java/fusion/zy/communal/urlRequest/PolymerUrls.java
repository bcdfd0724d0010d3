package fusion.zy.communal.urlRequest;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fusion.zy.communal.utils.various.ManifestUtil;
import fusion.zy.means.proxy.FusionCommonSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The fusion server's URL table, which get_setting hands out: base URLs by index ("1".."5") and the
 * notice page ("notice"). Where the code's own setting host is empty, the fusion_zy_base_url setting is used.
 */
public class PolymerUrls {
    private static final PolymerUrls INSTANCE = new PolymerUrls();
    public static String PARPY_URL;
    private Map<String, String> table = new HashMap<String, String>();

    public static PolymerUrls getInstance() {
        return INSTANCE;
    }

    public void init(String json) {
        Map<String, String> t = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        table = t != null ? t : new HashMap<String, String>();
    }

    private static String join(String base, String module, String action) {
        StringBuilder url = new StringBuilder(base == null ? "" : base);
        if (module != null && !module.isEmpty()) url.append(module);
        if (action != null && !action.isEmpty()) url.append('/').append(action);
        return url.toString();
    }

    /** A URL on host (the settings' fusion base URL where host is empty). */
    public String getUrl(String host, String module, String action) {
        String base = host;
        if (host == null || host.isEmpty()) {
            Context context = FusionCommonSdk.getInstance().getContext();
            base = context == null ? "" : ManifestUtil.getMetaString(context, "fusion_zy_base_url");
        }
        return join(base, module, action);
    }

    public String getUrl(int index, String module, String action) {
        return join(getBaseUrl(index), module, action);
    }

    public String getUrl(int index, String module) {
        return join(getBaseUrl(index), module, null);
    }

    public String getBaseUrl(int index) {
        String base = table.get(String.valueOf(index));
        return base == null ? "" : base;
    }

    /** The notice page for the screen's orientation. */
    public String getNotice(boolean vertical) {
        return table.get("notice") + (vertical ? "?orientation=vertical" : "?orientation=horizontal");
    }
}
