/*
 * Runs the game's account buttons under the QuickSdkBuild application. A first login succeeds and
 * a second is refused while logged in. Logout is followed by a login back into the same account,
 * then switch account. A final login with no network must log "login failed".
 */
package com.belrevex.ft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuickSdkBuild.class)
public class AccountTest {

    @Test
    public void loginRefusedTwiceThenLogoutSwitchAndLoginAgain() throws Exception {
        GameActivity game = App.clickAndRestart(App.boot(), R.id.fastaccess_login_btn_login);
        String shown = App.screen(game);
        // The account and name are generated, so only their pattern is checked; the same text must
        // come back after logging in again.
        assertTrue(shown, shown.matches("账号：fu\\d+\n名称：laiba3_qk\\w+"));

        game.findViewById(R.id.fastaccess_login_btn_login).performClick();
        App.until(() -> "已处于登录状态,请先登出...".equals(ShadowToast.getTextOfLatestToast()));

        game = App.clickAndRestart(game, R.id.btnLogout);
        // After logout, both fields on the screen show null.
        assertEquals("账号：null\n名称：null", App.screen(game));
        game = App.clickAndRestart(game, R.id.fastaccess_login_btn_login);
        assertEquals(shown, App.screen(game));
        game = App.clickAndRestart(game, R.id.btnSwitchAccount);
        assertEquals("账号：null\n名称：null", App.screen(game));
        App.offline(game.findViewById(R.id.fastaccess_login_btn_login)::performClick, () -> App.logged("login failed"));
    }
}
