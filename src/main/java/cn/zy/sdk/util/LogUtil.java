/*
 * Builds compact strings from usage counters stored in SpUtils, and zeroes those counters again.
 * Three groups exist: a 10 by 2 grid under keys log_i_j, eight counters under log2_1 to log2_8,
 * and four menu-page counters that setMenulog increments. Each generate or get method skips zero
 * counts, joins entries as label:count separated by '|' and drops the trailing '|', so an empty
 * string means nothing was counted. Generating leaves counts in place; only the matching reset
 * method clears a group.
 */
package cn.zy.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import cn.zy.sdk.CallbackResultService;

public class LogUtil {
	//获取浮标日志
	public static String generateFloatViewLog(Boolean isFirstSend,Context mContext){
		StringBuilder sb = new StringBuilder();
		// Row 0 is labelled 浮标, row 9 广告, rows 1 to 8 with float menu names; column j is 0 or 1.
		// E.g. log_3_1 = 5 with menu 3 named X gives "X-3-1:5|".
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 2; j++) {
				//子条目为0，不保存显示
				int value = SpUtils.getIntValue(mContext, "log_" + i + "_" + j);
					if (0 == value){
						continue;
					}
					if(0 == i){
						sb.append("浮标-" + i + "-" + j + ":"+value+"|");
						continue;
					}else if(9 == i){
						sb.append("广告-" + i + "-" + j + ":"+value+"|");
						continue;
					}else{
						// On a first send the name stored under menu_i is used when present;
						// otherwise, and on every later send, the name comes from the current
						// float menu list.
						if(isFirstSend){
							//第一次发送按照存入sp中的名字来
							String menu_First = SpUtils.getStringValue(mContext, "menu_" + i);
							
							if(!TextUtils.isEmpty(menu_First)){
								sb.append(menu_First+"-" + i + "-" + j + ":"+value+"|");
								continue;
							}
						}
					
						// Without initResult or its menu list the entry is left out even though
						// its count is non-zero; get(i-1) needs at least i menus in the list.
						if(CallbackResultService.initResult !=null && CallbackResultService.initResult.getFloatMenus() !=null){
							sb.append(CallbackResultService.initResult.getFloatMenus().get(i-1).getName()+"-" + i + "-" + j + ":"+value+"|");
						}
				} 
			}
		}
		//将menu下标对应的给保存下来
		if(isFirstSend && CallbackResultService.initResult !=null && CallbackResultService.initResult.getFloatMenus() !=null){
			// Stores each current menu name under menu_1 to menu_n, matching the row numbers
			// above, for the next first send to read.
			for (int i = 1; i < CallbackResultService.initResult.getFloatMenus().size()+1; i++) {
				SpUtils.setStringValue(mContext, "menu_" + i, CallbackResultService.initResult.getFloatMenus().get(i - 1).getName());
			}
		}
		if(sb.length() > 0)
		sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}
	//重置浮标日志
	public static void resetFloatViewLog(Context mContext){
		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 2; j++) {
				SpUtils.setIntValue(mContext, "log_" + i + "_" + j, 0);
			}
		}
	}
	//获取登录注册的日志
	public static String generateLoginRegisterLog(Context mContext){
		StringBuilder sb = new StringBuilder();
		// The label is the bare index, so log2_2 = 3 gives "2:3".
		for (int i = 1; i < 9; i++) {
				int value = SpUtils.getIntValue(mContext, "log2_" + i);
				//数值为0则不保存
				if (0 == value){
					continue;
				}
				sb.append(i + ":"+value+"|");
			}
		if(sb.length() > 0)
		sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}
	
	//重置登录注册的日志
	public static void resetLoginRegisterLog(Context mContext){
		for (int i = 1; i < 9; i++) {
				SpUtils.setIntValue(mContext, "log2_" + i,0);
			} 
	}
	/**
	 * Only positive counts are written, in fixed order; hot 2 and gift 1 give "热点:2|礼包:1".
	 */
	public static String getMenuLog(Context mContext){
		StringBuilder sb = new StringBuilder();
		int hotcount = SpUtils.getIntValue(mContext, "log_account_hot");
		if(hotcount > 0){
			sb.append("热点:"+hotcount+"|");
		}
		int gift = SpUtils.getIntValue(mContext, "log_account_gift");
		if(gift > 0){
		sb.append("礼包:"+gift+"|");
		}
		int gonglue = SpUtils.getIntValue(mContext, "log_account_gonglue");
		if(gonglue > 0){
		sb.append("攻略:"+gonglue+"|");
		}
		int my = SpUtils.getIntValue(mContext, "log_account_my");
		if(my > 0){
		sb.append("账号:"+my+"|");
		}
		if(sb.length() > 0)
		sb.deleteCharAt(sb.length()-1);
		Logger.d("getMenuLog:"+sb.toString(), "sendLog");
		return sb.toString();
	}
	public static void resetMenulog(Context mContext){
		SpUtils.setIntValue(mContext, "log_account_hot", 0);
		SpUtils.setIntValue(mContext, "log_account_gift", 0);
		SpUtils.setIntValue(mContext, "log_account_gonglue", 0);
		SpUtils.setIntValue(mContext, "log_account_my", 0);
	}
	public static void setMenulog(Context mContext,int page){
		String key = null;
		
		// Pages 0 to 3 select the keys that getMenuLog reads and resetMenulog clears.
		switch (page) {
		case 0://hot
			key = "log_account_hot";
			break;
		case 1://gift
			key = "log_account_gift";
			break;
		case 2://gonglue
			key = "log_account_gonglue";
			break;
		case 3://accounts
			key = "log_account_my";
			break;
		default:
			break;
		}
		// Each call adds one; the count returns to 0 only through resetMenulog.
		int count =SpUtils.getIntValue(mContext, key);
		count++;
		SpUtils.setIntValue(mContext, key, count);
		Logger.d(key+":"+count, "sendLog");

	}
}
