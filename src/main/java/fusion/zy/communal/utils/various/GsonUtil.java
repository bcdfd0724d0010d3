package fusion.zy.communal.utils.various;

import com.google.gson.Gson;

/** JSON text of an object. */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String GsonToString(Object object) {
        return GSON.toJson(object);
    }
}
