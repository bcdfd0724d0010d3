/*
 * Builds the encrypted request URLs that the SDK sends to its game-center and log endpoints, and
 * holds the session, log, network and image helpers that go with them. Each request method fills a
 * JSONObject with its own fields and adds the shared device and game parameters through
 * getCommonsdkParms. It then hands the JSON to getDataUrl, which encrypts it under a key derived
 * from the current second and joins it into a query string with getUrl. Many methods only return
 * that URL for the caller to send. The log and red-dot methods send it themselves through
 * getHttpRequest, whose replies reach a main-looper handler that branches on a small type number.
 * init must run first, because it sets the static game and package ids that getCommonsdkParms
 * copies into every body.
 */
package cn.zy.sdk.apiAndCallback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.zy.sdk.CallbackResultService;
import cn.zy.sdk.db.UserDataBase;
import cn.zy.sdk.download.ThreadManager;
import cn.zy.sdk.entry.Session;
import cn.zy.sdk.entry.User;
import cn.zy.sdk.entry.UserInfo;
import cn.zy.sdk.http.HttpRequestManager;
import cn.zy.sdk.http.ResponseErrorListener;
import cn.zy.sdk.http.ResponseListener;
import cn.zy.sdk.util.EmulatorCheck;
import cn.zy.sdk.util.EncoderUtil;
import cn.zy.sdk.util.Encryption;
import cn.zy.sdk.util.FileUtil;
import cn.zy.sdk.util.LogUtil;
import cn.zy.sdk.util.Logger;
import cn.zy.sdk.util.PhoneInfoUtil;
import cn.zy.sdk.util.SpUtils;
import cn.zy.sdk.util.StrUtil;
import cn.zy.sdk.util.UserFileUtil;
import cn.zy.sdk.util.Utils;

