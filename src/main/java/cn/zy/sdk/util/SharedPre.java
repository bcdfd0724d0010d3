/*
 * Persists a logged-in user profile and a history of recently used logins in two SharedPreferences
 * files, "yeah_user" and "yeah_nearestUser". Names and passwords go through the AES helper with
 * KEY on every write and back through getDesString on every read, while the other profile fields
 * are stored as plain strings. The history file keeps a running count plus numbered name and
 * password keys; setNearestUser appends, modifyNearestUser rewrites the newest slot, and
 * getNearestUser reads newest first, drops duplicates and caches the distinct total that
 * getNearestUserCount returns.
 */
package cn.zy.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zy.sdk.entry.NearestUser;
import cn.zy.sdk.entry.User;

import java.util.ArrayList;
import java.util.List;

public class SharedPre {
	/**
	 * Used for every encode and decode in this class, so reads only recover values that were
	 * written with the same key.
	 */
	private final static String KEY = "!@2345678912345d";
	private final static String TAG = "SharedPre";
	/**
	 * Writes each non-null field of the user into "yeah_user"; a null field is skipped rather than
	 * cleared, so the value saved by an earlier call survives.
	 */
	public static void setUser(Context context,User yeahUser){
		SharedPreferences sp = context.getSharedPreferences("yeah_user",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor Ed = sp.edit();
		String id = yeahUser.getId();
		String name = yeahUser.getName();
		String password = yeahUser.getPassword();
		String initFromid = yeahUser.getInitFromid();
		String dateline = yeahUser.getDateline();
		String phone = yeahUser.getPhone();
		String email = yeahUser.getEmail();
		String score = yeahUser.getScore();
		String isview = yeahUser.getIsview();
		
		String type = yeahUser.getType();
		String weiboId = yeahUser.getWeiboId();
		String token = yeahUser.getToken();
		String secret = yeahUser.getSecret();
		
		String status = yeahUser.getStatus();
		String mobile = yeahUser.getMobile();
		String isauto = yeahUser.getIsauto();
		String phonetype = yeahUser.getPhonetype();
		String operators = yeahUser.getOperators();
		String net = yeahUser.getNet();
		String sysversion = yeahUser.getSysversion();
		String ishasSD = yeahUser.getIshasSD();
		String screen = yeahUser.getScreen();
		String timestamp = yeahUser.getTimestamp();
		String sign = yeahUser.getSign();
		String activateFlag = yeahUser.getActivateFlag();
		if(id!=null){
			Ed.putString("id", id);
		}
		// Only name and password are encoded before storing, and getUser decodes exactly these two
		// keys.
		if(name!=null){
			AES aes = new AES();
			name = aes.getEncString(name, KEY);
			Ed.putString("name", name);
		}
		if(password!=null){
			AES aes = new AES();
			password = aes.getEncString(password, KEY);
			Ed.putString("password", password);
		}
		if(initFromid!=null){
			Ed.putString("initFromid", initFromid);
		}
		if(dateline!=null){
			Ed.putString("dateline", dateline);
		}
		if(phone!=null){
			Ed.putString("phone", phone);
		}
		if(email!=null){
			Ed.putString("email", email);
		}
		if(score!=null){
			Ed.putString("score", score);
		}
		if(isview!=null){
			Ed.putString("isview", isview);
		}
		
		if(type!=null){
			Ed.putString("type", type);
		}
		if(weiboId!=null){
			Ed.putString("weiboId", weiboId);
		}
		if(token!=null){
			Ed.putString("token", token);
		}
		if(secret!=null){
			Ed.putString("secret", secret);
		}
		
		if(status!=null){
			Ed.putString("status", status);
		}
		if(mobile!=null){
			Ed.putString("mobile", mobile);
		}
		if(isauto!=null){
			Ed.putString("isauto", isauto);
		}
		if(phonetype!=null){
			Ed.putString("phonetype", phonetype);
		}
		
		if(operators!=null){
			Ed.putString("operators", operators);
		}
		if(net!=null){
			Ed.putString("net", net);
		}
		if(sysversion!=null){
			Ed.putString("sysversion", sysversion);
		}
		if(ishasSD!=null){
			Ed.putString("ishasSD", ishasSD);
		}
		
		if(screen!=null){
			Ed.putString("screen", screen);
		}
		if(timestamp!=null){
			Ed.putString("timestamp",timestamp);
		}
		if(sign!=null){
			Ed.putString("sign", sign);
		}
		if(activateFlag!=null){
			Ed.putString("activateFlag", activateFlag);
		}
		
		// commit writes synchronously, so a getUser call that follows sees the new values.
		Ed.commit();
	}
	/**
	 * Rebuilds a User from "yeah_user"; any key that was never written comes back as the empty
	 * string rather than null.
	 */
	public static User getUser(Context context){
		User user = new User();
		SharedPreferences sp = context.getSharedPreferences("yeah_user",
				Context.MODE_PRIVATE);
		String id = sp.getString("id", "");
		String name = sp.getString("name", "");
		String pwd = sp.getString("password", "");
		AES aes = new AES();
		// The empty-string default for a missing name or password is still passed through
		// getDesString.
		name = aes.getDesString(name, KEY);
		pwd = aes.getDesString(pwd, KEY);
		String initFromid = sp.getString("initFromid", "");
		String dateline = sp.getString("dateline", "");
		String phone = sp.getString("phone", "");
		String email = sp.getString("email", "");
		String score = sp.getString("score", "");
		String isview = sp.getString("isview", "");
		
		String type = sp.getString("type", "");
		String weiboId = sp.getString("weiboId", "");
		String token = sp.getString("token", "");
		String secret = sp.getString("secret", "");
		
		String status = sp.getString("status", "");
		String mobile = sp.getString("mobile", "");
		String isauto = sp.getString("isauto", "");
		String phonetype = sp.getString("phonetype", "");
		String operators = sp.getString("operators", "");
		String net = sp.getString("net", "");
		String sysversion = sp.getString("sysversion", "");
		String ishasSD = sp.getString("ishasSD", "");
		String screen = sp.getString("screen", "");
		String timestamp = sp.getString("timestamp", "");
		String sign = sp.getString("sign", "");
		String activateFlag = sp.getString("activateFlag", "");
		
		user.setId(id);
		user.setName(name);
		user.setPassword(pwd);
		user.setInitFromid(initFromid);
		user.setDateline(dateline);
		user.setPhone(phone);
		user.setEmail(email);
		user.setScore(score);
		user.setIsview(isview);
		user.setType(type);
		user.setWeiboId(weiboId);
		user.setToken(token);
		user.setSecret(secret);
		user.setStatus(status);
		user.setMobile(mobile);
		user.setIsauto(isauto);
		user.setPhonetype(phonetype);
		user.setOperators(operators);
		user.setNet(net);
		user.setSysversion(sysversion);
		user.setIshasSD(ishasSD);
		user.setScreen(screen);
		user.setTimestamp(timestamp);
		user.setSign(sign);
		user.setActivateFlag(activateFlag);
		return user;
	}
	
	
	/**
	 * 设置登录过的用户，在切换页面中显示最新使用过的用户
	 * 
	 * @param context
	 * @param yeahUser
	 */
	public static void setNearestUser(Context context, User yeahUser) {
		// Appends a history entry: the stored count is bumped first and then used as the key
		// suffix, so with "2" stored this call writes name3 and password3 and sets count to "3".
		SharedPreferences sp = context.getSharedPreferences("yeah_nearestUser",
				Context.MODE_PRIVATE);
		String count = sp.getString("count", "0");// 标记存储用户是第几个
		int _count = Integer.valueOf(count) + 1;
		count = _count + "";
		SharedPreferences.Editor Ed = sp.edit();
		String name = yeahUser.getName();
		String password = yeahUser.getPassword();
		// A null or empty name or password is not written, but the count still advances, so that
		// slot later reads back with the empty default for the skipped key.
		if (name != null && !"".equals(name)) {
			AES aes = new AES();
			name = aes.getEncString(name, KEY);
			Ed.putString("name" + count, name);
		}
		if (password != null && !"".equals(password)) {
			AES aes = new AES();
			password = aes.getEncString(password, KEY);
			Ed.putString("password" + count, password);
		}
		if (count != null && !"".equals(count)) {
			Ed.putString("count", count);
		}
		Ed.commit();
	}
	
	
	/**
	 * 修改最新用户的密码
	 * 
	 * @param context
	 * @param yeahUser
	 */
	public static void modifyNearestUser(Context context, User yeahUser) {
		SharedPreferences sp = context.getSharedPreferences("yeah_nearestUser",
				Context.MODE_PRIVATE);
		// Overwrites only the newest slot, the one named by the current count; if nothing has been
		// appended yet, count reads "0" and nothing is written.
		String count = sp.getString("count", "0");
		if(!"0".equals(count)){
			String name = yeahUser.getName();
			String password = yeahUser.getPassword();
			SharedPreferences.Editor Ed = sp.edit();
			AES aes = new AES();
			name = aes.getEncString(name, KEY);
			password = aes.getEncString(password, KEY);
			Ed.putString("name" + count, name);
			Ed.putString("password" + count, password);
			Ed.commit();
		}
	}
	
	
	/**
	 * 获取使用过的最新用户数据,根据参数来确定获取哪个用户
	 * @param context
	 * @param count  获取第几个用户,已经去除重复的用户，0是最新用户
	 * @return
	 */
	public static User getNearestUser(Context context,int count) {
		User user = new User();
		SharedPreferences sp = context.getSharedPreferences("yeah_nearestUser",
				Context.MODE_PRIVATE);
		// A missing count reads as "-1", and then the returned User has no fields set.
		String _count = sp.getString("count", "-1");// 标记存储用户是第几个
		if(!"-1".equals(_count)){
			int c = Integer.valueOf(_count);
			List<NearestUser> list = new ArrayList<NearestUser>();
			// Walks the suffixes from c down to 1, so list index 0 holds the newest entry; with c
			// = 3 the reads are name3, name2, name1.
			for (int i = 0; i < c; i++) {
				String name = sp.getString("name" + (c-i), "");
				String password = sp.getString("password" + (c-i), "");
				AES aes = new AES();
				name = aes.getDesString(name, KEY);
				password = aes.getDesString(password, KEY);
				list.add(new NearestUser(name, password));
			}
			
			//去除重复的用户
			List<NearestUser> distinctUsers = ListTool.deleteDuplicates(list);
			// count indexes the de-duplicated list and must be less than its size, or List.get
			// throws IndexOutOfBoundsException.
			NearestUser nearestUser = distinctUsers.get(count);
			user.setName(nearestUser.getName());
			user.setPassword(nearestUser.getPassword());
			SharedPreferences.Editor Ed = sp.edit();
			// Every successful lookup caches the distinct total as a side effect, and
			// getNearestUserCount depends on this write.
			Ed.putString("noRepeatCount", String.valueOf(distinctUsers.size()));//组中去除重复元素之后用户的总数
			Ed.commit();
		}
		return user;
	}
	
	/**
	 * 获取最新用户数组的去除重复元素之后的总数
	 * @param context
	 * @return  最近去除重复用户的总数
	 */
	public static String getNearestUserCount(Context context){
		getNearestUser(context,0);//刷新去除重复之后的总数
		SharedPreferences sp = context.getSharedPreferences("yeah_nearestUser",
				Context.MODE_PRIVATE);
		// When no history count exists, getNearestUser writes nothing and the "-1" default is
		// returned.
		return sp.getString("noRepeatCount", "-1");
	}
}
