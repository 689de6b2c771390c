/*
 * Serves the account endpoints from memory alone. Every user, SMS code, verification flag, message
 * and opened channel lives in maps of this one object and is gone when the process ends, whereas a
 * live account service keeps them. Accounts start from the users in the seed JSON, and an SMS code
 * is six random digits printed to standard output instead of being texted to the mobile.
 */
package server;

import com.galvovex.hsdt.uitl.UtilsComm;
import com.galvovex.hsdt.zxing.TestDemo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import static server.StandInServer.Reply;
import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.s;

/**
 * Accounts (group manage): users keyed by mobile, SMS codes per (mobile, mesType), register, login,
 * passwords, profile, phone change, real-name data, cancellation, per-user messages, and the QR
 * channels a user has opened (queryQrChannel and the Interconnection calls).
 */
final class Accounts {

    static final class User {
        String userId, mobile, pwd, deviceToken;
        String userName, sex, area, birthday;
        String name, idNo, payPwd;
        boolean identified, locked;
        /** opened third channel id -> open id */
        final Map<String, String> openIds = new TreeMap<>();
        /** pay channels {PLACE_ID, PLACE_NAME, ISBINDING, ISDEFAULT}; none until a channel is signed */
        final List<Map<String, String>> payChannels = new ArrayList<>();
        /** FACIAL_STATE: "1" once the bank keeps the user's face for face pay (Bank, Cards) */
        String facialState = "0";
        final List<Msg> messages = new ArrayList<>();
    }

    static final class Msg {
        String noticeId, noticeType, noticeSubType, noticeContent, createTime;
        boolean read;
    }

    private static final String[][] CHANNELS = {{"10000001", "北京地铁"}, {"30000001", "天津地铁"}, {"00000004", "石家庄地铁"}};

    final Map<String, User> users = new HashMap<>();
    /** unused codes, key mobile#mesType */
    final Map<String, String> codes = new HashMap<>();
    /** last code sent, key mobile#mesType (kept after use, for tests) */
    final Map<String, String> sent = new HashMap<>();
    /** mobiles whose reset code (mesType 3) was verified and not yet used by updatePwd */
    final Set<String> verified = new HashSet<>();

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;
    private int nextNoticeId = 1;

    Accounts(StandInServer server) {
        this.server = server;
    }

    void register() {
        // seeded users: each logs in with its password; other parts of the server key their seed data on its mobile
        for (JsonElement e : server.seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.userId = String.valueOf(nextUserId++);
            u.mobile = s(o, "mobile");
            u.pwd = UtilsComm.getMD5(s(o, "password"));
            u.userName = s(o, "userName");
            u.name = s(o, "name");
            u.idNo = s(o, "idNo");
            u.identified = !u.idNo.isEmpty();
            users.put(u.mobile, u);
        }
        server.route("/manage/AppExternal/mes/getMesCode", this::getMesCode);
        server.route("/manage/AppExternal/mes/verifyMesCode", this::verifyMesCode);
        server.route("/manage/AppExternal/user/sign", this::sign);
        server.route("/manage/AppExternal/user/setAppPassword", this::setAppPassword);
        server.route("/manage/AppExternal/user/login", this::login);
        server.route("/manage/AppExternal/user/updatePwd", this::updatePwd);
        server.route("/manage/AppExternal/user/retrievePassword", this::retrievePassword);
        server.route("/manage/AppExternal/user/updateMobile", this::updateMobile);
        server.route("/manage/AppExternal/user/updateUserInfo", this::updateUserInfo);
        server.route("/manage/AppExternal/user/cancellation", this::cancellation);
        server.route("/manage/AppExternal/user/realNameQuery", this::realNameQuery);
        server.route("/manage/AppExternal/realNameVerify/verify", this::verify);
        server.route("/manage/AppExternal/user/queryUserInfo", this::queryUserInfo);
        server.route("/manage/AppExternal/Message/getMessageList", this::getMessageList);
        server.route("/manage/AppExternal/Message/updateMessage", this::updateMessage);
        server.route("/manage/AppExternal/user/queryQrChannel", this::queryQrChannel);
        server.route("/manage/AppExternal/Interconnection/openBJQrCodeBusiness", this::openChannel);
        server.route("/manage/AppExternal/Interconnection/openThirdQrCodeBusiness", this::openChannel);
        server.route("/manage/AppExternal/Interconnection/openSJZQrCodeBusiness", this::openChannel);
        server.route("/manage/AppExternal/Interconnection/getBJUserAuthorization", this::getUserAuthorization);
        server.route("/manage/AppExternal/Interconnection/getThirdUserAuthorization", this::getUserAuthorization);
        server.route("/manage/AppExternal/Interconnection/getSJZUserAuthorization", this::getSJZUserAuthorization);
    }

