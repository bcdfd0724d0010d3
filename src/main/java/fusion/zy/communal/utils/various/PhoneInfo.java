/*
 * Collects device facts once per process in a singleton created on first use: emulator and root
 * flags, supported ABIs, manufacturer and model, language, and the IMEI. Callers read the fields
 * straight from the instance. The IMEI goes into a static field that the constructor fills, so
 * getIMEI returns "" until getInstance has run.
 */
package fusion.zy.communal.utils.various;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/** What the device says of itself, read once per process. */
public class PhoneInfo {

    private static PhoneInfo instance;
    private static String imei = "";

    /** "1" on an emulator, else "0". */
    public String isEmulator;
    /** "1" when an su binary is present, else "0". */
    public String isRoot;
    public String abi;
    public String deviceInfo;
    public String lang;

    private PhoneInfo(Context context) {
        String fp = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String hw = Build.HARDWARE == null ? "" : Build.HARDWARE;
        isEmulator = fp.startsWith("generic") || fp.contains("emulator") || hw.contains("goldfish")
                || hw.contains("ranchu") || "robolectric".equals(fp) ? "1" : "0";
        isRoot = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists() ? "1" : "0";
        abi = TextUtils.join(",", Build.SUPPORTED_ABIS);
        // Manufacturer X and model Y give "X Y", the value PolymerApiUtil sends as device.
        deviceInfo = Build.MANUFACTURER + " " + Build.MODEL;
        lang = Locale.getDefault().getLanguage();
        // The instance is built only once, so later getInstance calls keep this value even when
        // they pass another context.
        imei = readImei(context);
    }

    public static synchronized PhoneInfo getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneInfo(context);
        }
        return instance;
    }

    /** The IMEI read by getInstance; "" when the system doesn't give it. */
    public static String getIMEI() {
        return imei;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String readImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
