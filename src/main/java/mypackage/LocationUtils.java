/*
 * Gets the device's position once location permission is granted, turns it into a street address
 * with Geocoder, and sends that address to Unity and optionally to a TextView. A single shared
 * instance holds the LocationManager and one listener, and is tied to the Activity passed when it
 * was first created. getLocation asks for permission through PermissionCheckUtil. _getLocation
 * then picks a provider, reports any last known fix at once and registers the listener, which
 * reports the next fix and then unregisters itself. Every reported fix passes from showLocation to
 * getAddress.
 */
package mypackage;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.hjq.permissions.Permission;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtils {
	/**
	 * Activity used for system services, the Geocoder and permission prompts; it is set only in
	 * the constructor.
	 */
	private Activity mContext = null;
	/**
	 * Assigned in _getLocation, so it stays null until permission was granted and a lookup began;
	 * removeLocationUpdatesListener relies on that.
	 */
	private LocationManager locationManager;
	/**
	 * Declared volatile so that the double-checked creation in getInstance hands other threads a
	 * fully built object.
	 */
	private static volatile LocationUtils uniqueInstance;
	public  TextView text; //When set, receives the resolved address text.

    /**
     * The same listener is used by every registration in this class, so a single removeUpdates
     * call cancels all of them.
     */
    private LocationListener locationListener = new LocationListener() {
        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
        }
        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
        }

        //位置监听
        @Override
        public void onLocationChanged(Location location) {
            System.out.println("==onLocationChanged==");
            // The listener unregisters after its first fix, so each lookup delivers at most one
            // update through it, in addition to any cached fix.
            showLocation(location);

            //移除监听器
            locationManager.removeUpdates(locationListener);
        }
    };

    private LocationUtils(Activity context)
    {
    	this.mContext=context;
    }

    /**
     * <p>Use this method to get LocationUtils instance</p>
     * @return LocationUtils instance.
     */
    public static LocationUtils getInstance(Activity context)
    {
    	// The first check skips the lock once the instance exists, and the second check inside the
    	// lock stops two threads from both creating one. Later calls return the existing instance
    	// and ignore their context argument.
    	if (uniqueInstance==null)
    	{
    		synchronized(LocationUtils.class)
    		{
    			if (uniqueInstance==null)
    			{
    				uniqueInstance=new LocationUtils(context);
    			}
    		}
    	}
    	return uniqueInstance;
    }

	/**
	 * <p>Use this method to Get Current Location</p>
	 */
	public void getLocation() {
        // _getLocation runs only from the callback, that is, once the whole location group is
        // granted; passing true means a refusal can bring up the settings dialog.
        final String[] permissions = Permission.Group.LOCATION;
        // A single display name stands for the whole group and is only shown in the settings
        // dialog.
        final String[] permissionnames = new String[]{"手机定位权限",};
        PermissionCheckUtil.checkPermission(mContext, true, new PermissionCheckUtil.PermissionCheckCallback() {
            @Override
            public void OnCallback() {
                _getLocation();
            }
        }, permissions, permissionnames);
	}

	private void _getLocation()
	{
        //获取地理位置管理器
        locationManager = (LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = null;
        // The network provider is preferred over GPS when both are enabled. With neither enabled,
        // nothing is reported and no listener is registered.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
        	System.out.println("=====NETWORK_PROVIDER====");
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
        	System.out.println("=====GPS_PROVIDER=====");
            locationProvider = LocationManager.GPS_PROVIDER;
        }
        else
        {
        	System.out.println("=====NO_PROVIDER=====");
        	return;
        }
        //获取Location
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // A cached fix is reported immediately, and the listener is still registered afterwards
        // for updates every 5000 ms or 10 m, so a second report can follow.
        if(location!=null){
        	//不为空,显示地理位置经纬度
        	System.out.println("==\ufffd\ufffd\u02be\ufffd\ufffd\u01f0\ufffd\u8c78\ufffd\ufffd\u03bb\ufffd\ufffd\ufffd\ufffd\u03e2==");
        	showLocation(location);
        }
        else
        {
        	System.out.println("==Google\ufffd\ufffd\ufffd\ufffd\u01fd\ufffd\u013d\ufffd\ufffd\ufffd\ucde8==");
        	// With no cached fix, the network provider is tried directly; it registers the same
        	// listener and reports that provider's cached fix if one exists.
        	getLngAndLatWithNetwork();
        }

        //监视地理位置变化
        locationManager.requestLocationUpdates(locationProvider, 5000, 10, locationListener);
	}

    //显示地理位置经度和纬度信息
    private void showLocation(Location location) {
        // 纬度
        double latitude = location.getLatitude();
        // 经度
        double longitude = location.getLongitude();
        // The coordinates go straight to reverse geocoding and are not stored anywhere.
        getAddress(latitude,longitude);
    }
    
    /** 
     * 根据纬度和经度得到地理位置信息，包括所在国家、城市等 
     *  
     * @param latitude 
     *            纬度 
     * @param longitude 
     *            经度 
     */  
    private void getAddress(double latitude, double longitude) {  
        // 创建Address对象  
        Address address = null;  
        // 创建Geocoder对象  
        Geocoder gc = new Geocoder(mContext, Locale.getDefault());  
        // 根据经度维度查询具体地理位置信息，包括国家，城市等  
        List<Address> locationList;  
        // getFromLocation may do a network lookup and throws IOException when the service fails.
        // That is caught below, and nothing is sent.
        try {
        	// 1表示匹配结果最大为1个  
            locationList = gc.getFromLocation(latitude, longitude, 1);  
           
            // A null or empty result means no address was found, so neither the TextView nor Unity
            // is updated.
            if(locationList!=null && !locationList.isEmpty()){
	        	address = locationList.get(0);
	        	
	        	String countryName = address.getCountryName(); // 国家
	        	String countryCode = address.getCountryCode(); // 国家code
	        	String area=address.getAdminArea();
	        	String locality=address.getLocality();
	        	String subArea=address.getSubAdminArea();
	        	String featureName=address.getFeatureName();
	        	
	        	//地址描述
	            StringBuilder sb=new StringBuilder();
	            // Address lines are read from index 0 until getAddressLine returns null, and
	            // joined with no separator; lines "A" and "B" give "AB".
	            for (int index=0; address.getAddressLine(index)!=null; index++)
	            {
	                String addressStr=address.getAddressLine(index);
	                System.out.println("addressLine====="+addressStr);
	                sb.append(addressStr);
	            }
	        	
	        	// Multi-line summary shared by the console output, the log and the TextView.
	        	String t="latitude is "+latitude+"\n"+"longitude is "+longitude+"\n"+"countryName is "+countryName+"\n"+
	        	"countryCode is "+countryCode+"\n"+"adminArea is "+area+"\n"+"locality is "
	        	+locality+"\n"+"subAdminArea is "+subArea+"\n"+"featureName is "+featureName;
	        	System.out.println(t);
	        	
	        	// text is optional and is only ever set from outside this class.
	        	if (text!=null)
	        	{
	        		// Shows Address.toString(), then the joined lines, then the summary, all
	        		// concatenated directly.
	        		text.setText(address.toString()+sb+t);
	        	}
	        	
	        	// Admin area, locality and the joined lines, separated by commas, are sent to
	        	// method locationOK on object Root. A null part becomes the text "null", so the
	        	// message could read "null,Y,Z".
	        	String msg=area+","+locality+","+sb;
	        	//透传消息到unity
	        	UnityPlayer.UnitySendMessage("Root", "locationOK", msg);
	        	
	        	Log.i("location test",t+sb);
            }
        } catch (IOException e) {  
            // A failed lookup is only printed; no caller is told.
            e.printStackTrace();  
        }  
    }  
	
	//can use this method to remove last location listener
	public void removeLocationUpdatesListener(){
		// Does nothing if no lookup has run. Otherwise it clears the shared instance, so the next
		// getInstance builds a new one bound to its own Activity, and then unregisters the
		// listener.
		if (locationManager!=null)
		{
			uniqueInstance=null;
			locationManager.removeUpdates(locationListener);
		}
	}
	
	/*** 
     * <p>使用Network获取经纬度</p> 
     */
    private void getLngAndLatWithNetwork() {
        // Uses its own local manager; the field manager is what the listener later uses to
        // unregister.
        LocationManager locationManager =(LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE); 
        
        // Proceeds only when the device reports a network provider; otherwise nothing is reported
        // or registered here.
        if(locationManager != null && locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null){
        	locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, locationListener); 
            @SuppressWarnings("deprecation")
    		Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER); 
            // A cached fix is reported right away; otherwise reporting waits for the listener's
            // first update.
            if(location != null){
                showLocation(location);
            }
        }
        
    }
}
