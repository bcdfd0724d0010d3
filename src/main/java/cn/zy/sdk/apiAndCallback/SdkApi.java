/*
 * Contract for the main SDK entry points: init, the login and relogin views, release, the charge
 * view, float view creation and visibility, and the debug flag. SdkCenterManger calls methods with
 * these same names and parameters on its SdkApiImpl instance.
 */
package cn.zy.sdk.apiAndCallback;

import android.app.Activity;
import android.content.Context;

import cn.zy.sdk.entry.LongMaoinitInfo;
import cn.zy.sdk.entry.PayInfo;

public interface SdkApi {

    public void init(final Activity activity,final LongMaoinitInfo initInfo, InitCallback callBack);

    public void showloginView(final Activity activity, LoginCallback loginCallback);

    public void showReLogionView(final Activity activity, LoginCallback loginCallback);

    public void DoRelease(final Context context);



    public void showChargeView(final Activity activity, final PayInfo payInfo, ChargeCallback chargeCallback);



    public void createFloatView(int[] FloatView_Location);

    public void controlFlowView(final Activity context,final boolean isShow);

    public void setDebuggable(boolean isDebuggable);



}
