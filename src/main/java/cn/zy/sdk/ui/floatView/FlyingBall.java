package cn.zy.sdk.ui.floatView;

import android.app.Activity;
import android.content.Context;

import cn.zy.sdk.entry.InitResult;

/** The float ball over the game: one FlyingBallView on the game activity's window. */
public class FlyingBall {

    private static FlyingBall instance;
    private FlyingBallView ballView;

    public static synchronized FlyingBall getInstance() {
        if (instance == null) {
            instance = new FlyingBall();
        }
        return instance;
    }

    /** The init answer names no online logos, so the ball keeps the bundled art. */
    public void load(Context context, InitResult initResult) {
    }

    /** Puts a fresh, hidden ball on the activity's window (on login). */
    public void init(Activity activity) {
        destroy();
        ballView = new FlyingBallView(activity);
    }

    public void displayFull(Activity activity) {
        if (ballView == null || ballView.getContext() != activity) {
            init(activity);
        }
        ballView.displayFull(activity);
    }

    public void disappear() {
        if (ballView != null) {
            ballView.disappear();
        }
    }

    public void displayRedDot(boolean showTweetDot, boolean showPackageDot) {
        if (ballView != null) {
            ballView.displayRedDot(showTweetDot, showPackageDot);
        }
    }

    public void destroy() {
        if (ballView != null) {
            ballView.destroy();
            ballView = null;
        }
    }

    public boolean hasOnlineLogo() {
        return false;
    }

    public String getLightLogoPath() {
        return null;
    }

    public String getDarkLogoPath() {
        return null;
    }

    public String getLeftLogoPath() {
        return null;
    }

    public String getRightLogoPath() {
        return null;
    }
}
