/*
 * Holds an account as the SDK sees it. parseJson copies a fixed set of keys from a decrypted login
 * or register answer, while the plain setters fill the remaining fields of a saved record. Strings
 * stay null and ints stay 0 until something sets them, and getUid and getId read the same id
 * field.
 */
package cn.zy.sdk.entry;

import org.json.JSONObject;

/** An account: the answer to login and register (parseJson), and the record SharedPre keeps. */
public class User {
	/**
	 * Of these strings, parseJson fills only id, name, password, phone, email, sign and timestamp;
	 * the rest change only through their setters.
	 */
	private String id, name, password, initFromid, dateline, phone, email, score, isview, type, weiboId, token, secret, status, mobile, isauto, phonetype, operators, net, sysversion, ishasSD, screen, timestamp, sign, activateFlag;
	/**
	 * Filled only by parseJson, from old_uid and gm_url; neither field has a setter.
	 */
	private String oldUid, gmUrl;
	/**
	 * Each int comes from its snake_case key and is 0 when that key is missing or isn't a number.
	 */
	private int chargeLimit, realNameStatus, loginRealNameCfg, chargeLimitViewCfg, age, isVisitor;
	/**
	 * Stays null unless risk_tips_cfg holds a JSON object.
	 */
	private JSONObject riskTipsCfg;

	/** Reads the decrypted data of a login or register answer. */
	public static User parseJson(String json) {
		// The user is created before parsing starts, so this method never returns null.
		User user = new User();
		try {
			// Only this constructor can throw here, since the opt calls don't; on bad JSON the
			// caught exception leaves every field at its default.
			JSONObject o = new JSONObject(json);
			// An absent key gives "" rather than null, so a parsed user has non-null strings for
			// these keys.
			user.id = o.optString("user_id");
			user.oldUid = o.optString("old_uid");
			user.name = o.optString("name");
			user.password = o.optString("password");
			user.phone = o.optString("phone");
			user.email = o.optString("email");
			user.sign = o.optString("sign");
			user.timestamp = o.optString("timestamp");
			user.gmUrl = o.optString("gm_url");
			user.chargeLimit = o.optInt("charge_limit");
			user.realNameStatus = o.optInt("real_name_status");
			user.loginRealNameCfg = o.optInt("login_real_name_cfg");
			user.chargeLimitViewCfg = o.optInt("charge_limit_view_cfg");
			user.age = o.optInt("age");
			user.isVisitor = o.optInt("is_visitor");
			user.riskTipsCfg = o.optJSONObject("risk_tips_cfg");
		} catch (Exception e) {
			// The error is only printed: after bad JSON the string fields are null, whereas a
			// valid answer that lacks a key gives "" for it.
			e.printStackTrace();
		}
		return user;
	}

	public String getUid() { return id; }
	public String getOld_uid() { return oldUid; }
	public String getGmUrl() { return gmUrl; }
	public int getChargeLimit() { return chargeLimit; }
	public int getRealNameStatus() { return realNameStatus; }
	public int getLoginRealNameCfg() { return loginRealNameCfg; }
	public int getChargeLimitViewCfg() { return chargeLimitViewCfg; }
	public int getAge() { return age; }
	public int getIsVisitor() { return isVisitor; }
	public JSONObject getRiskTipsCfg() { return riskTipsCfg; }

	/**
	 * setId also changes what getUid returns.
	 */
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public String getInitFromid() { return initFromid; }
	public void setInitFromid(String initFromid) { this.initFromid = initFromid; }
	public String getDateline() { return dateline; }
	public void setDateline(String dateline) { this.dateline = dateline; }
	/**
	 * phone and mobile are separate fields, and parseJson writes only phone.
	 */
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getScore() { return score; }
	public void setScore(String score) { this.score = score; }
	public String getIsview() { return isview; }
	public void setIsview(String isview) { this.isview = isview; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getWeiboId() { return weiboId; }
	public void setWeiboId(String weiboId) { this.weiboId = weiboId; }
	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }
	public String getSecret() { return secret; }
	public void setSecret(String secret) { this.secret = secret; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getIsauto() { return isauto; }
	public void setIsauto(String isauto) { this.isauto = isauto; }
	public String getPhonetype() { return phonetype; }
	public void setPhonetype(String phonetype) { this.phonetype = phonetype; }
	public String getOperators() { return operators; }
	public void setOperators(String operators) { this.operators = operators; }
	public String getNet() { return net; }
	public void setNet(String net) { this.net = net; }
	public String getSysversion() { return sysversion; }
	public void setSysversion(String sysversion) { this.sysversion = sysversion; }
	public String getIshasSD() { return ishasSD; }
	public void setIshasSD(String ishasSD) { this.ishasSD = ishasSD; }
	public String getScreen() { return screen; }
	public void setScreen(String screen) { this.screen = screen; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
	public String getSign() { return sign; }
	public void setSign(String sign) { this.sign = sign; }
	public String getActivateFlag() { return activateFlag; }
	public void setActivateFlag(String activateFlag) { this.activateFlag = activateFlag; }
}
