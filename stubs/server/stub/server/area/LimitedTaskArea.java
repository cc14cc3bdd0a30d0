package stub.server.area;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * The chat's limited-time task (/v1/task/timing/getTask) and its claim (v1/task/receiveReward):
 * the day's task of the seed's config.limitedTask, finished once the user's orders paid today
 * reach its needFee (fen), open until the day ends (expireTime in seconds), claimed once a day.
 * Its awards: coins (awardType 0) to the ledger, gifts to the user's storage.
 * Codes: 109003 not finished or already claimed.
 */
public final class LimitedTaskArea {
    public static final int NOT_CLAIMABLE = 109003;

    /** Per server state: the day each user last claimed the task. */
    private static final Map<State, Map<Integer, LocalDate>> CLAIMS = new WeakHashMap<>();

    private LimitedTaskArea() {
    }

    public static void register(Handlers h) {
        h.path("/v1/task/timing/getTask", LimitedTaskArea::task);
        h.path("/v1/task/receiveReward", LimitedTaskArea::receive);
    }

    static synchronized Map<Integer, LocalDate> claims(State s) {
        return CLAIMS.computeIfAbsent(s, k -> new HashMap<>());
    }

    /** The LimitedTaskBean of the user's task today. */
    static JsonObject bean(State s, Account a) {
        JsonObject def = s.config.getAsJsonObject("limitedTask");
        long paid = 0;
        for (RechargeArea.Order o : RechargeArea.orders(s)) {
            if (o.uid == a.uid && o.paid && o.time.toLocalDate().equals(LocalDate.now())) {
                paid += o.totalFee;
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("type", def.get("type").getAsInt());
        t.addProperty("title", def.get("title").getAsString());
        t.add("awardList", def.get("awardList").deepCopy());
        t.addProperty("finishState", paid >= def.get("needFee").getAsLong() ? 1 : 0);
        t.addProperty("receiveState", LocalDate.now().equals(claims(s).get(a.uid)) ? 1 : 0);
        t.addProperty("expireTime", LocalDateTime.now().until(LocalDate.now().plusDays(1).atStartOfDay(), ChronoUnit.SECONDS));
        return t;
    }

    static JsonObject task(Call call) {
        JsonObject o = new JsonObject();
        o.add("taskInfo", bean(call.state, call.user()));
        return Replies.info(o);
    }

    /** Pays the task's awards of the given type, once it is finished and not yet claimed today. */
    static JsonObject receive(Call call) {
        Account a = call.user();
        State s = call.state;
        JsonObject t = bean(s, a);
        if (call.num("type") != t.get("type").getAsInt()) {
            throw new ApiError(Replies.FAILED, "任务不存在");
        }
        if (t.get("finishState").getAsInt() != 1 || t.get("receiveState").getAsInt() == 1) {
            throw new ApiError(NOT_CLAIMABLE, "任务未完成或奖励已领取");
        }
        claims(s).put(a.uid, LocalDate.now());
        for (JsonElement e : t.getAsJsonArray("awardList")) {
            JsonObject award = e.getAsJsonObject();
            int num = award.get("awardNum").getAsInt();
            if (award.get("awardType").getAsInt() == 0) {
                s.addLedger(a.uid, "coin", num, "limited task", LocalDateTime.now());
            } else {
                s.im.storage.computeIfAbsent(a.uid, k -> new HashMap<>()).merge(award.get("giftSn").getAsInt(), num, Integer::sum);
            }
        }
        return Replies.info(new JsonObject());
    }
}
