package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static server.StandInServer.s;

/**
 * The bank's side (under /bank, the bank's own reply shapes, not the app envelope): the face-pay
 * gateway that org.bridato's ApiClient posts to (query the customer's three elements, faceStorage.do,
 * updateUserInfo.do: body {ccb_param: Base64 of the JSON, as the eSafeLib stand-in encodes it}, reply
 * {error_code, error_message, response_info}), the transaction route the com.symetor face requests
 * post to (NCCB/CCBCommonTXRoute: plain JSON, reply with SYS_TX_STATUS), and the bank web pages the
 * app opens in OpenWebActivity: CCB and CMB password-free signing and adding a bank card to the member wallet.
 */
final class Bank {

    private static final String OK = "000000000000";

    /** userId -> the face image (Base64 JPEG) kept for face pay */
    final Map<String, String> faces = new HashMap<>();
    /** CCB / CMB signing page token -> userId */
    private final Map<String, String> ccbSignings = new HashMap<>(), cmbSignings = new HashMap<>();
    private final StandInServer server;

    Bank(StandInServer server) {
        this.server = server;
    }

    void register() {
        RawRoute.add(server, "/bank", this::serve);
    }

    private RawRoute.Answer serve(String path, Map<String, String> q, String text) {
        if (path.equals("/bank/ccbSign")) {
            return RawRoute.html(signPage(q, ccbSignings, "建设银行龙支付免密支付签约", "6001"));
        }
        if (path.equals("/bank/cmbSign")) {
            return RawRoute.html(signPage(q, cmbSignings, "招商银行免密支付签约", "5001"));
        }
        if (path.equals("/bank/wallet/supplement")) {
            return RawRoute.html(supplementPage(q));
        }
        if (path.equals("/bank/NCCB/CCBCommonTXRoute")) {
            return RawRoute.json(faceModel(JsonParser.parseString(text).getAsJsonObject()));
        }
        JsonObject req = JsonParser.parseString(
                new String(Base64.getDecoder().decode(s(JsonParser.parseString(text).getAsJsonObject(), "ccb_param")),
                        StandardCharsets.UTF_8)).getAsJsonObject();
        String[] r = path.equals("/bank/subwayCloud/faceStorage.do") ? faceStorage(req)
                : path.equals("/bank/subwayCloud/updateUserInfo.do") ? updateFace(req)
                : customerInfo(req);
        JsonObject reply = new JsonObject();
        reply.addProperty("error_code", r[0]);
        reply.addProperty("error_message", r[1]);
        if (r.length > 2) {
            reply.addProperty("response_info", Base64.getEncoder().encodeToString(r[2].getBytes(StandardCharsets.UTF_8)));
        }
        return RawRoute.json(reply);
    }

    // ---- face-pay gateway ----

    /** The customer's three elements (XieYiActivity, sign type "0"): body {Cst_ID}. */
    private String[] customerInfo(JsonObject req) {
        Accounts.User u = server.accounts.activeById(s(req, "Cst_ID"));
        if (u == null || !u.identified) {
            return new String[]{"YBLA0431WS01", "客户信息不存在"};
        }
        JsonObject info = new JsonObject();
        info.addProperty("Cst_ID", u.userId);
        info.addProperty("Cst_Nm", u.name);
        info.addProperty("Crdt_No", u.idNo);
        info.addProperty("MblPh_No", u.mobile);
        return new String[]{OK, "", info.toString()};
    }

    /** Face registration (MaskActivity, ACTION_TYPE 1): YFWParams + Face_Img. Turns face pay on. */
    private String[] faceStorage(JsonObject req) {
        Accounts.User u = server.accounts.activeById(s(req, "Custid"));
        if (u == null || !u.identified || !u.name.equals(s(req, "CustName")) || !u.idNo.equalsIgnoreCase(s(req, "IdNo"))) {
            return new String[]{"YBLTS1001834", "人脸核查失败"};
        }
        if (s(req, "Face_Img").isEmpty()) {
            return new String[]{"FACECZFA9995", "未检测到人脸"};
        }
        if (faces.containsKey(u.userId)) {
            return new String[]{"FACECZFA9998", "已开通刷脸乘车"};
        }
        faces.put(u.userId, s(req, "Face_Img"));
        u.facialState = "1";
        JsonObject info = new JsonObject();
        info.addProperty("Cst_ID", u.userId);
        return new String[]{OK, "", info.toString()};
    }

