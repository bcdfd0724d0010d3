/*
 * Stand-in for the fusion server (get_setting, init, user/login, pay/make_order, ...): a role of StandInServer.
 * It plays host fusion.example: hands out its URL table, inits the game (a notice or failures when a
 * test asks for them), verifies QuickSDK channel logins against the token the channel signed with the
 * product key and ZY SDK logins (channel daqian) against the ZY server's sign, signs the session the platform role accepts, keeps role reports, and makes orders,
 * which stay unpaid unless a test marks them paid.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class FusionServer implements StandInServer.Role {

    private static final String SECRET = "fusion-standin-" + System.nanoTime();
    private static final String BASE = "http://fusion.example/";
    /** The games registered here: game id -> app key (the game's settings hold the same). */
    private static final Map<String, String> APP_KEYS = Map.of("1001", "fusion-app-key-1001");
    /** The channels whose logins it verifies: channel name -> the product key their tokens are signed with. */
    private static final Map<String, String> CHANNEL_KEYS = Map.of("laiba3", "YOUR_PRODUCT_KEY");

    /** How many of the next init calls fail (a test sets it). */
    public volatile int initFailures;
    /** The notice config that init hands out, or null for none (a test sets it). */
    public volatile String notice;
    /** fusion user id -> name; channel user -> fusion user id. */
    final Map<String, String> users = new ConcurrentHashMap<>();
    private final Map<String, String> channelUsers = new ConcurrentHashMap<>();
    private final Set<String> devices = ConcurrentHashMap.newKeySet();
    /** Every call's path, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** The role reports received (their params). */
    public final List<Map<String, String>> roles = new CopyOnWriteArrayList<>();
    /** Whether new orders go to the fusion server's own H5 pay page ("chapy") instead of the channel's (a test sets it). */
    public volatile boolean chaPay;
    /** order id -> the order's params, with "paid" "0" or "1". */
    public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();

    /** The session the fusion server signs for a user at a time; the platform role checks it. */
    static String sign(String userId, String timestamp) {
        return md5(SECRET + "|" + userId + "|" + timestamp);
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String userName(String userId) {
        return userId == null ? null : users.get(userId);
    }

    /** Marks an order paid (tests only: billing answers unpaid otherwise). */
    public void markPaid(String orderId) {
        orders.get(orderId).put("paid", "1");
    }

    private static String answer(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o.toString();
    }

    private static String withD(int code, Map<String, ?> d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        JsonObject data = new JsonObject();
        data.addProperty("d", new Gson().toJson(d));
        o.add("data", data);
        return o.toString();
    }

    @Override
    public String answer(String host, String path, Map<String, String> p) {
        if (!"fusion.example".equals(host)) {
            return null;
        }
        calls.add(path);
        if (path.equals("/notice")) {
            return "<html><body>公告</body></html>";
        }
        String key = APP_KEYS.get(p.get("game_id"));
        if (key == null || !md5(p.get("game_id") + p.get("package_id") + p.get("timestamp") + key).equals(p.get("sign"))) {
            return answer(401, "bad sign");
        }
        switch (path) {
            case "/api_url/get_setting":
                JsonObject o = new JsonObject();
                o.addProperty("code", 0);
                JsonObject urls = new JsonObject();
                urls.addProperty("1", BASE + "user/");
                urls.addProperty("2", BASE + "account/");
                urls.addProperty("3", BASE + "api/");
                urls.addProperty("5", BASE + "h5pay/");
                urls.addProperty("notice", BASE + "notice");
                o.add("data", urls);
                return o.toString();
            case "/api/init":
                JsonObject init = new JsonObject();
                boolean fail = initFailures > 0;
                if (fail) initFailures--;
                init.addProperty("code", fail ? 1 : 0);
                JsonObject d = new JsonObject();
                d.addProperty("tf_planid", "plan1");
                d.addProperty("package_id", p.get("package_id"));
                d.addProperty("pay_url", BASE + "pay");
                d.addProperty("is_register", devices.add(String.valueOf(p.get("device"))) ? 1 : 0);
                JsonObject data = new JsonObject();
                data.addProperty("d", d.toString());
                init.add("data", data);
                if (notice != null && !fail) {
                    JsonObject n = new JsonObject();
                    n.addProperty("notice_cfg", notice);
                    n.addProperty("type_id", "0");
                    n.addProperty("title", "公告");
                    n.addProperty("content", notice);
                    init.add("init_notice", n);
                }
                return init.toString();
            case "/api/spread/index":
            case "/api/user/forbids":
                return answer(0, "");
            case "/api/check/active":
                return withD(0, Map.of("equal_date", 1));
            case "/api/package/check":
                return withD(0, Map.of("result", 0, "msg", ""));
            case "/api/user/login":
                return login(p);
            case "/api/role/report":
                if (!users.containsKey(String.valueOf(p.get("user_id")))) return answer(3, "unknown user");
                roles.add(p);
                return answer(0, "");
            case "/api/pay/make_order":
                return makeOrder(p);
            case "/api/order/channel_order_query":
                Map<String, String> order = orders.get(String.valueOf(p.get("order_id")));
                return order == null ? answer(4, "unknown order")
                        : withD(0, Map.of("order_id", p.get("order_id"), "paid", order.get("paid"), "amount", order.get("amount")));
            case "/api/order/check_h5":
                Map<String, String> h5 = orders.get(String.valueOf(p.get("order_id")));
                if (h5 == null) return answer(4, "unknown order");
                int fen = Integer.parseInt(h5.get("amount"));
                return new Gson().toJson(Map.of("code", 0, "stauts", "1".equals(h5.get("paid")), "amount", fen,
                        "type", 0, "equal_date", "0", "money", fen / 100f));
            case "/api/notify":
                Map<String, String> paid = orders.get(String.valueOf(p.get("order_id")));
                String channelKey = CHANNEL_KEYS.get(p.get("channel"));
                if (paid == null || channelKey == null || !md5(p.get("order_id") + channelKey).equals(p.get("notify_sign"))) {
                    return answer(5, "notify refused");
                }
                paid.put("paid", "1");
                return answer(0, "success");
            case "/api/log/crash":
                return answer(0, "");
            default:
                return null;
        }
    }

    private String login(Map<String, String> p) {
        JsonObject data = new Gson().fromJson(String.valueOf(p.get("data")), JsonObject.class);
        String channel = p.get("channel");
        String channelKey = CHANNEL_KEYS.get(channel);
        boolean zy = "daqian".equals(channel) && data != null && data.has("uid") && data.has("time") && data.has("sign");
        if (!zy && (data == null || channelKey == null || !data.has("uid") || !data.has("token"))) {
            return answer(1, "unknown channel login");
        }
        String uid = data.get("uid").getAsString();
        if (zy && !StandInServer.get().zy.checkLogin(uid, data.get("time").getAsString(), data.get("sign").getAsString())) {
            return answer(1, "sign invalid");
        }
        String[] token = zy ? null : data.get("token").getAsString().split("\\.");
        if (!zy && (token.length != 2 || !md5(uid + "|" + token[0] + "|" + channelKey).equals(token[1]))) {
            return answer(1, "token invalid");
        }
        boolean registered = !channelUsers.containsKey(channel + ":" + uid);
        String userId = channelUsers.computeIfAbsent(channel + ":" + uid, k -> "fu" + (100000 + sequence.incrementAndGet()));
        users.put(userId, channel + "_" + uid);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("user_id", userId);
        o.addProperty("f_channel", channel);
        o.addProperty("new_sign", sign(userId, ts));
        o.addProperty("timestamp", ts);
        o.addProperty("guid", md5(userId + ts).substring(0, 16));
        o.addProperty("cp_ext", "");
        JsonObject ext = new JsonObject();
        if (registered) ext.addProperty("type", "registerAndLogin");
        o.add("ext", ext);
        return o.toString();
    }

    private String makeOrder(Map<String, String> p) {
        if (!users.containsKey(String.valueOf(p.get("user_id")))) {
            return answer(3, "unknown user");
        }
        int amount;
        try {
            amount = Integer.parseInt(String.valueOf(p.get("amount")));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            return answer(2, "bad amount");
        }
        String orderId = "FO" + (100000 + sequence.incrementAndGet());
        Map<String, String> order = new ConcurrentHashMap<>();
        p.forEach((k, v) -> { if (v != null) order.put(k, v); });
        order.put("paid", "0");
        orders.put(orderId, order);
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("order_id", orderId);
        o.addProperty("chapy", chaPay);
        return o.toString();
    }
}
