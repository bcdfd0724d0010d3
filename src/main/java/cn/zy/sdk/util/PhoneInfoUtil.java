/*
 * Static helpers that read device, SIM, network, display, locale and manifest meta-data values,
 * mostly returning them as strings. Most getters wrap their platform calls in try/catch and fall
 * back to a fixed default such as "", "0,0", "OTHER" or 1 instead of throwing. Composite
 * identifiers (getUname, getMobile, getDeviceCode) are built by concatenating other getters here,
 * such as model, Wi-Fi MAC, IMEI and screen size, and hashing the result with
 * EncoderUtil.encodeByMD5. GetHostIp prefers the Wi-Fi address and otherwise scans network
 * interfaces. One private preferences file holds a single notice flag, read by getNoticeState and
 * written by setNoticeState.
 */
package cn.zy.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import fusion.zy.communal.utils.various.PhoneInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class PhoneInfoUtil {

    /**
     * Returns the SIM operator code exactly as TelephonyManager reports it; an empty code or any
     * exception falls through to the literal "4".
     */
    public static String getOper(Context ctx) {
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm.getSimOperator();
            if (operator.length() > 0) {
                return operator;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "4";

    }

    /**
     * Maps the SIM operator code to one of the short labels below; an empty or unmatched code, or
     * an exception, leaves "OTHER". Two different codes both map to "CM", so the mapping is
     * many-to-one.
     */
    public static String getOperate(Context ctx) {
        // CM 中国移动、CU 中国联通、CT 中国电信
        String operator = "OTHER";
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = tm.getSimOperator();
            if (simOperator.length() > 0) {
                if (simOperator.equals("46000") || simOperator.equals("46002"))
                    operator = "CM";
                else if (simOperator.equals("46001"))
                    operator = "CU";
                else if (simOperator.equals("46003"))
                    operator = "CT";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return operator;
    }

    public static String getPhone(Context ctx) {
        String phone = "";
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String line1Number = tm.getLine1Number();
            // A null line number is turned into "", so callers get "" both for "no number" and for
            // an exception.
            if (line1Number == null) {
                phone = "";
            } else {
                phone = line1Number;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phone;
    }

    /**
     * The id is the MD5 of model + Wi-Fi MAC + IMEI in that order, so changing the order or any
     * part changes the id for every device. A null part is concatenated as the text "null" rather
     * than failing. "" is returned only if something here throws.
     */
    public static String getUname(Context ctx) {
        String uName = "";
        try {
            String phoneType = getPhoneType();
            String macAddress = getMacAddress(ctx);
            String imeiCode = getImeiCode(ctx);
            String str = phoneType + macAddress + imeiCode;
            uName = EncoderUtil.encodeByMD5(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uName;
    }

    public static String getPhoneType() {
        String str = "";
        try {
            str = android.os.Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getVersionSDK() {
        String str = "";
        try {
            // Build.VERSION.SDK is the API level as a string, for example "28".
            str = android.os.Build.VERSION.SDK;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getPhoneSystem() {
        String str = "";
        try {
            str = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Returns "1" only for SIM_STATE_READY; every other SIM state, and any exception, gives "2".
     */
    public static String getSimStatus(Context ctx) {
        int status = 2;
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = tm.getSimState();
            switch (simState) {
                case TelephonyManager.SIM_STATE_READY:
                    status = 1;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status + "";
    }

    /**
     * The encoding is inverted: "0" means external storage is mounted, and "1" means any other
     * storage state.
     */
    public static String getIsSdCard() {
        int status = 1;
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            status = 0;
        }
        return status + "";
    }

    /**
     * Returns whatever the current Wi-Fi connection info reports as the MAC; "" remains only when
     * an exception is thrown.
     */
    public static String getMacAddress(Context ctx) {
        String mac = "";
        WifiManager wifi;
        try {
            wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }


    /**
     * Delegates to PhoneInfo; ctx is not used.
     */
    public static String getImeiCode(Context ctx) {
        return PhoneInfo.getIMEI();
    }

    /**
     * Uses Double's default toString for each coordinate, so 31.2304 and 121.4737 give
     * "31.2304,121.4737". A null location, or any exception (swallowed without logging), gives
     * "0,0".
     */
    public static String getLocation(Context ctx) {
        String locStr = "0,0";
        try {
            Location loc = LocationUtil.getLocations(ctx);
            if (loc != null) {
                double latitude = loc.getLatitude();
                double longitude = loc.getLongitude();
                locStr = latitude + "," + longitude;
            } else {
                locStr = "0,0";
            }
        } catch (Exception e) {
        }
        return locStr;
    }

    /**
     * Same scheme as getUname but without the model: the MD5 of MAC followed by IMEI. For the same
     * device the two ids therefore differ.
     */
    public static String getMobile(Context ctx) {
        String mobile = "";
        try {
            String macAddress = getMacAddress(ctx);
            String imeiCode = getImeiCode(ctx);
            mobile = macAddress + imeiCode;
            mobile = EncoderUtil.encodeByMD5(mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mobile;
    }

    /**
     * Classifies the active connection into string codes. The default is "5", TYPE_MOBILE gives
     * "3" or "4", and the listed mobile variants, WiMAX, dummy and raw type 12 give "1". Any other
     * connected type, Wi-Fi included, gives "2". An active network that is not connected keeps
     * "5", and so does any exception caught below.
     */
    public static String getNet(Context ctx) {
        String type = "5";        //未知网络
        try {
            ConnectivityManager conn = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                NetworkInfo info = conn.getActiveNetworkInfo();
                if (info.isConnected()) {
                    if (info.getType() == ConnectivityManager.TYPE_MOBILE) //手机网络
                    {
                        if (info.getState() == NetworkInfo.State.CONNECTED || info.getState() == NetworkInfo.State.CONNECTING)
                            type = "3";       //手机网
                        else
                            type = "4";
                    } else {
                        // Only non-TYPE_MOBILE networks reach this switch, so TYPE_MOBILE itself
                        // never produces "1" or "2".
                        NetworkInfo activeInfo = conn.getActiveNetworkInfo();
                        switch (activeInfo.getType()) {
                            case ConnectivityManager.TYPE_MOBILE_SUPL://Secure User Plane Location
                            case ConnectivityManager.TYPE_MOBILE_HIPRI://高优先级移动数据
                            case ConnectivityManager.TYPE_WIMAX://WiMAX
                            case ConnectivityManager.TYPE_DUMMY:
                            case 12:
                                type = "1";
                                break;
                            default:
                                type = "2";
                                break;
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return type;
    }

    /**
     * True when either the mobile or the Wi-Fi NetworkInfo is CONNECTED or CONNECTING. A type with
     * no NetworkInfo counts as not connected. There is no try/catch here, so a failure propagates
     * to the caller.
     */
    public static boolean checkNetworkState(Context context) {
        boolean flag = false;
        //得到连接管理器对象
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State netState0 = mobile == null ? null : mobile.getState();
        NetworkInfo.State netState1 = wifi == null ? null : wifi.getState();

        if (netState0 == NetworkInfo.State.CONNECTED || netState0 == NetworkInfo.State.CONNECTING) {
            flag = true;
        } else if (netState1 == NetworkInfo.State.CONNECTED || netState1 == NetworkInfo.State.CONNECTING) {
            flag = true;
        }

        return flag;
    }

    /**
     * Formats the default display metrics as "width*height", so 1080 by 1920 pixels gives
     * "1080*1920". This string is also part of the input hashed by getDeviceCode.
     */
    public static String getDisplay(Context ctx) {
        String display = "";
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        display = width + "*" + height;
        return display;
    }

    /**
     * Takes an Activity rather than a Context because it uses that activity's own WindowManager;
     * getDisplayHeigth below does the same for height.
     */
    public static int getDisplayWidth(Activity mActivity  ) {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    public static int getDisplayHeigth(Activity mActivity  ) {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    /**
     * The Wi-Fi address is used only if Wi-Fi is enabled and its current address is non-zero.
     * Otherwise the first non-loopback IPv4 address from getLocalIpAddress is returned, which may
     * be "".
     */
    public static String GetHostIp(Context context) {
        String ipaddress = "";
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // 判断wifi是否开启
        if (wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getIpAddress() != 0) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            ipaddress = intToIp(ipAddress);
        } else {
            ipaddress = getLocalIpAddress();
        }
        return ipaddress;
    }

    /**
     * Returns the package's versionCode (not versionName) as a string, so versionCode 12 gives
     * "12". If the package lookup fails, the result is "1".
     */
    public static String getVersionName(Context context) {
        String pName = "1";
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);

            pName = packInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pName;
    }

    private static String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
                + ((ipAddress >> 16) & 0xFF) + "."
                + (ipAddress >> 24 & 0xFF);
    }

    /**
     * Returns the first address the interface enumeration yields that is IPv4 and not loopback,
     * skipping IPv6. It returns "" when there is none or on a SocketException.
     */
    private static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return "";
    }

    /**
     * Reads the integer manifest meta-data "game_id". A missing key, missing meta-data or a failed
     * lookup all leave 1. If the key exists but does not hold an int, Bundle.getInt returns 0.
     */
    public static int getGameID(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo info = null;
        String pkgName = ctx.getPackageName();
        int gameId = 1;
        Bundle metaData = null;//get <meta-data> attribute
        try {
            info = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (info != null) metaData = info.metaData;
            if (metaData != null) if (metaData.containsKey("game_id"))
                gameId = metaData.getInt("game_id");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return gameId;
    }

    /**
     * Same pattern as getGameID, with the key "game_sub_id" and a default of 1.
     */
    public static int getGameSbID(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo info = null;
        String pkgName = ctx.getPackageName();
        int gameId = 1;
        Bundle metaData = null;//get <meta-data> attribute
        try {
            info = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (info != null) metaData = info.metaData;
            if (metaData != null) if (metaData.containsKey("game_sub_id"))
                gameId = metaData.getInt("game_sub_id");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return gameId;
    }

    /**
     * Same pattern as getGameID, with the key "QIANXI_Platform_Id" and a default of 1.
     */
    public static int getGamePlatformID(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo info = null;
        String pkgName = ctx.getPackageName();
        int platform = 1;
        Bundle metaData = null;//get <meta-data> attribute
        try {
            info = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (info != null) metaData = info.metaData;
            if (metaData != null) if (metaData.containsKey("QIANXI_Platform_Id"))
                platform = metaData.getInt("QIANXI_Platform_Id");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return platform;
    }

    /**
     * Same pattern as getGameID, with the key "QIANXI_ChanleId" and a default of 1.
     */
    public static int getGameChannelID(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo info = null;
        String pkgName = ctx.getPackageName();
        int gameChannelId = 1;
        Bundle metaData = null;//get <meta-data> attribute
        try {
            info = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (info != null) metaData = info.metaData;
            if (metaData != null) if (metaData.containsKey("QIANXI_ChanleId"))
                gameChannelId = metaData.getInt("QIANXI_ChanleId");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return gameChannelId;
    }

    /**
     * 获取设备唯一code
     *
     * @param ctx
     */
    public static String getDeviceCode(Context ctx) {

        // The code is the MD5 of IMEI + model + "width*height". The same inputs always hash to the
        // same code, and a change in any of them, display metrics included, yields a different
        // code.
        String deviceCode = getImeiCode(ctx)+ getPhoneType() + PhoneInfoUtil.getDisplay(ctx);
        deviceCode =EncoderUtil.encodeByMD5(deviceCode);
        return deviceCode;

    }
    /**
     * Unlike the other meta-data readers, this one defaults to 0 and calls getInt without
     * containsKey; a missing key also gives 0.
     */
    public static int getplatformChanleId (Context ctx){

        if(ctx== null)
            Log.e("123", "ctx == null");
        PackageManager pm = ctx.getPackageManager();
        ApplicationInfo info = null;

        String pkgName = ctx.getPackageName();
        int gameChannelId = 0;
        try {
            info = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null)
                gameChannelId = metaData.getInt("QIANXI_Platform_ChanleId");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return gameChannelId;
    }

    /**
     * 获取语言环境
     *
     * @return 语言代码，中文和葡萄牙文带地区后缀（zh-CN、zh-TW、pt-BR、pt-PT）
     */
    public static String getLanguageEnv() {

        Locale l = Locale.getDefault();
        String language = l.getLanguage();
        // The country is lowercased so "CN" and "cn" both match. For example, zh_TW gives "zh-TW",
        // zh_HK stays "zh", and en_US gives "en".
        String country = l.getCountry().toLowerCase();
        if ("zh".equals(language)) {
            if ("cn".equals(country)) {
                language = "zh-CN";
            } else if ("tw".equals(country)) {
                language = "zh-TW";
            }
        } else if ("pt".equals(language)) {
            if ("br".equals(country)) {
                language = "pt-BR";
            } else if ("pt".equals(country)) {
                language = "pt-PT";
            }
        }
        return language;
    }

    /**
     * Returns true until setNoticeState stores a value; both methods use the same file name and
     * key.
     */
    public static boolean getNoticeState(Context ctx) {
        SharedPreferences sps = ctx.getSharedPreferences("zy_notice_state", Context.MODE_PRIVATE);
        return sps.getBoolean("notice_state", true);
    }

    public static void setNoticeState(Context ctx, boolean noticeState) {
        SharedPreferences sps = ctx.getSharedPreferences("zy_notice_state", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sps.edit();
        editor.putBoolean("notice_state", noticeState);
        // commit() writes synchronously and returns a success flag, which is ignored here.
        editor.commit();

    }
}
