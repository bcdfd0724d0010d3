/*
 * Walks one account through real-name registration, logout, a rejected and then an accepted
 * password login, and switch account. After each step it checks the game screen text, the
 * real-name answer from FastSdk and the float ball. Every step depends on the account and session
 * left by the step before it. The app is booted through ZyApp.boot, which also starts the server
 * the screens talk to.
 */
package cn.zy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;
import com.belrevex.ft.R;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZyAccountTest {

    @Test
    public void realNameRegisterThenLogoutAndAccountLogin() throws Exception {
        GameActivity game = ZyApp.boot();
        LoginActivity login = ZyApp.openLogin(game);
        ZyApp.tap(login, "pb_login_account_fast_register");
        // Fast register before ticking the agreement must only show this toast and stay on the
        // login screen.
        assertEquals("请勾选<网络服务协议与隐私协议>", ShadowToast.getTextOfLatestToast());
        ZyApp.tap(login, "pb_login_acceptAgreement");
        ZyApp.tap(login, "pb_login_account_fast_register");
        // The arguments after the button are field-id and text pairs. The ID number carries the
        // birth date 1990-01-01 that the age check below relies on.
        ZyApp.tap(login, "pb_register_real_name_account_register", "pb_register_real_name_account_password", "secret12",
                "pb_register_real_name", "张三", "pb_register_real_name_id_number", "110101199001011234");
        game = App.restarted(game);
        assertEquals("账号：fu100001\n名称：daqian_5001", App.screen(game));
        // The age is worked out at run time as whole years from 1990-01-01 to today, so the
        // expected text stays right as years pass.
        String adult = "true/" + Period.between(LocalDate.of(1990, 1, 1), LocalDate.now()).getYears();
        assertEquals(adult, ZyApp.realName(game));
        // An effectively final copy, because the lambda cannot capture game, which is reassigned
        // later.
        GameActivity registered = game;
        App.reportRoles(registered);
        // The ball appears only after the role reports.
        App.until(() -> ZyApp.ballShown(registered));

        game = App.clickAndRestart(game, R.id.btnLogout);
        assertEquals("账号：null\n名称：null", App.screen(game));
        assertFalse(ZyApp.ballShown(game)); // no ball after logout, none on the restarted screen
        login = ZyApp.openLogin(game);
        ZyApp.tap(login, "pb_login_auto_change_account");
        // Empty user name and password are refused with a toast, and the screen stays open.
        ZyApp.tap(login, "pb_login_account_login", "pb_login_account_username", "", "pb_login_account_password", "");
        assertEquals("用户名密码不能为空", ShadowToast.getTextOfLatestToast());
        ZyApp.tap(login, "pb_login_account_select");
        PopupWindow drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = ZyApp.view(drop.getContentView(), "pb_login_select_list_view");
        // Exactly one saved account is offered, the one registered above.
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        Thread.sleep(1000); // the screen drops a second tap within a second
        ZyApp.tap(login, "pb_login_account_login", "pb_login_account_password", "wrong12");
        App.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the login screen open so the user can retry.
        assertFalse(login.isFinishing());
        Thread.sleep(1000);
        ZyApp.tap(login, "pb_login_account_login", "pb_login_account_password", "secret12");
        GameActivity out = game;
        game = App.restarted(game);
        assertEquals("账号：fu100001\n名称：daqian_5001", App.screen(game));
        assertFalse(ZyApp.ballShown(game)); // none before enter game
        App.destroy(out); // the finished screen's destroy leaves the session standing
        assertEquals(adult, ZyApp.realName(game));
        GameActivity in = game;
        App.reportRoles(in);
        App.until(() -> ZyApp.ballShown(in));

        game = App.clickAndRestart(game, R.id.btnSwitchAccount);
        assertEquals("账号：null\n名称：null", App.screen(game));
        ZyApp.openLogin(game);
        // After 3000 ms of main-looper time, the login screen opened with the saved account logs
        // in on its own, and the restarted game shows the same account again.
        ZyApp.later(3000);
        assertEquals("账号：fu100001\n名称：daqian_5001", App.screen(App.restarted(game)));
    }
}
