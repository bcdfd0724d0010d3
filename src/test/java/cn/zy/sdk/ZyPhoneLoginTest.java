/*
 * Checks phone login followed by real name. A malformed number is refused, and a code request
 * while offline must leave no dialog showing. A wrong code is rejected, and the right code leads
 * to the real-name screen that the session requires. That screen cannot be closed, and a valid id
 * number reaches the game.
 */
package cn.zy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZyPhoneLoginTest {

    @Test
    public void phoneLoginThenRealNameTheSessionAsksForReachesTheGame() throws Exception {
        ZyApp.server().loginRealNameCfg = 1;
        GameActivity game = ZyApp.boot();
        LoginActivity login = ZyApp.choose(game, "pb_login_phone_phone_register");
        // 12000000001 must be refused for its format, shown by the toast.
        ZyApp.tap(login, "pb_login_phone_get_code", "pb_login_phone_number", "12000000001");
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        App.offline(() -> ZyApp.tap(login, "pb_login_phone_get_code", "pb_login_phone_number", "13800000001"),
                () -> !ShadowDialog.getLatestDialog().isShowing());
        ZyScreens.code(login, "13800000001", "pb_login_phone_number", "pb_login_phone_get_code", "pb_login_phone_code");
        assertFalse(ZyApp.view(login, "pb_login_phone_get_code").isEnabled());
        String sent = ZyApp.server().smsCode("13800000001");
        // Picks a code other than the one sent: 111111 if the server sent 000000, otherwise
        // 000000.
        ZyApp.tap(login, "pb_login_phone_game_login", "pb_login_phone_code", sent.equals("000000") ? "111111" : "000000");
        App.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(1000);
        ZyApp.tap(login, "pb_login_phone_game_login", "pb_login_phone_code", sent);
        // Only 14 digits, short of the 18 an id number has, so the format toast must show.
        ZyApp.tap(login, "pb_real_name_add_commit", "pb_real_name_add_name", "李四", "pb_real_name_add_id_number", "11010119900101");
        assertEquals("身份证格式错误", ShadowToast.getTextOfLatestToast());
        // With loginRealNameCfg 1 the close button is gone, so the real name cannot be skipped.
        assertEquals(View.GONE, ZyApp.view(login, "pb_real_name_close").getVisibility());
        Thread.sleep(1000);
        ZyScreens.reachesGame(game, login, "pb_real_name_add_commit", "pb_real_name_add_id_number", "110101199001011234");
    }
}
