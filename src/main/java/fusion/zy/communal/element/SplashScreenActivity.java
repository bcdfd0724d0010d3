/*
 * Runs the launch splash and then hands over to the game's entry activity. onCreate loads the
 * channel module from ModuleFactory and reads the fusion_zy_splash_pic flag. From Android 6.0 it
 * first checks the phone-state and storage permissions, and dealSplash runs when none are missing,
 * when the system answers, or at once when the "per" preference is "1". If the channel module
 * implements IwelcomeActivityProxy, its lifecycle proxy receives this activity's lifecycle,
 * permission, result and back-key callbacks. goCpLauncherActivity starts the entry activity after
 * the welcome image fades in, from the proxy callback, or directly, and the hasEnter flag limits
 * this to one launch.
 */
package fusion.zy.communal.element;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import fusion.zy.communal.ui.PermissionDialog;
import fusion.zy.communal.utils.various.FLogger;
import fusion.zy.communal.utils.various.ManifestUtil;
import fusion.zy.communal.utils.various.ResUtils;
import fusion.zy.communal.utils.various.SharePreferencesUtil;
import fusion.zy.means.callback.ICommonCallBack;
import fusion.zy.means.module.CommonInterface;
import fusion.zy.means.module.ModuleFactory;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SplashScreenActivity extends Activity {

    /**
     * Null until dealSplash obtains it, so callbacks that arrive earlier, such as onStart and
     * onResume while the permission prompt is showing, are not forwarded.
     */
    private IwelcomeActivityProxy.IwelcomeActivityLifeCycle proxy;
    private String TAG = "fusion_sdk";
    /**
     * Read from manifest meta-data; true means this activity shows its own welcome image and the
     * proxy callback does not navigate.
     */
    private boolean hasPic = false;


    String permissions[] = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    List<String> mPermissionList = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content is set; the only setContentView call happens later, in
        // dealSplash.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        FLogger.e("fusion_sdk", "onCreate11111");
        channelPlugin = ModuleFactory.getInstance().getChannelModule(this);
        FLogger.e("fusion_sdk", "onCreate");
        FLogger.e("fusion_sdk", "渠道sdk对接实例化成功,类名:" + channelPlugin.getModuleName());
        Log.e(this.getClass().getName(),"");
        hasPic = ManifestUtil.getMetaBoolean(this, "fusion_zy_splash_pic", false);
        // Runtime permissions exist only from API 23, so older devices go straight to the splash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setPermission(this);
        } else {
            dealSplash();
        }
    }


    private static final int mRequestCode = 100;

    private void setPermission(Context mContext) {
        Log.e("SplashScreenActivity", "setPermission");
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // A stored "per" of "1" empties the list, so no prompt is shown and dealSplash runs in the
        // else branch below.
        if (SharePreferencesUtil.getString(SplashScreenActivity.this, "per").equals("1")) {
            mPermissionList.clear();
        }
        if (mPermissionList.size() > 0) {
            if (SharePreferencesUtil.getString(SplashScreenActivity.this, "per").equals("1")) {
                dealSplash();
            } else {
                // Requests the full array under code 100, which onRequestPermissionsResult matches
                // before calling dealSplash.
                ActivityCompat.requestPermissions(this, permissions, mRequestCode);
            }
        } else {
            //没有需要申请的权限，直接执行闪屏流程
            dealSplash();
        }
    }


    /**
     * Set by the first goCpLauncherActivity call, after which every later call returns early; a
     * proxy that reports both success and failure therefore starts the entry activity only once.
     */
    private boolean hasEnter = false;

    CommonInterface channelPlugin;

    public void dealSplash() {
        // 走默认流程，展示自己的闪屏


        if (channelPlugin != null) {
            if (channelPlugin instanceof IwelcomeActivityProxy) {
                IwelcomeActivityProxy welcomeActivityProxy = (IwelcomeActivityProxy) channelPlugin;
                FLogger.d("welcomeActivityProxy", String.valueOf(welcomeActivityProxy));
                if (welcomeActivityProxy != null) {
                    proxy = welcomeActivityProxy.getProxy();
                    FLogger.d("welcomeActivityProxy", String.valueOf(proxy));
                    // With no picture, the proxy callback (success or failure) starts the entry
                    // activity.
                    proxy.welcomeActivityOnCreate(SplashScreenActivity.this, new ICommonCallBack() {
                        @Override
                        public void onSuccess(int code, String msg) {
                            FLogger.d(TAG, "code:" + code + " msg:" + msg);
                            if (!hasPic){
                                goCpLauncherActivity();
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            FLogger.e(TAG, "code:" + code + " msg:" + msg);
                            if (!hasPic){
                                goCpLauncherActivity();
                            }
                        }
                    });
                }
            }
        }

        // Without a picture, navigation waits for the proxy callback when a proxy exists, and
        // otherwise starts the entry activity now.
        if (!hasPic) {
            FLogger.e(TAG," this channel hasPic :false ");
            if (proxy == null) {
                goCpLauncherActivity();
            }
            return;
        }
        final Drawable drawable;
        // The welcome image fades from half to full opacity over 1500 ms, and the entry activity
        // is started when the fade ends.
        Animation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                FLogger.d(TAG, "onAnimationEnd");
                goCpLauncherActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Configuration configuration = this.getResources().getConfiguration();
        int ori = configuration.orientation;
        FLogger.d(TAG, "ori:" + ori);
        // Landscape uses the "_land" image and portrait the plain one; any other orientation value
        // gets no image and goes straight to the entry activity.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            drawable = ResUtils.getInstance().getDrawable("fusion_commonsdk_welecome_land");
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            drawable = ResUtils.getInstance().getDrawable("fusion_commonsdk_welecome");
        } else {
            drawable = null;
        }
        if (drawable == null) {
            FLogger.e(TAG, "drawable == null");
            goCpLauncherActivity();
        } else {
            FLogger.e(TAG, "drawable:" + drawable);
            FrameLayout parenView = new FrameLayout(this);
            parenView.setBackground(drawable);
            parenView.setAnimation(alphaAnimation);
            setContentView(parenView);
        }
    }

    private void goCpLauncherActivity() {
        try {
            // 判断是否已进入过，避免重复启动入口界面
            if (hasEnter) {
                FLogger.e(TAG, "goCpLauncherActivity return!");
                return;
            }
            hasEnter = true;
            // The entry class name comes from manifest meta-data; if it is missing or the class
            // cannot be loaded, the exception is logged, and because hasEnter is already set no
            // later call tries again.
            String className = ManifestUtil.getMetaString(SplashScreenActivity.this, "fusion_zy_entryactivity");
            Class clazz = Class.forName(className);
            Intent intent = new Intent();
            intent.setClass(SplashScreenActivity.this, clazz);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so pressing back in the entry
            // activity does not return here.
            finish();
        } catch (Exception e) {
            FLogger.Ex(TAG,e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        FLogger.e(TAG,"onStart");
        if (proxy != null) {
            proxy.welcomeActivityOnStart(SplashScreenActivity.this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FLogger.e(TAG,"welcomeActivityOnResume");
        if (proxy != null) {
            proxy.welcomeActivityOnResume(SplashScreenActivity.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        FLogger.e(TAG,"onPause");
        if (proxy != null) {
            proxy.welcomeActivityOnPause(SplashScreenActivity.this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        FLogger.e(TAG,"onStop");
        if (proxy != null) {
            proxy.welcomeActivityOnStop(SplashScreenActivity.this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FLogger.e(TAG,"onRestart");
        if (proxy != null) {
            proxy.welcomeActivityOnRestart(SplashScreenActivity.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;

            for (int i = 0; i < grantResults.length; i++) {
                // Any denial stores "per" = "1" so later launches skip the prompt, and the splash
                // proceeds either way.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                }
            }
            if (hasPermissionDismiss) {
                SharePreferencesUtil.setString(SplashScreenActivity.this, "per", "1");
                dealSplash();
            } else {
                dealSplash();
            }
        }
        if (proxy != null) {
            // Runs after dealSplash, which is where proxy is first set, so the proxy also receives
            // the result for this activity's own code 100 as well as for any other code.
            proxy.welcomeActivityOnRequestPermissionResult(SplashScreenActivity.this, requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onBackPressed() {
        // super closes the splash before the proxy is told about the back press.
        super.onBackPressed();
        if (proxy != null) {
            proxy.onBackPressed(SplashScreenActivity.this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (proxy != null) {
            proxy.welcomeActivityOnNewIntent(SplashScreenActivity.this, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (proxy != null) {
            proxy.welcomeActivityOnDestroy(SplashScreenActivity.this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (proxy != null) {
            proxy.welcomeActivityOnWindowFocusChanged(SplashScreenActivity.this, hasFocus);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (proxy != null) {
            proxy.welcomeActivityOnConfigurationChanged(SplashScreenActivity.this, newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (proxy != null) {
            proxy.welcomeActivityOnActivityResult(SplashScreenActivity.this, requestCode, resultCode, data);
        }
    }



    private void showPermissionDialog(Activity activity) {//跳转到打开权限设置页面
        PermissionDialog dialog = new PermissionDialog(activity);
        dialog.show();
    }

}
