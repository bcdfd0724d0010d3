package cn.zy.sdk;

import com.belrevex.ft.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZyPhoneRegisterTest {

    @Test
    public void phoneRegisterThenClosingTheRealNameAskReachesTheGame() throws Exception {
        ZyApp.server().regUiCfg = 0;
        // With loginRealNameCfg 2 the real-name ask can be closed, unlike with 1 in
        // ZyPhoneLoginTest; closing it is the last tap before the game.
        ZyApp.server().loginRealNameCfg = 2;
        GameActivity game = ZyApp.boot();
        LoginActivity login = ZyApp.choose(game, "pb_login_phone_phone_register");
        ZyApp.tap(login, "tv_pb_login_phone_register");
        ZyScreens.code(login, "13800000002", "pb_register_phone_number", "pb_register_phone_get_code", "pb_register_phone_code");
        ZyApp.tap(login, "pb_register_phone_register");
        ZyScreens.reachesGame(game, login, "pb_real_name_close");
    }
}
