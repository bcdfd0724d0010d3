package cn.zy.sdk.entry;

import org.json.JSONObject;

/** The signed-in account, as the server gave it at login; kept in CallbackResultService and UserDataBase. */
public class Session {
	public String sessionId;
	public String userName;
	public String password;
	public String newPassword;
	public String oldId;
	public String mobile;
	public String email;
	public int money;
	public int autoLogin;
	public long lastLoginTime;
	public String sign;
	public String timestamp;
	public int chargeLimit;
	public int realNameStatus;
	public int loginRealNameCfg;
	public JSONObject riskTipsCfg;
	public int chargeLimitViewCfg;
	public String gmUrl;
	public int age;
	public String gameId;
	public int isVisitor;
	public int attentionHavePrizeStatus;
}
