package cn.zy.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrevex.ft.App;
import com.belrevex.ft.GameActivity;
import com.belrevex.ft.R;
import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.open.fastaccess.channel.callback.RealNameAuthCallBack;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;

import cn.zy.sdk.ui.floatView.FlyingBallView;
import fusion.zy.communal.element.SplashScreenActivity;
import mypackage.AutoR;
import standin.StandInServer;
import standin.ZyServer;

/** Boots the app from its launcher on the ZY module and drives the ZY screens as a user. */
public class ZyApp {

    public static ZyServer server() throws Exception {
        return StandInServer.start().zy;
    }

    /** Launcher, its permission prompt refused (a mounted SD card, storage allowed before), the game screen after init success. */
    public static GameActivity boot() throws Exception {
        GameActivity game = start();
        App.until(() -> App.logged("init success"));
        return game;
    }

    public static GameActivity start() throws Exception {
        server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        return (GameActivity) App.next(splash);
    }

    /** The game's login button: the ZY login screen it opens. */
    public static LoginActivity openLogin(GameActivity game) throws Exception {
        game.findViewById(R.id.fastaccess_login_btn_login).performClick();
        return (LoginActivity) App.next(game);
    }

    /** The named view that is on screen (not a hidden copy in an earlier page), else the first one. */
    public static <T extends View> T view(Activity a, String id) {
        T shown = shown(a, id);
        return shown != null ? shown : view(a.getWindow().getDecorView(), id);
    }

    private static <T extends View> T shown(Activity a, String id) {
        return shown(a.getWindow().getDecorView(), AutoR.getResId(id, "id"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return (T) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    public static <T extends View> T view(View root, String id) {
        return root.findViewById(AutoR.getResId(id, "id"));
    }

    /** The float ball's window over the game, or null. */
    public static View ball(Activity game) {
        ShadowWindowManagerImpl windows = Shadow.extract(game.getWindowManager());
        return windows.getViews().stream().filter(v -> v instanceof FlyingBallView).findFirst().orElse(null);
    }

    /** Whether the float ball shows over the game. */
    public static boolean ballShown(Activity game) {
        View ball = ball(game);
        return ball != null && ball.getVisibility() == View.VISIBLE;
    }

    /** Lets time pass on the main looper (timers). */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** What the game learns from FastSdk.getRealNameAuth: "adult/age", or the failure message. */
    public static String realName(Activity game) {
        String[] answer = new String[1];
        FastSdk.getRealNameAuth(game, new RealNameAuthCallBack() {
            public void onSuccess(boolean adult, int age, Object extra) {
                answer[0] = adult + "/" + age;
            }

            public void onFail(String msg) {
                answer[0] = msg;
            }
        });
        return answer[0];
    }

    /** Waits until the named fields and view are on screen, types into the fields (name, text, name, text...) and clicks the view. */
    public static void tap(Activity a, String id, String... fields) throws Exception {
        App.until(() -> {
            for (int i = 0; i < fields.length; i += 2) if (shown(a, fields[i]) == null) return false;
            return shown(a, id) != null;
        });
        for (int i = 0; i < fields.length; i += 2) ((TextView) shown(a, fields[i])).setText(fields[i + 1]);
        shown(a, id).performClick();
        App.until(() -> true);
    }

    /** The chooser with the agreement ticked, then one of its buttons. */
    public static LoginActivity choose(GameActivity game, String button) throws Exception {
        LoginActivity login = openLogin(game);
        tap(login, "pb_login_acceptAgreement");
        tap(login, button);
        return login;
    }
}
