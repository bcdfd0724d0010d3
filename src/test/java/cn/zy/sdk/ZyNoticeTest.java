/*
 * Walks a new user through the login screens with server config set for notices and risk tips. The
 * agreement and privacy links must open CommonWebviewActivity on the server's pages. A quick
 * register is then sent by riskTipsMode 2 to phone binding, which must store the phone on the
 * server. After logout, the account form's help button shows the help dialog, and logging in must
 * show the server's login notice and log its id.
 */
package cn.zy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;
import com.belrevex.ft.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.zy.sdk.ui.HelpDialog;
import cn.zy.sdk.ui.TipsDialog;
import mypackage.AutoR;

@RunWith(RobolectricTestRunner.class)
public class ZyNoticeTest {

    /**
     * Text of the TextView whose resource id has that name in the dialog.
     */
    private static String text(Dialog d, String id) {
        return ((TextView) d.findViewById(AutoR.getResId(id, "id"))).getText().toString();
    }

    /** Notices around a new user's quick register, which the risk tips send to bind a phone, and next account login. */
    @Test
    public void linksOpenTheServersPagesBindPhoneStoresThePhoneHelpAndLoginNoticeShow() throws Exception {
        ZyApp.server().regUiCfg = 0;
        ZyApp.server().riskTipsMode = 2;
        // The notice with id 77 that the last assertions look for, both in the TipsDialog and in
        // the log.
        ZyApp.server().loginNotice = new JSONObject().put("id", "77").put("title", "停服公告").put("content", "今晚维护");
        GameActivity game = ZyApp.boot();
        LoginActivity login = ZyApp.openLogin(game);
        ZyApp.tap(login, "pb_login_agreement");
        assertEquals("http://sdkapi.gamesdk.example/yisdk/agreement.html", App.next(login).getIntent().getStringExtra("webview_url"));
        ZyApp.tap(login, "tv_pb_login_privacy_policy");
        Activity web = App.next(login);
        assertTrue(web instanceof CommonWebviewActivity);
        assertEquals("http://sdkapi.gamesdk.example/yisdk/policy.html", web.getIntent().getStringExtra("webview_url"));

        // The agreement box is ticked before registering.
        ZyApp.tap(login, "pb_login_acceptAgreement");
        ZyApp.tap(login, "pb_login_account_fast_register");
        // The generated user name is read from the form so that the bound phone can be looked up
        // by it later.
        String name = ((TextView) ZyApp.view(login, "pb_register_account_username")).getText().toString();
        ZyApp.tap(login, "pb_register_account_register", "pb_register_account_password", "secret12");
        // riskTipsMode 2 sends the new account to phone binding; the code typed there is the one
        // the server texted.
        ZyScreens.code(login, "13800000004", "pb_bind_phone_add_name", "pb_bind_phone_get_code", "pb_bind_phone_add_code");
        game = ZyScreens.reachesGame(game, login, "pb_bind_phone_add_commit");
        assertEquals("13800000004", ZyApp.server().phone(name));
        game = App.clickAndRestart(game, R.id.btnLogout);
        LoginActivity again = ZyApp.openLogin(game);
        // Change account skips the auto login and shows the account form, which holds the help
        // button.
        ZyApp.tap(again, "pb_login_auto_change_account");
        ZyApp.tap(again, "pb_login_account_help");
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof HelpDialog);
        assertEquals("客服QQ：8002001", text(help, "pb_connectqq"));

        ZyScreens.reachesGame(game, again, "pb_login_account_login");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof TipsDialog && notice.isShowing());
        assertEquals("停服公告", text(notice, "pb_dialog_title"));
        assertEquals("今晚维护", text(notice, "pb_dialog_content"));
        // A log tag must start with the notice-params text and carry "notice_id":"77" as JSON.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.tag.startsWith("send notice log params") && l.tag.contains("\"notice_id\":\"77\"")));
    }
}