import fusion.zy.communal.utils.various.DevicesUtils;
import fusion.zy.communal.utils.various.PhoneInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

	/**
	 * Listener for redDotUpdate results. Each redDotUpdate call replaces it, and the handler's
	 * type-4 branch reads the current value on the main thread when the reply arrives.
	 */
	public RedDotUpdateCallback mCallback;

	/**
	 * These ids are static, so every instance shares them. init sets gameId and fromId;
	 * getCommonsdkParms, saveData and the red-dot parser read them.
	 */
	protected static String gameId;
	protected static String fromId;
	/**
	 * Only getWebviewCommonsdkParms reads this value, and it copies it as it is.
	 */
	protected static String gameName;

	protected Context mContext;
	/**
	 * Lazily created single instance, handed out by getInstance.
	 */
	private static ApiClient appClient;

	/**
	 * The context passed on the first call is kept for the life of the shared instance. Contexts
	 * passed on later calls are ignored.
	 */
	public static ApiClient getInstance(Context context) {
		if(appClient == null) {
			appClient = new ApiClient(context);
		}

		return appClient;
	}

	protected ApiClient(Context context) {
		this.mContext = context;
	}

	/**
	 * @param target json中拼接sdk初始化公共参数
	 */
	public void getCommonsdkParms(JSONObject target) {
		// Adds the package and game ids plus device, network and environment details to target.
		// The id-like values go through getRealParm, so each is looked up once and then reused
		// from storage. A JSONException is only printed, and target keeps whatever keys were
		// already added.
		try {
			target.put("package_id", fromId);
			target.put("game_id", gameId);

			target.put("imei", getRealParm("imei"));
			target.put("mac", getRealParm("mac"));
			target.put("device", getRealParm("device"));
			target.put("screen", getRealParm("screen"));
			target.put("model", getRealParm("model"));
			target.put("platform", "2");

			target.put("system", PhoneInfoUtil.getPhoneSystem());
			target.put("system_language", Locale.getDefault().getLanguage());
			target.put("net", PhoneInfoUtil.getNet(mContext));
			target.put("operator", PhoneInfoUtil.getOper(mContext));
			target.put("location", PhoneInfoUtil.getLocation(mContext));
			target.put("game_version", PhoneInfoUtil.getPhoneSystem());
			target.put("simulator", PhoneInfo.getInstance(mContext).isEmulator);
			target.put("isroot", PhoneInfo.getInstance(mContext).isRoot);
			target.put("is_qemu", "" + EmulatorCheck.pingQemu());
			target.put("cpuinfo", DevicesUtils.getSimpleCpuInfo());
			// The emulator and sensor checks are sent as the strings "1" or "0" rather than JSON
			// booleans.
			target.put("has_x86", EmulatorCheck.checkX86() ? "1" : "0");
			target.put("has_lightsensor", DevicesUtils.hasLightSensorManager(mContext) ? "1" : "0");
			target.put("has_bin", EmulatorCheck.checkStaticBin() ? "1" : "0");
			target.put("abis",PhoneInfo.getInstance(mContext).abi);
			// When utma is missing from preferences it falls back to the device code and is
			// stored. Later requests then read the stored copy without recomputing it.
			String utma = SpUtils.getString(mContext, "utma");
			if(TextUtils.isEmpty(utma)) {
				utma = this.getRealParm("device");
				SpUtils.setStringValue(mContext, "utma", utma);
			}
			target.put("utma", utma);
			target.put("version",Constants.SDK_VERSION);

		} catch(JSONException e) {
			e.printStackTrace();
		}

	}
	/**
	 * 获取webview公共参数
	 * channel 渠道名称 daqian
	 * channel_id 渠道ID 0
	 * game_name 游戏名称
	 * package_id 分包ID
	 * pf_game_id 游戏ID
	 * @param target
	 */
	public void getWebviewCommonsdkParms(JSONObject target){
		// Adds fixed channel fields and the game and package ids for web pages. As in
		// getCommonsdkParms, a JSONException is only printed.
		try {
			target.put("channel", "daqian");
			target.put("channel_id", "0");
			target.put("game_name", gameName);
			target.put("package_id", fromId);
			target.put("pf_game_id", gameId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resolves one device value through a cache chain. For "device" a copy on disk wins first.
	 * Next comes the secure preference. Only when both are empty is the value read from the phone
	 * and written back.
	 */
	private String getRealParm(String key) {
		String result = "";
		// 如果是获取device, 优先从磁盘读取
		if(key.equals("device")) {
			result = FileUtil.getUtmaInfo(mContext);
			if(!TextUtils.isEmpty(result)) {
				return result;
			}
		}

		// 其次从SharedPreference获取
		result = SpUtils.getSecureStringValue(mContext, key);
		if(TextUtils.isEmpty(result)) {
			if(key.equals("imei")) {
				result = PhoneInfoUtil.getImeiCode(mContext);
			} else if(key.equals("mac")) {
				result = PhoneInfoUtil.getMacAddress(mContext);
			} else if(key.equals("device")) {
				result = PhoneInfoUtil.getDeviceCode(mContext);

				// 同时需要持久化保存起来
				FileUtil.saveUtmaInfo(mContext, result);
			} else if(key.equals("screen")) {
				result = PhoneInfoUtil.getDisplay(mContext);
			} else if(key.equals("model")) {
				result = PhoneInfoUtil.getPhoneType();
				// Example: a 25-character model string is cut to its first 19 characters, while a
				// 20-character one is kept whole.
				if(result != null && result.length() > 20) {
					result = result.substring(0, 19);
				}
			}

			// An empty lookup result is stored too. Because the check above treats empty as
			// missing, the phone is queried again on the next call.
			SpUtils.setSecureStringValue(mContext, key, result);
		}

		return result;
	}

	/**
	 * The ids are stored before the body is built because getCommonsdkParms, called next, copies
	 * them. The URL targets ct "init" with no ac.
	 */
	public String init(String fromID, String gameId) 	{
		fromId=fromID;
		ApiClient.gameId=gameId;
		JSONObject ob = new JSONObject();

		getCommonsdkParms(ob);

		Logger.d("init params: " + ob.toString());


		String url = getDataUrl(ob.toString(), "init", "", false);
		Logger.d("init url: " + url);

		return url;

	}
	/**
	 * Writes version fields for the package named by Constants.SDK_PAG. It uses "1" and "1.0" when
	 * the package is absent or reports no name. Otherwise it takes the name from index 0 and the
	 * code from index 1 of getNameCode.
	 */
	private void getChargeVersion(HashMap<String, String> hmImp) {
		boolean isExist = Utils.isPackageInstalled(mContext, Constants.SDK_PAG);
		if (!isExist) {
			hmImp.put("versionCode", "1");
			hmImp.put("versionName", "1.0");
		}else {
			String[] nameCode = Utils.getNameCode(mContext, Constants.SDK_PAG);
			if (nameCode==null || TextUtils.isEmpty(nameCode[0]) ) {
				hmImp.put("versionCode", "1");
				hmImp.put("versionName", "1.0");
			}else{
				hmImp.put("versionName",nameCode[0]);
				hmImp.put("versionCode",nameCode[1]);
			}

		}
	}

	// 请求推文和分包的更新时间, 结果在handler中通过mCallback回调
	public void redDotUpdate(Context context, RedDotUpdateCallback callback) {
		// Replaces any earlier callback. The type-4 handler branch uses whichever callback is
		// current when the reply arrives.
		mCallback = callback;
		// Type 4 sends the reply to the red-dot branch of handler rather than to a log reset.
		this.getHttpRequest(4, "https://sdk.example/qxsdk/qx_update.json");
	}


	/**
	 * 用户注册
	 * @param username 必填 string 用户名
	 * @param password 必填 string 用户密码
	 * @param isauto 是否使用自动密码注册 1:是，0:否
	 * @return  请求的url
	 */
	public String register(String username, String password,int isauto) {

		// Username registration uses mode 0 with no phone or real-name fields.
		return register(0, username, password, "", "", "" ,"", false, "", "", isauto);
	}

	/**
	 * @param phone 必填  string 手机号码
	 * @param code 必填 string 短信验证码
	 * @param code_sign 必填 string 短信标签
	 * @param code_timeout 必填 long 短信截止时间 时间戳（秒）
	 * @return 请求的url
	 */
	public String register(String phone, String code, String code_sign, String code_timeout){
		// Phone registration uses mode 1 with the SMS fields, and isauto is fixed at 0.
		return register(1, "", "", phone, code, code_sign, code_timeout, false, "", "", 0);
	}

	/**
	 * 用戶注册实名
	 * @param username  必填 string 用户名
	 * @param password 必填 string 用户密码
	 * @param real_name string 真实姓名
	 * @param id_number string 身份证号码
	 * @return 请求的url
	 */
	public String registerRealName(String username, String password, String real_name, String id_number) {
		// Same as plain username registration, with the real-name fields added.
		return register(0, username, password, "", "", "", "", true, real_name, id_number, 0);
	}

	/**
	 * @param phone 必填  string 手机号码
	 * @param code 必填 string 短信验证码
	 * @param code_sign 必填 string 短信标签
	 * @param code_timeout 必填 long 短信截止时间 时间戳（秒）
	 * @param real_name string 真实姓名
	 * @param id_number string 身份证号码
	 * @return 请求的url
	 */
	public String registerRealName(String phone, String code, String code_sign, String code_timeout, String real_name, String id_number){
		return register(1, "", "", phone, code, code_sign, code_timeout, true, real_name, id_number, 0);
	}



	/**
	 *
	 * @param mode  int 1: 手机号注册   0:普通注册
	 * @param username string 用户名(mode=1时不使用)
	 * @param password string 用户密码(mode=1时不使用)
	 * @param phone string 手机号码(mode=0时不使用)
	 * @param code string 短信验证码(mode=0时不使用)
	 * @param code_sign string 短信标签(mode=0时不使用)
	 * @param code_timeout long 短信截止时间 时间戳（秒）(mode=0时不使用)
	 * @param isRealName 是否附带实名信息
	 * @param real_name 真实姓名
	 * @param id_number 身份证号码
	 * @param isauto     是否使用自动密码注册功能 1:是，0:否
	 * @return 请求的url
	 */
	public String register(int mode, String username, String password, String phone, String code, String code_sign, String code_timeout,
	                        boolean isRealName, String real_name, String id_number, int isauto) {

		// The body keys depend on mode. Mode 0 sends account and password. Any other value sends
		// the phone as account plus the three SMS fields. Real-name fields are added only when
		// isRealName is true.
		try {
			JSONObject ob = new JSONObject();

			ob.put("mode", mode);
			ob.put("isauto", isauto);

			if(mode == 0) {
				ob.put("account", username);
				ob.put("password", password);

			} else {
				ob.put("account", phone);
				ob.put("code", code);
				ob.put("code_sign", code_sign);
				ob.put("code_timeout", code_timeout);

			}

			if(isRealName) {
				ob.put("real_name",real_name);
				ob.put("id_number",id_number);
			}

			// The login and registration UI settings from the init reply are copied only once init
			// has produced a result. Before that, the keys are left out.
			if (CallbackResultService.initResult!=null) {
                ob.put("phone_login_cfg",CallbackResultService.initResult.getPhoneLoginCfg());
                ob.put("reg_auto_passwd_cfg",CallbackResultService.initResult.getRegAutoPwdCfg());
                ob.put("reg_ui_cfg",CallbackResultService.initResult.getRegUiCfg());
            }

			// 首先需要拼接一些通用的参数
			getCommonsdkParms(ob);

			Logger.d("register params: mode=" + mode);

			// The URL targets ct "user" and ac "register" on the game-center endpoint, since
			// isRequestLog is false.
			String url = getDataUrl(ob.toString(), "user", "register", false);
			Logger.d("register url: " + url);

			return url;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// On a JSONException the caller gets an empty string, not null.
		return "";
	}

	/**
	 *
	 * @param userName
	 * @param password
	 * @return 请求的url
	 */
	public String login(String userName, String password) {
		// Delegates to the seven-argument form with mode 0, leaving the phone and SMS fields
		// empty.
		return login(0, userName, password, "", "", "","");
	}

	/**
	 * 用户名登录
	 * @param userName
	 * @param password
	 */
	public void login(String userName, String password, ApiCallBack callBack) {
		login(0, userName, password, "", "", "","",callBack);
	}


	/**
	 *
	 * @param phone 必须
	 * @param code  必须
	 * @param code_sign 必须
	 * @param code_timeout 必须
	 * @return 请求的url
	 */
	public String login(String phone, String code, String code_sign, String code_timeout) {
		// Delegates with mode 1, using the phone and SMS fields and leaving username and password
		// empty.
		return login(1, "", "", phone, code, code_sign, code_timeout);
	}

	public void login(int mode, String username, String password, String phone, String code, String code_sign, String code_timeout, ApiCallBack callBack) {
				try {
					JSONObject ob = new JSONObject();
					String golTs = System.currentTimeMillis() / 1000 + "";
					String tsKey = EncoderUtil.encodeByMD5(golTs) ;
					String evenStr = StrUtil.getEvenStr(tsKey + tsKey );

					ob.put("mode", mode);
					if(mode == 0) {
						ob.put("account", username);
						ob.put("password", password);
					} else {
						ob.put("account", phone);
						ob.put("code", code);
						ob.put("code_sign", code_sign);
						ob.put("code_timeout", code_timeout);
					}

					if (CallbackResultService.initResult!=null) {
						ob.put("phone_login_cfg",CallbackResultService.initResult.getPhoneLoginCfg());
						ob.put("reg_auto_passwd_cfg",CallbackResultService.initResult.getRegAutoPwdCfg());
						ob.put("reg_ui_cfg",CallbackResultService.initResult.getRegUiCfg());
					}

					getCommonsdkParms(ob);

					Logger.d("login params: mode=" + mode);

				String url = getDataUrl(ob.toString(), "", "", false);

										Logger.d("login url: " + url);

				} catch (JSONException e) {
					e.printStackTrace();
				}
	}



	/**
	 * For a call made at second T, the MD5 of the decimal string T is written twice in a row and
	 * passed to StrUtil.getEvenStr to form the key. The JSON is encrypted under that key and sent
	 * as p. T goes out in clear as ts, so a receiver can rebuild the same key;
	 * decryptResponseResult follows the same steps on a reply.
	 */
	public String getDataUrl(String jsonString,String ct,String ac,boolean isRequestLog){
		String golTs = System.currentTimeMillis() / 1000 + "";
		String tsKey = EncoderUtil.encodeByMD5(golTs) ;
		String evenStr = StrUtil.getEvenStr(tsKey + tsKey );

		HashMap<String, String> hmImp = new HashMap<>();
		hmImp.put("ct", ct);
		// ac is left out when empty, so init and sendCode URLs carry only ct, p and ts.
		if (!TextUtils.isEmpty(ac)) {
			hmImp.put("ac", ac);
		}
		hmImp.put("p", Encryption.encrypt(jsonString, evenStr));
		hmImp.put("ts", golTs);

		// isRequestLog picks the log endpoint instead of the game-center endpoint.
		return getUrl(hmImp, isRequestLog);
	}
	/**
	 *
	 * @param mode int 1: 手机号登陆   0:普通登陆
	 * @param username string 用户名(mode=1时不使用)
	 * @param password string 用户密码(mode=1时不使用)
	 * @param phone string 手机号码(mode=0时不使用)
	 * @param code string 短信验证码(mode=0时不使用)
	 * @param code_sign string 短信标签(mode=0时不使用)
	 * @param code_timeout long 短信截止时间 时间戳（秒）(mode=0时不使用)
	 * @return 请求的url
	 */
	public String login(int mode, String username, String password, String phone, String code, String code_sign, String code_timeout) {
		// Follows the same mode rules as register, without isauto or real-name fields. The URL
		// targets ct "user" and ac "login", and the method returns "" on a JSONException.
		try {
			JSONObject ob = new JSONObject();


			ob.put("mode", mode);
			if(mode == 0) {
				ob.put("account", username);
				ob.put("password", password);
			} else {
				ob.put("account", phone);
				ob.put("code", code);
				ob.put("code_sign", code_sign);
				ob.put("code_timeout", code_timeout);
			}

			if (CallbackResultService.initResult!=null) {
                ob.put("phone_login_cfg",CallbackResultService.initResult.getPhoneLoginCfg());
                ob.put("reg_auto_passwd_cfg",CallbackResultService.initResult.getRegAutoPwdCfg());
                ob.put("reg_ui_cfg",CallbackResultService.initResult.getRegUiCfg());
            }

		    getCommonsdkParms(ob);

			Logger.d("login params: mode=" + mode);

			String url = getDataUrl(ob.toString(), "user", "login", false);
			Logger.d("login url: " + url);

			return url;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * 一键登陆
	 * @param mode 登录方式
	 * @param login_token 从运营商接口获取
	 * @param operator 当前运营商
	 * @return 请求的url
	 */

	public String phoneLoginAuth(String mode,String login_token,String operator){
		// One-tap login sends the operator token instead of credentials, but targets the same
		// user/login action as password login. It returns "" if the JSON cannot be built.
		String url = "";
		try {
			JSONObject ob = new JSONObject();
			ob.put("mode", mode);
			ob.put("login_token", login_token);
			ob.put("operator", operator);
			getCommonsdkParms(ob);
			Logger.d("phoneAutoLogin params: mode=" + mode + ", operator=" + operator);
			url=getDataUrl(ob.toString(), "user","login", false);
			Logger.d("phoneLoginAuth url: " + url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * 发送短信验证码
	 * @param pos 短信用途
	 * @param phone 手机号码
	 * @return 请求的url
	 */

	public  String sendCode(int pos,String phone){
		// pos carries the code's purpose to the server. The action is ct "send_code" with no ac.
		String url = "";
		try {
			JSONObject ob = new JSONObject();
			ob.put("phone", phone);
			ob.put("pos", pos);
			getCommonsdkParms(ob);
			Logger.d("send code params: " + ob.toString());
			url=getDataUrl(ob.toString(), "send_code","", false);
			Logger.d("send code url: " + url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return url;
	}

	/** 绑定手机号
	 *
	 * @param phone 手机号
	 * @param code 验证码
	 * @param code_sign 短信标签
	 * @param code_timeout 短信截止时间 时间戳（秒）
	 * @return 请求的url
	 */

	public String bindPhone(String phone,String code,String code_sign,String code_timeout){
		// Reads sessionId from CallbackResultService.mSession, so a session must already exist.
		// With none, the resulting exception is caught by the broad catch and an empty URL is
		// returned.
		String bind_url = "";
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("user_id",CallbackResultService.mSession.sessionId );
			paramJson.put("phone",phone);
			paramJson.put("code", code);
			paramJson.put("code_sign", code_sign);
			paramJson.put("code_timeout", code_timeout);
			// 首先需要拼接一些通用的参数
			getCommonsdkParms(paramJson);
			bind_url = getDataUrl( paramJson.toString(), "user","bind_phone",false);
			Logger.d("bind_phone url = " + bind_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bind_url;
	}
	/** 添加真实姓名信息
	 *
	 * @param pos 类型
	 * @param user_id  用户ID
	 * @param real_name 真实姓名
	 * @param id_number 身份证号码
	 * @param is_cp 应用类型
	 * @return 请求的url
	 */
	public String addRealName(int pos ,String user_id ,String real_name ,String id_number,String is_cp){
		// Sends the user, identity fields, pos and is_cp to ct "user", ac "real_name". It returns
		// "" if the JSON cannot be built.
		String url = "";
		try {
			JSONObject ob = new JSONObject();
			ob.put("user_id", user_id);
			ob.put("real_name", real_name);
			ob.put("id_number", id_number);
			ob.put("pos", pos);
			ob.put("is_cp",is_cp);

			getCommonsdkParms(ob);
			Logger.d("add real name params: " + ob.toString());
			url=getDataUrl(ob.toString(), "user", "real_name", false);
			Logger.d("add real name url: " + url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return url;
	}
	/**
	 * 上传账号在线时长
	 */
	public String uploadAccountTimes(String user_id,String game_id,long online_time){
		// online_time is stored as a JSON number, not a string, before the shared fields are
		// added.
		String url = "";
		try {
			JSONObject ob = new JSONObject();
			ob.put("user_id", user_id);
			ob.put("game_id", game_id);
			ob.put("online_time", online_time);
			getCommonsdkParms(ob);
			url=getDataUrl(ob.toString() , "user" , "user_online_time" , false);
			Logger.d("uploadAccountTimes url: "+ url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return url;
	}


	/**
	 * Sends the stored menu statistics to the log endpoint with reply type 3. When nothing is
	 * stored, no request is made. Otherwise the handler clears the stored log once a non-empty
	 * reply arrives.
	 */
	public void sendMenuLog() {
		try {
			JSONObject ob = new JSONObject();

			// Without a session the user id falls back to the number 0.
			Object userId = CallbackResultService.mSession != null ? CallbackResultService.mSession.sessionId : Integer.valueOf(0);
			ob.put("user_id", userId);

			Logger.d("send menu log request", "sendLog");

			String statictisStr = LogUtil.getMenuLog(mContext);
			ob.put("statistics", statictisStr);

			if(!TextUtils.isEmpty(statictisStr)) {
				getCommonsdkParms(ob);

				String url = getDataUrl(ob.toString(), "log", "menu_log", true);
				Logger.d("send menu log url: " + url, "sendLog");

				getHttpRequest(3, url);
			}

		} catch(JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends float-view statistics, built with the firstSend flag, as reply type 1. The handler
	 * resets the stored log and clears firstSend when a non-empty reply comes back.
	 */
	public void sendFloatViewLog() {
		try {
			JSONObject ob = new JSONObject();

			Object userId = CallbackResultService.mSession != null ? CallbackResultService.mSession.sessionId : Integer.valueOf(0);
			ob.put("user_id", userId);

			Logger.d("send float view log request", "sendLog");

			String statictisStr = LogUtil.generateFloatViewLog(firstSend, mContext);
			if(!TextUtils.isEmpty(statictisStr)){
				ob.put("statistics", statictisStr);
				getCommonsdkParms(ob);

				Logger.d("send float view log params: " + ob.toString(), "sendLog");
				String url = getDataUrl(ob.toString(), "log", "buoy_log", true);
				Logger.d("send float view log url: " + url, "sendLog");
				getHttpRequest(1, url);
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * @param userId
	 * @param type
	 */
	public void userRegLog(String userId,int type){
		// Sends a registration event to the log endpoint as type 0. The handler has no case for
		// type 0, so the reply is only logged there.
		try {
			JSONObject ob = new JSONObject();

			ob.put("user_id", userId);
			ob.put("type", type);
			getCommonsdkParms(ob);
			String url = getDataUrl(ob.toString(), "log", "sdk_user_reg_log", true);
			Logger.d("send float view log url: " + url, "zy_sdk");
			getHttpRequest(0, url);

		} catch(JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The user id is fixed at 0, and the init UI settings are included when present. A non-empty
	 * reply arrives as type 2 and clears the stored login and registration log.
	 */
	public void sendLoginRegisterLog() {
		try {
			JSONObject ob = new JSONObject();
			Logger.d("send login register log request", "zy_sdk");

			ob.put("user_id", 0);
			String statictisStr = LogUtil.generateLoginRegisterLog(mContext);
			if(!TextUtils.isEmpty(statictisStr)){
				ob.put("statistics", statictisStr);

				if (CallbackResultService.initResult!=null) {
					ob.put("phone_login_cfg",CallbackResultService.initResult.getPhoneLoginCfg());
					ob.put("reg_auto_passwd_cfg",CallbackResultService.initResult.getRegAutoPwdCfg());
					ob.put("reg_ui_cfg",CallbackResultService.initResult.getRegUiCfg());
				}

				getCommonsdkParms(ob);

				Logger.d("send login register log params: " + ob.toString(), "sendLog");
				String url = getDataUrl(ob.toString(), "log", "reg_step_log", true);
				Logger.d("send login register log url: " + url, "sendLog");

				getHttpRequest(2, url);
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Notice events also use type 0, so nothing is reset when the reply arrives.
	 */
	public void sendNoticeLog(int type, String noticeId, String userId) {
		try {
			JSONObject ob = new JSONObject();

			Logger.d("send notice log request", "sendLog");

			ob.put("user_id", userId);
			ob.put("notice_id", noticeId);
			ob.put("type", type);

			getCommonsdkParms(ob);

			Logger.d("send notice log params: " + ob.toString(), "sendLog");
			String url = getDataUrl(ob.toString(), "log", "notice_log", true);
			Logger.d("send notice log url: " + url, "sendLog");

			getHttpRequest(0, url);
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户信息
	 * @param user_id
	 * @return 请求的url
	 */
	public  String getUserInfo(String user_id){
		// A broad catch turns any failure into an empty URL.
		String url = "";
		try {
			JSONObject ob = new JSONObject();
			ob.put("user_id", user_id);
			getCommonsdkParms(ob);
			url = getDataUrl(ob.toString(), "user", "user_info" , false);
			Logger.d("getUserInfo url: " + url);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return url;
	}

	/**
	 * 支付开关检查
	 * @param charge_money
	 * @param user_id
	 * @return 请求的url
	 */
	public String chargeCheck(int charge_money ,String user_id){
		// charge_money is sent as a JSON number for the charge_check action.
		String url = "";
		try {
			JSONObject ob = new JSONObject();
			ob.put("user_id", user_id);
			ob.put("charge_money",charge_money);
			getCommonsdkParms(ob);
			url = getDataUrl(ob.toString() ,  "user" , "charge_check" , false);
			Logger.d("charge_check url: " + url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * 通用登录成功后把用户信息保存到内存和本地
	 * @param type 登录类型, 为6时标记自动登录
	 */
	public void saveData(int type , String jsonString) {
		// A null jsonString leaves the current session untouched. Otherwise every parsed user
		// field is copied into a fresh Session, and the static gameId is attached.
		if(jsonString != null) {
			User userBean = User.parseJson(jsonString);
			Session session = new Session();
			session.mobile = userBean.getPhone();
			session.email  = userBean.getEmail();
			session.sessionId  = userBean.getUid();
			session.sign  = userBean.getSign();
			session.timestamp  = userBean.getTimestamp();
			session.oldId  = userBean.getOld_uid();
			session.userName  = userBean.getName();
			session.password  = userBean.getPassword();
			session.chargeLimit  = userBean.getChargeLimit();
			session.realNameStatus  = userBean.getRealNameStatus();
			session.loginRealNameCfg  = userBean.getLoginRealNameCfg();
			session.riskTipsCfg  = userBean.getRiskTipsCfg();
			session.chargeLimitViewCfg  = userBean.getChargeLimitViewCfg();
			session.gmUrl  = userBean.getGmUrl();
			session.age  = userBean.getAge();
			session.gameId = gameId;
			session.isVisitor = userBean.getIsVisitor();


			// Only type 6 sets autoLogin. For other types the field keeps the Session default.
			if(type == 6)
				session.autoLogin = 1;
			//save到本地
			CallbackResultService.mSession = session;
			syncSession(session);
		}
	}

	/**
	 * 把session存到本地
	 *
	 * @param session
	 */
	public void syncSession(final Session session) {
		// Persistence runs on a ThreadManager thread. It writes the external-storage copy first,
		// then updates the database.
		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				UserDataBase data = UserDataBase.getInstance(mContext);
				saveUserDataSdkcard(session);
				data.update(session);
			}
		});
	}

	private void saveUserDataSdkcard(Session mSession) {
		//保存到sdkcard
		if(android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			UserInfo info = new UserInfo( mSession.userName, mSession.password);
			info.setPhone(mSession.mobile);
			String fileName = Environment.getExternalStorageDirectory() + "/Android/data/zy/USER.DAT";
			UserFileUtil.getInstance(fileName).saveUser(info, mContext);
		}
	}



	/**
	 * URL-keyed bitmap cache shared by both image loaders. Pool threads write to it, and the
	 * handler reads it on the caller's thread.
	 */
	Map<String, Bitmap> mapBitmaps = new HashMap<>();
	public void getNetBitmap(final String url, final ImageView imageView) {
		if(!TextUtils.isEmpty(url)){
			// The no-argument Handler binds to the calling thread's looper, so this method must be
			// called from a thread that has one, such as the main thread. Message type 1 carries
			// the bitmap in the bundle; type 2 tells the handler to read it from the cache.
			final Handler bitHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(msg.what == 1){
						Bundle data = msg.getData();
						String tempUrl1 = data.getString("url");
						Bitmap tempBitmap = data.getParcelable("bitmap");
						ImageView tempImageView = (ImageView) msg.obj;
						tempImageView.setImageBitmap(tempBitmap);
					} else if(msg.what == 2) {
						Bundle data = msg.getData();
						String tempUrl = data.getString("url");
						ImageView tempImageView = (ImageView) msg.obj;
						if(mapBitmaps.containsKey(tempUrl)) {
							tempImageView.setImageBitmap(mapBitmaps.get(tempUrl));
						}
					}
				}
			};

			ThreadManager.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					// Looper.prepare throws if the thread already has a looper, and pool threads
					// are reused, hence the check.
					if (Looper.myLooper() == null) Looper.prepare();
					Bitmap bitmap = null;
					Message message = new Message();
					Bundle data = new Bundle();
					data.putString("url", url);

					// 如果有缓存,走缓存
					if(mapBitmaps != null && mapBitmaps.containsKey(url)) {
						bitmap = mapBitmaps.get(url);
						message.what = 2;
					}

					// On a miss the image is downloaded and cached under its URL.
					// getNetBitmap(String) substitutes a bundled image when no stream could be
					// opened.
					if(bitmap == null) {
						bitmap = getNetBitmap(url);

						message.what = 1;
						data.putParcelable("bitmap", bitmap);

						// 缓存图片Bitmap便于下次读取
						mapBitmaps.put(url, bitmap);
					}

					// When no bitmap was obtained, no message is sent and the view keeps its
					// current image.
					if(bitmap != null) {
						message.setData(data);
						message.obj = imageView;
						bitHandler.sendMessage(message);
					}

					// bitHandler runs on the caller's looper, so this one has nothing to run: it quits and
					// loop returns, handing the thread back to the pool.
					Looper.myLooper().quitSafely();
					Looper.loop();
				}
			});
		}
	}

	/**
	 *
	 * @param defaultUrl  默认图标图片的链接
	 * @param clickUrl 点击图片的链接
	 * @param imageView
	 */
	public void getNetBitmap(final String defaultUrl ,final String clickUrl, final ImageView imageView) {

		// Both URLs are required. Each image loads on its own pool task, and the pressed-state
		// drawable is set only after both bitmaps have arrived, in either order.
		if(!TextUtils.isEmpty(defaultUrl) && !TextUtils.isEmpty(clickUrl)){
			// These fields persist across this handler's messages. Each call creates its own
			// handler, so image pairs from different calls do not mix.
			final Handler bitHandler = new Handler(){
				Bitmap defaultBitmap;
				Bitmap clickBitmap;

				@Override
				public void handleMessage(Message msg) {
					if(msg.what == 1) {
						Bundle data = msg.getData();
						defaultBitmap = data.getParcelable("defaultBitmap");
					} else if(msg.what == 2) {
						Bundle data = msg.getData();
						String tempUrl = data.getString("defaultUrl");
						if(mapBitmaps.containsKey(tempUrl)) {
							defaultBitmap = mapBitmaps.get(tempUrl);
						}
					} else if (msg.what == 3) {
						Bundle data = msg.getData();
						clickBitmap = data.getParcelable("clickBitmap");

					} else if (msg.what == 4) {
						Bundle data = msg.getData();
						String tempUrl = data.getString("clickUrl");
						if(mapBitmaps.containsKey(tempUrl)) {
							clickBitmap = mapBitmaps.get(tempUrl);
						}

					}
						// 两张图片都拿到后设置点击状态图
						if (defaultBitmap != null && clickBitmap != null) {
							ImageView tempImageView = (ImageView) msg.obj;
							tempImageView.setImageDrawable(Utils.getStateListDrawable(mContext, defaultBitmap, clickBitmap));

						}

				}
			};

			// Loads the default image; it reports type 1 after a download or type 2 for a cache
			// hit.
			ThreadManager.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					if (Looper.myLooper() == null) Looper.prepare();
					Bitmap bitmap = null;
					Message message = new Message();
					Bundle data = new Bundle();
					data.putString("defaultUrl", defaultUrl);

					// 如果有缓存,走缓存  第一张图片
					if(mapBitmaps != null && mapBitmaps.containsKey(defaultUrl)) {
						bitmap = mapBitmaps.get(defaultUrl);
						message.what = 2;
					}

					if(bitmap == null) {
						bitmap = getNetBitmap(defaultUrl);

						message.what = 1;
						data.putParcelable("defaultBitmap", bitmap);

						// 缓存图片Bitmap便于下次读取
						mapBitmaps.put(defaultUrl, bitmap);
					}
					if (bitmap!=null) {
						message.setData(data);
						message.obj = imageView;
						bitHandler.sendMessage(message);
					}

					// bitHandler runs on the caller's looper, so this one has nothing to run: it quits and
					// loop returns, handing the thread back to the pool.
					Looper.myLooper().quitSafely();
					Looper.loop();
				}
			});

			// Loads the click image independently; it reports type 3 after a download or type 4
			// for a cache hit.
			ThreadManager.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					if (Looper.myLooper() == null) Looper.prepare();
					Bitmap bitmap = null;
					Message message = new Message();
					Bundle data = new Bundle();
					data.putString("clickUrl", clickUrl);

					// 如果有缓存,走缓存  第二张图片
					if(mapBitmaps != null && mapBitmaps.containsKey(clickUrl)) {
						bitmap = mapBitmaps.get(clickUrl);
						message.what = 4;
					}

					if(bitmap == null) {
						bitmap = getNetBitmap(clickUrl);

						message.what = 3;
						data.putParcelable("clickBitmap", bitmap);

						// 缓存图片Bitmap便于下次读取
						mapBitmaps.put(clickUrl, bitmap);
					}
					if (bitmap!=null) {
						message.setData(data);
						message.obj = imageView;
						bitHandler.sendMessage(message);
					}


					// bitHandler runs on the caller's looper, so this one has nothing to run: it quits and
					// loop returns, handing the thread back to the pool.
					Looper.myLooper().quitSafely();
					Looper.loop();
				}
			});
		}


	}

	/**
	 * Makes up to two download attempts with a 5-second read timeout. It returns as soon as a
	 * stream was opened and closed, with whatever decodeStream produced. Only when neither attempt
	 * yields a closable stream does it fall back to the drawable resource "zysdk_cat".
	 */
	public Bitmap getNetBitmap(String url) {

		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		InputStream input = null;
		for (int i = 0; i < 2; i++) {
			try {
				URL imageUrl = new URL(url);
				conn = (HttpURLConnection) imageUrl.openConnection();
				conn.setReadTimeout(5000);
				input = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(input);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {

				if (conn != null) {
					conn.disconnect();
				}

				// 流正常关闭才返回结果, 否则重试
				if (input != null) {
					try {
						input.close();
						return bitmap;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}
		if (bitmap == null) {
			// getIdentifier returns 0 for an unknown name, so the app package must contain this
			// drawable or getDrawable throws.
			Drawable drawable = mContext.getResources().getDrawable(
					mContext.getResources().getIdentifier("zysdk_cat",
							"drawable", mContext.getPackageName()));
			bitmap = drawableToBitamp(drawable);
		}
		return bitmap;
	}

	/**
	 * The drawable must be a BitmapDrawable; any other type throws a ClassCastException at the
	 * cast.
	 */
	private Bitmap drawableToBitamp(Drawable drawable) {
		BitmapDrawable bd = (BitmapDrawable) drawable;
		return bd.getBitmap();
	}



	/**
	 * Lines are joined without separators, so the result has no newlines. It returns "" for a null
	 * stream or any read error, and closes both the reader and the stream in every case.
	 */
	protected String readJsonData(InputStream is) {
		if(is == null) {
			return "";
		}

		StringBuilder sb1 = new StringBuilder();
		String line;
		BufferedReader buffer = new BufferedReader(new InputStreamReader(is));

		try {
			while((line = buffer.readLine()) != null) {
				sb1.append(line);
			}
		} catch(Exception e) {
			return "";
		}finally {
			if (buffer!=null) {
				try {
					buffer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is!=null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return sb1.toString();
	}

	/**
	 * Example: {ct=user, ac=login, p=X, ts=T} becomes base + "?ct=user&ac=login&p=X&ts=T". The
	 * order follows HashMap iteration, not insertion. Values are appended as given.
	 */
	protected String getUrl(HashMap<String, String> hmImp, boolean isRequestLog) {
		String url = "";
		//接口切换，区分统计请求和正常请求
		if(isRequestLog){
			url = Constants.LOG_SEND_URL;
		}else {
			url= Constants.BASIC_GAMECENTER_URL;
		}

		if(hmImp != null) {
			Iterator<String> iterator = hmImp.keySet().iterator();
			StringBuffer sb = null;

			while(iterator.hasNext()) {
				String key = iterator.next();
				String value = hmImp.get(key);
				// A null or empty value still appears, as "key=".
				if(TextUtils.isEmpty(value)){
					value = "";
				}
				if(sb == null) {
					sb = new StringBuffer();
					sb.append("?");
				} else {
					sb.append("&");
				}

				sb.append(key);
				sb.append("=");
				sb.append(value);

			}

			url = url + sb.toString();
		}
		return url;
	}

	/**
	 * Reports true when an active network exists and is connected or connecting.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm =
				(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni!= null && ni.isConnectedOrConnecting();
	}

	/**
	 * Expects an active network. Its extra info is compared, ignoring case, with three APN names.
	 */
	private static boolean isCmwapType(Context ctx) {
		ConnectivityManager mgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = mgr.getActiveNetworkInfo();
		String extratype = activeNetworkInfo.getExtraInfo();
		return extratype != null && ("cmwap".equalsIgnoreCase(extratype) || "3gwap".equalsIgnoreCase(extratype) || "uniwap".equalsIgnoreCase(extratype));
	}

	/**
	 * Returns null with no active network. Otherwise it returns the network's extra info when that
	 * is non-empty, else the type name.
	 */
	public static String getNetworkTypeName(Context ctx) {
		ConnectivityManager mgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = mgr.getActiveNetworkInfo();
		return activeNetworkInfo == null?null:((activeNetworkInfo.getExtraInfo() != null && activeNetworkInfo.getExtraInfo().length() > 0)?activeNetworkInfo.getExtraInfo():activeNetworkInfo.getTypeName());
	}

	/**
	 * Sends a GET through HttpRequestManager. Only non-empty replies are posted to handler, tagged
	 * with type. Errors and empty replies are dropped, so nothing reaches the handler for them.
	 */
	private void getHttpRequest(final int type, String url) {
		HttpRequestManager.getInstance().submitStringHttpRequest(HttpRequestManager.EMETHOD.GET, url, new ResponseListener<String>() {
			@Override
			public void onResponse(String result) {
				if(!TextUtils.isEmpty(result)) {

					Message message = new Message();
					message.obj = result;
					message.what = type;
					handler.sendMessage(message);
				}
			}
		}, new ResponseErrorListener() {
			@Override
			public void onErrorResponse(Exception e) {
			}
		});
	}

	/**
	 * Reverses getDataUrl on a reply: the key comes from the reply's own data.ts, and data.d is
	 * decrypted. A missing data, d or ts throws JSONException instead of returning null.
	 */
	public String decryptResponseResult(String repString) throws JSONException {
		JSONObject result = new JSONObject(repString);
		JSONObject data = result.getJSONObject("data");

		String p = data.getString("d");
		String ts = data.getString("ts");
		String tsMD5 = EncoderUtil.encodeByMD5(ts) ;
		String evenStr = StrUtil.getEvenStr(tsMD5 + tsMD5 );

		String decryptResult = Encryption.decrypt(p, evenStr);
		Logger.d("decrypt result: " + decryptResult);

		return decryptResult;
	}

	/**
	 * Resets the matching stored log only when the reply's "code" is "0". It uses the same type
	 * numbers as handler: 1 for float view, 2 for login and registration, 3 for menu.
	 */
	private void dealLogSendResult(int type, String result) {
		if(!TextUtils.isEmpty(result)) {
			try {
				Logger.d(result, "sendLog");
				String code = new JSONObject(result).getString("code");
				if("0".equals(code)) {
					if(type == 1) {
						LogUtil.resetFloatViewLog(mContext);
						firstSend = false;
					} else if(type == 2) {
						LogUtil.resetLoginRegisterLog(mContext);
					} else if(type == 3) {
						LogUtil.resetMenulog(mContext);
					}
				}
			} catch(JSONException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Bound to the main looper, so log resets and the red-dot callback run on the UI thread. Types
	 * 1 to 3 reset their stored log as soon as any non-empty reply arrives.
	 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String response = (String)msg.obj;
			Logger.d("sdk_dot", response+",type:"+msg.what);
			switch (msg.what) {
				case 1:
					LogUtil.resetFloatViewLog(mContext);
					firstSend = false;
					break;

				case 2:
					LogUtil.resetLoginRegisterLog(mContext);
					break;

				case 3:
					LogUtil.resetMenulog(mContext);
					break;

				case 4:
					if (mCallback!=null) {
						// An empty response reports no updates for either kind.
						if (TextUtils.isEmpty(response)) {
							mCallback.onFinish(false,false);
							return;
						}
						boolean newMessageUpdate = false;
						boolean newPackageUpdate = false;

						try {
							JSONObject result = new JSONObject(response);
							// The reply is keyed by the static gameId. A missing key or field
							// throws, and both flags are then reported as false.
							JSONObject data = result.getJSONObject(gameId);
							Logger.e("sdk_dot" ,data+"---aaa");

							long newMessageTimestamp = data.getLong("tweet");
							long newPackageTimestamp = data.getLong("package");

							long messageTime = SpUtils.getLongValue(mContext, "tweet_time");
							long packageTime = SpUtils.getLongValue(mContext, "package_time");
							// Example: with tweet_time stored as 100 and a server value of 120,
							// the flag is true and 120 is stored. A later reply still at 120
							// reports false.
							if (newMessageTimestamp > messageTime) {
								newMessageUpdate = true;
								SpUtils.setLongValue(mContext, "tweet_time", newMessageTimestamp);
							}

							if (newPackageTimestamp > packageTime) {
								newPackageUpdate = true;
								SpUtils.setLongValue(mContext, "package_time", newPackageTimestamp);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// The callback runs even after a parse failure, with whichever flags were
						// set before it.
						mCallback.onFinish(newMessageUpdate, newPackageUpdate);
					}
					break;

			}
		}
	};

	/**
	 * True until the first successful float-view reply; generateFloatViewLog receives it on each
	 * send.
	 */
	private boolean firstSend = true;

	/*
	 * 解析接口返回数据
     */
	public String parseJsonData(String json){
		// Returns null when the reply has no "data" object or fails to parse. The outer catch also
		// swallows any decryption error and leaves null.
		String result = null;
		try {
			String result_d = null ;
			try{
				JSONObject resultJson = new  JSONObject(json);
				if(resultJson.has("data")) {

					result_d = resultJson.getJSONObject("data").getString("d");
					String result_ts = resultJson.getJSONObject("data").getString("ts");

					// The key is derived the same way as in decryptResponseResult: the MD5 of ts,
					// doubled, then passed through getEvenStr.
					String tsMD5 = EncoderUtil.encodeByMD5(result_ts) ;
					String decryptkey = StrUtil.getEvenStr(tsMD5 + tsMD5 );
					result=Encryption.decrypt(result_d,decryptkey);
					Logger.d("parseJsonData = "+ result);
				}

			}catch (JSONException e) {
				Logger.d("parseJsonData exception ");
				e.printStackTrace();
			}

		}catch (Throwable e){

		}
		return result;
	}



}
