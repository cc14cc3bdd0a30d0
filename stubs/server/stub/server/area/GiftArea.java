package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.ImState;
import stub.server.ImState.GiftClaim;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * Gifts: the catalogue (v1/gift/giftListNew), the user's storage (v1/user/storage/list, send),
 * buying and sending a gift in a chat (user/gift/send) and taking a received one (user/gift/recv,
 * v1/user/storage/letter/receive).
 *
 * A bought gift costs its price in coins (the ledger); its receiver takes it within a day, and a
 * host (auth 1) then earns its price in gift diamonds (incomeType 2), others nothing (0). The
 * gift's message goes to the receiver through the IM: "[GIFT]" and the gift's JSON.
 * Codes: user/gift/send result 0 sent, 1 too few coins; user/gift/recv result 0 taken, 1 expired
 * or taken; storage letter 101002 expired or taken; storage send 500 when none is left.
 */
public final class GiftArea {
    /** How long a received gift can be taken. */
    public static final long CLAIM_MS = 24 * 60 * 60 * 1000L;
    public static final int CLAIM_GONE = 101002;

    private GiftArea() {
    }

    public static void register(Handlers h) {
        h.path("/v1/gift/giftListNew", GiftArea::giftList);
        h.path("/v1/user/storage/list", GiftArea::storageList);
        h.path("/v1/user/storage/send", GiftArea::storageSend);
        h.path("/v1/user/storage/letter/receive", GiftArea::storageReceive);
        h.path("/user/gift/send", GiftArea::send);
        h.path("/user/gift/recv", GiftArea::receive);
    }

    /** SocialGiftResponse: the gifts shown and the hidden ones, with the image and animation paths. */
    static JsonObject giftList(Call call) {
        call.user();
        State s = call.state;
        JsonArray shown = new JsonArray();
        JsonArray hidden = new JsonArray();
        for (JsonElement e : s.gifts) {
            JsonObject g = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String key : new String[]{"giftSn", "giftName", "giftSendCur", "weiXinType"}) {
                o.add(key, g.get(key));
            }
            (g.get("hide").getAsBoolean() ? hidden : shown).add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("version", s.gifts.size());
        o.add("giftShowPath", s.config.get("giftShowPath"));
        o.add("giftPlayPath", s.config.get("giftPlayPath"));
        o.add("giftList", shown);
        o.add("notShowGiftList", hidden);
        return Replies.info(o);
    }

