/*
 * Stand-in for the fusion server (get_setting, init, user/login, pay/make_order, ...): a role of StandInServer.
 */
package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FusionServer implements StandInServer.Role {

    private static final String SECRET = "fusion-standin-" + System.nanoTime();

    /** fusion user id -> name. */
    final Map<String, String> users = new ConcurrentHashMap<>();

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

    @Override
    public String answer(String host, String path, Map<String, String> params) {
        return null;
    }
}