    /** Face update (MaskActivity, ACTION_TYPE 3): UpdateImageInfoReqParams + Face_Img. */
    private String[] updateFace(JsonObject req) {
        Accounts.User u = server.accounts.activeById(s(req, "CustId"));
        if (u == null || !faces.containsKey(u.userId)) {
            return new String[]{"FACECZFA9999", "未开通刷脸乘车"};
        }
        if (!u.mobile.equals(s(req, "Mobile"))) {
            return new String[]{"FACECZFA9993", "手机号与开通时不一致"};
        }
        if (s(req, "Face_Img").isEmpty()) {
            return new String[]{"FACECZFA9995", "未检测到人脸"};
        }
        faces.put(u.userId, s(req, "Face_Img"));
        JsonObject info = new JsonObject();
        info.addProperty("Cst_ID", u.userId);
        return new String[]{OK, "", info.toString()};
    }

    /**
     * The com.symetor face transactions: the 1:1 model (name + ID number + face) keeps the face as the
     * customer's model; the CCB verify (with Cst_ID) compares the face with the one kept.
     */
    private JsonObject faceModel(JsonObject req) {
        JsonObject r = new JsonObject();
        Accounts.User u = null;
        for (Accounts.User o : server.accounts.users.values()) {
            if (o.identified && o.idNo.equalsIgnoreCase(s(req, "Crdt_No"))) {
                u = o;
            }
        }
        String face = s(req, "base64_Ecrp_Txn_Inf");
        String error = u == null || !u.name.equals(s(req, "Cst_Nm")) ? "姓名与证件号码不一致"
                : face.isEmpty() ? "未检测到人脸"
                : req.has("Cst_ID") && !faces.containsKey(u.userId) ? "未开通刷脸乘车" : null;
        if (error != null) {
            r.addProperty("SYS_TX_STATUS", "01");
            r.addProperty("SYS_RESP_DESC", error);
            return r;
        }
        boolean same = !req.has("Cst_ID") || face.equals(faces.get(u.userId));
        if (!req.has("Cst_ID")) {
            faces.put(u.userId, face);
        }
        r.addProperty("SYS_TX_STATUS", "00");
        r.addProperty("Cmp_Rslt_Ind", same ? "1" : "0");
        r.addProperty("Smlr_Dgr_Cmnt", same ? "100.00" : "0.00");
        r.addProperty("Enc_Rslt_Info", "");
        r.addProperty("SYS_EVT_TRACE_ID", UUID.randomUUID().toString().replace("-", ""));
        return r;
    }

    // ---- bank web pages ----

    /** The CCB signing page's address for this user (ccbPaySign's reply). */
    String ccbSignUrl(Accounts.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        ccbSignings.put(token, u.userId);
        return server.base + "/bank/ccbSign?token=" + token;
    }

    /** payZhSign's CmbPayRequest: the CMB signing page's address and the request it carries (agrNo is the page's token). */
    Map<String, Object> cmbPayRequest(Accounts.User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        cmbSignings.put(token, u.userId);
        Map<String, String> reqData = new LinkedHashMap<>();
        reqData.put("userID", u.userId);
        reqData.put("dateTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        reqData.put("agrNo", token);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("cmbGatewayUrl", server.base + "/bank/cmbSign?token=" + token);
        r.put("jsonRequestData", Collections.singletonMap("reqData", reqData));
        return r;
    }

    /** Shows the agreement; its confirm link (confirm=1) binds the bank's password-free pay (placeId). */
    private String signPage(Map<String, String> q, Map<String, String> signings, String title, String placeId) {
        Accounts.User u = server.accounts.activeById(signings.get(q.get("token")));
        if (u == null) {
            return page("签约链接已失效");
        }
        if (!"1".equals(q.get("confirm"))) {
            return page(title + "：" + u.name + "<br><a href=\"?token=" + q.get("token") + "&confirm=1\">确认签约</a>");
        }
        signings.remove(q.get("token"));
        server.cards.bind(u, placeId);
        return page("签约成功，请返回");
    }

    /** Adds a bank card (cardNo, 16 or 19 digits) to the member wallet. */
    private String supplementPage(Map<String, String> q) {
        Accounts.User u = server.accounts.activeById(q.get("user_id"));
        Cards.Wallet w = u == null ? null : server.cards.wallets.get(u.userId);
        if (w == null) {
            return page("您还未开通会员钱包");
        }
        String card = q.get("cardNo");
        if (card != null && card.matches("\\d{16}|\\d{19}")) {
            w.cardNo = card;
            return page("银行卡已绑定到会员钱包，请返回");
        }
        return page((card == null ? "" : "银行卡号有误<br>") + "会员钱包 " + w.account
                + "<form><input type=\"hidden\" name=\"user_id\" value=\"" + u.userId + "\">银行卡号 <input name=\"cardNo\">"
                + "<button>提交</button></form>");
    }

    private static String page(String body) {
        return "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }
}
