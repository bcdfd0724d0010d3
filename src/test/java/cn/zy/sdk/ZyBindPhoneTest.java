package cn.zy.sdk;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZyBindPhoneTest {

    @Test
    public void bindPhoneTheRiskTipsAskForStoresThePhoneAndReachesTheGame() throws Exception {
        ZyApp.server().regUiCfg = 0;
        ZyApp.server().riskTipsMode = 2;
        GameActivity game = ZyApp.boot();
        LoginActivity login = ZyApp.choose(game, "pb_login_account_fast_register");
        String name = ((TextView) ZyApp.view(login, "pb_register_account_username")).getText().toString();
        ZyApp.tap(login, "pb_register_account_register", "pb_register_account_password", "secret12");
        App.until(() -> ZyApp.view(login, "pb_bind_phone_add_commit") != null);
        ZyScreens.code(login, "13800000004", "pb_bind_phone_add_name", "pb_bind_phone_get_code", "pb_bind_phone_add_code");
        ZyScreens.reachesGame(game, login, "pb_bind_phone_add_commit");
        assertEquals("13800000004", ZyApp.server().phone(name));
    }
}
