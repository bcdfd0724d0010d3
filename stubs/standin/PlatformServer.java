/*
 * Stand-in for the platform server (channel login validation, order callback info): a role of StandInServer.
 * It plays host platform.example: accepts a login whose session the fusion server signed, and keeps
 * each order's callback info.
 */
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformServer implements StandInServer.Role {

    /** order id -> the game's callback info, as saved. */
    public final Map<String, String> orders = new ConcurrentHashMap<>();

    @Override
    public String answer(String host, String path, Map<String, String> params) {
        if (!"platform.example".equals(host)) {
            return null;
        }
        if (path.equals("/user/validate")) {
            String uid = params.get("channel_uid");
            String timestamp = null;
            for (String pair : String.valueOf(params.get("extend_info")).split("&")) {
                if (pair.startsWith("timestamp=")) {
                    timestamp = pair.substring("timestamp=".length());
                }
            }
            FusionServer fusion = StandInServer.get().fusion;
            String name = fusion.userName(uid);
            if (name == null || timestamp == null || !FusionServer.sign(uid, timestamp).equals(params.get("session_id"))) {
                return "{\"code\":1,\"msg\":\"invalid session\"}";
            }
            return "{\"code\":0,\"data\":{\"uid\":\"" + uid + "\",\"name\":\"" + name + "\"}}";
        }
        if (path.equals("/order/save")) {
            String orderId = params.get("order_id");
            if (orderId == null || orderId.isEmpty()) {
                return "{\"code\":1,\"msg\":\"no order id\"}";
            }
            orders.put(orderId, String.valueOf(params.get("callback_info")));
            return "{\"code\":0,\"data\":{\"order_id\":\"" + orderId + "\"}}";
        }
        return null;
    }
}
