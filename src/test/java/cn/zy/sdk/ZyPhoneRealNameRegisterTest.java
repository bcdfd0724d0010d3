/*
 * Registers by phone on the real-name register screen. The test opens the phone chooser, taps its
 * register link and types the texted code. Name and id number are then sent with the register
 * button, and the login must reach the game.
 */
package cn.zy.sdk;

import com.belrevex.ft.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZyPhoneRealNameRegisterTest {

    @Test
    public void phoneRegisterWithRealNameReachesTheGame() throws Exception {
        GameActivity game = ZyApp.boot();
        LoginActivity login = ZyApp.choose(game, "pb_login_phone_phone_register");
        ZyApp.tap(login, "tv_pb_login_phone_register");
        ZyScreens.code(login, "13800000003", "pb_register_real_name_phone_number", "pb_register_real_name_phone_get_code",
                "pb_register_real_name_phone_code");
        ZyScreens.reachesGame(game, login, "pb_register_real_name_phone_register",
                "pb_register_real_name", "张三", "pb_register_real_name_id_number", "110101199001011234");
    }
}
