/*
 * Stores and reads string, boolean and int settings in named preference files. Each setter opens
 * the file, puts one key and commits synchronously. Each getter falls back to the caller's default
 * when the key is absent or anything in the read throws.
 */
package mypackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Thin wrappers over SharedPreferences. mainKey names the preferences file, opened with
 * MODE_PRIVATE. A null context writes nothing and reads the default.
 */
public class ConfigInfo {
	/**
	 * Returns commit's result: true only when the new value was written to persistent storage.
	 * False also covers a null context or a caught exception.
	 */
	public static boolean SetString(Context cnt, String mainKey, String key, String value) {
		boolean result = false;
		if (cnt != null) {
			try {
				SharedPreferences write = cnt.getSharedPreferences(mainKey, Context.MODE_PRIVATE);
				SharedPreferences.Editor e = write.edit();
				e.putString(key, value);
				// commit blocks the calling thread until the write finishes, which is what lets
				// its result be returned here.
				result = e.commit();
				Log.d("ConfigInfo", "SetBoolean Result:" + result + ",mainKey:" + mainKey + ",key:" + key + ",value:" + value);
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("ConfigInfo", "SetBoolean exception:" + e.getMessage());
			}
		}
		return result;
	}
	/**
	 * Same flow as SetString, storing a boolean under key in the mainKey file.
	 */
	public static boolean SetBoolean(Context cnt, String mainKey, String key, boolean value) {
		boolean result = false;
		if (cnt != null) {
			try {
				SharedPreferences write = cnt.getSharedPreferences(mainKey, Context.MODE_PRIVATE);
				SharedPreferences.Editor e = write.edit();
				e.putBoolean(key, value);
				result = e.commit();
				Log.d("ConfigInfo", "SetBoolean Result:" + result + ",mainKey:" + mainKey + ",key:" + key + ",value:" + value);
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("ConfigInfo", "SetBoolean exception:" + e.getMessage());
			}
		}
		return result;
	}

	/**
	 * Same flow as SetString, storing an int; a later GetInt on the same file and key reads it
	 * back.
	 */
	public static boolean SetInt(Context cnt, String mainKey, String key, int value) {
		boolean result = false;
		if (cnt != null) {
			try {
				SharedPreferences write = cnt.getSharedPreferences(mainKey, Context.MODE_PRIVATE);
				SharedPreferences.Editor e = write.edit();
				e.putInt(key, value);
				result = e.commit();
				Log.d("ConfigInfo", "SetBoolean Result:" + result + ",mainKey:" + mainKey + ",key:" + key + ",value:" + value);
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("ConfigInfo", "SetBoolean exception:" + e.getMessage());
			}
		}
		return result;
	}

	/**
	 * If the key holds a non-string value, getString throws ClassCastException; it is caught here,
	 * so the default is returned instead.
	 */
	public static String GetString(Context cnt, String mainKey, String key, String defaultValue) {
		String result = defaultValue;
		if (cnt != null) {
			try {
				SharedPreferences read = cnt.getSharedPreferences(mainKey, Context.MODE_PRIVATE);
				result = read.getString(key, defaultValue);
				Log.d("ConfigInfo", "GetBoolean Result:" + result + ",mainKey:" + mainKey + ",key:" + key + ",defaultValue:" + defaultValue);
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("ConfigInfo", "GetBoolean exception:" + e.getMessage());
			}
		}
		return result;
	}
	/**
	 * A key stored with another type makes getBoolean throw; the catch leaves result at
	 * defaultValue.
	 */
	public static boolean GetBoolean(Context cnt, String mainKey, String key, boolean defaultValue) {
		boolean result = defaultValue;
		if (cnt != null) {
			try {
				SharedPreferences read = cnt.getSharedPreferences(mainKey, Context.MODE_PRIVATE);
				result = read.getBoolean(key, defaultValue);
				Log.d("ConfigInfo", "GetBoolean Result:" + result + ",mainKey:" + mainKey + ",key:" + key + ",defaultValue:" + defaultValue);
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("ConfigInfo", "GetBoolean exception:" + e.getMessage());
			}
		}
		return result;
	}

	/**
	 * GetInt(ctx, "cfg", "level", 1) returns 1 until SetInt(ctx, "cfg", "level", n) has committed,
	 * and n afterwards.
	 */
	public static int GetInt(Context cnt, String mainKey, String key, int defaultValue) {
		int result = defaultValue;
		if (cnt != null) {
			try {
				SharedPreferences read = cnt.getSharedPreferences(mainKey, Context.MODE_PRIVATE);
				result = read.getInt(key, defaultValue);
				Log.d("ConfigInfo", "GetBoolean Result:" + result + ",mainKey:" + mainKey + ",key:" + key + ",defaultValue:" + defaultValue);
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("ConfigInfo", "GetBoolean exception:" + e.getMessage());
			}
		}
		return result;
	}

}
