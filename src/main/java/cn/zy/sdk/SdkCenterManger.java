/*
 * A lazily created, process-wide singleton that hands the game's SDK calls to one shared
 * SdkApiImpl and keeps the last activity, application and submitted role data. Most methods pass
 * their arguments straight through, but init records the activity first and controlFlowView moves
 * onto the main thread when called from elsewhere. The uid, real-name and age queries read the
 * static mSession on CallbackResultService. While no session is set, they return an empty string,
 * false or 0. onAppCreate stores the application before handing it to the impl, so getApplication
 * returns it from then on.
 */
package cn.zy.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import cn.zy.sdk.apiAndCallback.ChargeCallback;
import cn.zy.sdk.apiAndCallback.CommonCallBack;
import cn.zy.sdk.apiAndCallback.ExitCallback;
import cn.zy.sdk.apiAndCallback.InitCallback;
import cn.zy.sdk.apiAndCallback.LoginCallback;
import cn.zy.sdk.apiAndCallback.SdkCallBack;
import cn.zy.sdk.entry.LongMaoinitInfo;
import cn.zy.sdk.entry.PayInfo;
import cn.zy.sdk.entry.RoleData;

import fusion.zy.means.proxy.FusionUserExtraData;

public class SdkCenterManger {

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static SdkCenterManger instance;
    /**
     * Set only by setContext, which init calls, so it stays null until init or setContext runs.
     */
    private Activity context;
    /**
     * Every forwarding method below shares this one implementation instance, which is created
     * together with the manager.
     */
    private SdkApiImpl impl = new SdkApiImpl();
    public Application application;
    /**
     * Holds the value from the latest submitRoleData call, replacing the one before; nothing in
     * this class forwards it to impl.
     */
    public FusionUserExtraData roleData;

    private SdkCenterManger() {
    }

    /**
     * Synchronized so two threads that reach the first call together cannot each build their own
     * manager.
     */
    public static synchronized SdkCenterManger getInstance() {
        if (instance == null)
            instance = new SdkCenterManger();
        return instance;
    }

    public void setContext(Activity activity) {
        this.context = activity;
    }

    public Activity getContext() {
        
        return this.context;
        
    }
    
    public Application getApplication() {
    	
        return application;
        
    }

    public void onAppCreate(Application application) {
    	
    	this.application = application;
    	
        impl.initPluginInApplication(application);
        
    }

    /**
     * The activity is stored before delegating, so getContext already returns it while impl.init
     * runs and afterwards.
     */
    public void init(final Activity activity, LongMaoinitInfo initInfo, final InitCallback callBack) {
        setContext(activity);
        impl.init(activity, initInfo, callBack);
        
    }

    public void showloginView(final Activity activity, final LoginCallback listener) {
    	impl.showloginView(activity, listener);
    	
    }

    public void showReloginView(final Activity activity, final LoginCallback listener) {
    	impl.showReLogionView(activity, listener);
    	
    }
    
    public void DoRelease(final Context context) {
        impl.DoRelease(context);
    }
    
    public void showChargeView(final Activity activity, final PayInfo payInfo, final ChargeCallback chargeCallBack) {

    	impl.showChargeView(activity,  payInfo, chargeCallBack);
    	
    }

    public void setDebuggable(boolean isdebuggable) {
        impl.setDebuggable(isdebuggable);
    }

    public void showExitView(final Activity activity, ExitCallback exitCallback) {
    	impl.showExitView(activity, exitCallback);
    }

    public void createFloatView(int[] FloatView_Location) {
    	impl.createFloatView(FloatView_Location);
    }
    

	public void controlFlowView(final Activity context, final boolean isShow) {
		
		// On the main thread impl is called directly. From any other thread the call is posted to
		// the given activity's UI thread, so this method returns before the view changes.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			impl.controlFlowView(context, isShow);
		} else {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
					impl.controlFlowView(context, isShow);
					
				}
				
			});
		}
		
	}

    public String getUid() {

        // Returns an empty string rather than null when there is no session, for example before
        // login completes.
        return CallbackResultService.mSession == null ? "" : CallbackResultService.mSession.oldId;


    }

    /**
     * Only caches the data in roleData; neither the activity nor impl is used here.
     */
    public void submitRoleData(Activity context, FusionUserExtraData fusionUserExtraData) {
        roleData = fusionUserExtraData;
    }
    
    public  void submitExtendDataRoleLogin(Activity context, RoleData roleData){
    	
    	impl.submitExtendDataRoleLogin(context, roleData);
    	
    }
    
    public void sendExtendDataRoleCreate(Activity context, RoleData roleData){
    	
    	impl.sendExtendDataRoleCreate(context, roleData);
    	
    }

    public boolean isRealName() {

        // True only when a session exists and its realNameStatus equals 1; any other status, or no
        // session, gives false.
        return CallbackResultService.mSession != null && CallbackResultService.mSession.realNameStatus == 1;
        }


    public int getUserAge() {

        // Returns 0 when there is no session, the same value a session with age 0 would give.
        return CallbackResultService.mSession == null ? 0 : CallbackResultService.mSession.age;

    }



    public void setChannelName(String channelName) {

        // Writes a static field, so the name applies to the whole process rather than to this
        // manager instance.
        CallbackResultService.channelName = channelName;

    }



    public void setCommonSdkCallBack(CommonCallBack commonCallBack) {

        impl.setCommonSdkCallBack(commonCallBack);

    }

    public void checkRealNameInfo(final Activity context, String id, String name, String IDNumber, SdkCallBack sdkCallBack) {

        impl.checkRealNameInfo(context, id, name, IDNumber, sdkCallBack);

    }

    public void uploadAccountTimes(final Activity context, String id, String gameId, long onLineTime, SdkCallBack sdkCallBack) {

        impl.uploadAccountTimes(context, id, gameId, onLineTime, sdkCallBack);

    }


}