    static JsonObject storageList(Call call) {
        Account user = call.user();
        State s = call.state;
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> e : s.im.storage.getOrDefault(user.uid, new HashMap<>()).entrySet()) {
            JsonObject gift = s.gift(e.getKey());
            if (gift == null || e.getValue() <= 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("stuffSn", e.getKey());
            o.addProperty("stuffTips", gift.get("giftName").getAsString());
            o.addProperty("stuffType", 2);
            o.addProperty("stuffNum", e.getValue());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("stuffList", list);
        return Replies.info(o);
    }

    /** The text of a gift message: "[GIFT]" and the gift's id, name and serial number. */
    static JsonObject giftBody(JsonObject gift, String usn) {
        JsonObject body = new JsonObject();
        body.addProperty("giftId", gift.get("giftSn").getAsInt());
        body.addProperty("giftName", gift.get("giftName").getAsString());
        body.addProperty("usn", usn);
        return body;
    }

    private static GiftClaim claim(State s, Account from, Account to, JsonObject gift, boolean fromStorage) {
        GiftClaim c = new GiftClaim();
        c.usn = s.newKey().substring(0, 16);
        c.from = from.uid;
        c.to = to.uid;
        c.giftSn = gift.get("giftSn").getAsInt();
        c.amount = gift.get("giftSendCur").getAsLong();
        c.sentAt = System.currentTimeMillis();
        c.fromStorage = fromStorage;
        s.im.giftClaims.put(c.usn, c);
        return c;
    }

    /** Sends one gift of the user's storage to toUserId: SendStoreGiftResponse (stuffNum left, content, seqId). */
    static JsonObject storageSend(Call call) {
        Account user = call.user();
        State s = call.state;
        Account target = s.user(call.num("toUserId"));
        int stuffSn = call.num("stuffSn");
        JsonObject gift = s.gift(stuffSn);
        if (target == null || gift == null) {
            throw new ApiError(Replies.FAILED, "礼物或用户不存在");
        }
        Map<Integer, Integer> mine = s.im.storage.computeIfAbsent(user.uid, k -> new HashMap<>());
        int left = mine.getOrDefault(stuffSn, 0);
        if (left <= 0) {
            throw new ApiError(Replies.FAILED, "礼物数量不足");
        }
        mine.put(stuffSn, left - 1);
        GiftClaim c = claim(s, user, target, gift, true);
        JsonObject o = new JsonObject();
        o.addProperty("stuffNum", left - 1);
        o.addProperty("content", "[GIFT]" + giftBody(gift, c.usn));
        o.addProperty("seqId", c.usn);
        return Replies.info(o);
    }

    /**
     * Buys gift giftSn for user uid (a user id or IM id): IMSendGiftResponse (result, content,
     * currency left, usn). The content is the message the sender's client sends.
     */
    static JsonObject send(Call call) {
        Account user = call.user();
        State s = call.state;
        Account target = s.user(ImState.uidOf(call.str("uid")));
        JsonObject gift = s.gift(call.num("giftSn"));
        if (target == null || gift == null) {
            throw new ApiError(Replies.FAILED, "礼物或用户不存在");
        }
        long price = gift.get("giftSendCur").getAsLong();
        long balance = s.balance(user.uid, "coin");
        JsonObject o = new JsonObject();
        if (balance < price) {
            o.addProperty("result", 1);
            o.addProperty("message", "金豆不足，请充值");
            o.addProperty("currency", balance);
            return o;
        }
        s.addLedger(user.uid, "coin", -price, "gift", LocalDateTime.now());
        GiftClaim c = claim(s, user, target, gift, false);
        o.addProperty("result", 0);
        o.addProperty("content", "[GIFT]" + giftBody(gift, c.usn));
        o.addProperty("currency", balance - price);
        o.addProperty("usn", c.usn);
        return o;
    }

    /**
     * Takes a received gift for its receiver, once and within a day; a host earns its price in
     * gift diamonds. Null when it can't be taken.
     */
    static JsonObject take(Call call, Account user, String usn) {
        State s = call.state;
        GiftClaim c = s.im.giftClaims.get(usn);
        if (c == null || c.to != user.uid || c.taken || System.currentTimeMillis() - c.sentAt > CLAIM_MS) {
            return null;
        }
        c.taken = true;
        boolean host = user.num("auth") == 1;
        if (host) {
            s.addLedger(user.uid, "giftDiamond", c.amount, "gift income", LocalDateTime.now());
        }
        JsonObject o = new JsonObject();
        o.addProperty("recvAmount", host ? c.amount : 0);
        o.addProperty("incomeType", host ? 2 : 0);
        return o;
    }

    /** ReceiveGiftResponse: result 0 and what was earned, or 1 when expired or taken. */
    static JsonObject receive(Call call) {
        Account user = call.user();
        JsonObject taken = take(call, user, call.str("usn"));
        if (taken == null) {
            JsonObject o = new JsonObject();
            o.addProperty("result", 1);
            return o;
        }
        taken.addProperty("result", 0);
        return taken;
    }

    /** ReceiveStoreGiftResponse of a storage gift's letter (seqId); 101002 when expired or taken. */
    static JsonObject storageReceive(Call call) {
        Account user = call.user();
        JsonObject taken = take(call, user, call.str("seqId"));
        if (taken == null) {
            throw new ApiError(CLAIM_GONE, "礼物已过期或已被领取");
        }
        return Replies.info(taken);
    }
}
