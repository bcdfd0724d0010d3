package cn.zy.sdk.entry;

import org.json.JSONObject;

/** The notice shown on the login screen (login_notice). */
public class LoginNotice {
	private final JSONObject json;

	LoginNotice(JSONObject json) {
		this.json = json;
	}

	public String getId() { return json.optString("id"); }
	public String getTitle() { return json.optString("title"); }
	public String getContent() { return json.optString("content"); }
}
