/*
 * Turns one of the game's role reports into a flat map of strings and posts it to the fusion
 * server's role/report address.
 */
package fusion.zy.communal.primary;

import fusion.zy.communal.urlRequest.PolymerApiUtil;
import fusion.zy.communal.urlRequest.PolymerUrls;
import fusion.zy.means.module.CommonInterface;
import fusion.zy.means.proxy.FusionUserExtraData;

import java.util.HashMap;
import java.util.Map;

/** Sends the game's role reports to the fusion server (role/report). */
public class DataDispatcher {

    /** Runs on a worker thread: the call blocks until the server answers. */
    public static void sendData2(CommonInterface module, FusionUserExtraData data, String userId, int dataType) {
        // Every value is sent as a string, so a role level of 12 and a vip of 3 become "12" and
        // "3". dataType tells the server which kind of report this is.
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        params.put("data_type", String.valueOf(dataType));
        params.put("server_id", data.getServerId());
        params.put("server_name", data.getServerName());
        params.put("role_id", data.getRoleId());
        params.put("role_name", data.getRoleName());
        params.put("role_level", String.valueOf(data.getRoleLevel()));
        params.put("vip", String.valueOf(data.getVip()));
        params.put("party_name", data.getPartyName());
        PolymerApiUtil.postNafDataApi(module, PolymerUrls.getInstance().getUrl(3, "role", "report"), params);
    }
}
