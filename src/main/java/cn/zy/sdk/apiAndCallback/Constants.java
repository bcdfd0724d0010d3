/*
 * Shared constants for the SDK: its version, asset and file paths, service endpoints, page and
 * preference keys, and an interval value. Each service endpoint is a fixed string, apart from the
 * game-center base URL, whose scheme depends on the release switch.
 */
package cn.zy.sdk.apiAndCallback;

import fusion.zy.communal.ReleaseSwitch;

public class Constants {

	public static final int HTTP_RESULT_CODE = 0;
	public static final String SDK_VERSION = "2.8";
	public static final String ASSETS_RES_PATH = "zy_res/";
	
	public static final String JS_INTERFACE_NAME = "GAMESDK";
	
	/**
	 * Picked by ReleaseSwitch.ON_LINE: the https form when it is true, plain http otherwise.
	 */
	public static final String BASIC_GAMECENTER_URL = ReleaseSwitch.ON_LINE ? "https://sdkapi.gamesdk.example" : "http://sdkapi.gamesdk.example";
	
	public static final String LOG_SEND_URL = ReleaseSwitch.ON_LINE ? "https://sdklog.gamesdk.example" : "https://sdklog.gamesdk.example";
	
	public static final String RED_DOT_UPDATE_URL = "https://apk.gamesdk.example/qxsdk/qx_update.json";


	public static final String ACCOUNT_NOTICE_UPDATE_URL = "http://apk.gamesdk.example/yisdk/lm_sdk_conf.json";

	
	/**
	 * Path kept as a string with a leading slash, ready to be joined to a storage root.
	 */
	public static final String ACCOUNT_PASSWORD_FILE = "/Android/data/zy/ZM.DAT";
	
	public static final long CLICK_INTER = 1000;
	
	public static final String SDK_PAG = "cn.md.charge.widget";
	
	public static final int SDK_PAG_Code = 3;
	
	public static final String FROM_PAGE = "from_page";
	
	public static final String SP_FLOAT_CONFIG_URL = "float_config_url";
	
	/**
	 * Ends with '?' so that query parameters can be appended directly.
	 */
	public static final String PAY_404_URL = "https://mduser.paygate.example/v1/alipay404?";
	
	public static final String ALIPAY_URL = "https://d.alipay.com";
	
}
