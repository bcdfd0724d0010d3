/*
 * Sends form-encoded POST requests to the fusion server and returns the answer as text or as an
 * object parsed with Gson. Each request merges the common head map with the call's own params
 * before encoding. The head map holds the game ids, channel, device, timestamp and an MD5 sign.
 * Both postNafCommonApi overloads and postNafDataApi go through the one private post method, and a
 * failure anywhere on the way yields null instead of an exception.
 */
package fusion.zy.communal.urlRequest;

import com.google.gson.Gson;

import cn.zy.sdk.util.StrUtil;
import fusion.zy.communal.primary.PolymerParams;
import fusion.zy.communal.utils.encode.MD5Provider;
import fusion.zy.communal.utils.various.FLogger;
import fusion.zy.communal.utils.various.PhoneInfo;
import fusion.zy.means.module.CommonInterface;
import fusion.zy.means.proxy.FusionCommonSdk;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** Calls to the fusion server: a form POST of the common head params and the call's own, answered in JSON. */
public class PolymerApiUtil {
    private static final String TAG = "fusion_sdk";

    /** The common params of every call: game, package, channel, device, time, and their sign with the app key. */
    public static Map<String, String> getHeadInfo(CommonInterface module) {
        return head(module.getChannelName(), module.getChannelVersion());
    }

    /**
     * Reads the ids and the app key from PolymerParams, and the device line from PhoneInfo using
     * FusionCommonSdk's context.
     */
    private static Map<String, String> head(String channelName, String channelVersion) {
        PolymerParams p = PolymerParams.getInstance();
        Map<String, String> map = new HashMap<String, String>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        map.put("game_id", p.getFusionGameId());
        map.put("pf_game_id", p.getFusionPfGameId());
        map.put("package_id", p.getFusionPackageId());
        map.put("channel", channelName);
        map.put("channel_version", channelVersion);
        map.put("device", PhoneInfo.getInstance(FusionCommonSdk.getInstance().getContext()).deviceInfo);
        map.put("timestamp", timestamp);
        // The sign is the MD5 of game id, package id, timestamp and app key joined in that order
        // with no separator. The same timestamp string is sent in the timestamp field.
        map.put("sign", MD5Provider.md5string(p.getFusionGameId() + p.getFusionPackageId() + timestamp + p.getFusionAppKey()));
        return map;
    }

    public static <T> T postNafCommonApi(CommonInterface module, String url, Map<String, String> params, Class<T> type) {
        return postNafCommonApi(module.getChannelName(), module.getChannelVersion(), url, params, type);
    }

    /** The answer read into type, or null when the call or the reading fails. */
    public static <T> T postNafCommonApi(String channelName, String channelVersion, String url, Map<String, String> params, Class<T> type) {
        // A null body from post returns null at once. JSON that doesn't fit type throws inside
        // fromJson, is logged, and also gives null.
        String body = post(url, head(channelName, channelVersion), params);
        try {
            return body == null ? null : new Gson().fromJson(body, type);
        } catch (Exception e) {
            FLogger.Ex(TAG, e);
            return null;
        }
    }

    /** The answer's text, or null when the call fails. */
    public static String postNafDataApi(CommonInterface module, String url, Map<String, String> params) {
        return post(url, getHeadInfo(module), params);
    }

    /** The decryption key of an encrypted answer: the even characters of key, then the time (cut off by the caller). */
    public static String getEncKey(String key, String timestamp) {
        return StrUtil.getEvenStr(key) + timestamp;
    }

    private static String post(String url, Map<String, String> head, Map<String, String> params) {
        try {
            // head is copied first, so a call param with the same key as a head field, such as
            // timestamp, replaces that field in the body.
            Map<String, String> all = new HashMap<String, String>(head);
            if (params != null) all.putAll(params);
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : all.entrySet()) {
                // Null values are left out. Keys and values are URL-encoded as UTF-8 and joined by
                // &, so key b with value x&y becomes b=x%26y. HashMap iteration means the order of
                // fields is not fixed.
                if (e.getValue() == null) continue;
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each give up after 10 seconds. The resulting exception is
            // caught below, so a timeout also returns null.
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            OutputStream out = c.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any 4xx or 5xx status is logged and returns null before the body is read, because
            // getInputStream throws for those codes.
            if (c.getResponseCode() >= 400) {
                FLogger.e(TAG, url + " -> " + c.getResponseCode());
                return null;
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // The bytes are decoded as UTF-8 only after all of them are gathered, so a multibyte
            // character split across two reads stays intact.
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
            String body = buf.toString("UTF-8");
            FLogger.d(TAG, url + " -> " + body);
            return body;
        } catch (Exception e) {
            FLogger.e(TAG, url + " failed: " + e);
            return null;
        }
    }
}
