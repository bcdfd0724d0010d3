/*
 * Checks how server config decides the steps between login and game. With regUiCfg 2 and
 * loginRealNameCfg 1, a quick register stays on the real-name screen until a name and an id number
 * are sent. With the risk tips set, the next auto login first goes through phone binding, and only
 * then reaches the same account in the game.
 */
package cn.zy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;
import com.belrevex.ft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;

import standin.ZyServer;

@RunWith(RobolectricTestRunner.class)
public class ZyLoginRulesTest {

    /** The session decides what follows a login: real name first (register screen 2, or the account must be real-named), then a phone to bind. */
    @Test
    public void realNameAndBindPhoneComeBeforeTheGameAsTheSessionSays() throws Exception {
        ZyServer server = ZyApp.server();
        server.regUiCfg = 2;
        server.regAutoPasswdCfg = 1;
        server.loginRealNameCfg = 1;
        GameActivity game = ZyApp.boot();
        LoginActivity login = ZyApp.choose(game, "pb_login_account_fast_register");
        ZyApp.tap(login, "pb_register_account_register");
        // Register alone must not close the login screen while a real name is still owed.
        assertFalse(login.isFinishing());
        ZyApp.tap(login, "pb_real_name_add_commit", "pb_real_name_add_name", "李四", "pb_real_name_add_id_number", "110101201501011234");
        game = App.restarted(game);
        assertEquals("账号：fu100001\n名称：daqian_5001", App.screen(game));
        // The expected age is computed with Period when the test runs, from the birth date in the
        // id number typed above, so it stays right as the years pass.
        assertEquals("false/" + Period.between(LocalDate.of(2015, 1, 1), LocalDate.now()).getYears(), ZyApp.realName(game));

        server.riskTipsMode = 1;
        server.riskTipsShowType = 1;
        game = App.clickAndRestart(game, R.id.btnLogout);
        LoginActivity bind = ZyApp.openLogin(game);
        // Gives the auto login 3000 ms to run; with the risk tips on, it stops at the bind-phone
        // screen.
        ZyApp.later(3000);
        ZyApp.tap(bind, "pb_bind_phone_get_code", "pb_bind_phone_add_name", "13800138000");
        // The code is read from the server once the server holds one for that phone.
        App.until(() -> server.smsCode("13800138000") != null);
        ZyApp.tap(bind, "pb_bind_phone_add_commit", "pb_bind_phone_add_code", server.smsCode("13800138000"));
        assertEquals("账号：fu100001\n名称：daqian_5001", App.screen(App.restarted(game)));
    }
}
