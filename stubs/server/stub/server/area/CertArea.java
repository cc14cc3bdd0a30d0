package stub.server.area;

import com.google.gson.JsonObject;

import java.util.Locale;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State.Account;

/**
 * Certification of the signed-in user.
 * - Real-person (face): v1/auth/getAuthParams issues a signed verification order for the face SDK;
 *   v1/auth/submitAuthResult takes the SDK's outcome for an order issued to the user (once): a
 *   pass certifies (profile auth 1). v1/auth/cancelRealCert cancels a certification (auth 2), as a
 *   new avatar has to be compared again.
 * - Real-name (ID card): /v1/user/auth/info gives the saved record; /v1/user/auth/submit takes
 *   name, ID number and both photos of a real-person-certified user and puts the record in review
 *   (auditStatus 1; the profile's realAuth 1 = submitted).
 */
public final class CertArea {
    /** The face SDK's app id for this app (a placeholder, as the other SDK keys). */
    public static final String FACE_APP_ID = "YOUR_FACE_APP_ID";

    private CertArea() {
    }

    public static void register(Handlers h) {
        h.path("/v1/auth/getAuthParams", CertArea::faceOrder);
        h.path("/v1/auth/submitAuthResult", CertArea::faceResult);
        h.path("/v1/auth/cancelRealCert", CertArea::cancelFace);
        h.path("/v1/user/auth/info", CertArea::realNameInfo);
        h.path("/v1/user/auth/submit", CertArea::submitRealName);
    }

    /** RealCertificateDataResponse: {faceId, orderNo, wbappid, version, nonce, userId, sign}. */
    static JsonObject faceOrder(Call call) {
        Account user = call.user();
        String orderNo = "face" + call.state.newKey().substring(0, 20);
        String faceId = call.state.newKey();
        String nonce = call.state.newKey();
        call.state.faceOrders.put(orderNo, user.uid);
        JsonObject o = new JsonObject();
        o.addProperty("faceId", faceId);
        o.addProperty("orderNo", orderNo);
        o.addProperty("wbappid", FACE_APP_ID);
        o.addProperty("version", "1.0.0");
        o.addProperty("nonce", nonce);
        o.addProperty("userId", String.valueOf(user.uid));
        o.addProperty("sign", md5(FACE_APP_ID + orderNo + faceId + nonce + user.uid));
        return Replies.info(o);
    }

    /** Body orderNo, result (1 passed). */
    static JsonObject faceResult(Call call) {
        Account user = call.user();
        Integer owner = call.state.faceOrders.remove(call.str("orderNo"));
        if (owner == null || owner != user.uid) {
            throw new ApiError(Replies.FAILED, "认证订单无效");
        }
        if (call.num("result") != 1) {
            return message("真人认证未通过");
        }
        user.profile.addProperty("auth", 1);
        return message("真人认证已通过");
    }

    static JsonObject cancelFace(Call call) {
        Account user = call.user();
        if (user.num("auth") == 1) {
            user.profile.addProperty("auth", 2);
        }
        return message("已取消真人认证");
    }

    /** RealNameResponse {authInfo: {realName, cardId, frontUrl, backUrl, auditStatus, auditRemark}}. */
    static JsonObject realNameInfo(Call call) {
        Account user = call.user();
        JsonObject info = user.profile.has("realNameInfo") ? user.profile.getAsJsonObject("realNameInfo").deepCopy()
                : new JsonObject();
        JsonObject o = new JsonObject();
        o.add("authInfo", info);
        return Replies.info(o);
    }

    /** Body realName, cardId, frontUrl, backUrl. */
    static JsonObject submitRealName(Call call) {
        Account user = call.user();
        if (user.num("auth") != 1) {
            throw new ApiError(Replies.FAILED, "请先完成真人认证");
        }
        String name = call.str("realName").trim();
        String cardId = call.str("cardId").trim().toUpperCase(Locale.ROOT);
        if (name.isEmpty()) {
            throw new ApiError(Replies.FAILED, "请填写真实姓名");
        }
        if (!validIdNumber(cardId)) {
            throw new ApiError(Replies.FAILED, "身份证号码有误");
        }
        if (call.str("frontUrl").isEmpty() || call.str("backUrl").isEmpty()) {
            throw new ApiError(Replies.FAILED, "请上传身份证正反面照片");
        }
        JsonObject info = new JsonObject();
        info.addProperty("realName", name);
        info.addProperty("cardId", cardId);
        info.addProperty("frontUrl", call.str("frontUrl"));
        info.addProperty("backUrl", call.str("backUrl"));
        info.addProperty("auditStatus", 1);
        info.addProperty("auditRemark", "");
        user.profile.add("realNameInfo", info);
        user.profile.addProperty("realAuth", 1);
        return message("提交成功，请等待审核");
    }

    /** An 18-character resident ID number whose last character is its ISO 7064 check character. */
    static boolean validIdNumber(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return checks.charAt(sum % 11) == id.charAt(17);
    }

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        JsonObject reply = Replies.info(o);
        reply.addProperty("message", text);
        return reply;
    }

    static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
