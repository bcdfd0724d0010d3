package cn.zy.sdk.ui;

import android.support.v4.app.FragmentActivity;

import cn.zy.sdk.util.ToastUitl;

/** Base of the SDK's own activities: a support FragmentActivity without a title bar of its own. */
public class BaseActivity extends FragmentActivity {

    protected void toast(String message) {
        ToastUitl.ToastMessage(this, message);
    }
}
