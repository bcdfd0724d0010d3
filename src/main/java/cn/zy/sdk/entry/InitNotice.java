/*
 * A read-only view over the init_notice object, in which each getter reads one key and returns ""
 * when that key is absent.
 */
package cn.zy.sdk.entry;

import org.json.JSONObject;

/** The notice that init may carry (init_notice). */
public class InitNotice {
	private final JSONObject json;

	/**
	 * The constructor is package-private, so only classes in this package, such as InitResult, can
	 * build it.
	 */
	InitNotice(JSONObject json) {
		this.json = json;
	}

	public String getId() { return json.optString("id"); }
	public String getTitle() { return json.optString("title"); }
	public String getContent() { return json.optString("content"); }
	public String getImage() { return json.optString("image"); }
	public String getLandImage() { return json.optString("land_image"); }
	public String getUrl() { return json.optString("url"); }
	public String getUrlType() { return json.optString("url_type"); }
}
