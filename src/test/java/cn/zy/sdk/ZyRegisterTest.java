package cn.zy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;
import com.belrevex.ft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ZyServer;

@RunWith(RobolectricTestRunner.class)
public class ZyRegisterTest {

    @Test
    public void quickRegisterAndAccountRegisterEachReachTheGame() throws Exception {
        ZyServer server = ZyApp.server();
        server.regUiCfg = 0;
        server.regAutoPasswdCfg = 1;
        GameActivity game = ZyApp.boot();
        LoginActivity login = ZyApp.choose(game, "pb_login_account_fast_register");
        String name = ((TextView) ZyApp.view(login, "pb_register_account_username")).getText().toString();
        assertTrue(name, ((TextView) ZyApp.view(login, "pb_register_account_password")).getText().length() >= 6);
        ZyApp.tap(login, "pb_register_account_register");
        game = ZyApp.restarted(game);
        assertEquals("账号：fu100001\n名称：daqian_5001", App.screen(game));
        assertEquals("未进行实名认证", ZyApp.realName(game));

        game = App.clickAndRestart(game, R.id.btnLogout);
        login = ZyApp.openLogin(game);
        ZyApp.tap(login, "pb_login_auto_change_account");
        ZyApp.tap(login, "pb_login_account_forget_password");
        ZyApp.tap(login, "pb_register_account_register");
        game = ZyApp.restarted(game);
        assertEquals("账号：fu100002\n名称：daqian_5002", App.screen(game));
    }
}
