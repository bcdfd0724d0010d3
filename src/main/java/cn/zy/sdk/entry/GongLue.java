/*
 * Parses a guide-article reply with a top-level list into GongLue entries of title, time, read
 * count and URL, all kept as strings.
 */
package cn.zy.sdk.entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GongLue {

	public String title;

	public String readNum;

	public String datetime;

	public String url;

	@Override
	public String toString() {
		return "GongLue [title=" + title + ", readNum=" + readNum + ", datetime=" + datetime + ", url=" + url + "]";
	}

	/**
	 * Returns null for null input or any failure, including one entry missing a key. A reply
	 * without a list key gives an empty list, not null.
	 */
	public static List<GongLue> pareJson(String jsonStr) {
		if (jsonStr == null) {
			return null;
		}
		List<GongLue> gongLues = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			gongLues = new ArrayList<GongLue>();
			if (jsonObject.has("list")) {
				JSONArray jsonArray = jsonObject.getJSONArray("list");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject data = jsonArray.getJSONObject(i);
					GongLue gongLue = new GongLue();
					gongLue.title = data.getString("title");
					gongLue.datetime = data.getString("time");
					gongLue.readNum = data.getString("read_count");
					gongLue.url = data.getString("url");
					gongLues.add(gongLue);
				}
			}

		} catch (Exception e) {
			gongLues = null;
			e.printStackTrace();
		}

		return gongLues;
	}

}
