/*
 * Static helpers for an Android SDK: device identity, saved accounts, input checks, button
 * backgrounds, package queries and installing APKs bundled in assets. The subscriber ID is read
 * through a chain of stores: a file on external storage, then the SharedPreferences file named by
 * XML_IMSI, then TelephonyManager. Whichever value wins is written back to both stores, so the
 * first value ever saved keeps being returned. The account file and the IMSI file both go through
 * StrUtil.encode on write and StrUtil.decode on read, so the two calls must stay paired. APK
 * install helpers copy an asset on a ThreadManager worker, then post to a Handler so the installer
 * starts on the caller's looper thread.
 */
package cn.zy.sdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Pair;
import android.widget.Toast;

import cn.zy.sdk.download.ThreadManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * Name of the SharedPreferences file that holds the encoded subscriber ID under key "i".
	 */
	private final static String XML_IMSI = "dq";// 短期
	/**
	 * Letter pool for random account names; it has 26 entries, so index Math.random() * 26 always
	 * falls in 0..25.
	 */
	public static final String chars = "abcdefghijklmnopqrstuvwxyz";// 随机生成用户密码字段
	/**
	 * Path relative to the external storage root; getIMSI reads it first and rewrites it after
	 * every lookup.
	 */
	private static final String IMSI_FILE = "/Android/data/zy/code/LM.DAT";

	private static final String XML_Qianxi_CQ = "cq";
	private static final String KEY_DOU_ID = "di";

	/**
	 * Reads the manifest meta-data key "zy_OLDID" of this app. Adding it to "" turns non-string
	 * meta-data, such as an integer, into text. Returns "" when the package lookup fails.
	 */
	public static String getOldId(Context context) {
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo appInfo;
		String id = "";
		try {
			appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			id = id + metaData.get("zy_OLDID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * 读取IMSI
	 * 
	 * @param context
	 * @return
	 */
	public static String getIMSI(Context context) {
		// get decode imsi from TelephonyManager
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Requires the READ_PHONE_STATE permission. The value is only a fallback: a stored value
		// found below replaces it.
		String imsi = tm.getSubscriberId();

		File file = null;
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;

		// get decode imsi from file[SDCARD]
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			file = new File(Environment.getExternalStorageDirectory(), IMSI_FILE);
			if (file != null && file.exists()) {
				try {
					fis = new FileInputStream(file);
					isr = new InputStreamReader(fis);
					br = new BufferedReader(isr);
					String temp = br.readLine();
					// An empty file (readLine returns null) falls through to the preferences
					// lookup instead of returning.
					if (temp != null) {
						imsi = StrUtil.decode(temp);
						// Mirrors the file value into preferences so it survives if the external
						// file is later removed.
						writeIMSI2XML(context, imsi);
						return imsi;
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (br != null) {
						try {
							br.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (isr != null) {
						try {
							isr.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

				}
			}
		}

		// get decode imsi from SharedPreferences
		SharedPreferences preferences = context.getSharedPreferences(XML_IMSI, Context.MODE_PRIVATE);
		String temp = preferences.getString("i", null);
		// No stored value: the live TelephonyManager value is saved, and a null value is not
		// written. Otherwise the saved value wins over the live one.
		if (temp == null || "".equals(temp)) {
			writeIMSI2XML(context, imsi);
		} else {
			imsi = StrUtil.decode(temp);
		}
		// Re-creates the external file from whichever value won, so both stores end up holding the
		// same ID.
		writeIMSI2File(context, file, imsi);
		return imsi;
	}

	private static void writeIMSI2File(Context context, File file, String imsi) {
		// Skips writing when storage was not mounted (file null) or no ID is known.
		if (file != null && imsi != null) {
			FileOutputStream fos = null;
			OutputStreamWriter osw = null;
			BufferedWriter bw = null;
			try {
				File parent = file.getParentFile();
				if (!parent.exists()) {
					parent.mkdirs();
				}
				// Creates the file if it is missing; FileOutputStream then truncates it, so the
				// old content is replaced rather than appended to.
				file.createNewFile();
				fos = new FileOutputStream(file);
				osw = new OutputStreamWriter(fos);
				bw = new BufferedWriter(osw);
				bw.write(StrUtil.encode(imsi));
				bw.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bw != null) {
					try {
						bw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (osw != null) {
					try {
						osw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * write IMSI to SharedPreferences
	 * 
	 * @param context
	 * @param imsi
	 */
	private static void writeIMSI2XML(Context context, String imsi) {
		if (imsi != null) {
			SharedPreferences preferences = context.getSharedPreferences(XML_IMSI, Context.MODE_PRIVATE);
			preferences.edit().putString("i", StrUtil.encode(imsi)).commit();
		}
	}

	/**
	 * 将用户名密码写入到SD卡
	 * 
	 * @param userName
	 * @param passWord
	 */
	public static void writeAccount2SDcard(String userName, String passWord) {
		Logger.d("writeAccount2SDcard");
		if (userName == null || passWord == null) {
			return;
		}
		// Stored as "user||pass" before encoding; getAccountFromSDcard splits on the same
		// separator.
		String account = userName + "||" + passWord;
		String encoderAccount = StrUtil.encode(account);
		String path = "/Android/data/zy/ZM.DAT";
		// Splits the path into the directory "/Android/data/zy" and the file name "ZM.DAT".
		int index = path.lastIndexOf("/");
		String fileName = path.substring(index + 1, path.length());
		path = path.substring(0, index);
		File file = new File(Environment.getExternalStorageDirectory(), path);
		// Continues only if the directory already exists as a directory or mkdirs creates it;
		// otherwise the account is not saved.
		if ((!file.exists() || file.isFile()) && !file.mkdirs()) {
			return;
		}
		file = new File(file, fileName);
		// The previous account file is deleted so the new write fully replaces it.
		if (file.exists() && file.isFile()) {
			file.delete();
		}
		OutputStream os = null;
		try {
			os = new FileOutputStream(file);
			os.write(encoderAccount.getBytes());
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从SD卡中获取用户名密码
	 * 
	 * @return Pair with parameters(first--account second--password)
	 */
	public static Pair<String, String> getAccountFromSDcard() {
		Logger.d("getAccountFromSDcard");
		String path = "/Android/data/zy/ZM.DAT";
		int index = path.lastIndexOf("/");
		String fileName = path.substring(index + 1, path.length());
		path = path.substring(0, index);
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file = new File(file, fileName);
		Pair<String, String> account = null;
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			int length = (int) file.length();
			if (length == 0) {
				return null;
			}
			byte bt[] = new byte[length];
			is.read(bt);
			String data = new String(bt);
			data = StrUtil.decode(data);
			// The pipes are escaped because split takes a regex. "abc||123" gives ("abc", "123").
			// Any result other than exactly two parts, such as a password that itself contains
			// "||", leaves the result null.
			String[] accountArray =  data.split("\\|\\|");
			if (accountArray != null && accountArray.length == 2) {
				account = new Pair<String, String>(accountArray[0], accountArray[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return account;
	}

	/**
	 * compType 0 checks an activity, 1 a service and 2 a receiver; any other value checks nothing.
	 * componentName is a class name resolved against this app's package. A component missing from
	 * the manifest makes the lookup throw, and the exception is rethrown unchecked so the caller
	 * fails fast.
	 */
	public static void checkManifest(final Context context, final int compType, final String componentName) {
		final PackageManager pm = context.getPackageManager();
		final ComponentName component = new ComponentName(context, componentName);

		switch (compType) {
			case 0: {
				try {
					pm.getActivityInfo(component, 0);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				break;
			}
			case 1: {
				try {
					pm.getServiceInfo(component, 0);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				break;
			}
			case 2: {
				try {
					pm.getReceiverInfo(component, 0);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				break;
			}
		}
	}

	/**
	 * 检测金额
	 * 
	 * @param money
	 * @return 大于0的金额,且最多保留两位小数
	 */
	public static boolean formatMoney(String money) {
		if (money != null && !"".equals(money)) {
			// Accepts a positive amount with at most two decimals. The lookahead rejects "0",
			// "0.0", "0.00" and "01", while "0.05", "0.5" and "12.34" pass. "12.345" fails because
			// the fraction allows only 1–2 digits.
			String regex = "^(?!0(\\d|\\.0+$|$))\\d+(\\.\\d{1,2})?$";
			return money.matches(regex);
		} else {
			return false;
		}
	}

	/**
	 * 消息提示
	 * 
	 * @param context
	 * @param toastString
	 */
	public static void toastInfo(Context context, String toastString) {
		Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
	}

	/**
	 * StateListDrawable uses the first state set that matches, so pressed and selected are added
	 * before enabled. If enabled came first it would match almost every enabled view and hide the
	 * pressed image. The same order is used by every state-list builder below.
	 */
	public static StateListDrawable getStateListDrawable(Context context,
			String picNormal, String picPressed) {
		StateListDrawable selectDrawable = new StateListDrawable();

		selectDrawable.addState(new int[] { android.R.attr.state_pressed},
				BitmapCache.getDrawable(context, picPressed));

		selectDrawable
				.addState(new int[] { android.R.attr.state_selected }, BitmapCache
						.getDrawable(context, picPressed));
		selectDrawable.addState(new int[] { android.R.attr.state_enabled },
				BitmapCache.getDrawable(context, picNormal));
		return selectDrawable;
	}

	public static StateListDrawable getStateListDrawable(Context context,
			int picPressed, int picNormal) {
		StateListDrawable selectDrawable = new StateListDrawable();

		selectDrawable.addState(new int[] { android.R.attr.state_pressed},
				context.getResources().getDrawable(picPressed));

		selectDrawable.addState(new int[] { android.R.attr.state_selected }, context
				.getResources().getDrawable(picPressed));
		selectDrawable.addState(new int[] { android.R.attr.state_enabled },context
				.getResources().getDrawable(picNormal));
		return selectDrawable;
	}

	/**
	 * positon is passed through unchanged to BitmapCache.SampleViewUtil.getCorner for all three
	 * states.
	 */
	public static StateListDrawable getStateCornerListDrawable(Context context,
			int picPressed, int picNormal, int positon) {
		StateListDrawable selectDrawable = new StateListDrawable();

		selectDrawable.addState(new int[] { android.R.attr.state_pressed },
				BitmapCache.SampleViewUtil.getCorner(picPressed, positon, 0));

		selectDrawable
				.addState(new int[] { android.R.attr.state_selected }, BitmapCache.SampleViewUtil.getCorner(picPressed, positon, 0));
		selectDrawable.addState(new int[] { android.R.attr.state_enabled },
				BitmapCache.SampleViewUtil.getCorner(picNormal, positon, 0));
		return selectDrawable;
	}

	/**
	 * Pressed, selected, focused and checked all share the pressed nine-patch. Enabled is added
	 * last, so it is only the fallback.
	 */
	public static StateListDrawable getStateListtNinePatchDrawable(Context context,
			String picPressed, String picNormal) {
		StateListDrawable selectDrawable = new StateListDrawable();

		selectDrawable.addState(
				new int[] { android.R.attr.state_pressed },
				BitmapCache.getNinePatchDrawable(context, picPressed));

		selectDrawable.addState(
				new int[] { android.R.attr.state_selected },
				BitmapCache.getNinePatchDrawable(context, picPressed));

		selectDrawable.addState(
				new int[] { android.R.attr.state_focused },
				BitmapCache.getNinePatchDrawable(context, picPressed));

		selectDrawable.addState(
				new int[] { android.R.attr.state_checked },
				BitmapCache.getNinePatchDrawable(context, picPressed));

		selectDrawable.addState(
				new int[] { android.R.attr.state_enabled },
				BitmapCache.getNinePatchDrawable(context, picNormal));
		return selectDrawable;
	}

	public static StateListDrawable getColorListNinePatchDrawable(Context context,
			int color, String picNormal) {
		StateListDrawable selectDrawable = new StateListDrawable();

		// One ColorDrawable instance backs both the pressed and the selected state.
		ColorDrawable colorDrawable = new ColorDrawable(color);
		selectDrawable.addState(new int[] { android.R.attr.state_pressed },
				colorDrawable);

		selectDrawable
				.addState(new int[] { android.R.attr.state_selected }, colorDrawable);
		selectDrawable.addState(new int[] { android.R.attr.state_enabled },
				BitmapCache.getNinePatchDrawable(context, picNormal));
		return selectDrawable;
	}

	public static StateListDrawable getStateCheckBoxDrawable(Context context,
			String picPressed, String picNormal) {
		StateListDrawable selectDrawable = new StateListDrawable();

		selectDrawable.addState(new int[] { android.R.attr.state_pressed},
				BitmapCache.getDrawable(context, picPressed));

		selectDrawable.addState(new int[] { android.R.attr.state_checked},
				BitmapCache.getDrawable(context, picPressed));
		selectDrawable.addState(new int[] { android.R.attr.state_enabled },
				BitmapCache.getDrawable(context, picNormal));
		// Added after enabled, so it only applies when the view is disabled but its window has
		// focus.
		selectDrawable.addState(new int[] { android.R.attr.state_window_focused},
				BitmapCache.getDrawable(context, picPressed));
		return selectDrawable;
	}

	public static StateListDrawable getColorList(Context context, int colorPressed,
			int colorNormal) {
		StateListDrawable selectDrawable = new StateListDrawable();
		// Both colors use the same corner argument 7, so pressed and normal differ only in color.
		Drawable pressed = BitmapCache.SampleViewUtil.getCorner(colorPressed, 7, 0);
		Drawable normal = BitmapCache.SampleViewUtil.getCorner(colorNormal, 7, 0);

		selectDrawable.addState(new int[] { android.R.attr.state_pressed },
				pressed);

		selectDrawable
				.addState(new int[] { android.R.attr.state_selected }, pressed);
		selectDrawable.addState(new int[] { android.R.attr.state_enabled },
				normal);
		return selectDrawable;
	}

	public static StateListDrawable getNormalColorList(Context context, int colorPressed, int colorNormal) {
		StateListDrawable selectDrawable = new StateListDrawable();
		Drawable normal = new ColorDrawable(colorNormal);
		Drawable pressed = new ColorDrawable(colorPressed);
		selectDrawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
		selectDrawable.addState(new int[] { android.R.attr.state_selected }, pressed);
		selectDrawable.addState(new int[] { android.R.attr.state_enabled }, normal);
		return selectDrawable;
	}

	/**
	 * 截取账户状态
	 * 
	 * @param status
	 * @param startKey
	 * @param endKey
	 * @return
	 */
	public static String substringStatusStr(String status, String startKey,
			String endKey) {
		String sub = "";
		try {
			// A null status or an empty startKey returns "".
			if (status == null || "".equals(startKey)) {
				return sub;
			}
			// Example: status "a=[x]b", startKey "a=[", endKey "]" gives "x". If endKey is absent,
			// substring(0, -1) throws; the exception is caught and the text after startKey,
			// already in sub, is returned.
			sub = status.substring(status.indexOf(startKey)
					+ startKey.length());
			sub = sub.substring(0, sub.indexOf(endKey));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sub;
	}

	/**
	 * 判断是否主activity是否有展现在客户面前
	 * 
	 * @return 0...本应用在栈顶,1...package_installer_show,2...other
	 */
	public static int isMyAppTopActivity(Context context) {
		int status = 0;
		// 获取正在运行的activity栈
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks lists the most recent task first, so index 0 is the foreground task.
		List<ActivityManager.RunningTaskInfo> appList = am
				.getRunningTasks(Integer.MAX_VALUE);
		if (!appList.isEmpty()) {
			// 栈顶应用程序
			ActivityManager.RunningTaskInfo top = appList.get(0);
			ComponentName app = top.topActivity;
			String packageName = app.getPackageName();
			// Same package leaves status 0. The system package installer gives 1, and any other
			// app, or an empty task list, gives 2.
			if (!context.getPackageName().equals(packageName)) {
				if ("com.android.packageinstaller".equals(packageName)) {
					status = 1;
				} else {
					status = 2;
				}
			}
		} else {
			status = 2;
		}

		return status;
	}

	/**
	 * 应用包是否已产生
	 * 
	 * @param packageName
	 * @return
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean result = false;
		if (packageName != null && !"".equals(packageName.trim())) {
			try {
				// Only whether the lookup throws matters; the GET_GIDS data is not read. Names are
				// trimmed, so " com.x " finds "com.x".
				context.getPackageManager().getPackageInfo(
						packageName.trim(), PackageManager.GET_GIDS);
				return true;

			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
		return result;
	}

	/**
	 * 应用包是否已产生（安全和系统）
	 * 
	 * @param packageName
	 * @return
	 */
	public static boolean isRootOrSystme(Context context, String packageName) {
		if (packageName != null && !"".equals(packageName.trim())) {
			try {
				PackageInfo packageInfo = context.getPackageManager()
						.getPackageInfo(packageName.trim(),
								PackageManager.GET_GIDS);
				Logger.d("安装了安全软件");
				// 类型 系统/非系统
				if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
					Logger.d("系统软件");
					return true;
				} else {
					// 检查是否有ROOT权限
					if (hasRooted()) {
						return true;
					} else {
						return false;
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * 是否被ROOT
	 * 
	 * @return
	 */
	public static boolean hasRooted() {
		// Reports root only when an su binary exists in one of these two system directories.
		File f = new File("/system/bin/su");
		File f2 = new File("/system/xbin/su");
		return f.exists() || f2.exists();
	}

	/**
	 * 兼容宽度分辨率
	 * 
	 * @param context
	 * @param width
	 * @return
	 */
	public static int compatibleToWidth(Context context, int width) {
		// Scales from a 480-wide design to the shorter screen side, whatever the orientation.
		// Example: 720x1280 with width 100 gives 720 * 100 / 480 = 150. Multiplying before
		// dividing keeps integer truncation to the last step.
		int wPixels = context.getResources().getDisplayMetrics().widthPixels;
		int hPixels = context.getResources().getDisplayMetrics().heightPixels;
		int compatibleWidth = 0;
		if (wPixels > hPixels) {
			compatibleWidth = hPixels * width / 480;
		} else {
			compatibleWidth = wPixels * width / 480;
		}
		return compatibleWidth;
	}

	/**
	 * 兼容高度分辨度
	 * 
	 * @param context
	 * @param height
	 * @return
	 */
	public static int compatibleToHeight(Context context, int height) {
		// Scales from an 800-high design to the longer screen side. Example: 720x1280 with height
		// 100 gives 1280 * 100 / 800 = 160.
		int wPixels = context.getResources().getDisplayMetrics().widthPixels;
		int hPixels = context.getResources().getDisplayMetrics().heightPixels;

		int compatibleHeight = 0;
		if (wPixels > hPixels) {
			compatibleHeight = wPixels * height / 800;
		} else {
			compatibleHeight = hPixels * height / 800;
		}
		return compatibleHeight;
	}

	/**
	 * Returns false when the package has no launcher activity, including when it is not installed.
	 */
	public static boolean openApplication(Context context, String packageName) {
		boolean result = false;
		Intent intent = createIntentByPackageName(context, packageName);
		if (intent != null) {
			context.startActivity(intent);
			result = true;
		}
		return result;
	}

	public static Intent createIntentByPackageName(Context context,
			String packageName) {
		if (packageName == null || packageName.trim().equals("")) {
			return null;
		}

		ResolveInfo mainActivityPos = null;
		PackageManager pm;// 包管理器

		pm = context.getPackageManager();

		// Lists every launcher activity on the device and takes the first one whose package
		// matches.
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// 通过查询，获得所有ResolveInfo对象
		List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
		// 循环遍历ResolveInfo对象
		if (apps != null) {
			int count = apps.size();
			for (int i = 0; i < count; i++) {
				ResolveInfo r = apps.get(i);
				if (packageName.equals(r.activityInfo.packageName)) {
					mainActivityPos = r;
					break;
				}
			}
		}

		if (mainActivityPos != null) {
			ComponentName componetName = new ComponentName(packageName,
					mainActivityPos.activityInfo.name);

			// 创建一个类名对象
			Intent newIntent = new Intent();
			newIntent.setComponent(componetName);
			// NEW_TASK is required because the Context passed in may not be an Activity.
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			return newIntent;
		}
		return null;
	}

	public static void installPackage(Context context, File file) {
		Logger.d("安装包 ---> " + file);
		if (context != null && file != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// ACTION_VIEW with the APK MIME type opens the system installer for a file: Uri.
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public static Pair<Boolean, String> validUserName(String userName){
		boolean result = false;
		String des = null;
		// Returns (false, message) for null input or a length outside 6..20. The message is null
		// only when the result is true.
		if(userName == null || userName.length() < 6 || userName.length() > 20){
			des = "有效帐号为6-20位";
			return new Pair<Boolean, String>(result, des);
		}
		int first = userName.charAt(0);
		// The range 'A'..'z' also admits the six punctuation marks between 'Z' and 'a'.
		// containOther then rejects them, so the first character ends up a letter.
		if(first>='A' && first<='z'){
			if(containOther(userName)){
				des = "账号只能包含数字和字母";
			}else{
				result = true;
			}
		}else{
			des = "帐号必须以字母开头";
		}
		return new Pair<Boolean, String>(result, des);
	}

	private static boolean containOther(String string) {
		// An empty string matches "*", so it counts as having no other characters.
		if(!string.matches("^[\\da-zA-Z]*$")){// 数字或者大小写字母
			return true;
		}else{
			return false;
		}
	}

	public static Pair<Boolean, String> validPassWord(String pw) {
		boolean result = false;
		String des = null;
		// Length 6..32 is allowed. Any character in the CJK range checked by getChinese makes the
		// password invalid.
		if(pw == null || pw.length() < 6 || pw.length() > 32){
			des = "密码不能少于6位且不能大于32位";
		}else{
			if(getChinese(pw)){
				des = "密码不能包含中文";
			}else{
				result = true;
			}
		}
		return new Pair<Boolean, String>(result, des);
	}
	/**
	 * 判断是否是中文的工具类*/
	public  static boolean getChinese(String str){
		boolean hasChinese = false;
		if (str != null && !"".equals(str.trim())) {
			char[] pwd = str.toCharArray();
			for(int i=0;i<pwd.length;i++){
				// Tests one character at a time against the CJK Unified Ideographs range
				// U+4E00..U+9FA5. It stops at the first hit, and a null or blank string gives
				// false.
				if((Pattern.matches("[\u4e00-\u9fa5]",String.valueOf(pwd[i])))){
					hasChinese = true;
					break;
				}
			}
		}
		return hasChinese;
	}

	/**
	 * 全角转换为半角
	 * 
	 * @param input
	 * @return
	 */
	public static String ToDBC(String input) {
		// input must not be null. Ideographic space U+3000 (12288) becomes an ASCII space.
		// Full-width forms 65281..65374 move down by 65248 to ASCII 33..126; for example,
		// full-width 'A' (65313) becomes 'A' (65).
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}

			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);

	}

	public static String getNumber(String string) {
		String regEx = "[^0-9]";
		Pattern p = Pattern.compile(regEx);
		// Deletes every non-digit, so "a1-b2" gives "12". The result is never null but may be "".
		return p.matcher(string).replaceAll("").trim();
	}

	/**
	 * 加减样式
	 * 
	 * @param context
	 * @param normalColor
	 * @param highLightColor
	 * @param position
	 * @return
	 */
	public static StateListDrawable getGradientCornerListDrawable(Context context,
			int normalColor, int highLightColor, int position) {
		// Pressed and selected swap the two colors compared with enabled, so the gradient runs the
		// other way while pressed.
		StateListDrawable selectDrawable = new StateListDrawable();

		selectDrawable.addState(
				new int[] { android.R.attr.state_pressed },
				BitmapCache.SampleViewUtil.getGradientCorner(highLightColor,normalColor, position, 0));
		selectDrawable.addState(
				new int[] { android.R.attr.state_selected },
				BitmapCache.SampleViewUtil.getGradientCorner(highLightColor,normalColor, position, 0));
		selectDrawable.addState(
				new int[] { android.R.attr.state_enabled },
				BitmapCache.SampleViewUtil.getGradientCorner(normalColor,highLightColor, position, 0));
		return selectDrawable;
	}

	/**
	 * 点击背景变
	 * 
	 * @param context
	 * @param normal
	 * @param pressed
	 * @return
	 */
	public static Drawable getStateListDrawable(Context context, Bitmap normal,
			Bitmap pressed) {
		StateListDrawable selectDrawable = new StateListDrawable();

		selectDrawable.addState(new int[] { android.R.attr.state_pressed},
				BitmapCache.getDrawable(context, pressed));
		selectDrawable
				.addState(new int[] { android.R.attr.state_selected }, BitmapCache
						.getDrawable(context, pressed));
		selectDrawable.addState(new int[] { android.R.attr.state_enabled },
				BitmapCache.getDrawable(context, normal));
		return selectDrawable;
	}

	/**
	 * Returns {versionName, versionCode as text}. Returns null, not an array, when the package is
	 * not found. versionName itself may be null.
	 */
	public static String[] getNameCode(Context context,String pkg) {
		String versionName =null;
		String  versionCode = null;
		String[] versionInfo=new String[2];

		try {
			PackageManager packageManager=context.getPackageManager();

			PackageInfo packInfo = packageManager.getPackageInfo(pkg,
					PackageManager.GET_UNINSTALLED_PACKAGES);

			versionName=packInfo.versionName;
			versionCode=packInfo.versionCode+"";

			versionInfo[0]=versionName;
			versionInfo[1]=versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionInfo=null;
		}
		return versionInfo;
	}

	public static boolean emailValidation(String email) {
		// email and the other inputs of these validators must be non-null, since matches is called
		// on them directly.
		String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		return email.matches(regex);
	}

	public static boolean usernameValidationForLogin(String username) {
		String regex = "^[_0-9A-Za-z]{5,20}$";
		return username.matches(regex);
	}

	public static boolean usernameValidationForRegister(String username) {
		// The lookahead rejects names made only of digits: "12345" fails but "1234a" and "_abcd"
		// pass. Length must be 5..20.
		String regex = "^(?![0-9]+$)[_0-9A-Za-z]{5,20}$";
		return username.matches(regex);
	}
	
	public static boolean passwordValidation(String password) {
		String regex = "^[a-zA-Z0-9]{6,20}$";
		return password.matches(regex);
	}
	
	public static boolean phoneValidation(String phone) {
		// After an optional prefix 0, 86 or 17951, an 11-digit number must follow: a listed
		// three-digit prefix and then 8 more digits.
		String regex = "^(0|86|17951)?(13[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9]|14[5-9]|19[1,8,9])[0-9]{8}$";
		return phone.matches(regex);
	}
	
	public static boolean idNumberValidation(String idNumber) {
		// Two forms are accepted. The 18-character form is 6 digits (first non-zero), a year
		// starting 18, 19, 2 or 3, month 01–12, day, 3 digits and a final digit or X. The 15-digit
		// form has a two-digit year and no check character.
		String regex = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
		return idNumber.matches(regex);
	}

	/**
	 * 生成随机用户名或密码
	 * @return
	 */
	public static String getRandomUserNameOrPassword(){

		// Builds 12 characters: one lowercase letter, ten random digits, then one more character
		// that is either a letter or a digit.
		try {
			char c = chars.charAt((int) (Math.random() * 26));
			String account = "";
			account += c;
			for (int i = 0; i < 10; i++) {
				account += ((int) (Math.random() * 10));
			}

			account += getCharAndNumr(1);

			Logger.d("account = "+account);
			return account;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * 获取随机参数
	 * @param length
	 * @return
	 */
	private static String getCharAndNumr(int length) {
		try {
			String val = "";
			Random random = new Random();
			for (int i = 0; i < length; i++) {
				// 输出字母还是数字
				String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
				// 字符串
				if ("char".equalsIgnoreCase(charOrNum)) {
					// 小写字母起始值
					int choice = 97;
					// 97--122 小写a--z
					val += (char) (choice + random.nextInt(26));
				} else if ("num".equalsIgnoreCase(charOrNum)) { // 数字
					val += String.valueOf(random.nextInt(10));
				}
			}
			return val;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Created once, when the class is first loaded, and only if external storage is mounted at
	 * that moment.
	 */
	private static final String DATA_DIR = "/Android/data/zy/cache";
	static {
		String SDCardStatus = Environment.getExternalStorageState();
		if( Environment.MEDIA_MOUNTED.equals(SDCardStatus)){
			File dir = new File(Environment.getExternalStorageDirectory(),DATA_DIR);
			if(!dir.exists()){
				dir.mkdirs();
			}
		}
	} 
	
	/**
	 * 用assert安装
	 * @param activity activity
	 * @param fileName file
	 */
	public static void installPackageByAssertFile(final Activity activity, final String fileName ){
		// With external storage mounted, the APK is copied to the external "zy/charge" folder.
		// Otherwise it goes into the app cache directory.
		if( FileUtil.isMounted() ){
			installBySdCard( activity, fileName);
		}else{
			final File father = activity.getCacheDir();
			final File file = new File(father, fileName);
			// new Handler() binds to the calling thread's looper, so this must be called on a
			// thread that has one, typically the main thread; install then runs there.
			final Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					FileUtil.installPackage(activity,file );
					super.handleMessage(msg);
				}
			};
			ThreadManager.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					// Proceeds when the cache dir already is a directory or mkdirs creates it.
					// Otherwise it returns before sending the message, so no install happens.
					if(!( father.exists() && !father.isFile() )
							&& !father.mkdirs()  ){
						toastInfo(activity, "请检测您的sd卡是否挂载！~");
						return;
					} else {
						installBySelf( activity, file );
					}
					handler.sendEmptyMessage(0);//拷贝完毕，安装
				}
			});
		}
	}
	private static void installBySelf(Activity activity , File file ) {
		try{			
			InputStream is = activity.getAssets().open("zy_res/"+file.getName());
			if(!file.exists()){
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len = 0;
				while((len=is.read(buffer))!= -1){
					fos.write(buffer, 0, len);
				}
				fos.flush();
				fos.close();
				is.close();
				Logger.d("----------- has been copy to " );
				// Mode 644 gives the owner read/write and everyone else read access to the copied
				// file.
				String command = "644";
				try {
					command = "chmod " + command + " " + file.getAbsolutePath();
					Runtime runtime = Runtime.getRuntime();
					runtime.exec(command);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{
				Logger.d("-----------cunzai " );
			}
		}catch (Exception e) {
			Logger.d(e.toString());
		}

	}
	private static void installBySdCard( final Activity activity, final String fileName ) {
		final String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/zy/charge";
		final File father = new File(sdcardPath);
		// Continues when the folder is an existing directory or can be created; otherwise the user
		// sees a toast and nothing is copied.
		if(( father.exists() && !father.isFile() )
				|| father.mkdirs()  ){
			intallSdFile(activity, father, fileName);
		} else {
			toastInfo(activity, "请确认您的sd卡是否挂载！~");
		}
	}
	private static void intallSdFile( final Activity activity, final File father, final String fileName) {
		final File file = new File(father, fileName);
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				FileUtil.installPackage(activity,file );
				super.handleMessage(msg);
			}
		};
		ThreadManager.getInstance().execute(new Runnable() {
			@Override

			public void run() {
				// The asset is copied only if the file is missing. The install message is sent in
				// every case, even when the copy failed.
				if(!file.exists()){
					try {
						file.createNewFile();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					try{			
						InputStream is = activity.getAssets().open("zy_res/"+file.getName());
						FileOutputStream fos = new FileOutputStream(file);
						byte[] buffer = new byte[1024];
						int len = 0;
						while((len=is.read(buffer))!= -1){
							fos.write(buffer, 0, len);
						}
						fos.flush();
						fos.close();
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				handler.sendEmptyMessage(0);//拷贝完毕，安装
			}
		});

	}

	/**
	 * 得到版本号
	 * @param context
	 * @param packageName
	 * @return int
	 */
	public static int AppCode(Context context,String packageName) {
		// Stays -1 when the package is not found.
		int versionCode=-1;//版本号
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 从sd卡获取bitmap
	 * 
	 * @param context
	 * @param file
	 * @return
	 */
	public static Bitmap decodeBitmapFromSDCard(Context context, File file) {
		// Returns null for a null, missing or directory path instead of calling BitmapCache.
		if (file != null && file.exists() && !file.isDirectory()) {
			return BitmapCache.getBitmapForSDCard(context,
					file.getAbsolutePath());
		} else {
			return null;
		}
	}
	
	public static String getAppName(Context context){
		String appName = null;
		try {
			PackageManager localPackageManager = context.getPackageManager();
			PackageInfo packageInfo = localPackageManager
					.getPackageInfo(context.getPackageName(), 0);
			// Label of this app as shown to the user; null when the lookup throws.
			appName = packageInfo.applicationInfo.loadLabel(
					localPackageManager).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return appName;
	}
	/**
	 * 获取ROM属性
	 * @param propertyName
	 * @param defaultValue
	 * @return
	 */
	public static String getProperties(String propertyName, String defaultValue){
		String value = defaultValue;
		try{
			// android.os.SystemProperties is not in the public SDK, so it is reached through
			// reflection. Its static get(key, default) is invoked with a null receiver. Any
			// reflection or invocation failure returns defaultValue.
			Class<?> clazz = Class.forName("android.os.SystemProperties");
				value = (String) clazz.getMethod("get", String.class, String.class).invoke(null, propertyName, defaultValue);

		}catch (Exception e){
			value =defaultValue;
		}
		return value;
	}
}
