/*
 * Logs in through boot and a login click, then checks three things. A payment before any role
 * report fails as unpaid yet still creates a fusion order. The three role reports reach both the
 * fusion server and QuickSDK's User. A paid payment leaves two orders on each server.
 */
package com.belrevex.ft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;


import com.quicksdk.Payment;
import com.quicksdk.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;



import java.util.stream.Collectors;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuickSdkBuild.class)
public class RoleAndPayTest {

    @Test
    public void roleReportsReachBothSidesAndPaymentsFailUnpaidThenSucceedPaid() throws Exception {
        StandInServer server = StandInServer.start();
        GameActivity game = App.clickAndRestart(App.boot(), R.id.fastaccess_login_btn_login);
        game.findViewById(R.id.btnEnterPay).performClick(); // before any role report
        App.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("支付失败:.*未支付.*"));
        assertEquals(1, server.fusion.orders.size());

        App.reportRoles(game);
        // The three FastSdk reports give four fusion role records, with data_type values 2, 3, 4
        // and 4 once sorted. User keeps three roles, and the first of them is the create report.
        App.until(() -> server.fusion.roles.size() == 4);
        assertEquals("[2, 3, 4, 4]", server.fusion.roles.stream().map(r -> r.get("data_type")).sorted().collect(Collectors.toList()).toString());
        assertEquals(3, User.getInstance().roles.size());
        assertEquals("true", User.getInstance().roles.get(0).values.get("create"));


        // Setting Payment.paid makes the next QuickSDK payment succeed. By then each server holds
        // two orders, the unpaid one and the paid one.
        Payment.paid = true;
        game.findViewById(R.id.btnEnterPay2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("600");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.fusion.orders.size());
        assertEquals(2, server.platform.orders.size());
    }
}
