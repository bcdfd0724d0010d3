/*
 * Stand-in for the fusion server (get_setting, init, user/login, pay/make_order, ...): a role of StandInServer.
 */
package standin;

import java.util.Map;

public class FusionServer implements StandInServer.Role {

    @Override
    public String answer(String host, String path, Map<String, String> params) {
        return null;
    }
}
