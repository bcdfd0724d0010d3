/*
 * Parses a game detail reply {code, data:{info}} into one GameDetail with text fields and a list
 * of image URLs.
 */
package cn.zy.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDetail {
	public String name;
	public String icon;
	public String version;
	public String size;
	public String gourl;
	public String platform;
	public String type;
	public String intro;
	public String content;
	 
	public List<String> images;
	
	/**
	 * Returns null when code is not 0 or when any of the nine text fields or the images array is
	 * missing; there is no partial result.
	 */
	public static GameDetail JsonPase(String str){
		try {
			JSONObject obj = new JSONObject(str);
			if(obj.getInt("code")==0){
				
				JSONObject info = obj.getJSONObject("data").getJSONObject("info");
				GameDetail de = new GameDetail();
				de.name = info.getString("name");
				de.icon = info.getString("icon");
				de.content = info.getString("content");
				de.gourl = info.getString("gourl");
				de.intro = info.getString("intro");
				de.platform = info.getString("platform");
				de.size = info.getString("size");
				de.type = info.getString("type");
				de.version = info.getString("version");
				
				JSONArray array = info.getJSONArray("images");
				de.images = new ArrayList<String>();
				for(int i=0;i<array.length();i++){ 
					// Each image entry is trimmed, e.g. " a.png " becomes "a.png".
					de.images.add(array.getString(i).trim());
				}
				return de;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
}
