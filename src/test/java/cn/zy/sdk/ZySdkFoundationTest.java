/*
 * Tests the SDK's lower layers directly, with no screens, against StandInServer. It sends
 * ApiClient's init, register and login URLs through HttpRequestManager, checks the accounts kept
 * by UserDataBase and by UserFileUtil, and checks which looper HttpRequestManager answers on.
 * setUp starts the server and clears the static CallbackResultService.mSession before each test,
 * because register and autoLoadUser fill that session and the assertions read it.
 */
package cn.zy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cn.zy.sdk.apiAndCallback.ApiClient;
import cn.zy.sdk.db.UserDataBase;
import cn.zy.sdk.entry.InitResult;
import cn.zy.sdk.entry.Session;
import cn.zy.sdk.entry.UserInfo;
import cn.zy.sdk.http.HttpRequestManager;
import cn.zy.sdk.util.UserFileUtil;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ZySdkFoundationTest {

    private Context ctx;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        ctx = RuntimeEnvironment.getApplication();
        CallbackResultService.mSession = null;
    }

    /** Sends a request through HttpRequestManager and idles the main looper until it answers. */
    private static Object[] send(String url) throws InterruptedException {
        // out holds the response, the error and the looper the callback ran on. A non-null out[2]
        // marks that one of the two callbacks has run.
        final Object[] out = new Object[3];
        HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.POST, url, null,
                r -> { out[0] = r; out[2] = Looper.myLooper(); }, e -> { out[1] = e; out[2] = Looper.myLooper(); });
        // Up to 500 rounds of 10 ms, about five seconds, each idling the main looper so that a
        // callback posted there can run. On timeout all three slots stay null, and the caller's
        // cast or assertion fails.
        for (int i = 0; i < 500 && out[2] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return out;
    }

    @Test
    public void apiClientInitsRegistersAndLogsInAgainstTheServer() throws Exception {
        ApiClient api = ApiClient.getInstance(ctx);
        // The init answer parsed by InitResult must have code 0 and four float menu entries.
        InitResult init = InitResult.parseJson((String) send(api.init("pkg1", "game1"))[0]);
        assertEquals(0, init.getCode());
        assertEquals(4, init.getFloatMenus().size());

        String registered = (String) send(api.register("player01", "secret1", 0))[0];
        // The register answer is decrypted before saveData, which must leave player01 in
        // CallbackResultService.mSession.
        api.saveData(1, api.decryptResponseResult(registered));
        assertEquals("player01", CallbackResultService.mSession.userName);

        // A wrong password answers with plain JSON, read without decrypting: a nonzero code and
        // the message 密码错误.
        JSONObject wrong = new JSONObject((String) send(api.login("player01", "badpass1"))[0]);
        assertTrue(wrong.getInt("code") != 0);
        assertEquals("密码错误", wrong.getString("msg"));

        String loggedIn = (String) send(api.login("player01", "secret1"))[0];
        JSONObject user = new JSONObject(api.decryptResponseResult(loggedIn));
        // The login answer's user_id must equal the sessionId from register, and its old_uid,
        // timestamp and sign must pass the server's checkLogin.
        assertEquals(CallbackResultService.mSession.sessionId, user.getString("user_id"));
        assertTrue(StandInServer.get().zy.checkLogin(user.getString("old_uid"), user.getString("timestamp"), user.getString("sign")));
    }

    @Test
    public void userDataBaseGivesBackTheLastAccountForAutoLogin() throws Exception {
        UserDataBase db = UserDataBase.getInstance(ctx);
        // alice01 is saved twice, with a 5 ms pause between saves. Only one alice01 row may
        // remain, and autoLoadUser must load that account with its password.
        for (String name : new String[] {"alice01", "bob0001", "alice01"}) {
            Session s = new Session();
            s.userName = name;
            s.password = "pw_" + name;
            db.update(s);
            Thread.sleep(5);
        }
        int alices = 0;
        for (Session s : db.getAllSessions()) {
            alices += "alice01".equals(s.userName) ? 1 : 0;
        }
        assertEquals(1, alices);
        CallbackResultService.autoLoadUser(ctx);
        assertEquals("alice01", CallbackResultService.mSession.userName);
        assertEquals("pw_alice01", CallbackResultService.mSession.password);
    }

    @Test
    public void userFileUtilKeepsTheSavedAccounts() {
        // alice01 is saved twice with different passwords. The file, read back through a second
        // getInstance on the same path, must hold two users, with alice01 carrying the newer
        // password.
        UserFileUtil file = UserFileUtil.getInstance(ctx.getFilesDir() + "/zy/USER.DAT");
        file.saveUser(new UserInfo("alice01", "old_pw"), ctx);
        file.saveUser(new UserInfo("bob0001", "pw_bob"), ctx);
        file.saveUser(new UserInfo("alice01", "new_pw"), ctx);
        ArrayList<UserInfo> users = UserFileUtil.getInstance(ctx.getFilesDir() + "/zy/USER.DAT").getUsers();
        assertEquals(2, users.size());
        for (UserInfo u : users) {
            assertEquals("alice01".equals(u.getUserName()) ? "new_pw" : "pw_bob", u.getUserPassword());
        }
    }

    @Test
    public void httpRequestManagerAnswersOnTheMainLooperAndReportsFailures() throws Exception {
        // A config URL answers with JSON holding an account object, and the callback must run on
        // the main looper.
        Object[] ok = send("http://config.example/yisdk/lm_sdk_conf.json");
        assertNotNull(new JSONObject((String) ok[0]).getJSONObject("account"));
        assertSame(Looper.getMainLooper(), ok[2]);

        // Port 1 on the loopback address: the error callback must get an IOException, also on the
        // main looper.
        Object[] failed = send("http://127.0.0.1:1/nothing");
        assertTrue(failed[1] instanceof java.io.IOException);
        assertSame(Looper.getMainLooper(), failed[2]);
    }
}
