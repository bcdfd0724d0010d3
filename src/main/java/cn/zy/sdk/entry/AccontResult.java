/*
 * Maps a reply of the form {code, data:{list:[...]}} into AccontResult rows, each holding an id,
 * name, link and view flag.
 */
package cn.zy.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccontResult {

	public int id;
	public String name;
	public String gourl;
	public String is_view; 
	
	
	/**
	 * Returns null when code is non-zero or when any entry lacks id, name, gourl or is_view, so
	 * one bad entry drops the whole list; an empty array gives an empty list.
	 */
	public static List<AccontResult> parseJson(String jsonStr){
		try {
			JSONObject obj = new JSONObject(jsonStr);
			int code = obj.getInt("code");
			if(code!=0){
				return null;
			}else{
				List<AccontResult> list = new ArrayList<AccontResult>();
				JSONArray array = obj.getJSONObject("data").getJSONArray("list");
				for(int i=0;i<array.length();i++){
					AccontResult ar = new AccontResult();
					ar.id = array.getJSONObject(i).getInt("id");
					ar.name = array.getJSONObject(i).getString("name");
					ar.gourl = array.getJSONObject(i).getString("gourl");
					ar.is_view = array.getJSONObject(i).getString("is_view"); 
					
					list.add(ar);
				}
				return list;
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
}
