/*
 * Parses the init answer: code and msg come from the outer object, and the data envelope's d is
 * decrypted into a settings object with a key derived from its ts. The getters read that object on
 * each call and fall back to defaults, and the notices are wrapped fresh on each call. float_menus
 * is copied into a list once, during parsing.
 */
package cn.zy.sdk.entry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.zy.sdk.util.EncoderUtil;
import cn.zy.sdk.util.Encryption;
import cn.zy.sdk.util.StrUtil;

/** The answer to init: the envelope's code and msg, and the settings in its encrypted data. */
public class InitResult {
	private int code;
	private String message;
	/**
	 * Starts empty, so every getter returns 0, "" or null when the answer had no data envelope.
	 */
	private JSONObject data = new JSONObject();
	private final List<FloatMenu> floatMenus = new ArrayList<FloatMenu>();

	/** Null when the text isn't an init answer. */
	public static InitResult parseJson(String raw) {
		try {
			JSONObject json = new JSONObject(raw);
			InitResult result = new InitResult();
			// code is required: without it getInt throws and the whole parse returns null.
			result.code = json.getInt("code");
			result.message = json.optString("msg");
			JSONObject envelope = json.optJSONObject("data");
			if (envelope != null) {
				String ts = EncoderUtil.encodeByMD5(envelope.getString("ts"));
				// The key is the MD5 of ts written twice and passed through StrUtil.getEvenStr; if
				// decrypting d fails or doesn't yield a JSON object, the parse returns null.
				result.data = new JSONObject(Encryption.decrypt(envelope.getString("d"), StrUtil.getEvenStr(ts + ts)));
				JSONArray menus = result.data.optJSONArray("float_menus");
				// A missing float_menus array ends the loop at once and leaves the list empty.
				for (int i = 0; menus != null && i < menus.length(); i++) {
					result.floatMenus.add(new FloatMenu(menus.getJSONObject(i).optString("name")));
				}
			}
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	public int getCode() { return code; }
	public String getMessage() { return message; }
	public int getPhoneAuth() { return data.optInt("phone_auth"); }
	public int getPhoneLoginCfg() { return data.optInt("phone_login_cfg"); }
	public int getRegAutoPwdCfg() { return data.optInt("reg_auto_passwd_cfg"); }
	public int getRegUiCfg() { return data.optInt("reg_ui_cfg"); }
	public int getQuick_register() { return data.optInt("quick_register"); }
	public int getHongbao() { return data.optInt("hongbao"); }
	public String getHelpUrl() { return data.optString("help_url"); }
	public String getPolicyUrl() { return data.optString("policy_url"); }
	public String getAgreementUrl() { return data.optString("agreement_url"); }
	public List<FloatMenu> getFloatMenus() { return floatMenus; }

	public InitNotice getInitNotice() {
		JSONObject notice = data.optJSONObject("init_notice");
		return notice == null ? null : new InitNotice(notice);
	}

	public LoginNotice getLoginNotice() {
		JSONObject notice = data.optJSONObject("login_notice");
		return notice == null ? null : new LoginNotice(notice);
	}

	@Override
	public String toString() {
		return "InitResult{code=" + code + ", msg=" + message + ", data=" + data + "}";
	}
}
