/*
 * Holds the saved accounts and writes them as JSON; the getter and setter hand over the same list
 * object.
 */
package cn.zy.sdk.entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The accounts list, as UserJsonParserUtil reads it: {"list":[{"userName","userPassword","times"}]}. */
public class UserInfoList {
	private ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();

	public ArrayList<UserInfo> getUserInfos() { return userInfos; }
	public void setUserInfos(ArrayList<UserInfo> userInfos) { this.userInfos = userInfos; }

	public String toJson() {
		JSONArray list = new JSONArray();
		try {
			for (UserInfo info : userInfos) {
				// org.json leaves out a key whose value is null, and the phone is never written.
				list.put(new JSONObject().put("userName", info.getUserName())
						.put("userPassword", info.getUserPassword()).put("times", info.getLoginTimes()));
			}
			return new JSONObject().put("list", list).toString();
		} catch (JSONException e) {
			// A failed write gives an empty list rather than partial output.
			return "{\"list\":[]}";
		}
	}
}
