/*
 * Requests a set of runtime permissions for a caller and reports the outcome through an
 * AppPermissionUtil.OnPermissionListener. start puts the permission array and the settings flag
 * into the Intent and leaves the listener in a static field, which getIntentData moves into an
 * instance field during onCreate. setPermission checks each permission and either reports granted
 * straight away or asks the system with code 100. requestPermissionsResult turns the answer into
 * onPermissionGranted, onPermissionDenied or a settings dialog. The activity finishes after
 * reporting, and onRestart and onActivityResult with code 110 check the permissions again.
 */
package fusion.zy.communal.element;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import fusion.zy.communal.utils.various.AppPermissionUtil;
import fusion.zy.communal.utils.various.FLogger;
import fusion.zy.communal.utils.various.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RequestPermissionsHelpActivity extends Activity {


    /**
     * Rebuilt from scratch on every check; afterwards it holds only the permissions not yet
     * granted, and its size decides whether to prompt.
     */
    List<String> mPermissionList = new ArrayList<>();//请求权限队列

    private final int PERMISSION_REQUESTCODE = 100;//权限请求码

    private static final String EXTRA_PERMISSION = "permissions";//接受权限列表

    private static final String EXTRA_GO_SETTING = "goSetting";//接受权限设置参数

    /**
     * A single slot handed from start to onCreate: if start runs twice before the first activity
     * is created, only the second listener is delivered.
     */
    private static AppPermissionUtil.OnPermissionListener transferOnPermissionListener; //权限回调

    private AppPermissionUtil.OnPermissionListener mOnPermissionListener; //权限结果回调

    private String[] permissions = null; //请求权限

    private boolean askGoSetting = false; //是否跳转到设置界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FLogger.e("RequestPermissionsHelpActivity", "onCreate");
        getIntentData();
    }

    private void getIntentData() {//接受调用
        mOnPermissionListener = transferOnPermissionListener;
        // Cleared at once so that a later launch cannot pick up this listener.
        transferOnPermissionListener = null;
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSION);
        askGoSetting = getIntent().getBooleanExtra(EXTRA_GO_SETTING, false);
        // A missing or empty permission array aborts onCreate with an exception.
        if (permissions == null || permissions.length <= 0) {
            throw new NullPointerException("申请的权限列表不能为空！");
        }
        setPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FLogger.e("RequestPermissionsHelpActivity", "onResume");
    }

    private void setPermission() {//请求权限操作
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // "per" is the preference SplashScreenActivity sets to "1" when a permission was denied;
        // while it is "1" the request is skipped and reported as granted.
        if (SharePreferencesUtil.getString(this, "per").equals("1")) {
            this.mOnPermissionListener.onPermissionGranted();
            finish();
        } else if (mPermissionList.size() > 0) {
            // The whole requested array is passed, including permissions already granted, under
            // code 100 so that the result can be matched.
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUESTCODE);
        } else {
            // granted
            if (mOnPermissionListener != null) {
                mOnPermissionListener.onPermissionGranted();
            }
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void requestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PERMISSION_REQUESTCODE == requestCode) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            // A null or empty result array (a cancelled request) counts as denied.
            if (null == grantResults || grantResults.length == 0) {
                hasPermissionDismiss = true;
            } else {
                for (int i = 0; i < grantResults.length; i++) {
                    // A single denied entry marks the whole request as denied.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        hasPermissionDismiss = true;
                    }
                }
            }
            if (hasPermissionDismiss) {//如果有没有被允许的权限
                FLogger.e("hasPermissionDismiss:", String.valueOf(hasPermissionDismiss));
                // With askGoSetting set, a denial only shows the permission dialog; the activity
                // stays open and no listener is called here, so the outcome comes later through
                // onActivityResult or onRestart.
                if (askGoSetting) {
                    AppPermissionUtil.showPermissionDialog(this);
                } else if (null == mOnPermissionListener) {
                    if (!isFinishing()) {
                        finish();
                    }
                } else {
                    mOnPermissionListener.onPermissionDenied();
                    if (!isFinishing()) {
                        finish();
                    }
                }

            } else {
                // Logging only; the granted path is the same for one permission or for many.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FLogger.e("Build.VERSION: ", String.valueOf(Build.VERSION.SDK_INT));
                }

                if (null != mOnPermissionListener) {//收到通知。
                    mOnPermissionListener.onPermissionGranted();
                }
                if (!isFinishing()) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FLogger.e("RequestPermissionsHelpActivity", String.format(Locale.getDefault(), "onActivityResult:%d %d %s", requestCode, resultCode, data == null ? "data is null" : data.toString()));
        mPermissionList.clear();
        // Only code 110 is handled; for any other code the list is cleared and nothing is
        // reported.
        switch (requestCode) {
            case 110:
                for (int i = 0; i < permissions.length; i++) {//重新检测需要申请的权限
                    if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        mPermissionList.add(permissions[i]);
                    }
                }
                if (mPermissionList.isEmpty()) {//未授权的权限为空,回调授权成功
                    if (mOnPermissionListener != null) {
                        mOnPermissionListener.onPermissionGranted();
                    }
                } else {//若还有未设置同意的权限，则权限listener回调拒绝授权
                    if (mOnPermissionListener != null) {
                        mOnPermissionListener.onPermissionDenied();
                    }
                }
                if (!isFinishing()) {
                    finish();
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FLogger.e("RequestPermissionsHelpActivity", "onRequestPermissionsResult");
        requestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns, in input order, the permissions the system currently reports as denied.
     */
    private List<String> getDeniedPermissions(String[] permissions) {//获取未同意权限列表
        List<String> deniedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }

        return deniedPermissions;
    }

    /**
     * True only when every entry is PERMISSION_GRANTED; an empty array yields true.
     */
    private static boolean verifyPermissions(int[] grantResults) {//校验权限是否都同意
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the listener means no callback reaches the caller after this activity is
        // destroyed.
        mOnPermissionListener = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FLogger.e("tPermissionsActivity", "RequestPermissionsHelpActivity --- onRestart");
        mPermissionList.clear();
        // Coming back to this activity, for example from another screen, repeats the whole check,
        // which may report granted and finish or may prompt again.
        setPermission();
    }

    /**
     * 类似于startActivity简洁方式，上层不用再关心Intent对象
     *
     * @param context  上下文对象
     * @param listener 权限处理监听
     */
    public static void start(@NonNull Context context, String[] permission, AppPermissionUtil.OnPermissionListener listener) {
        // Same as the four-argument start with askGoSetting set to false.
        start(context, permission, false, listener);
    }

    /**
     * 类似于startActivity简洁方式，上层不用再关心Intent对象
     *
     * @param context    上下文对象
     * @param listener   权限处理监听
     * @param askGoSetts 无法动态申请权限是否跳转权限设置界面
     */
    public static void start(@NonNull Context context, String[] permission, boolean askGoSetts, AppPermissionUtil.OnPermissionListener listener) {
        Intent intent = new Intent(context, RequestPermissionsHelpActivity.class);
        intent.putExtra(EXTRA_PERMISSION, permission);
        intent.putExtra(EXTRA_GO_SETTING, askGoSetts);
        // NEW_TASK lets a non-activity Context, such as an application context, start this
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The listener is stored after startActivity; this still works when start is called on the
        // main thread, because the new activity's onCreate runs in a later main-thread message.
        transferOnPermissionListener = listener;
    }
}
