/*
 * Checks auto login from an account kept on the device. The account is registered directly at
 * ApiClient's register URL and saved in UserDataBase. The login screen then shows its name and
 * logs in after 3000 ms. Leaving the screen before then stops the login, and tapping change
 * account shows the account form with the name filled in instead.
 */
package cn.zy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;
import com.belrevex.ft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.zy.sdk.apiAndCallback.ApiClient;
import cn.zy.sdk.db.UserDataBase;
import cn.zy.sdk.entry.Session;

@RunWith(RobolectricTestRunner.class)
public class ZyNextStartTest {

    @Test
    public void savedAccountLogsInByItselfUnlessChangeAccountIsTapped() throws Exception {
        // An earlier start registered player01 on the server and kept it on the device.
        ZyApp.server();
        // A POST to the register URL that ApiClient builds, without going through the SDK's
        // screens; only the HTTP 200 answer is checked.
        HttpURLConnection register = (HttpURLConnection) new URL(ApiClient.getInstance(RuntimeEnvironment.getApplication())
                .register("player01", "secret12", 0)).openConnection();
        register.setRequestMethod("POST");
        assertEquals(HttpURLConnection.HTTP_OK, register.getResponseCode());
        Session saved = new Session();
        saved.userName = "player01";
        saved.password = "secret12";
        // Saved as the device's account, so the next login screen picks it up for auto login.
        UserDataBase.getInstance(RuntimeEnvironment.getApplication()).update(saved);

        GameActivity game = ZyApp.boot();
        LoginActivity login = ZyApp.openLogin(game);
        assertEquals("player01", ((TextView) ZyApp.view(login, "pb_login_auto_username")).getText().toString());
        ZyApp.later(3000);
        game = App.restarted(game);
        assertEquals("账号：fu100001\n名称：daqian_5001", App.screen(game));

        game = App.clickAndRestart(game, R.id.btnLogout);
        App.destroy(ZyApp.openLogin(game)); // left before the countdown ends: no login
        // Logs are cleared so the check below sees only what the 3000 ms after leaving would have
        // logged.
        ShadowLog.clear();
        ZyApp.later(3000);
        assertFalse(App.logged("login params"));
        login = ZyApp.openLogin(game);
        // Change account stops the countdown: after the same 3000 ms the screen must still be
        // open, showing the account form.
        ZyApp.tap(login, "pb_login_auto_change_account");
        ZyApp.later(3000);
        App.until(() -> true);
        assertFalse(login.isFinishing());
        assertEquals("player01", ((TextView) ZyApp.view(login, "pb_login_account_username")).getText().toString());
    }
}
