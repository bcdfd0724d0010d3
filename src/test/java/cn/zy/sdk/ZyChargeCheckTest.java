/*
 * Drives the game's pay button against server flags (payNeedsRealName, chargeLimit,
 * chargeLimitRefuses on ZyServer, and chaPay on the fusion server) and checks which dialog appears
 * and where each of its buttons leads. pay waits for a newly shown dialog and checks its title.
 * press checks a button's visibility and text, clicks it, checks that the dialog closed, and
 * returns whatever dialog is latest then. The blocks run in order on one game, so each depends on
 * the real-name state and limits that the earlier blocks left.
 */
package cn.zy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.zy.sdk.ui.HelpDialog;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;
import com.belrevex.ft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fusion.zy.communal.element.FusionChaActivity;
import fusion.zy.communal.urlRequest.PolymerUrls;
import standin.StandInServer;
import standin.ZyServer;

/** The ZY charge check's answer decides what the game's pay button shows: real name, spending limit, minor limit; a fusion "chapy" order opens its H5 page. */
@RunWith(RobolectricTestRunner.class)
public class ZyChargeCheckTest {

    /** Pays 10 fen: the dialog the charge check shows, with that title. */
    static Dialog pay(GameActivity game, String title) throws Exception {
        // The dialog is captured before the click, so the wait ends only when a different dialog
        // has been shown.
        Dialog before = ShadowDialog.getLatestDialog();
        game.findViewById(R.id.btnEnterPay).performClick();
        App.until(() -> ShadowDialog.getLatestDialog() != before);
        return shown(title);
    }

    static Dialog shown(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The title is found by the resource name tv_title inside the dialog's own decor view.
        assertEquals(title, ((TextView) ZyApp.view(d.getWindow().getDecorView(), "tv_title")).getText().toString());
        return d;
    }

    /** Presses the dialog's button, which closes it; the latest dialog then. */
    static Dialog press(Dialog d, String id, String text) throws Exception {
        TextView button = ZyApp.view(d.getWindow().getDecorView(), id);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(text, button.getText().toString());
        ZyGameTest.press(d, id);
        assertFalse(d.isShowing());
        // If the button opened nothing new, this is still the dialog that was just closed.
        return ShadowDialog.getLatestDialog();
    }

    static LoginActivity realNameScreen(GameActivity game) throws Exception {
        LoginActivity login = ZyGameTest.opened(game, LoginActivity.class).get();
        assertNotNull(ZyApp.view(login, "pb_real_name_add_commit"));
        return login;
    }

    @Test
    public void chargeCheckDialogsSendTheirButtonsWhereTheCodeSays() throws Exception {
        ZyServer zy = ZyApp.server();
        zy.regUiCfg = 0;
        zy.regAutoPasswdCfg = 1;
        // With the real-name requirement on, the dialog offers only the single action button.
        zy.payNeedsRealName = true;
        GameActivity game = ZyGameTest.play(null).get();

        press(pay(game, "请完善您的个人信息"), "tv_action", "填写我的实名信息");
        realNameScreen(game);

        zy.payNeedsRealName = false;
        // With the requirement off, the left button goes on to PaymentActivity. Destroying that
        // without paying must end in a "支付失败" toast.
        press(pay(game, "请完善您的个人信息"), "tv_left", "继续充值");
        ZyGameTest.opened(game, PaymentActivity.class).pause().stop().destroy();
        App.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        press(pay(game, "请完善您的个人信息"), "tv_right", "填写信息");
        LoginActivity login = realNameScreen(game);
        // This ID's birth year makes the player a minor, which later leads to the minor-limit
        // dialog.
        ZyApp.tap(login, "pb_real_name_add_commit", "pb_real_name_add_name", "李四", "pb_real_name_add_id_number", "110101201501011234");
        App.until(login::isFinishing);

        // A limit of 5 is below the 10 fen that pay asks for, so the limit dialog shows.
        // chargeLimitRefuses selects a single action button when true and left/right buttons when
        // false, and both help buttons open a HelpDialog.
        zy.chargeLimit = 5;
        zy.chargeLimitRefuses = true;
        Dialog help = press(pay(game, "超过充值限额"), "tv_action", "前往联系客服");
        assertTrue(help instanceof HelpDialog && help.isShowing());
        help.dismiss();
        zy.chargeLimitRefuses = false;
        help = press(pay(game, "超过充值限额"), "tv_right", "前往联系客服");
        assertTrue(help instanceof HelpDialog && help.isShowing());
        help.dismiss();
        press(pay(game, "超过充值限额"), "tv_left", "继续充值");
        // Continuing past the spending limit brings up the minor-limit dialog straight away, so it
        // is checked with shown() and no further click.
        press(shown("未成年限额"), "tv_action", "确定");

        // With chaPay on, the pay opens FusionChaActivity instead of a dialog.
        StandInServer.get().fusion.chaPay = true;
        game.findViewById(R.id.btnEnterPay).performClick();
        ActivityController<FusionChaActivity> cha = ZyGameTest.opened(game, FusionChaActivity.class);
        String url = cha.getIntent().getStringExtra("url");
        // The page address must start with what PolymerUrls gives for (5, "", "").
        assertTrue(url, url.startsWith(PolymerUrls.getInstance().getUrl(5, "", "")));
        // The activity's content holds a WebView as its first child, and that WebView must have
        // loaded exactly that address.
        assertEquals(url, shadowOf((WebView) ((ViewGroup) cha.get().findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
        // Going back finishes the page, and the pay then fails with a toast whose message begins
        // with a JSON object.
        cha.get().onBackPressed();
        assertTrue(cha.get().isFinishing());
        App.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败:{\"channel\""));
    }
}
