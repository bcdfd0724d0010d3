/*
 * Counts UI events in the private "log" preferences file. logEvnet stores each label's first
 * timestamp and increments its count, getLog turns the counted labels into a JSONArray, and
 * clearLog erases the file. Each label derives its keys as "is"+label, label+"time" and
 * label+"times". Only labels in content are reported, so login is never included in getLog.
 */
package cn.zy.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浮标与视图点击事件的统计记录
 *
 */
public class ShareUtils {
	public static final String floatClickCount="浮标点击";
	public static final String accountFloat="账户(浮标)点击";
	public static final String serviceFloat = "客服(浮标)点击";
	public static final String giftFloat = "礼包(浮标)点击";
	public static final String BBSFloat="论坛(浮标)点击";
	public static final String strategyFloat="攻略(浮标)点击";
	public static final String accountView="账户(视图)点击";
	public static final String serviceView = "客服(视图)点击";
	public static final String giftFloatView = "礼包(视图)点击";
	public static final String BBSView="论坛(视图)点击";
	public static final String strategyView="攻略(视图)点击";
	public static final String login="登陆";
	/**
	 * The order of this array is the order of entries in getLog's output.
	 */
	private static String[] content={floatClickCount,accountFloat,serviceFloat,giftFloat,BBSFloat,strategyFloat,accountView,serviceView,giftFloatView,BBSView,strategyView};
	public static SharedPreferences getShare(Context ctx){
		return ctx.getSharedPreferences("log",Context.MODE_PRIVATE);
	}
	public static void logEvnet(Context ctx,String contnet){
		SharedPreferences share= getShare(ctx);
		// The flag defaults to true, so the first call stores the current millisecond time and
		// clears the flag; later calls keep that first time.
		boolean first= share.getBoolean("is"+contnet, true);
		if(first){
			String time=(System.currentTimeMillis())+"";
			SharedPreferences.Editor editor=share.edit();
			editor.putBoolean("is"+contnet,false);
			editor.putString(contnet+"time",time);
			editor.commit();
		}else {
			String time=share.getString(contnet+"time","");
		}
		// The count is read and rewritten in its own commit, so a third call turns 2 into 3.
		int times=share.getInt(contnet+"times",0);
		SharedPreferences.Editor editor=share.edit();
		editor.putInt(contnet+"times", times+1);
		editor.commit();
	}
	public static JSONArray getLog(Context ctx){
		SharedPreferences share= getShare(ctx);
		JSONArray arr=new JSONArray();
		for (int i=0;i<content.length;i++){
			int times=share.getInt(content[i]+"times",0);
			// Labels that were never logged have a count of 0 and are left out.
			if(times==0)
				continue;
			JSONObject obj=new JSONObject();
			try {
				String time=share.getString(content[i]+"time","");
				// The one-argument URLEncoder.encode uses the default charset, so the non-ASCII
				// label text becomes %XX escapes.
				obj.put("name",URLEncoder.encode(content[i]));
				obj.put("time",time);
				obj.put("acc",times);
				arr.put(obj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return  arr;
	}
	/**
	 * Erases every key in "log", first-seen flags included, so the next logEvnet for a label
	 * records a fresh time and restarts its count at 1.
	 */
	public static void clearLog(Context ctx){
		SharedPreferences share= getShare(ctx);
		SharedPreferences.Editor editor=share.edit();
		editor.clear();
		editor.commit();
	}
}
