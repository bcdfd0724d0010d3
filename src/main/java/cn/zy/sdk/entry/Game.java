/*
 * Parses a list reply {code, data:{list}} into Game rows, keeping every field as a string.
 */
package cn.zy.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Game {
	public String id;
	public String name;
	public String icon; 
	public String gourl;
	public String star;
	public String type;
	public String size;
	
	/**
	 * Returns null on a non-zero code or on any JSONException, such as one entry missing size, so
	 * a single bad entry discards the whole list. A successful reply with an empty array gives an
	 * empty list.
	 */
	public static List<Game> pareJson(String jsonStr){
		try {
			JSONObject obj = new JSONObject(jsonStr);
			int code = obj.getInt("code");
			if(code!=0){
				return null;
			}else{
				JSONArray array = obj.getJSONObject("data").getJSONArray("list");
				List<Game> games = new ArrayList<Game>();
				for(int i=0;i<array.length();i++){
					Game game = new Game();
					game.id = array.getJSONObject(i).getString("id");
					game.name = array.getJSONObject(i).getString("name");
					game.icon = array.getJSONObject(i).getString("icon");
					game.gourl = array.getJSONObject(i).getString("gourl");
					game.star = array.getJSONObject(i).getString("star");
					game.type = array.getJSONObject(i).getString("type");
					game.size = array.getJSONObject(i).getString("size");
					
					games.add(game);
				}
				return games;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return null;
	}
	
	
	
}
