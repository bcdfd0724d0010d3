package cn.zy.sdk;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;

/** What the ZY screen tests share: the code the server texts, the game screen a login reaches. */
class ZyScreens {

    /** Types the phone, asks for a code, waits for the button's countdown and types the code the server texted. */
    static void code(Activity a, String phone, String number, String get, String code) throws Exception {
        ZyApp.tap(a, get, number, phone);
        App.until(() -> ((TextView) ZyApp.view(a, get)).getText().toString().matches("\\d+秒"));
        ((TextView) ZyApp.view(a, code)).setText(ZyApp.server().smsCode(phone));
    }

    /** Types into the fields (name, text...), clicks the view and checks that the login goes on to the game screen, which it returns. */
    static GameActivity reachesGame(GameActivity game, Activity login, String id, String... fields) throws Exception {
        ZyApp.tap(login, id, fields);
        GameActivity next = App.restarted(game);
        assertTrue(App.screen(next), App.screen(next).matches("账号：fu\\d+\n名称：.+"));
        return next;
    }
}
