package cn.zy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZyRegisterTest {

    @Test
    public void realNameRegisterReachesTheGame() throws Exception {
        GameActivity game = ZyApp.boot();
        LoginActivity login = ZyApp.choose(game, "pb_login_account_fast_register");
        ZyApp.tap(login, "pb_register_real_name_account_register", "pb_register_real_name_account_password", "secret12",
                "pb_register_real_name", "张三", "pb_register_real_name_id_number", "110101199001011234");
        game = ZyApp.restarted(game);
        assertTrue(App.screen(game), App.screen(game).startsWith("账号："));
    }
}
