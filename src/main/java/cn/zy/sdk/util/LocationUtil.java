/*
 * Provides two independent static helpers: one picks a coarse, low-power provider from the system
 * LocationManager and returns its cached fix, and one sends longitude and latitude to a
 * reverse-geocoding HTTP endpoint and extracts a place name from the JSON reply. The only shared
 * state is one listener with empty callbacks, which getLocations registers and removes within a
 * single call. Neither method keeps a registration or a connection open after it returns, and
 * getAddress reports every failure as a null result.
 */
package cn.zy.sdk.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 与定位相关的工具类
 */
public class LocationUtil {
    //监听地理位置的变化
	private static LocationListener locationListener = new IdleListener();

    /**
     * 获取位置
     *
     * @return
     */
    public static Location getLocations(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //查找服务信息
        Criteria criteria = new Criteria();
        // Only coarse accuracy and low power are asked for; altitude, bearing and speed are not
        // required, so more providers can qualify.
        criteria.setAccuracy(Criteria.ACCURACY_COARSE); // 粗略定位
        criteria.setAltitudeRequired(false); // 是否要求海拔
        criteria.setBearingRequired(false); // 是否要求方向
        criteria.setCostAllowed(true); // 是否允许付费
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 对电量的要求
        criteria.setSpeedRequired(false); // 是否要求速度

        // enabledOnly is false, so a provider that is currently switched off may still be chosen;
        // its cached fix may then be stale or null.
        String provider = locationManager.getBestProvider(criteria, false);

        // No matching provider means no location source, and null tells the caller to continue
        // without coordinates.
        if (TextUtils.isEmpty(provider)) {
            return null;
        }

        // Only a cached fix is read; nothing here waits for a new one, so a provider that has
        // never produced a fix gives null at once.
        Location location = locationManager.getLastKnownLocation(provider);
        // 尝试直接的到位置信息
        if (location != null) {
            // 监听地理位置的变化
            locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
            // Updates are requested with zero time and distance limits and removed straight after
            // a second cached read; that second read replaces the first, so a null here makes the
            // method return null.
            location = locationManager.getLastKnownLocation(provider);
            locationManager.removeUpdates(locationListener);
            if (location != null) {
                return location;
            }
        } else {
            return null;
        }
        // Reached only when the second read was null, so this returns null.
        return location;
    }

    /**
     * 通过经纬度获取街道地址
     *
     * @param lng
     * @param lat
     * @return
     */
    public static String getAddress(double lng, double lat) {
        String address = null;
        // %s formats each double with Double.toString, longitude first; lng 116.4 and lat 39.9
        // give lnglat=116.4,39.9.
        String url = String.format("http://ugc.map.soso.com/rgeoc/?lnglat=%s,%s&reqsrc=wb", lng, lat);
        InputStream is = null;
        byte[] buf = new byte[1024];
        ByteArrayOutputStream baos = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 10 seconds, so the calling thread can block for
            // roughly 20 seconds.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            is = conn.getInputStream();
            baos = new ByteArrayOutputStream();
            int len;
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            // The body is decoded as GBK; another charset would garble Chinese place names.
            String jsonStr = new String(baos.toByteArray(), "gbk");
            JSONObject obj = new JSONObject(jsonStr);
            // Expected shape is detail.results, an array of objects holding dtype and name; any
            // missing key throws JSONException, caught below, leaving address null.
            obj = obj.getJSONObject("detail");
            JSONArray results = obj.getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                obj = results.getJSONObject(i);
                String dtype = obj.getString("dtype");
                // The first entry whose dtype is "AD" supplies the name; if none matches, address
                // stays null.
                if ("AD".equals(dtype)) {
                    address = obj.getString("name");
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed even after a failure; close errors are only printed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return address;
    }

    /** LocationUtil's listener: LocationUtil reads the last known fix, so updates are not kept. */
    private static class IdleListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
