/*
 * Stand-in for the platform server (channel login validation, order callback info): a role of StandInServer.
 */
package standin;

import java.util.Map;

public class PlatformServer implements StandInServer.Role {

    @Override
    public String answer(String host, String path, Map<String, String> params) {
        return null;
    }
}