    // ---- SMS ----

    private Reply getMesCode(JsonObject b) {
        String mobile = s(b, "mobile"), type = s(b, "mesType");
        if (!mobile.matches("1\\d{10}")) {
            return fail("22002", "手机号格式有误");
        }
        User u = active(mobile);
        if (("1".equals(type) || "4".equals(type)) && u != null) {
            return fail("22002", "1".equals(type) ? "该手机号已注册，请直接登录" : "该手机号已被其他账号使用");
        }
        if (("2".equals(type) || "3".equals(type)) && u == null) {
            return fail("22002", "该手机号未注册");
        }
        if (!type.matches("[1-4]")) {
            return fail("22002", "短信类型有误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "#" + type, code);
        sent.put(mobile + "#" + type, code);
        // No SMS leaves this stub: the code is only printed here and kept in codes and sent,
        // whereas the live service texts it to the mobile.
        System.out.println("[server] SMS code for " + mobile + " (type " + type + "): " + code);
        return ok("12002", "验证码已发送");
    }

    /** Uses up the code; returns the error text, or null when it matches. */
    private String useCode(String mobile, String type, String code) {
        String want = codes.get(mobile + "#" + type);
        if (want == null) {
            return "请先获取验证码";
        }
        if (!want.equals(code)) {
            return "验证码错误";
        }
        codes.remove(mobile + "#" + type);
        return null;
    }

    private Reply verifyMesCode(JsonObject b) {
        String mobile = s(b, "mobile"), type = s(b, "mesType");
        String err = useCode(mobile, type, s(b, "mes_code"));
        if (err != null) {
            return fail("22003", err);
        }
        if ("3".equals(type)) {
            verified.add(mobile);
        }
        return ok("12003", "验证成功");
    }

    private Reply retrievePassword(JsonObject b) {
        String mobile = s(b, "mobile");
        if (active(mobile) == null) {
            return fail("22003", "该手机号未注册");
        }
        String err = useCode(mobile, "3", s(b, "mes_code"));
        if (err != null) {
            return fail("22003", err);
        }
        verified.add(mobile);
        return ok("12003", "验证成功");
    }

    // ---- register, password, login ----

    private Reply sign(JsonObject b) {
        String mobile = s(b, "mobile");
        if (active(mobile) != null) {
            return fail("22003", "该手机号已注册，请直接登录");
        }
        String err = useCode(mobile, "1", s(b, "mes_code"));
        if (err != null) {
            return fail("22003", err);
        }
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.mobile = mobile;
        users.put(mobile, u);
        message(u, "系统消息", "注册成功", "欢迎注册，您的账号 " + mobile + " 已开通。");
        return ok("12003", "注册成功");
    }

    private Reply setAppPassword(JsonObject b) {
        User u = active(s(b, "mobile"));
        if (u == null) {
            return fail("21005", "该手机号未注册");
        }
        if (u.pwd != null) {
            return fail("21005", "密码已设置，请直接登录");
        }
        if (s(b, "appPassword").isEmpty()) {
            return fail("21005", "密码不能为空");
        }
        u.pwd = s(b, "appPassword");
        return ok("11005", "密码设置成功");
    }

    private Reply login(JsonObject b) {
        String mobile = s(b, "mobile"), op = s(b, "opType");
        User u = users.get(mobile);
        if (u == null) {
            return fail("21007", "该手机号未注册");
        }
        if (u.locked) {
            return fail("21007", "该账号已注销，无法登录");
        }
        if ("2".equals(op)) {
            String err = useCode(mobile, "2", s(b, "mes_code"));
            if (err != null) {
                return fail("21007", err);
            }
        } else if ("1".equals(op)) {
            if (u.pwd == null || !u.pwd.equals(s(b, "appPwd"))) {
                return fail("21007", "手机号或密码错误");
            }
        } else {
            return fail("21007", "登录方式有误");
        }
        u.deviceToken = UUID.randomUUID().toString().replace("-", "");
        Reply r = ok("11007", "登录成功", loginData(u));
        r.token = Tokens.login(r.rtCode, r.rtMessage, r.rtData);
        return r;
    }

    /** [{user_base_info, real_name_info, pay_channel_info}], only the fields that have a value. */
    private JsonArray loginData(User u) {
        Map<String, String> base = new LinkedHashMap<>();
        base.put("USER_ID", u.userId);
        base.put("DEVICE_TOKEN", u.deviceToken);
        base.put("MOBILE", u.mobile);
        base.put("USER_NAME", u.userName);
        base.put("SEX", u.sex);
        base.put("AREA", u.area);
        base.put("BIRTHDAY", u.birthday);
        base.put("IS_IDENTIFIED", u.identified ? "1" : "0");
        base.put("ID_NAME", u.name);
        // IS_LOCKED, IS_ACTVIE, UNPAY_FLAG and UNPAY_NUM are fixed at "0" in this stub whatever
        // the account holds, unlike the live service, which reports the account's own state.
        base.put("IS_LOCKED", "0");
        base.put("IS_ACTVIE", "0");
        base.put("FACIAL_STATE", u.facialState);
        base.put("UNPAY_FLAG", "0");
        base.put("UNPAY_NUM", "0");
        Map<String, String> real = new LinkedHashMap<>();
        if (u.identified) {
            real.put("USER_ID", u.userId);
            real.put("NAME", u.name);
            real.put("ID_NO", mask(u.idNo));
        }
        JsonObject one = new JsonObject();
        one.add("user_base_info", StandInServer.GSON.toJsonTree(base));
        one.add("real_name_info", StandInServer.GSON.toJsonTree(real));
        one.add("pay_channel_info", StandInServer.GSON.toJsonTree(u.payChannels));
        JsonArray data = new JsonArray();
        data.add(one);
        return data;
    }

    private Reply updatePwd(JsonObject b) {
        String op = s(b, "opType");
        User u = "4".equals(op) ? active(s(b, "mobile")) : auth(b);
        if (u == null) {
            return fail("21013", "4".equals(op) ? "该手机号未注册" : "登录已失效，请重新登录");
        }
        if ("1".equals(op)) {
            if (u.pwd == null || !u.pwd.equals(s(b, "oldPassword"))) {
                return fail("21013", "原密码错误");
            }
        } else if ("4".equals(op) || "5".equals(op)) {
            if (!verified.remove(u.mobile)) {
                return fail("21013", "请先验证短信验证码");
            }
        } else {
            return fail("21013", "操作类型有误");
        }
        if (s(b, "newPassword").isEmpty()) {
            return fail("21013", "新密码不能为空");
        }
        u.pwd = s(b, "newPassword");
        message(u, "系统消息", "密码修改", "您的登录密码已修改，如非本人操作请及时联系客服。");
        return ok("11013", "密码修改成功");
    }

    // ---- profile, phone, cancellation ----

    private Reply updateUserInfo(JsonObject b) {
        User u = auth(b);
        if (u == null) {
            return fail("21009", "登录已失效，请重新登录");
        }
        u.userName = s(b, "user_name");
        u.area = s(b, "area");
        u.sex = s(b, "sex");
        u.birthday = s(b, "birthday");
        return ok("11009", "修改成功");
    }

    private Reply updateMobile(JsonObject b) {
        User u = auth(b);
        if (u == null) {
            return fail("21009", "登录已失效，请重新登录");
        }
        String mobile = s(b, "newMobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail("21009", "手机号格式有误");
        }
        if (active(mobile) != null) {
            return fail("21009", "该手机号已被其他账号使用");
        }
        String err = useCode(mobile, "4", s(b, "mes_code"));
        if (err != null) {
            return fail("21009", err);
        }
        String old = u.mobile;
        users.remove(old);
        u.mobile = mobile;
        users.put(mobile, u);
        message(u, "系统消息", "手机号变更", "您的账号手机号已由 " + old + " 变更为 " + mobile + "。");
        return ok("11009", "手机号修改成功");
    }

    private Reply cancellation(JsonObject b) {
        User u = auth(b);
        if (u == null) {
            return fail("24011", "登录已失效，请重新登录");
        }
        if (!u.mobile.equals(s(b, "mobile"))) {
            return fail("24011", "手机号与当前账号不一致");
        }
        if (u.identified && !(u.name.equals(s(b, "user_name")) && u.idNo.equalsIgnoreCase(s(b, "card_id")))) {
            return fail("24011", "姓名或身份证号与实名信息不一致");
        }
        u.locked = true;
        u.deviceToken = null;
        return ok("14011", "注销申请已提交，账号已锁定");
    }

    // ---- real name ----

    private Reply realNameQuery(JsonObject b) {
        User u = auth(b);
        if (u == null) {
            return fail("21015", "登录已失效，请重新登录");
        }
        if (!u.identified) {
            return fail("21015", "您还未实名认证");
        }
        Map<String, String> one = new LinkedHashMap<>();
        one.put("name", u.name);
        one.put("idNo", mask(u.idNo));
        one.put("idNoEn", Base64.getEncoder().encodeToString(
                TestDemo.encryptMode(UtilsComm.YLkeyBytes, u.idNo.getBytes(StandardCharsets.UTF_8))));
        List<Map<String, String>> data = new ArrayList<>();
        data.add(one);
        return ok("11015", "查询成功", data);
    }

    private Reply verify(JsonObject b) {
        User u = auth(b);
        if (u == null) {
            return fail("28001", "登录已失效，请重新登录");
        }
        String name = s(b, "customerNm").trim();
        byte[] plain = null;
        try {
            plain = TestDemo.decryptMode(UtilsComm.YLkeyBytes, Base64.getMimeDecoder().decode(s(b, "certifId")));
        } catch (IllegalArgumentException e) {
            // not Base64: handled below
        }
        if (name.isEmpty() || plain == null) {
            return fail("28001", "姓名或证件号有误");
        }
        String idNo = new String(plain, StandardCharsets.UTF_8).trim().toUpperCase();
        // Only the number's format and its use by another account are checked here; the name is
        // never matched to the number, as a real-name check by the live service does.
        if (!idNo.matches("\\d{17}[\\dX]|\\d{15}")) {
            return fail("28001", "身份证号格式有误");
        }
        if (u.identified) {
            return fail("28001", "您已完成实名认证");
        }
        for (User o : users.values()) {
            if (o != u && !o.locked && o.identified && o.idNo.equals(idNo)) {
                return fail("28001", "该身份证号已被其他账号认证");
            }
        }
        u.identified = true;
        u.name = name;
        u.idNo = idNo;
        message(u, "系统消息", "实名认证", "您已完成实名认证：" + name + "。");
        Reply r = ok("18001", "实名认证成功", new JsonObject());
        r.token = Tokens.verify(r.rtCode, r.rtMessage, r.rtData);
        return r;
    }

    private Reply queryUserInfo(JsonObject b) {
        User u = auth(b);
        if (u == null) {
            return fail("21008", "登录已失效，请重新登录");
        }
        String payPwd = s(b, "pay_pwd");
        if (!payPwd.isEmpty() && !payPwd.equals(u.payPwd)) {
            return fail("21008", u.payPwd == null ? "未设置支付密码" : "支付密码错误");
        }
        Map<String, String> one = new LinkedHashMap<>();
        one.put("USER_ID", u.userId);
        one.put("MOBILE", u.mobile);
        one.put("USER_NAME", u.userName);
        one.put("SEX", u.sex);
        one.put("BIRTHDAY", u.birthday);
        one.put("IS_ACTVIE", "0");
        one.put("FACIAL_STATE", u.facialState);
        List<Map<String, String>> data = new ArrayList<>();
        data.add(one);
        return ok("11008", "查询成功", data);
    }

    // ---- messages ----

    void message(User u, String type, String subType, String content) {
        Msg m = new Msg();
        m.noticeId = String.valueOf(nextNoticeId++);
        m.noticeType = type;
        m.noticeSubType = subType;
        m.noticeContent = content;
        m.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        u.messages.add(0, m);
    }

    private Reply getMessageList(JsonObject b) {
        User u = auth(b);
        if (u == null) {
            return fail("29001", "登录已失效，请重新登录");
        }
        List<Msg> page = StandInServer.page(u.messages, s(b, "currPage"), s(b, "pageSize"));
        if (page.isEmpty()) {
            return ok("19002", "暂无消息");
        }
        String tel = s(server.seed, "serviceTel");
        List<Map<String, String>> data = new ArrayList<>();
        for (Msg m : page) {
            Map<String, String> one = new LinkedHashMap<>();
            one.put("noticeId", m.noticeId);
            one.put("noticeType", m.noticeType);
            one.put("noticeSubType", m.noticeSubType);
            one.put("noticeContent", m.noticeContent);
            one.put("createTime", m.createTime);
            one.put("readStatus", m.read ? "已读" : "未读");
            one.put("serviceTel", tel);
            data.add(one);
        }
        return ok("19001", "查询成功", data);
    }

    private Reply updateMessage(JsonObject b) {
        User u = auth(b);
        if (u == null) {
            return fail("29001", "登录已失效，请重新登录");
        }
        Set<String> ids = new HashSet<>();
        if (b.has("noticeIds") && b.get("noticeIds").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("noticeIds")) {
                ids.add(e.getAsString());
            }
        }
        for (Msg m : u.messages) {
            if (ids.contains(m.noticeId)) {
                m.read = true;
            }
        }
        return ok("19001", "已标记为已读");
    }

    // ---- QR channels (Interconnection) ----

    private Reply queryQrChannel(JsonObject b) {
        User u = auth(b);
        if (u == null) {
            return fail("21056", "登录已失效，请重新登录");
        }
        List<Map<String, String>> data = new ArrayList<>();
        for (String[] c : CHANNELS) {
            Map<String, String> one = new LinkedHashMap<>();
            one.put("QR_CHANNEL_ID", c[0]);
            one.put("QR_CHANNEL_NAME", c[1]);
            one.put("ISOPENING", u.openIds.containsKey(c[0]) ? "1" : "0");
            data.add(one);
        }
        return ok("11056", "查询成功", data);
    }

    private Reply openChannel(JsonObject b) {
        User u = auth(b);
        if (u == null) {
            return fail("21053", "登录已失效，请重新登录");
        }
        String channel = s(b, "third_channel_id");
        if (!channel.matches("10000001|30000001|00000004")) {
            return fail("21053", "渠道有误");
        }
        if (!u.identified) {
            return fail("21053", "请先完成实名认证");
        }
        if (u.openIds.containsKey(channel)) {
            return ok("21056", "该渠道已开通");
        }
        u.openIds.put(channel, channel + u.userId + String.format("%06d", random.nextInt(1000000)));
        return ok("11053", "开通成功");
    }

    private Reply getUserAuthorization(JsonObject b) {
        User u = auth(b);
        String channel = s(b, "third_channel_id");
        if (u == null) {
            return fail("21055", "登录已失效，请重新登录");
        }
        if (!u.openIds.containsKey(channel)) {
            return fail("21055", "未开通该渠道");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("open_id", u.openIds.get(channel));
        data.put("token", UUID.randomUUID().toString().replace("-", ""));
        data.put("user_id", u.userId);
        return ok("11055", "授权成功", data);
    }

    private Reply getSJZUserAuthorization(JsonObject b) {
        User u = auth(b);
        if (u == null) {
            return fail("21067", "登录已失效，请重新登录");
        }
        if (!u.openIds.containsKey("00000004")) {
            return fail("21067", "未开通该渠道");
        }
        Map<String, String> data = new LinkedHashMap<>();
        data.put("openId", u.openIds.get("00000004"));
        data.put("userId", u.userId);
        return ok("11067", "授权成功", data);
    }

    // ---- helpers ----

    /** The registered, not cancelled user of this mobile, or null. */
    User active(String mobile) {
        User u = users.get(mobile);
        return u == null || u.locked ? null : u;
    }

    /** The not cancelled user of this user id, or null. */
    User activeById(String userId) {
        for (User u : users.values()) {
            if (u.userId.equals(userId) && !u.locked) {
                return u;
            }
        }
        return null;
    }

    /** The user named by user_id (or userId) whose access key (DEVICE_TOKEN from login) matches, or null. */
    User auth(JsonObject b) {
        String id = b.has("user_id") ? s(b, "user_id") : s(b, "userId");
        String key = b.has("access_key") ? s(b, "access_key") : s(b, "accessKey");
        for (User u : users.values()) {
            if (u.userId.equals(id)) {
                return !u.locked && key.equals(u.deviceToken) ? u : null;
            }
        }
        return null;
    }

    /** 1501**********1234 */
    private static String mask(String idNo) {
        if (idNo == null || idNo.length() < 8) {
            return idNo;
        }
        StringBuilder sb = new StringBuilder(idNo.substring(0, 4));
        for (int i = 8; i < idNo.length(); i++) {
            sb.append('*');
        }
        return sb.append(idNo.substring(idNo.length() - 4)).toString();
    }
}
