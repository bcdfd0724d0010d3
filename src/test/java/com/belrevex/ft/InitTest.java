/*
 * Follows init when the server has a notice to show. After privacy consent, the notice screen
 * opens before init completes. Its web link is handled with no app able to open it. Dismissing the
 * notice lets init finish and go on to a final spread request.
 */
package com.belrevex.ft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fusion.zy.communal.element.NoticeActivity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuickSdkBuild.class)
public class InitTest {

    @Test
    public void initShowsTheNoticeThenReachesTheGame() throws Exception {
        StandInServer server = StandInServer.start();
        // Giving the fusion side a notice makes init open NoticeActivity before it reports
        // success.
        server.fusion.notice = "{\"id\":7}";
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        App.click(ShadowDialog.getLatestDialog(), "tip_dialog_content_confirm_btn");
        Activity notice = App.next(game);
        assertTrue(notice instanceof NoticeActivity);
        assertTrue(server.fusion.calls.contains("/api_url/get_setting"));
        assertTrue(server.fusion.calls.contains("/api/init"));
        assertFalse(App.logged("init success"));
        WebView web = notice.findViewById(R.id.fusion_anno_webView);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent. The getAnnoUrl call must therefore cope with no browser being
        // present, and the check is switched off again straight after.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app here opens the link
        ((NoticeActivity.JavaScriptImp) shadowOf(web).getJavascriptInterface("ANNOSDK")).getAnnoUrl("https://policy.example/news.html");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // Dismissing the notice resumes init. Success is logged from another thread, so the test
        // waits for it before asserting.
        notice.findViewById(R.id.fusion_zysdk_dialog_update).performClick();
        App.until(() -> App.logged("init success"));
        assertTrue(notice.isFinishing());
        assertEquals("/api/spread/index", server.fusion.calls.get(server.fusion.calls.size() - 1));
    }
}
