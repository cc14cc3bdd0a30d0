package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.ImState;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * Calls and matching: call prices and free minutes, the audit state that gates calls, direct and
 * invitation calls (answer, refuse, cancel, hang up, heartbeat billing), random voice and video
 * matching, hosts' charm prices, call history, do-not-disturb, the host video list, call gifts,
 * the room token and the call-log upload credential.
 *
 * Every change of a call is told to the users in it by a signal (kept in {@link CallBook#signals}):
 * the JSON of the app's AudioCallInfo with its actionType, as SignalMessageConverter reads it,
 * published through the IM service as the app's "s:signal" message (SignalMessage) from the
 * system sender to the user's IM id.
 * Users are hosts when their profile's userType is 1; the caller who is not a host pays the host's
 * price per started minute in coins, and the host earns the same in diamonds.
 */
public final class CallArea {
    private CallArea() {
    }

    /** Not enough coins for the next minute (call, match). */
    public static final int INSUFFICIENT = 100311;
    /** Authenticated (host) matching refused with a reason in the message. */
    public static final int MATCH_REFUSED = 100019;
    /** Not enough coins for a gift. */
    public static final int GIFT_INSUFFICIENT = 100401;

    // Signal action types, as SignalMessageConverter.AudioType has them.
    public static final int MATCH_SUCCESS = 1;
    public static final int MATCH_TIMEOUT = 2;
    public static final int RECEIVE_CALL = 3;
    public static final int CONNECT_SUCCESS = 4;
    public static final int HANG_UP = 5;
    public static final int HOST_REFUSE = 6;
    public static final int CANCEL_CALL = 7;
    public static final int RECEIVE_GIFT = 8;
    public static final int INSUFFICIENT_SIGNAL = 9;
    public static final int SYSTEM_HANGUP = 10;
    public static final int UPDATE_BALANCE = 11;
    public static final int INVITE_CALL = 14;
    public static final int VIDEO_INVITE_CALL = 15;
    public static final int CANCEL_INVITE_CALL = 16;
    public static final int REFUSE_INVITE_CALL = 17;

    /** The IM object name of call signals (the app's SignalMessage) and the IM id they come from. */
    public static final String SIGNAL = "s:signal";
    public static final String SIGNAL_SENDER = "system";

    /** The price options of each chat type (1 message, 2 voice, 3 video): {id, price, charmLevel}. */
    static final int[][][] PRICE_OPTIONS = {
            {{11, 0, 1}, {12, 100, 3}, {13, 200, 6}},
            {{21, 1000, 1}, {22, 2000, 3}, {23, 3000, 6}},
            {{31, 2000, 1}, {32, 4000, 3}, {33, 5000, 6}},
    };
    /** Charm value per level. */
    static final int CHARM_PER_LEVEL = 1000;
    /** Free minutes of a user's first video call, and seconds of warning before coins run out. */
    static final int FREE_MINUTES = 1;
    static final int WARNING_SECONDS = 60;

    /** One call. */
    public static final class Invite {
        public String id;
        public int caller;
        public int callee;
        public boolean video;
        public boolean inviteCall;
        public boolean simulate;
        public boolean match;
        /** RINGING, ANSWERED (an invitation accepted, its call screens opening), TALKING or ENDED. */
        public String state = "RINGING";
        public int price;
        public int freeMinutes;
        public long startedAt;
        public int billedMinutes;
        public long endedAt;
    }

    /** A signal sent to a user through the IM. */
    public static final class Signal {
        public int to;
        public JsonObject content;
    }

    /** The calls part of one server's state. */
    public static final class CallBook {
        public final Map<String, Invite> invites = new LinkedHashMap<>();
        public final List<Signal> signals = new ArrayList<>();
        /** Users waiting for a match, by avType (1 video, 2 voice). */
        public final Map<Integer, Integer> waiting = new LinkedHashMap<>();
        public final Map<Integer, int[]> prices = new HashMap<>();
        /** Do-not-disturb switches: {audio, video}, 1 = accept calls. */
        public final Map<Integer, int[]> disturb = new HashMap<>();
        private int nextInvite = 1;

        String newInviteId() {
            return "inv" + (nextInvite++);
        }

        /** The signals sent to a user so far. */
        public List<JsonObject> signalsTo(int uid) {
            List<JsonObject> list = new ArrayList<>();
            for (Signal s : signals) {
                if (s.to == uid) {
                    list.add(s.content);
                }
            }
            return list;
        }
    }

    private static final Map<State, CallBook> BOOKS = new WeakHashMap<>();

    /** The calls of a server's state. */
    public static synchronized CallBook book(State s) {
        return BOOKS.computeIfAbsent(s, k -> new CallBook());
    }

    public static void register(Handlers h) {
        h.path("/v1/user/chatPrice", CallArea::chatPrice);
        h.path("/v1/invite/call/free/minute", CallArea::inviteFreeMinute);
        h.path("/v2/audiovideo/matching/free/minute", CallArea::matchFreeMinute);
        h.path("/v1/user/getUserStatus", CallArea::userStatus);
        h.path("/v1/invite/sent/one", CallArea::directCall);
        h.path("/v1/invite/call", CallArea::inviteCall);
        h.path("/v1/invite/recvJoin/one", CallArea::answer);
        h.path("/v1/invite/callCancel", CallArea::cancel);
        h.path("/v1/invite/hangup", CallArea::hangUp);
        h.path("/v1/invite/talkStart", CallArea::talkStart);
        h.path("/v1/invite/talkStart/callback", CallArea::talkStart);
        h.path("/v1/invite/keepLive", CallArea::keepLive);
        h.path("/v1/invite/generate/zego/token", CallArea::zegoToken);
        h.path("/v1/invite/history", CallArea::history);
        h.path("/v1/invite/callLog/upload", CallArea::callLogCredential);
        h.path("/v2/audiovideo/matching/launch", call -> launchMatch(call, false));
        h.path("/v2/audiovideo/matching/auth/launch", call -> launchMatch(call, true));
        h.path("/v2/audiovideo/matching/cancel", CallArea::stopMatch);
        h.path("/v2/audiovideo/matching/stop", CallArea::stopMatch);
        h.path("/v2/audiovideo/matching/auth/stop", CallArea::stopMatch);
        h.path("/v1/charm/mine", CallArea::myCharm);
        h.path("/v1/charm/price", CallArea::myPrices);
        h.path("/v1/charm/price/list", CallArea::priceList);
        h.path("/v1/charm/price/update", CallArea::updatePrice);
        h.path("/v1/disturb/get", CallArea::disturbGet);
        h.path("/v1/alias/disturb/get", CallArea::hostDisturbGet);
        h.path("/v1/disturb/setAudioDisturb", call -> disturbSet(call, 0));
        h.path("/v1/disturb/setVideoDisturb", call -> disturbSet(call, 1));
        h.path("/v1/user/girl/list", CallArea::girlList);
        h.path("/v1/gift/send", CallArea::sendGift);
    }

    // Rules

    static boolean isHost(Account a) {
        return a.num("userType") == 1;
    }

    /** Charm value: the diamonds a user has earned. */
    static long charm(State s, int uid) {
        long sum = 0;
        for (State.LedgerEntry l : s.ledger) {
            if (l.uid == uid && l.amount > 0 && (l.currency.equals("diamond") || l.currency.equals("giftDiamond"))) {
                sum += l.amount;
            }
        }
        return sum;
    }

    static int charmLevel(State s, int uid) {
        return (int) (charm(s, uid) / CHARM_PER_LEVEL) + 1;
    }

    /** A host's prices {message, voice, video}: the chosen ones, else the lowest options. */
    static int[] prices(State s, int uid) {
        int[] p = book(s).prices.get(uid);
        if (p != null) {
            return p;
        }
        return new int[]{PRICE_OPTIONS[0][0][1], PRICE_OPTIONS[1][0][1], PRICE_OPTIONS[2][0][1]};
    }

    /** Whether the user has had a call as caller before (free minutes are for the first only). */
    static boolean hasCalled(State s, int uid) {
        for (Invite i : book(s).invites.values()) {
            if (i.caller == uid && !i.match && i.startedAt > 0) {
                return true;
            }
        }
        return false;
    }

    static boolean hasMatched(State s, int uid) {
        for (Invite i : book(s).invites.values()) {
            if (i.match && (i.caller == uid || i.callee == uid)) {
                return true;
            }
        }
        return false;
    }

    static Account other(State s, Call call, String idKey) {
        Account a = s.user(call.num(idKey));
        if (a == null) {
            String raw = call.str(idKey).replaceAll("\\D", "");
            a = raw.isEmpty() ? null : s.user(Integer.parseInt(raw));
        }
        if (a == null) {
            throw new ApiError(Replies.FAILED, "用户不存在");
        }
        return a;
    }

    static Invite invite(State s, Call call) {
        Invite i = book(s).invites.get(call.str("inviteId"));
        if (i == null) {
            throw new ApiError(Replies.FAILED, "通话不存在");
        }
        return i;
    }

    /** The user who pays in a call: the one who is not a host (none when both or neither are). */
    static int payer(State s, Invite i) {
        boolean callerHost = isHost(s.user(i.caller));
        boolean calleeHost = isHost(s.user(i.callee));
        if (callerHost == calleeHost) {
            return 0;
        }
        return callerHost ? i.callee : i.caller;
    }

    static JsonObject callUser(State s, Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.uid);
        o.addProperty("nickname", a.str("nickName"));
        o.addProperty("avatar", a.str("avatar"));
        o.addProperty("gender", a.str("gender").isEmpty() ? "男" : a.str("gender"));
        o.addProperty("age", Math.max(State.age(a), 0));
        o.addProperty("area", a.str("currCity"));
        o.addProperty("auth", a.num("auth"));
        o.addProperty("geoState", a.num("geoState"));
        o.addProperty("member", State.isVip(a));
        o.addProperty("vipType", State.isVip(a) ? a.num("vipType") : 0);
        o.addProperty("streamUrl", "stream-" + a.uid);
        return o;
    }

    /** The AudioCallInfo of a call as one of its users sees it. */
    static JsonObject callInfo(State s, Invite i, int viewer, int actionType) {
        int peer = viewer == i.caller ? i.callee : i.caller;
        JsonObject o = new JsonObject();
        o.addProperty("actionType", actionType);
        o.addProperty("inviteId", i.id);
        o.addProperty("callerUserId", String.valueOf(i.caller));
        o.add("peer", callUser(s, s.user(peer)));
        o.addProperty("video", i.video);
        o.addProperty("inviteCall", i.inviteCall);
        o.addProperty("femalePay", payer(s, i) != 0 && !"男".equals(s.user(payer(s, i)).str("gender")));
        State.Relation r = s.relation(viewer, peer);
        o.addProperty("coupleLevel", r == null ? 0 : r.cpLevel);
        o.addProperty("memberType", State.isVip(s.user(viewer)) ? 1 : 0);
        o.addProperty("nickname", s.user(viewer).str("nickName"));
        o.addProperty("publishingStream", "stream-" + viewer);
        o.addProperty("publishCdnUrl", "rtmp://cdn.invalid/live/stream-" + viewer);
        o.addProperty("callTime", System.currentTimeMillis());
        return o;
    }

    static void signal(State s, int to, JsonObject content) {
        Signal sig = new Signal();
        sig.to = to;
        sig.content = content;
        book(s).signals.add(sig);
        // The IM message: the signal JSON as SignalMessage's content; a status message, so it is
        // delivered but kept in no conversation.
        JsonObject body = new JsonObject();
        body.addProperty("content", content.toString());
        body.addProperty("isBurnAfterRead", false);
        body.addProperty("burnDuration", 0);
        s.im.publish(ImState.SYSTEM, SIGNAL_SENDER, ImState.imId(s.user(to)), SIGNAL, body.toString(),
                ImState.FLAG_STATUS, null, System.currentTimeMillis());
    }

    static void signalBoth(State s, Invite i, int actionType) {
        signal(s, i.caller, callInfo(s, i, i.caller, actionType));
        signal(s, i.callee, callInfo(s, i, i.callee, actionType));
    }

    static JsonObject ok() {
        return Replies.info(new JsonObject());
    }

    // Prices and checks

    /** CallPriceResponse: the asked host's voice and video prices. */
    static JsonObject chatPrice(Call call) {
        call.user();
        Account host = other(call.state, call, "userId");
        int[] p = prices(call.state, host.uid);
        JsonObject o = new JsonObject();
        o.addProperty("voiceChatPrice", p[1]);
        o.addProperty("videoChatPrice", p[2]);
        return Replies.info(o);
    }

    /** VideoFreeMinuteResponse: a user's first call has free minutes. */
    static JsonObject inviteFreeMinute(Call call) {
        Account user = call.user();
        boolean free = !isHost(user) && !hasCalled(call.state, user.uid);
        JsonObject o = new JsonObject();
        o.addProperty("status", free ? 1 : 0);
        o.addProperty("minutes", free ? FREE_MINUTES : 0);
        return Replies.info(o);
    }

    /** VideoMatchFreeResponse: a user's first match is free. */
    static JsonObject matchFreeMinute(Call call) {
        Account user = call.user();
        JsonObject o = new JsonObject();
        o.addProperty("status", !isHost(user) && !hasMatched(call.state, user.uid) ? 1 : 0);
        return Replies.info(o);
    }

    /** SocialAuditStatusResponse: the profile's audit, and whether calls are allowed (orderStatus). */
    static JsonObject userStatus(Call call) {
        Account user = call.user();
        JsonObject o = new JsonObject();
        o.addProperty("audit", user.num("audit"));
        // Hosts must be certified (auth) before they take calls.
        o.addProperty("orderStatus", !isHost(user) || user.num("auth") == 1 ? 1 : 0);
        return Replies.info(o);
    }

    /** Refuses a call the payer can't afford for a first minute. */
    static void checkBalance(State s, Invite i) {
        int payer = payer(s, i);
        if (payer != 0 && i.freeMinutes == 0 && s.balance(payer, "coin") < i.price) {
            throw new ApiError(INSUFFICIENT, "金豆不足，请充值");
        }
    }

    static Invite newCall(Call call, Account caller, Account callee, boolean video) {
        State s = call.state;
        if (caller.uid == callee.uid) {
            throw new ApiError(Replies.FAILED, "不能呼叫自己");
        }
        int[] d = book(s).disturb.get(callee.uid);
        if (d != null && d[video ? 1 : 0] == 0) {
            throw new ApiError(Replies.FAILED, "对方设置了免打扰");
        }
        for (Invite other : book(s).invites.values()) {
            if (!other.state.equals("ENDED") && (other.caller == callee.uid || other.callee == callee.uid)) {
                throw new ApiError(Replies.FAILED, "对方正忙，请稍后再试");
            }
        }
        Invite i = new Invite();
        i.id = book(s).newInviteId();
        i.caller = caller.uid;
        i.callee = callee.uid;
        i.video = video;
        Account host = isHost(callee) ? callee : caller;
        i.price = prices(s, host.uid)[video ? 2 : 1];
        if (video && payer(s, i) == caller.uid && !hasCalled(s, caller.uid)) {
            i.freeMinutes = FREE_MINUTES;
        }
        return i;
    }

    // Calls

    /** A direct call (sendType 1 video, 2 voice); the callee is told INVITE_CALL or VIDEO_INVITE_CALL. */
    static JsonObject directCall(Call call) {
        Account caller = call.user();
        State s = call.state;
        Account callee = other(s, call, "toUserId");
        Invite i = newCall(call, caller, callee, call.num("sendType") == 1);
        checkBalance(s, i);
        book(s).invites.put(i.id, i);
        signal(s, i.callee, callInfo(s, i, i.callee, i.video ? VIDEO_INVITE_CALL : INVITE_CALL));
        return Replies.info(callInfo(s, i, i.caller, 0));
    }

    /**
     * An invitation to a call (sendType 1 video, 2 voice); isSimulate 1 only rings the invitee's
     * screen and never connects.
     */
    static JsonObject inviteCall(Call call) {
        Account caller = call.user();
        State s = call.state;
        Account callee = other(s, call, "toUserId");
        Invite i = newCall(call, caller, callee, call.num("sendType") == 1);
        i.inviteCall = true;
        i.simulate = call.num("isSimulate") == 1;
        checkBalance(s, i);
        book(s).invites.put(i.id, i);
        signal(s, i.callee, callInfo(s, i, i.callee, i.video ? VIDEO_INVITE_CALL : INVITE_CALL));
        return Replies.info(callInfo(s, i, i.caller, 0));
    }

    /**
     * The callee answers (type 1) or refuses (type 2). An answer connects the call: both are told
     * CONNECT_SUCCESS. An invitation's first answer (its dialog or screen) only accepts it: both
     * are told RECEIVE_CALL and open their call screens, whose answer then connects it. A refusal
     * tells the caller HOST_REFUSE (REFUSE_INVITE_CALL for a ringing invitation).
     */
    static JsonObject answer(Call call) {
        Account user = call.user();
        State s = call.state;
        Invite i = invite(s, call);
        boolean ringing = i.state.equals("RINGING");
        if (i.callee != user.uid || !(ringing || i.state.equals("ANSWERED"))) {
            throw new ApiError(Replies.FAILED, "通话已结束");
        }
        if (call.num("type") != 1 || i.simulate) {
            i.state = "ENDED";
            i.endedAt = System.currentTimeMillis();
            signal(s, i.caller, callInfo(s, i, i.caller, i.inviteCall && ringing ? REFUSE_INVITE_CALL : HOST_REFUSE));
            return ok();
        }
        checkBalance(s, i);
        if (i.inviteCall && ringing) {
            i.state = "ANSWERED";
            signalBoth(s, i, RECEIVE_CALL);
            return ok();
        }
        i.state = "TALKING";
        signalBoth(s, i, CONNECT_SUCCESS);
        return ok();
    }

    /**
     * The caller cancels a call not yet connected; the callee is told CANCEL_CALL
     * (CANCEL_INVITE_CALL for a ringing invitation).
     */
    static JsonObject cancel(Call call) {
        Account user = call.user();
        State s = call.state;
        Invite i = invite(s, call);
        if (i.state.equals("RINGING") || i.state.equals("ANSWERED")) {
            boolean ringing = i.state.equals("RINGING");
            i.state = "ENDED";
            i.endedAt = System.currentTimeMillis();
            int to = user.uid == i.caller ? i.callee : i.caller;
            signal(s, to, callInfo(s, i, to, i.inviteCall && ringing ? CANCEL_INVITE_CALL : CANCEL_CALL));
        }
        return ok();
    }

    /**
     * Either user ends the call; the minutes are billed and the other is told HANG_UP (a ringing
     * call: CANCEL_CALL, CANCEL_INVITE_CALL for an invitation).
     */
    static JsonObject hangUp(Call call) {
        Account user = call.user();
        State s = call.state;
        Invite i = invite(s, call);
        if (!i.state.equals("ENDED")) {
            bill(s, i, System.currentTimeMillis());
            String was = i.state;
            i.state = "ENDED";
            i.endedAt = System.currentTimeMillis();
            int to = user.uid == i.caller ? i.callee : i.caller;
            signal(s, to, callInfo(s, i, to, !was.equals("RINGING") ? HANG_UP : i.inviteCall ? CANCEL_INVITE_CALL : CANCEL_CALL));
        }
        return ok();
    }

    /** The talk starts: billing counts from here. */
    static JsonObject talkStart(Call call) {
        call.user();
        Invite i = invite(call.state, call);
        if (i.state.equals("TALKING") && i.startedAt == 0) {
            i.startedAt = System.currentTimeMillis();
        }
        return ok();
    }

    /**
     * The heartbeat of a running call: bills every started minute; with coins for less than the
     * next minute the payer is warned (INSUFFICIENT, WARNING_SECONDS left), and once a minute can't
     * be paid the call ends for both (SYSTEM_HANGUP).
     */
    static JsonObject keepLive(Call call) {
        call.user();
        State s = call.state;
        Invite i = invite(s, call);
        JsonObject o = new JsonObject();
        o.addProperty("inviteId", i.state.equals("ENDED") ? "" : i.id);
        if (i.state.equals("TALKING")) {
            bill(s, i, System.currentTimeMillis());
        }
        return Replies.info(o);
    }

    /** Charges each minute begun since the last bill, past the free minutes. */
    static void bill(State s, Invite i, long now) {
        if (!i.state.equals("TALKING") || i.startedAt == 0) {
            return;
        }
        int payer = payer(s, i);
        int minutes = (int) ((now - i.startedAt) / 60000) + 1;
        while (i.billedMinutes < minutes) {
            i.billedMinutes++;
            if (payer == 0 || i.billedMinutes <= i.freeMinutes) {
                continue;
            }
            if (s.balance(payer, "coin") < i.price) {
                i.state = "ENDED";
                i.endedAt = now;
                JsonObject a = callInfo(s, i, i.caller, SYSTEM_HANGUP);
                a.addProperty("message", "余额不足，通话已结束");
                signal(s, i.caller, a);
                JsonObject b = callInfo(s, i, i.callee, SYSTEM_HANGUP);
                b.addProperty("message", "对方余额不足，通话已结束");
                signal(s, i.callee, b);
                return;
            }
            int host = payer == i.caller ? i.callee : i.caller;
            LocalDateTime t = LocalDateTime.now();
            s.addLedger(payer, "coin", -i.price, i.video ? "video call" : "voice call", t);
            s.addLedger(host, "diamond", i.price, "call income", t);
        }
        if (payer != 0 && s.balance(payer, "coin") < i.price) {
            JsonObject w = callInfo(s, i, payer, INSUFFICIENT_SIGNAL);
            w.addProperty("insufficientDuration", WARNING_SECONDS);
            signal(s, payer, w);
        }
    }

    /** The room token of a call's room for the user. */
    static JsonObject zegoToken(Call call) {
        Account user = call.user();
        JsonObject o = new JsonObject();
        o.addProperty("zegoToken", call.state.newKey());
        o.addProperty("userId", user.uid);
        return Replies.info(o);
    }

    /** AudioCallHistoryResponse: the user's calls, newest first, a row per peer, from startNo (1-based), num rows. */
    static JsonObject history(Call call) {
        Account user = call.user();
        State s = call.state;
        List<Invite> all = new ArrayList<>(book(s).invites.values());
        JsonArray list = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (int k = all.size() - 1; k >= 0; k--) {
            Invite i = all.get(k);
            if (i.caller != user.uid && i.callee != user.uid) {
                continue;
            }
            int peer = i.caller == user.uid ? i.callee : i.caller;
            if (seen.contains(peer)) {
                continue;
            }
            seen.add(peer);
            Account p = s.user(peer);
            JsonObject row = callUser(s, p);
            row.addProperty("video", i.video);
            row.addProperty("outgoing", i.caller == user.uid);
            row.addProperty("duration", i.startedAt == 0 ? 0 : (int) ((Math.max(i.endedAt, i.startedAt) - i.startedAt) / 1000));
            row.addProperty("time", State.TIME.format(LocalDateTime.now()));
            list.add(row);
        }
        // The app asks by startNo (1-based) and num.
        int start = Math.max(call.num("startNo"), 1) - 1;
        int size = call.num("num") == 0 ? 20 : call.num("num");
        JsonArray pageRows = new JsonArray();
        for (int k = start; k < Math.min(list.size(), start + size); k++) {
            pageRows.add(list.get(k));
        }
        JsonObject o = new JsonObject();
        o.add("list", pageRows);
        return Replies.info(o);
    }

    /** A storage credential for uploading one call log. */
    static JsonObject callLogCredential(Call call) {
        Account user = call.user();
        JsonObject o = new JsonObject();
        o.addProperty("tmpSecretId", "log-" + user.uid);
        o.addProperty("tmpSecretKey", call.state.newKey());
        o.addProperty("sessionToken", call.state.newKey());
        o.addProperty("bucket", "call-log");
        o.addProperty("region", "local");
        o.addProperty("expiredTime", System.currentTimeMillis() / 1000 + 1800);
        return Replies.info(o);
    }

    // Matching

    /**
     * Joins the match queue of the avType (1 video, 2 voice). A user waiting on the other side
     * (host with user) is matched at once and both are told MATCH_SUCCESS; a user who is not a host
     * needs coins for a first minute unless the match is free. Hosts launch through auth/launch and
     * must be certified.
     */
    static JsonObject launchMatch(Call call, boolean auth) {
        Account user = call.user();
        State s = call.state;
        CallBook b = book(s);
        int avType = call.num("avType") == 1 ? 1 : 2;
        if (auth && user.num("auth") != 1) {
            throw new ApiError(MATCH_REFUSED, "请先完成认证再开启匹配");
        }
        boolean host = isHost(user);
        if (!host && !(avType == 1 && !hasMatched(s, user.uid))) {
            int cheapest = PRICE_OPTIONS[avType == 1 ? 2 : 1][0][1];
            if (s.balance(user.uid, "coin") < cheapest) {
                throw new ApiError(INSUFFICIENT, "金豆不足，请充值");
            }
        }
        for (Map.Entry<Integer, Integer> e : b.waiting.entrySet()) {
            Account other = s.user(e.getKey());
            if (e.getValue() == avType && other.uid != user.uid && isHost(other) != host) {
                b.waiting.remove(other.uid);
                Invite i = new Invite();
                i.id = b.newInviteId();
                i.caller = host ? other.uid : user.uid;
                i.callee = host ? user.uid : other.uid;
                i.video = avType == 1;
                i.match = true;
                i.price = prices(s, host ? user.uid : other.uid)[i.video ? 2 : 1];
                i.freeMinutes = i.video && !hasMatched(s, i.caller) ? FREE_MINUTES : 0;
                i.state = "TALKING";
                b.invites.put(i.id, i);
                signalBoth(s, i, MATCH_SUCCESS);
                return ok();
            }
        }
        b.waiting.put(user.uid, avType);
        return ok();
    }

    /** Leaves the match queue. */
    static JsonObject stopMatch(Call call) {
        Account user = call.user();
        book(call.state).waiting.remove(user.uid);
        return ok();
    }

    // Charm and prices

    /** CharmInfoResponse of the signed-in user. */
    static JsonObject myCharm(Call call) {
        Account user = call.user();
        State s = call.state;
        int level = charmLevel(s, user.uid);
        JsonObject o = new JsonObject();
        o.addProperty("charmLevel", level);
        o.addProperty("nextCharmLevel", level + 1);
        o.addProperty("charmNum", charm(s, user.uid));
        o.addProperty("nextCharmNum", (long) level * CHARM_PER_LEVEL);
        return Replies.info(o);
    }

    /** ChargeSettingResponse: the host's current prices. */
    static JsonObject myPrices(Call call) {
        Account user = call.user();
        int[] p = prices(call.state, user.uid);
        JsonObject o = new JsonObject();
        o.addProperty("imChatPrice", p[0]);
        o.addProperty("voiceChatPrice", p[1]);
        o.addProperty("videoChatPrice", p[2]);
        return Replies.info(o);
    }

    static int[][] options(Call call) {
        int type = call.num("priceType");
        if (type < 1 || type > 3) {
            throw new ApiError(Replies.FAILED, "价格类型错误");
        }
        return PRICE_OPTIONS[type - 1];
    }

    /** ChargePriceResponse: the options of a chat type and the host's charm level. */
    static JsonObject priceList(Call call) {
        Account user = call.user();
        JsonArray list = new JsonArray();
        for (int[] opt : options(call)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", opt[0]);
            o.addProperty("price", opt[1]);
            o.addProperty("charmLevel", opt[2]);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("charmLevel", charmLevel(call.state, user.uid));
        o.add("list", list);
        return Replies.info(o);
    }

    /** Sets a price by option id; the host's charm level must reach the option's. */
    static JsonObject updatePrice(Call call) {
        Account user = call.user();
        State s = call.state;
        if (!isHost(user)) {
            throw new ApiError(Replies.FAILED, "仅主播可设置价格");
        }
        int type = call.num("priceType");
        for (int[] opt : options(call)) {
            if (opt[0] == call.num("id")) {
                if (charmLevel(s, user.uid) < opt[2]) {
                    throw new ApiError(Replies.FAILED, "魅力等级不足");
                }
                int[] p = prices(s, user.uid).clone();
                p[type - 1] = opt[1];
                book(s).prices.put(user.uid, p);
                return ok();
            }
        }
        throw new ApiError(Replies.FAILED, "价格不存在");
    }

    // Do-not-disturb

    static int[] disturb(State s, int uid) {
        return book(s).disturb.computeIfAbsent(uid, k -> new int[]{1, 1});
    }

    /** AudioConfigResponse: whether voice and video calls are accepted. */
    static JsonObject disturbGet(Call call) {
        Account user = call.user();
        int[] d = disturb(call.state, user.uid);
        JsonObject o = new JsonObject();
        o.addProperty("audioStatus", d[0]);
        o.addProperty("videoStatus", d[1]);
        return Replies.info(o);
    }

    /** HostDisturbResponse: 1 where do-not-disturb is on (calls of that kind are not accepted). */
    static JsonObject hostDisturbGet(Call call) {
        Account user = call.user();
        int[] d = disturb(call.state, user.uid);
        JsonObject o = new JsonObject();
        o.addProperty("audioDisturb", d[0] == 1 ? 0 : 1);
        o.addProperty("videoDisturb", d[1] == 1 ? 0 : 1);
        return Replies.info(o);
    }

    /** The do-not-disturb screen's switch: isOpen 1 turns do-not-disturb on (calls refused). */
    static JsonObject disturbSet(Call call, int which) {
        Account user = call.user();
        disturb(call.state, user.uid)[which] = call.num("isOpen") == 1 ? 0 : 1;
        return ok();
    }

    // Host videos and call gifts

    /** ChooseVideoListResponse: hosts with a video, a page at a time, with their video price. */
    static JsonObject girlList(Call call) {
        call.user();
        State s = call.state;
        List<JsonObject> rows = new ArrayList<>();
        for (Account a : s.users.values()) {
            if (!isHost(a) || !a.profile.has("videos") || a.profile.getAsJsonArray("videos").size() == 0) {
                continue;
            }
            JsonObject v = a.profile.getAsJsonArray("videos").get(0).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("userId", a.uid);
            o.addProperty("nickname", a.str("nickName"));
            o.addProperty("url", v.has("url") ? v.get("url").getAsString() : "");
            o.addProperty("imgUrl", v.has("imgUrl") ? v.get("imgUrl").getAsString() : a.str("avatar"));
            o.addProperty("price", prices(s, a.uid)[2]);
            rows.add(o);
        }
        int page = Math.max(call.num("pageNo"), 1);
        int size = call.num("pageSize") == 0 ? 20 : call.num("pageSize");
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(rows.size(), page * size); k++) {
            list.add(rows.get(k));
        }
        JsonObject o = new JsonObject();
        o.add("userList", list);
        return Replies.info(o);
    }

    /**
     * A gift in a call (giftSn, price as giftPrice, toUserId): coins from the sender, diamonds to
     * the receiver, who is told RECEIVE_GIFT; AudioSendGiftResponse gives the balance left.
     */
    static JsonObject sendGift(Call call) {
        Account user = call.user();
        State s = call.state;
        Account to = other(s, call, "toUserId");
        int price = call.num("giftPrice");
        if (s.balance(user.uid, "coin") < price) {
            throw new ApiError(GIFT_INSUFFICIENT, "金豆不足");
        }
        LocalDateTime t = LocalDateTime.now();
        s.addLedger(user.uid, "coin", -price, "gift", t);
        s.addLedger(to.uid, "giftDiamond", price, "gift income", t);
        for (Invite i : book(s).invites.values()) {
            if (i.state.equals("TALKING") && (i.caller == user.uid || i.callee == user.uid)
                    && (i.caller == to.uid || i.callee == to.uid)) {
                JsonObject g = callInfo(s, i, to.uid, RECEIVE_GIFT);
                g.addProperty("giftSn", call.str("giftSn"));
                signal(s, to.uid, g);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("amount", s.balance(user.uid, "coin"));
        return Replies.info(o);
    }
}
