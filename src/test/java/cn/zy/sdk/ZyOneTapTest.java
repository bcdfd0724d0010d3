/*
 * Drives the one-tap login page that login opens through JVerificationInterface. authPage checks
 * that the next activity is a LoginAuthActivity, onePage reaches that page again from the chooser,
 * and click taps the first view showing a given text. The test leaves the page by the other-login
 * text, fails while no phone number is set, then logs in once one is set.
 */
package cn.zy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.LoginAuthActivity;

@RunWith(RobolectricTestRunner.class)
public class ZyOneTapTest {

    /** Where init allows phone auth, login opens the carrier's one-tap page: "other login" and a failed token go back to the chooser, confirming logs in. */
    @Test
    public void oneTapPageLogsInOrGoesBackToTheChooser() throws Exception {
        // phoneAuth 1 goes out in the init answer; the wait is for
        // CallbackResultService.isAutoPhoneLogin to turn on.
        ZyApp.server().phoneAuth = 1;
        GameActivity game = ZyApp.boot();
        App.until(() -> CallbackResultService.isAutoPhoneLogin);
        LoginActivity login = ZyApp.openLogin(game);
        click(authPage(login), "其他登录方式");
        assertNotNull(ZyApp.view(login, "pb_login_phone_phone_register"));

        Activity page = onePage(login);
        // With a null phone the token step fails: the test expects a toast and the chooser again.
        JVerificationInterface.phone = null;
        click(page, "本机号码一键登录");
        assertEquals("获取loginToken失败", ShadowToast.getTextOfLatestToast());
        assertNotNull(ZyApp.view(login, "pb_login_phone_phone_register"));

        JVerificationInterface.phone = "13800138000";
        click(onePage(login), "本机号码一键登录");
        GameActivity next = App.restarted(game);
        assertTrue(App.screen(next), App.screen(next).matches("账号：fu\\d+\n名称：.+"));
    }

    /** The chooser's phone button, agreement ticked: the one-tap page it opens. */
    private static Activity onePage(LoginActivity login) throws Exception {
        ZyApp.tap(login, "pb_login_acceptAgreement");
        ZyApp.tap(login, "pb_login_phone_phone_register");
        return authPage(login);
    }

    private static Activity authPage(LoginActivity login) throws Exception {
        Activity page = App.next(login);
        assertTrue(page instanceof LoginAuthActivity);
        return page;
    }

    private static void click(Activity page, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects views whose text contains the given text. found.get(0) throws
        // when nothing matches, so a changed label fails the test here.
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        App.until(() -> true);
    }
}
