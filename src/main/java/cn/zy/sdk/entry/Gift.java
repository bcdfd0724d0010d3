/*
 * Turns a gift reply into one Gift used as a container. Its sdkGifts list comes from the
 * sdk_package array and its otherGifts list from sq_package, and each entry is a Gift of its own.
 * Date fields pass through getTime, which reformats text that starts with a yyyy-MM-dd date and
 * keeps other text unchanged. Each date helper call builds its own SimpleDateFormat, so calls
 * share no formatter state.
 */
package cn.zy.sdk.entry;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gift {

	public String id;
	public String name;
	public String icon_url;
	public String intro;
	public String get_desc;
	public String price; // 未知
	public int residual; // 未知 剩余
	public String get_end;
	public String end_time;
	public String start_time; // 未知
	public int total_count; // 未知
	public int status;//领取状态
	public String url;
	public String is_used;//是否已使用

	public List<Gift> sdkGifts;
	public List<Gift> otherGifts;

	public static Gift pareJson(String jsonStr) {
		if (jsonStr == null) {
			return null;
		}

		Gift giftbean = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);

			giftbean = new Gift();
			// Either array may be absent, and the matching list then stays null rather than empty.
			if (jsonObject.has("sdk_package")) {
				JSONArray sdk_package = jsonObject.getJSONArray("sdk_package");
				List<Gift> sdkGifts = new ArrayList<Gift>();
				for (int i = 0; i < sdk_package.length(); i++) {
					JSONObject jsonSdkPackage = sdk_package.getJSONObject(i);
					Gift gift = new Gift();
					// In sdk_package entries intro comes from content and residual from
					// left_count; id and status are read only here, never for sq_package entries.
					gift.id = jsonSdkPackage.getString("id");
					gift.name = jsonSdkPackage.getString("name");
					gift.intro = jsonSdkPackage.getString("content");
					gift.get_desc = jsonSdkPackage.getString("get_desc");
					gift.price = jsonSdkPackage.getString("price");
					gift.total_count = jsonSdkPackage.getInt("total_count");
					gift.residual = jsonSdkPackage.getInt("left_count");
					gift.status = jsonSdkPackage.getInt("status");
					gift.start_time = getTime(jsonSdkPackage.getString("start_time"));
					gift.end_time = getTime(jsonSdkPackage.getString("end_time"));
					gift.get_end = getTime(jsonSdkPackage.getString("get_end"));
					sdkGifts.add(gift);
				}
				giftbean.sdkGifts = sdkGifts;
			}

			if (jsonObject.has("sq_package")) {
				JSONArray sq_package = jsonObject.getJSONArray("sq_package");
				List<Gift> otherGifts = new ArrayList<Gift>();
				for (int i = 0; i < sq_package.length(); i++) {
					JSONObject jsonSqPackage = sq_package.getJSONObject(i);
					Gift gift = new Gift();
					gift.name = jsonSqPackage.getString("name");
					gift.intro = jsonSqPackage.getString("content");
					gift.get_desc = jsonSqPackage.getString("get_desc");
					gift.price = jsonSqPackage.getString("price");
					// total_count is optional for sq_package entries: a failure leaves it 0 and
					// keeps the entry, while a failure on any other key drops the whole result.
					try{
						gift.total_count = jsonSqPackage.getInt("total_count");
					}catch(Exception e){
						e.printStackTrace();
					}

					gift.residual = jsonSqPackage.getInt("left_count");
					gift.start_time = getTime(jsonSqPackage.getString("start_time"));
					gift.end_time = getTime(jsonSqPackage.getString("end_time"));
					gift.get_end = getTime(jsonSqPackage.getString("get_end"));
					// Only sq_package entries carry url.
					gift.url = jsonSqPackage.getString("url");
					otherGifts.add(gift);
				}
				giftbean.otherGifts = otherGifts;
			}
			// A reply with neither array gives null, so callers see null both for a parse error
			// and for no gifts; two empty arrays still give a container with two empty lists.
			if (giftbean.otherGifts == null && giftbean.sdkGifts == null) {
				giftbean = null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			giftbean = null;
		}

		return giftbean;

	}

	/**
	 * Normalizes to yyyy-MM-dd. Parsing stops after the day field, so any trailing time text is
	 * dropped. Text that is not a date is kept as it is.
	 */
	public static String getTime(String t) {
		Date date = strToDate(t);
		return date == null ? t : dateToStr(date);
	}

	public static Date strToDate(String strDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
		ParsePosition pos = new ParsePosition(0);
		// This ParsePosition overload returns null instead of throwing when no date leads the
		// text. That is what lets getTime keep such text. The default lenient parsing rolls over
		// bad fields, e.g. "2023-13-05" becomes 2024-01-05.
		return formatter.parse(strDate, pos);
	}

	/**
	 * Uses the default time zone like strToDate, so a round trip keeps the same calendar day.
	 */
	public static String dateToStr(Date dateDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(dateDate);
	}


}
