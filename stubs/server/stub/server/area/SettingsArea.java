package stub.server.area;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * Settings and the rest: location, gift and recharge hiding, the recommendation switch, the push
 * switch (ACID 2452, with a "flag"), teenager
 * mode and its password (ACID 2414), push event reports (ACID 2432) and feedback reports. The
 * switches are kept in the user's profile; reports are kept here, per server state.
 */
public final class SettingsArea {
    private SettingsArea() {
    }

    /** Reports received: {uid, type, ...} in arrival order. */
    static final Map<State, List<JsonObject>> REPORTS = new WeakHashMap<>();

    public static synchronized List<JsonObject> reports(State s) {
        return REPORTS.computeIfAbsent(s, k -> new ArrayList<>());
    }

    public static void register(Handlers h) {
        h.path("/v1/hidden/set/geo", call -> setSwitch(call, "geoState", "geoState"));
        h.path("/v1/hidden/set/gift", call -> setSwitch(call, "giftState", "hiddenGift"));
        h.path("/v1/hidden/set/recharge", call -> setSwitch(call, "rechargeState", "hiddenRecharge"));
        h.path("/v1/user/saveRecommendSetup", call -> setSwitch(call, "recommendSetup", "recommendSetup"));
        h.path("/v1/report/user", SettingsArea::report);
        h.acid(2452, SettingsArea::pushSwitch);
        h.acid(2414, SettingsArea::teenagerMode);
        h.acid(2432, SettingsArea::pushEvent);
    }

    /** A 0/1 switch from parameter [param] into the profile field [field]. */
    static JsonObject setSwitch(Call call, String param, String field) {
        Account a = call.user();
        String value = call.str(param);
        if (!value.equals("0") && !value.equals("1")) {
            throw new ApiError(Replies.FAILED, "参数错误");
        }
        a.profile.addProperty(field, Integer.parseInt(value));
        return Replies.info(new JsonObject());
    }

    /** ACID 2452: the push switch's "flag" (0 receives pushes, 1 refuses them). */
    static JsonObject pushSwitch(Call call) {
        Account a = call.user();
        int flag = call.num("flag");
        if (flag != 0 && flag != 1) {
            throw new ApiError(Replies.FAILED, "参数错误");
        }
        a.profile.addProperty("pushFlag", flag);
        return Replies.openData(new JsonObject());
    }

    /**
     * ACID 2414: type 3 turns teenager mode on with a new password, type 2 turns it off and
     * needs that password.
     */
    static JsonObject teenagerMode(Call call) {
        Account a = call.user();
        int type = call.num("type");
        String password = call.str("password");
        if (type == 3) {
            if (password.length() != 4) {
                throw new ApiError(Replies.FAILED, "请输入4位密码");
            }
            a.profile.addProperty("teenagerPassword", password);
            a.profile.addProperty("teenagerMode", 1);
        } else if (type == 2) {
            if (a.num("teenagerMode") != 1) {
                throw new ApiError(Replies.FAILED, "青少年模式未开启");
            }
            if (!password.equals(a.str("teenagerPassword"))) {
                throw new ApiError(Replies.FAILED, "密码错误");
            }
            a.profile.addProperty("teenagerMode", 0);
            a.profile.remove("teenagerPassword");
        } else {
            throw new ApiError(Replies.FAILED, "参数错误");
        }
        return Replies.openData(new JsonObject());
    }

    /** ACID 2432: a push was opened (type, pushId, hostId, duration). */
    static JsonObject pushEvent(Call call) {
        Account a = call.user();
        JsonObject r = new JsonObject();
        r.addProperty("uid", a.uid);
        r.addProperty("kind", "push");
        r.addProperty("type", call.num("type"));
        r.addProperty("pushId", call.str("pushId"));
        r.addProperty("hostId", call.num("hostId"));
        r.addProperty("duration", call.num("duration"));
        r.addProperty("time", LocalDateTime.now().format(State.TIME));
        reports(call.state).add(r);
        return Replies.openData(new JsonObject());
    }

    /**
     * A report or feedback: a type and a description are required, images are optional. A report
     * of a user from the chat or the report page (toUserId, reportId, imageUrl) needs its reason.
     */
    static JsonObject report(Call call) {
        Account a = call.user();
        boolean userReport = !call.str("toUserId").isEmpty();
        String type = !userReport ? call.str("type") : call.num("reportId") > 0 ? call.str("reportId") : "";
        String content = call.str("content");
        if (type.isEmpty()) {
            throw new ApiError(Replies.FAILED, userReport ? "请选择举报原因" : "请选择反馈类型");
        }
        if (!userReport && content.isEmpty()) {
            throw new ApiError(Replies.FAILED, "请输入内容描述");
        }
        JsonObject r = new JsonObject();
        r.addProperty("uid", a.uid);
        r.addProperty("kind", "report");
        r.addProperty("reportedId", call.num(userReport ? "toUserId" : "reportedId"));
        r.addProperty("type", type);
        r.addProperty("content", content);
        r.addProperty("images", call.str(userReport ? "imageUrl" : "images"));
        r.addProperty("time", LocalDateTime.now().format(State.TIME));
        reports(call.state).add(r);
        JsonObject o = Replies.info(new JsonObject());
        if (!userReport) {
            o.addProperty("message", "感谢您的反馈，我们会尽快处理");
        }
        return o;
    }
}
