/*
 * Holds hot-topic items, each of which may carry sub-items of the same type, and parses a reply of
 * the form {list:[{time, parent:{...}, child:[...]}]} into them. Each list item becomes one
 * Hotspot built from its time and parent object. Its child array becomes sub-Hotspots that have
 * only title, cover and url set. Accessors are plain get/set pairs with no checks.
 */
package cn.zy.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotspot {

	private int id;

	private String title;

	private String cover;
	
	private String date;

	private String url;

	private String desc;
	
	/**
	 * Stays null when the item has no child array; an empty array gives an empty list.
	 */
	private List<Hotspot> subHotspots;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public List<Hotspot> getSubHotspots() {
		return subHotspots;
	}

	public void setSubHotspots(List<Hotspot> subHotspots) {
		this.subHotspots = subHotspots;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public String toString() {
		return "Hotspot [id=" + id + ", date=" + date + ", title=" + title
				+ ", cover=" + cover + ", url=" + url + ", desc=" + desc 
				+ ", subHotspots=" + subHotspots + "]";
	}

	/**
	 * 热点解析
	 * 
	 * @param jsonStr json数据
	 * @return list对象
	 */
	public static List<Hotspot> parseJsonList(String jsonStr) {
		
		// Null input is the only case that returns null; a parse failure still returns a list.
		if (jsonStr == null) {
			return null;
		}
		// The list exists before parsing starts, so items added before a JSONException are kept:
		// if the third item lacks parent, the first two are returned.
		List<Hotspot> list = new ArrayList<Hotspot>();
		
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i=0;i<jsonArray.length();i++) {
				Hotspot hotspot = new Hotspot();
				JSONObject jsonHot = jsonArray.getJSONObject(i);
				hotspot.date = jsonHot.getString("time");
				hotspot.title = jsonHot.getJSONObject("parent").getString("title");
				hotspot.cover = jsonHot.getJSONObject("parent").getString("image");
				hotspot.desc = jsonHot.getJSONObject("parent").getString("desc");
				hotspot.url = jsonHot.getJSONObject("parent").getString("url");
				
				if (jsonHot.has("child")) {
					JSONArray jsonHotChild = jsonHot.getJSONArray("child");
					List<Hotspot> listChild = new ArrayList<Hotspot>();
					for (int j=0;j<jsonHotChild.length();j++) {
						// Children get no date or desc, and the parser never sets id, so it stays
						// 0 for every parsed item.
						Hotspot hotspotChild = new Hotspot();
						JSONObject jsonChild = jsonHotChild.getJSONObject(j);
						hotspotChild.title = jsonChild.getString("title");
						hotspotChild.cover = jsonChild.getString("image");
						hotspotChild.url = jsonChild.getString("url");
						listChild.add(hotspotChild);
					}
					hotspot.setSubHotspots(listChild);
				}
				// Inserting at index 0 reverses the reply order: items A, B, C come back as C, B,
				// A.
				list.add(0, hotspot);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return list;

	}

	
}
