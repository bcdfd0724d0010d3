/*
 * Turns decrypted user-file text into a UserInfoList. The text must be an object whose "list"
 * array holds objects with userName, userPassword and an optional times.
 */
package cn.zy.sdk.util;

import cn.zy.sdk.entry.UserInfo;
import cn.zy.sdk.entry.UserInfoList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserJsonParserUtil {

	public static UserInfoList parserJsonForUserInfoList(String userInfoListJson) {
		UserInfoList list = null;
		try {
			// Empty text returns null. Null input throws here, and the catch returns null.
			if (userInfoListJson.length() > 0) {
				JSONObject jsonObject = new JSONObject(userInfoListJson);
				JSONArray jsonArray = jsonObject.getJSONArray("list");
				
				list = new UserInfoList();
				ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject payLoad = jsonArray.getJSONObject(i);
					String userName = payLoad.getString("userName");
					String userPassword = payLoad.getString("userPassword");
					UserInfo user = new UserInfo(userName,userPassword);
					// Without "times", the count stays whatever the UserInfo constructor set.
					if(payLoad.has("times")){
						long time = payLoad.getLong("times");
						user.setLoginTimes(time);
					}
					userInfos.add(user);
				}
				list.setUserInfos(userInfos);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
