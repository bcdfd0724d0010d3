/*
 * Resolves Android resource ids by name at runtime. init must run first: it stores the context and
 * package name and notes whether that package's R class loads. Until init has run, getResId
 * returns 0.
 */
package mypackage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

public final class AutoR {

	private static volatile boolean RExist = false;
	private static String mPackageName;
	@SuppressLint("StaticFieldLeak")
	private static Context mContext;

	public static void init(Context context) {
		if (context != null) {
			mContext = context;
			mPackageName = context.getPackageName();
			try {
				Class.forName(mPackageName + ".R");
				RExist = true;
			} catch (ClassNotFoundException e) {
				Log.i("autoR", "No R class");
				RExist = false;
			}
		} else {
			Log.e("autoR", "don't init AutoR with null");
		}
	}

	public static int getResId(String resName, String resType) {

		if (mContext == null) {
			Log.e("autoR", "you should init AutoR first");
			return 0;
		}

		// A name like "android_foo" has every "android_" occurrence removed and is looked up in
		// the framework package, whether or not R exists.
		if (!resName.isEmpty() && resName.startsWith("android_")) {
			return mContext.getResources().getIdentifier(
					resName.replace("android_", ""), resType, "android");
		}


		if (!RExist) {
			return mContext.getResources().getIdentifier(resName, resType,
					mPackageName);
		}

		try {
			// With R present, type "id" and name "btn" read the static int pkg.R$id.btn; any
			// reflection failure falls through to return 0.
			Class resCls = Class.forName(mPackageName + ".R$" + resType);
			return resCls.getField(resName).getInt(resCls);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			Log.e("autoR", "IllegalAccessException:" + e.getMessage());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			Log.e("autoR", "ClassNotFoundException:" + e.getMessage());
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			Log.e("autoR", "NoSuchFieldException:" + e.getMessage());
		}

		return 0;
	}
}
