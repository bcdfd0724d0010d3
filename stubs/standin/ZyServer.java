/*
 * Stand-in for the ZY SDK server (init, user/login, user/register, send_code, ...): a role of StandInServer.
 * Requests carry ?ct=..&ac=..&p=..&ts=.. with p encrypted by the SDK's own Encryption under
 * StrUtil.getEvenStr(md5(ts) + md5(ts)); answers are {code, msg, data:{d, ts}} with d encrypted the same way.
 * Accounts, SMS codes (kept, not sent: smsCode reads them), one-tap tokens and sessions live in memory.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.zy.sdk.util.EncoderUtil;
import cn.zy.sdk.util.Encryption;
import cn.zy.sdk.util.StrUtil;

public class ZyServer implements StandInServer.Role {

    static final String API_HOST = "sdkapi.gamesdk.example";

    private static class Account {
        String uid, oldUid, name, password, phone = "", realName = "";
        int realNameStatus, age;
        long onlineTime;
    }

    private final SecureRandom random = new SecureRandom();
    private final String secret = Long.toHexString(random.nextLong());
    private final Map<String, Account> byName = new ConcurrentHashMap<>();
    private final Map<String, Account> byUid = new ConcurrentHashMap<>();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Map<String, String> oneTapTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final Map<String, Long> onlineTimes = new ConcurrentHashMap<>();
    private final Map<String, Long> gameIds = new ConcurrentHashMap<>();
    /** Pay policy (a test sets it): users without a real name may not pay (else they are only asked for one). */
    public volatile boolean payNeedsRealName;
    /** Pay policy: the most one charge may be, in fen (0: none); past it the charge is refused, or only confirmed. */
    public volatile int chargeLimit;
    public volatile boolean chargeLimitRefuses;
    /** Settings a test may change: the register screen init names (1: with real name, else plain), generated passwords, logins must be real-named, the risk tips that ask an account without phone to bind one (mode 1/2; showtype 0: once a day, else each login), and maintenance (init refused). */
    public volatile int regUiCfg = 1, regAutoPasswdCfg, loginRealNameCfg, riskTipsMode, riskTipsShowType;
    public volatile boolean maintenance;
    /** Whether init allows one-tap phone login (phone_auth 1), a setting a test may change. */
    public volatile int phoneAuth;
    /** The notice that init hands out for after login ({id, title, content}); null: none. */
    public volatile JSONObject loginNotice;
    /** The log calls received, as "ct/ac {params}". */
    public final List<String> logs = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The last SMS code sent to that phone, or null. */
    public String smsCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** A one-tap login token for that phone, as the carrier's service would give the app. */
    public String issueOneTapToken(String phone) {
        String token = Long.toHexString(random.nextLong());
        oneTapTokens.put(token, phone);
        return token;
    }

    /** The phone bound to the account of that name ("" when none), or null. */
    public String phone(String name) {
        Account a = byName.get(name);
        return a == null ? null : a.phone;
    }

    /** Whether a login's (old_uid, timestamp, sign) came from this server. */
    public boolean checkLogin(String oldUid, String timestamp, String sign) {
        return sign != null && sign.equals(EncoderUtil.encodeByMD5(oldUid + timestamp + secret));
    }

    /** Seconds of play reported for a user id. */
    public long onlineTime(String userId) {
        return onlineTimes.getOrDefault(userId, 0L);
    }

    @Override
    public String answer(String host, String path, Map<String, String> params) throws Exception {
        if (path.endsWith("/lm_sdk_conf.json")) {
            String page = "http://" + host + "/yisdk/";
            JSONObject links = new JSONObject().put("account", page + "account.html").put("strategy", page + "strategy.html")
                    .put("gift", page + "gift.html").put("hot", page + "hot.html");
            return new JSONObject().put("account", links).toString();
        }
        if (path.endsWith("/qx_update.json")) {
            JSONObject dots = new JSONObject();
            for (Map.Entry<String, Long> game : gameIds.entrySet()) {
                dots.put(game.getKey(), new JSONObject().put("tweet", game.getValue()).put("package", game.getValue()));
            }
            return dots.toString();
        }
        if (path.startsWith("/yisdk/") && path.endsWith(".html")) {
            return "<html><body><h3>" + path.substring(7, path.length() - 5) + "</h3></body></html>";
        }
        boolean log = "sdklog.gamesdk.example".equals(host);
        if (!API_HOST.equals(host) && !log || !params.containsKey("p")) {
            return null;
        }
        String ct = params.get("ct"), ac = params.getOrDefault("ac", "");
        String json = Encryption.decrypt(params.get("p"), key(params.get("ts")));
        if (json == null) {
            return error(1, "参数解密失败");
        }
        JSONObject p = new JSONObject(json);
        if ("log".equals(ct)) {
            logs.add(ac + " " + p);
            return new JSONObject().put("code", 0).put("msg", "ok").toString();
        }
        switch (ct + "/" + ac) {
            case "init/":
                return init(p);
            case "user/register":
                return register(p);
            case "user/login":
                return login(p);
            case "send_code/":
                return sendCode(p);
            default:
                return userCall(ac, p);
        }
    }

    private String init(JSONObject p) throws Exception {
        String gameId = p.optString("game_id");
        if (gameId.isEmpty() || p.optString("package_id").isEmpty()) {
            return error(1, "游戏参数缺失");
        }
        if (maintenance) {
            return error(1, "服务器维护中");
        }
        gameIds.putIfAbsent(gameId, System.currentTimeMillis() / 1000);
        String base = "http://" + API_HOST + "/";
        JSONArray menus = new JSONArray();
        for (String name : new String[] {"账号", "攻略", "礼包", "热点"}) {
            menus.put(new JSONObject().put("name", name));
        }
        return ok(new JSONObject().put("phone_auth", phoneAuth).put("phone_login_cfg", 0).put("reg_auto_passwd_cfg", regAutoPasswdCfg)
                .put("reg_ui_cfg", regUiCfg).put("quick_register", 1).put("hongbao", 0).put("help_url", "800" + gameId + "_service" + gameId + "@gamesdk.example")
                .put("policy_url", base + "yisdk/policy.html").put("agreement_url", base + "yisdk/agreement.html").put("float_menus", menus).put("login_notice", loginNotice));
    }

    private String register(JSONObject p) throws Exception {
        String account = p.optString("account"), password = p.optString("password");
        if (p.optInt("mode") == 1) {
            String bad = checkCode(account, p);
            if (bad != null) {
                return error(1, bad);
            }
            password = Long.toString(random.nextLong() & Long.MAX_VALUE, 36).substring(0, 8);
        } else if (!account.matches("[A-Za-z0-9_]{6,20}") || password.length() < 6) {
            return error(1, "账号须为6-20位字母或数字，密码至少6位");
        }
        if (byName.containsKey(account)) {
            return error(1, "账号已存在");
        }
        Account a = newAccount(account, password);
        if (p.optInt("mode") == 1) {
            a.phone = account;
        }
        if (p.has("real_name")) {
            String bad = realName(a, p);
            if (bad != null) {
                return error(1, bad);
            }
        }
        byName.put(account, a);
        byUid.put(a.uid, a);
        return ok(signIn(a));
    }

    private String login(JSONObject p) throws Exception {
        String mode = p.optString("mode"), account = p.optString("account");
        Account a;
        if ("2".equals(mode)) {
            String phone = oneTapTokens.remove(p.optString("login_token"));
            if (phone == null) {
                return error(1, "一键登录校验失败");
            }
            a = accountOfPhone(phone);
        } else if ("1".equals(mode)) {
            String bad = checkCode(account, p);
            if (bad != null) {
                return error(1, bad);
            }
            a = accountOfPhone(account);
        } else {
            a = byName.get(account);
            if (a == null) {
                return error(1, "账号不存在");
            }
            if (!a.password.equals(p.optString("password"))) {
                return error(1, "密码错误");
            }
        }
        return ok(signIn(a));
    }

    private String sendCode(JSONObject p) throws Exception {
        String phone = p.optString("phone");
        if (!phone.matches("1\\d{10}")) {
            return error(1, "手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String timeout = String.valueOf(System.currentTimeMillis() / 1000 + 300);
        String sign = EncoderUtil.encodeByMD5(phone + code + timeout + secret);
        codes.put(phone, new String[] {code, sign, timeout});
        return ok(new JSONObject().put("code_sign", sign).put("timeout", timeout));
    }

    /** The calls of a signed-in user (user_id); user_online_time names the fusion user id, charge_check the old uid. */
    private String userCall(String ac, JSONObject p) throws Exception {
        String userId = p.optString("user_id");
        if ("user_online_time".equals(ac)) {
            onlineTimes.merge(userId, p.optLong("online_time"), Long::sum);
            return new JSONObject().put("code", 0).put("msg", "在线时长已记录").toString();
        }
        Account a = sessions.get(userId);
        for (Account s : sessions.values()) {
            if ("charge_check".equals(ac) && s.oldUid.equals(userId)) {
                a = s; // the pay check names the user by the old uid the game was given
            }
        }
        if (a == null) {
            return error(2, "登录已失效，请重新登录");
        }
        switch (ac) {
            case "bind_phone": {
                String bad = checkCode(p.optString("phone"), p);
                if (bad != null) {
                    return error(1, bad);
                }
                a.phone = p.optString("phone");
                return ok(new JSONObject().put("phone", a.phone));
            }
            case "real_name": {
                String bad = realName(a, p);
                return bad != null ? error(1, bad)
                        : ok(new JSONObject().put("real_name_status", "1").put("age", a.age));
            }
            case "user_info":
                return ok(user(a).put("send_focus_package", 0));
            case "charge_check":
                if (p.optInt("charge_money") <= 0) {
                    return error(1, "充值金额错误");
                }
                int limit = chargeLimit > 0 && p.optInt("charge_money") > chargeLimit ? (chargeLimitRefuses ? 1 : 2) : 0;
                return ok(new JSONObject().put("charge_real_name_cfg", a.realNameStatus == 1 ? 0 : payNeedsRealName ? 1 : 2)
                        .put("charge_limit_cfg", new JSONObject().put("mode", limit))
                        .put("charge_nonage_cfg", new JSONObject().put("type", a.realNameStatus == 1 && a.age < 18 ? 1 : 0)));
            default:
                return error(1, "unknown call " + ac);
        }
    }

    private Account newAccount(String name, String password) {
        Account a = new Account();
        int n = byUid.size() + 1;
        a.uid = String.valueOf(100000 + n);
        a.oldUid = String.valueOf(5000 + n);
        a.name = name;
        a.password = password;
        return a;
    }

    private Account accountOfPhone(String phone) {
        for (Account a : byUid.values()) {
            if (phone.equals(a.phone)) {
                return a;
            }
        }
        Account a = newAccount(phone, Long.toString(random.nextLong() & Long.MAX_VALUE, 36).substring(0, 8));
        a.phone = phone;
        byName.put(phone, a);
        byUid.put(a.uid, a);
        return a;
    }

    /** Null when the code is the one sent to the phone, with its sign, in time; else why not. */
    private String checkCode(String phone, JSONObject p) {
        String[] c = codes.get(phone);
        if (c == null || !c[0].equals(p.optString("code")) || !c[1].equals(p.optString("code_sign"))) {
            return "验证码错误";
        }
        if (Long.parseLong(c[2]) < System.currentTimeMillis() / 1000) {
            return "验证码已过期";
        }
        codes.remove(phone);
        return null;
    }

    /** Null when name and an 18-character id number are given; sets the age from the birth date in it. */
    private String realName(Account a, JSONObject p) {
        String name = p.optString("real_name").trim(), id = p.optString("id_number").trim();
        if (name.isEmpty() || !id.matches("\\d{17}[\\dXx]")) {
            return "姓名或身份证号错误";
        }
        Calendar now = Calendar.getInstance();
        int year = Integer.parseInt(id.substring(6, 10)), monthDay = Integer.parseInt(id.substring(10, 14));
        a.age = now.get(Calendar.YEAR) - year - ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < monthDay ? 1 : 0);
        a.realName = name;
        a.realNameStatus = 1;
        return null;
    }

    private JSONObject signIn(Account a) throws Exception {
        sessions.put(a.uid, a);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        return user(a).put("timestamp", timestamp).put("sign", EncoderUtil.encodeByMD5(a.oldUid + timestamp + secret));
    }

    private JSONObject user(Account a) throws Exception {
        return new JSONObject().put("user_id", a.uid).put("old_uid", a.oldUid).put("name", a.name).put("password", a.password)
                .put("phone", a.phone).put("email", "").put("real_name_status", a.realNameStatus).put("age", a.age)
                .put("login_real_name_cfg", a.realNameStatus == 1 ? 0 : loginRealNameCfg).put("charge_limit", 0).put("charge_limit_view_cfg", 0).put("gm_url", "")
                .put("is_visitor", 0).put("risk_tips_cfg", new JSONObject().put("mode", a.phone.isEmpty() ? riskTipsMode : 0).put("showtype", riskTipsShowType));
    }

    private static String key(String ts) {
        String md5 = EncoderUtil.encodeByMD5(ts);
        return StrUtil.getEvenStr(md5 + md5);
    }

    private static String ok(JSONObject data) throws Exception {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        JSONObject d = new JSONObject().put("d", Encryption.encrypt(data.toString(), key(ts))).put("ts", ts);
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", d).toString();
    }

    private static String error(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg).toString();
    }
}
