/*
 * Stand-in for the ZY SDK server (init, user/login, user/register, send_code, ...): a role of StandInServer.
 */
package standin;

import java.util.Map;

public class ZyServer implements StandInServer.Role {

    @Override
    public String answer(String host, String path, Map<String, String> params) {
        return null;
    }
}
