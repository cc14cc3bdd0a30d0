/*
 * Registers, by path, the handlers for the main page's user lists, greetings, message wall, fate
 * messages, same-birthday matches and red packets. Their changing data lives in one Data per
 * State. That Data is kept in a synchronized WeakHashMap and created on first use by data(s), so
 * it lasts only as long as its State. Daily limits share the counts map, keyed "uid/what", which
 * holds a day and a count: used reads 0 once the day has changed, and use stores that value plus
 * one, so every check with used comes before its use. Receiving a fate message moves it from the
 * pool into a new FateConversation, and replies are appended to that conversation. A red packet
 * takes coins from the ledger, is published to the square through the IM and raises the sender's
 * chat-room allowance for the day.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.ImState;
import stub.server.Replies;
import stub.server.State;
import stub.server.State.Account;

/**
 * The main page and discovery: the user lists (recommended, all, new, novice, nearby, search by
 * id), greetings to new users, the home pop-ups, the message wall and fate messages (search fate:
 * send, receive, list, delete, a conversation's messages and replies, filter, card state with its
 * daily limits).
 *
 * Red packets: a user sends coins to the chat room as packets, and the senders are ranked by the
 * coins they sent.
 *
 * Same birthday: a user is matched with another born on the same day of the year (a few launches
 * a day) and may send the match a hello through the IM.
 *
 * Fate: a message one user sends goes into a pool; another user receives it (getMsg) when it
 * matches that user's filter (age range, region), which opens a conversation between the two;
 * replies in it count as sends.
 * Without a fate card a user may send and receive {@link #FREE_DAILY} a day, with one
 * {@link #CARD_DAILY}; a card is held while the profile's "fateCardUntil" date is not past.
 */
public final class MainPageArea {
    private MainPageArea() {
    }

    /** Daily sends and receives without a fate card. */
    public static final int FREE_DAILY = 1;
    /** Daily sends and receives with a fate card (five times as many). */
    public static final int CARD_DAILY = 5;

    /** No fate message from another user waits for this user. */
    public static final int FATE_NONE_WAITING = 100019;
    /** Daily fate sends used up, without (106001) or with (106002) a card. */
    public static final int FATE_SEND_LIMIT = 106001;
    public static final int FATE_SEND_LIMIT_CARD = 106002;
    /** Daily fate receives used up, without (106003) or with (106004) a card. */
    public static final int FATE_RECEIVE_LIMIT = 106003;
    public static final int FATE_RECEIVE_LIMIT_CARD = 106004;

    /** What the fate card grants, and the prices of its two levels (normal, boost). */
    private static final String[][] CARD_PRIVILEGES = {
            {"每日次数提升5倍", "每天可发送和接收5条寻缘消息"},
            {"筛选条件", "按年龄和地区筛选收到的寻缘消息"},
    };
    private static final int[] CARD_PRICES = {299, 399};

    /** Same-birthday matches a user may launch a day. */
    public static final int BIRTHDAY_MATCH_DAILY = 3;
    /** A same-birthday match needs the user's birthday. */
    public static final int BIRTHDAY_MISSING = 107003;
    /** The day's same-birthday matches are used up. */
    public static final int BIRTHDAY_MATCH_LIMIT = 107006;

    /** One fate message in the pool, waiting for a receiver. */
    static final class FateMessage {
        int from;
        String text;
        String imgUrl;
        String videoUrl;
        int videoDuration;
        LocalDateTime time;
    }

    /** A fate conversation opened when a user received another user's message. */
    static final class FateConversation {
        int logId;
        int sender;
        int receiver;
        String content;
        int logState;
        Set<Integer> deletedBy = new HashSet<>();
        /** Its messages (the app's IMFateMessage), oldest first: the received one, then the replies. */
        final List<JsonObject> messages = new ArrayList<>();
    }

    /** A red packet sent to the chat room: its coins split into num packets. */
    static final class RedPacket {
        String id;
        int from;
        int coin;
        int num;
        String msg;
    }

    /** Fate data of one server: the pool, the conversations and each user's filter and counts. */
    static final class Data {
        final List<FateMessage> pool = new ArrayList<>();
        final List<FateConversation> conversations = new ArrayList<>();
        final Map<Integer, JsonObject> filters = new HashMap<>();
        /** uid -> "sent"/"received" -> [day, count]. */
        final Map<String, Object[]> counts = new HashMap<>();
        /** greeter uid -> greeted uids. */
        final Map<Integer, Set<Integer>> greeted = new HashMap<>();
        final List<JsonObject> wall = new ArrayList<>();
        final List<RedPacket> redPackets = new ArrayList<>();
        int nextLogId = 1;
    }

    private static final Map<State, Data> DATA = Collections.synchronizedMap(new WeakHashMap<>());

    static Data data(State s) {
        return DATA.computeIfAbsent(s, k -> new Data());
    }

    public static void register(Handlers h) {
        h.path("/v1/recommendation/list", c -> userList(c, "all"));
        h.path("/v1/index/list", c -> userList(c, "all"));
        h.path("/v1/index/newList", c -> userList(c, "new"));
        h.path("/v1/index/newUserList", c -> userList(c, "novice"));
        h.path("/v1/index/nearbyList", c -> userList(c, "nearby"));
        h.path("/user/nearby", MainPageArea::imNearby);
        h.path("/v1/user/greeting/hi/list", MainPageArea::hiList);
        h.path("/v1/user/say/hi", MainPageArea::sayHi);
        h.path("/v1/user/greeting/popWindow", MainPageArea::popWindow);
        h.path("/v1/user/greeting/status", MainPageArea::greetingStatus);
        h.path("/v1/invite/native/inviter/check", c -> ok(c));
        h.path("/v1/user/recordBarrier", c -> ok(c));
        h.path("/v1/tv/wall/last", MainPageArea::wallLast);
        h.path("/v1/seek/vipInfo", MainPageArea::fateInfo);
        h.path("/v1/seek/setup", MainPageArea::fateSetup);
        h.path("/v1/seek/sendMsg", MainPageArea::fateSend);
        h.path("/v1/seek/getMsg", MainPageArea::fateReceive);
        h.path("/v1/seek/getList", MainPageArea::fateList);
        h.path("/v1/seek/deleteMsg", MainPageArea::fateDelete);
        h.path("/v1/seek/getMsgDetail", MainPageArea::fateDetail);
        h.path("/v1/seek/replyMsg", MainPageArea::fateReply);
        h.path("/v1/matching/launch/age", MainPageArea::birthdayMatch);
        h.path("/v1/matching/sendAgeMsg", MainPageArea::birthdayMatchMessage);
        h.path("/v1/redpackage/send", MainPageArea::redPacketSend);
        h.path("/v1/redpackage/list", MainPageArea::redPacketRank);
    }

    private static JsonObject ok(Call c) {
        c.user();
        return Replies.info(new JsonObject());
    }

    // User lists

    /**
     * One page (pageNo from 1, pageSize) of the other users of the list: "all" every user of the
     * other gender, "new" those registered in the last 7 days first, "novice" those of the last 3
     * days, "nearby" those in the user's city (with onlineOnly 1, only those online). A searchId
     * gives the user with that id alone.
     */
    static JsonObject userList(Call c, String kind) {
        Account me = c.user();
        State s = c.state;
        String searchId = c.str("searchId");
        List<Account> found = new ArrayList<>();
        for (Account a : s.users.values()) {
            if (a.uid == me.uid) {
                continue;
            }
            if (!searchId.isEmpty()) {
                if (searchId.equals(String.valueOf(a.uid))) {
                    found.add(a);
                }
                continue;
            }
            if (!a.str("gender").isEmpty() && a.str("gender").equals(me.str("gender"))) {
                continue;
            }
            // onlineOnly 1 keeps the users who are online now.
            if (c.num("onlineOnly") == 1 && !s.isOnline(a.uid)) {
                continue;
            }
            switch (kind) {
                case "novice":
                    if (a.createdAt.isBefore(LocalDateTime.now().minusDays(3))) {
                        continue;
                    }
                    break;
                case "nearby":
                    if (me.str("currCity").isEmpty() || !me.str("currCity").equals(a.str("currCity"))) {
                        continue;
                    }
                    break;
                default:
                    break;
            }
            found.add(a);
        }
        if (kind.equals("new")) {
            found.sort((x, y) -> y.createdAt.compareTo(x.createdAt));
        } else {
            // Online users first.
            found.sort((x, y) -> Boolean.compare(s.isOnline(y.uid), s.isOnline(x.uid)));
        }
        int size = Math.max(1, c.num("pageSize") == 0 ? 20 : c.num("pageSize"));
        int page = Math.max(1, c.num("pageNo"));
        Set<Integer> greeted = data(s).greeted.getOrDefault(me.uid, Collections.emptySet());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(datingItem(s, found.get(i), greeted.contains(found.get(i).uid), kind.equals("nearby")));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("totalPages", (found.size() + size - 1) / size);
        return Replies.info(o);
    }

    /**
     * The IM server's nearby list: the other users in the user's current city (none while the
     * user has no city), online ones first.
     */
    static JsonObject imNearby(Call c) {
        Account me = c.user();
        State s = c.state;
        List<Account> found = new ArrayList<>();
        String city = me.str("currCity");
        for (Account a : s.users.values()) {
            if (a.uid != me.uid && !city.isEmpty() && city.equals(a.str("currCity"))) {
                found.add(a);
            }
        }
        found.sort((x, y) -> Boolean.compare(s.isOnline(y.uid), s.isOnline(x.uid)));
        JsonArray list = new JsonArray();
        for (Account a : found) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", a.uid);
            o.addProperty("nickname", a.str("nickName"));
            o.addProperty("avatar", a.str("avatar"));
            o.addProperty("level", a.num("level"));
            o.addProperty("distance", "同城");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Replies.open(o);
    }

    static JsonObject datingItem(State s, Account a, boolean greeted, boolean nearby) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", a.uid);
        o.addProperty("nickName", a.str("nickName"));
        o.addProperty("avatar", a.str("avatar"));
        o.addProperty("active", s.isOnline(a.uid) ? 1 : 0);
        o.addProperty("onlineStatus", s.isOnline(a.uid) ? 1 : 0);
        o.addProperty("auth", a.num("auth"));
        o.addProperty("member", a.num("vipType") > 0 ? 1 : 0);
        o.addProperty("vipType", a.num("vipType"));
        o.addProperty("signature", a.str("signature"));
        o.addProperty("area", a.str("currCity"));
        o.addProperty("age", age(a));
        o.addProperty("height", a.num("height"));
        o.addProperty("vocation", a.str("vocation"));
        if (nearby) {
            o.addProperty("distanceDesc", "同城");
        }
        o.addProperty("hasGreeting", greeted ? 1 : 0);
        return o;
    }

    /** Whole years since the profile's birthday; 0 without one. */
    static int age(Account a) {
        try {
            LocalDate birthday = LocalDate.parse(a.str("birthday"));
            return java.time.Period.between(birthday, LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    // Greetings to new users

    /** The new users (registered in the last 3 days, other gender) the user has not greeted yet. */
    static JsonObject hiList(Call c) {
        Account me = c.user();
        JsonArray list = new JsonArray();
        for (Account a : newUsersToGreet(c.state, me)) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", a.uid);
            o.addProperty("nickname", a.str("nickName"));
            o.addProperty("avatar", a.str("avatar"));
            o.addProperty("auth", a.num("auth"));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Replies.info(o);
    }

    static List<Account> newUsersToGreet(State s, Account me) {
        Set<Integer> greeted = data(s).greeted.getOrDefault(me.uid, Collections.emptySet());
        List<Account> list = new ArrayList<>();
        for (Account a : s.users.values()) {
            boolean otherGender = a.str("gender").isEmpty() || !a.str("gender").equals(me.str("gender"));
            if (a.uid != me.uid && otherGender && !greeted.contains(a.uid)
                    && !a.createdAt.isBefore(LocalDateTime.now().minusDays(3))) {
                list.add(a);
            }
        }
        return list;
    }

    /** Greets each user of "list" (ids as text); an unknown id is refused. */
    static JsonObject sayHi(Call c) {
        Account me = c.user();
        JsonArray ids = c.params.has("list") ? c.params.getAsJsonArray("list") : new JsonArray();
        if (ids.isEmpty()) {
            throw new Replies.ApiError(Replies.FAILED, "请选择打招呼的用户");
        }
        Set<Integer> greeted = data(c.state).greeted.computeIfAbsent(me.uid, k -> new HashSet<>());
        for (int i = 0; i < ids.size(); i++) {
            int uid = (int) Double.parseDouble(ids.get(i).getAsString());
            if (c.state.user(uid) == null) {
                throw new Replies.ApiError(Replies.FAILED, "用户不存在");
            }
            greeted.add(uid);
        }
        return Replies.info(new JsonObject());
    }

    /**
     * The home pop-up to show: 1 the new-user greeting while at least six new users wait for a
     * greeting, else 3 (check the greeting status).
     */
    static JsonObject popWindow(Call c) {
        Account me = c.user();
        JsonObject o = new JsonObject();
        o.addProperty("popOrder", newUsersToGreet(c.state, me).size() >= 6 ? 1 : 3);
        return Replies.info(o);
    }

    /** status 1 while new users wait for the user's greeting. */
    static JsonObject greetingStatus(Call c) {
        Account me = c.user();
        JsonObject o = new JsonObject();
        o.addProperty("status", newUsersToGreet(c.state, me).isEmpty() ? 0 : 1);
        return Replies.info(o);
    }

    // Message wall

    /** The latest wall entry as JSON text in tvMsg; "" when the wall is empty. */
    static JsonObject wallLast(Call c) {
        c.user();
        List<JsonObject> wall = data(c.state).wall;
        JsonObject o = new JsonObject();
        o.addProperty("tvMsg", wall.isEmpty() ? "" : wall.get(wall.size() - 1).toString());
        return Replies.info(o);
    }

    /** Puts an entry on the wall (what the server does on a gift, recharge task or membership). */
    public static void postToWall(State s, JsonObject entry) {
        data(s).wall.add(entry);
    }

    // Fate

    static boolean hasCard(Account a) {
        return cardDays(a) > 0;
    }

    /** Days left on the user's fate card: from today to "fateCardUntil", counting both. */
    static int cardDays(Account a) {
        try {
            LocalDate until = LocalDate.parse(a.str("fateCardUntil"));
            long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), until) + 1;
            return (int) Math.max(0, days);
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    static int used(Data d, int uid, String what) {
        Object[] v = d.counts.get(uid + "/" + what);
        return v == null || !LocalDate.now().equals(v[0]) ? 0 : (Integer) v[1];
    }

    static void use(Data d, int uid, String what) {
        d.counts.put(uid + "/" + what, new Object[]{LocalDate.now(), used(d, uid, what) + 1});
    }

    static JsonObject filterOf(Data d, int uid) {
        JsonObject f = d.filters.get(uid);
        if (f == null) {
            f = new JsonObject();
            f.addProperty("address", "");
            f.addProperty("maxAge", 50);
            f.addProperty("minAge", 18);
        }
        return f;
    }

    /** The user's fate state (FateResponse): card days, today's counts, filter and the card offer. */
    static JsonObject fateInfo(Call c) {
        Account me = c.user();
        Data d = data(c.state);
        int daily = hasCard(me) ? CARD_DAILY : FREE_DAILY;
        JsonObject o = new JsonObject();
        o.addProperty("remainDayNum", cardDays(me));
        o.addProperty("dayData", used(d, me.uid, "received"));
        o.addProperty("remainReceiveNum", Math.max(0, daily - used(d, me.uid, "received")));
        o.addProperty("remainSendNum", Math.max(0, daily - used(d, me.uid, "sent")));
        o.add("seekCondition", filterOf(d, me.uid));
        JsonArray privileges = new JsonArray();
        for (String[] p : CARD_PRIVILEGES) {
            JsonObject item = new JsonObject();
            item.addProperty("title", p[0]);
            item.addProperty("desc", p[1]);
            privileges.add(item);
        }
        o.add("privilegeList", privileges);
        JsonArray prices = new JsonArray();
        for (int p : CARD_PRICES) {
            prices.add(p);
        }
        o.add("priceList", prices);
        return Replies.info(o);
    }

    /** Sets the filter (minAge, maxAge, address); only with a fate card. */
    static JsonObject fateSetup(Call c) {
        Account me = c.user();
        if (!hasCard(me)) {
            throw new Replies.ApiError(Replies.FAILED, "筛选功能需要开通寻缘卡");
        }
        int min = c.num("minAge");
        int max = c.num("maxAge");
        if (min <= 0 || max < min) {
            throw new Replies.ApiError(Replies.FAILED, "年龄范围有误");
        }
        JsonObject f = new JsonObject();
        f.addProperty("address", c.str("address"));
        f.addProperty("maxAge", max);
        f.addProperty("minAge", min);
        data(c.state).filters.put(me.uid, f);
        return Replies.info(new JsonObject());
    }

    /** Puts a fate message into the pool, within the day's sends. */
    static JsonObject fateSend(Call c) {
        Account me = c.user();
        Data d = data(c.state);
        String text = c.str("text");
        if (text.trim().isEmpty()) {
            throw new Replies.ApiError(Replies.FAILED, "内容不能为空");
        }
        int daily = hasCard(me) ? CARD_DAILY : FREE_DAILY;
        if (used(d, me.uid, "sent") >= daily) {
            throw new Replies.ApiError(hasCard(me) ? FATE_SEND_LIMIT_CARD : FATE_SEND_LIMIT,
                    "今日寻缘消息发送次数已用完");
        }
        FateMessage m = new FateMessage();
        m.from = me.uid;
        m.text = text;
        m.imgUrl = c.str("imgUrl");
        m.videoUrl = c.str("videoUrl");
        m.videoDuration = c.num("videoDuration");
        m.time = LocalDateTime.now();
        d.pool.add(m);
        use(d, me.uid, "sent");
        return Replies.info(new JsonObject());
    }

    /**
     * Receives the oldest pooled message of another user that fits the user's filter, within the
     * day's receives; it opens a conversation between the two.
     */
    static JsonObject fateReceive(Call c) {
        Account me = c.user();
        State s = c.state;
        Data d = data(s);
        int daily = hasCard(me) ? CARD_DAILY : FREE_DAILY;
        if (used(d, me.uid, "received") >= daily) {
            throw new Replies.ApiError(hasCard(me) ? FATE_RECEIVE_LIMIT_CARD : FATE_RECEIVE_LIMIT,
                    "今日寻缘消息接收次数已用完");
        }
        JsonObject f = filterOf(d, me.uid);
        for (Iterator<FateMessage> it = d.pool.iterator(); it.hasNext(); ) {
            FateMessage m = it.next();
            Account sender = s.user(m.from);
            if (sender == null || sender.uid == me.uid || !fits(sender, f)) {
                continue;
            }
            it.remove();
            use(d, me.uid, "received");
            FateConversation conv = new FateConversation();
            conv.logId = d.nextLogId++;
            conv.sender = sender.uid;
            conv.receiver = me.uid;
            conv.content = m.text;
            conv.messages.add(fateMessage(s, conv, sender.uid, 1, m.text, 0));
            d.conversations.add(conv);
            JsonObject o = new JsonObject();
            o.addProperty("logId", conv.logId);
            return Replies.info(o);
        }
        throw new Replies.ApiError(FATE_NONE_WAITING, "暂未收到寻缘消息");
    }

    /** A sender fits a filter when its age (0 if unknown passes) and its city match. */
    static boolean fits(Account sender, JsonObject f) {
        int age = age(sender);
        if (age > 0 && (age < f.get("minAge").getAsInt() || age > f.get("maxAge").getAsInt())) {
            return false;
        }
        String address = f.get("address").getAsString();
        if (address.isEmpty() || address.startsWith("不限")) {
            return true;
        }
        String city = address.contains("-") ? address.substring(address.indexOf('-') + 1) : address;
        return city.isEmpty() || city.equals(sender.str("currCity")) || address.startsWith(sender.str("currCity"));
    }

    /** One page (pageNum, pageSize) of the user's fate conversations, newest first. */
    static JsonObject fateList(Call c) {
        Account me = c.user();
        State s = c.state;
        List<FateConversation> mine = new ArrayList<>();
        for (FateConversation conv : data(s).conversations) {
            if ((conv.sender == me.uid || conv.receiver == me.uid) && !conv.deletedBy.contains(me.uid)) {
                mine.add(0, conv);
            }
        }
        int size = c.num("pageSize") == 0 ? 20 : c.num("pageSize");
        int page = Math.max(1, c.num("pageNum"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            list.add(conversationItem(s, mine.get(i), me));
        }
        JsonObject o = new JsonObject();
        o.add("msgList", list);
        o.addProperty("totalPage", Math.max(1, (mine.size() + size - 1) / size));
        return Replies.info(o);
    }

    /** A conversation as one of its users sees it (the app's FateConversationBean). */
    static JsonObject conversationItem(State s, FateConversation conv, Account me) {
        Account other = s.user(conv.sender == me.uid ? conv.receiver : conv.sender);
        JsonObject o = new JsonObject();
        o.addProperty("logId", conv.logId);
        o.addProperty("otherUserId", String.valueOf(other.uid));
        o.addProperty("otherNickName", other.str("nickName"));
        o.addProperty("otherAvatar", other.str("avatar"));
        o.addProperty("otherMember", other.num("vipType") > 0 ? 1 : 0);
        o.addProperty("otherVipType", other.num("vipType"));
        o.addProperty("logState", conv.logState);
        o.addProperty("edgeFlag", conv.sender == me.uid ? 0 : 1);
        o.addProperty("content", conv.content);
        return o;
    }

    /** A message of a conversation from one of its users to the other; the received one has the fate tag. */
    static JsonObject fateMessage(State s, FateConversation conv, int from, int type, String content, int duration) {
        Account a = s.user(from);
        Account b = s.user(from == conv.sender ? conv.receiver : conv.sender);
        JsonObject o = new JsonObject();
        o.addProperty("content", content);
        o.addProperty("edgeFlag", conv.messages.isEmpty() ? 1 : 0);
        addSide(o, "from", a);
        addSide(o, "to", b);
        o.addProperty("logId", conv.logId);
        o.addProperty("logState", conv.logState);
        o.addProperty("logUserId", conv.sender);
        o.addProperty("type", type);
        o.addProperty("duration", duration);
        return o;
    }

    /** One user of a message or a match, its fields named after the side ("from", "to"). */
    static void addSide(JsonObject o, String side, Account u) {
        o.addProperty(side + "Avatar", u.str("avatar"));
        o.addProperty(side + "Member", u.num("vipType") > 0 ? 1 : 0);
        o.addProperty(side + "NickName", u.str("nickName"));
        o.addProperty(side + "UserId", String.valueOf(u.uid));
        o.addProperty(side + "UserType", u.num("userType"));
        o.addProperty(side + "VipType", u.num("vipType"));
    }

    static FateConversation conversationOf(Call c, Account me) {
        for (FateConversation conv : data(c.state).conversations) {
            if (conv.logId == c.num("logId") && (conv.sender == me.uid || conv.receiver == me.uid)) {
                return conv;
            }
        }
        throw new Replies.ApiError(Replies.FAILED, "会话不存在");
    }

    /** The conversation logId and its messages, newest first. */
    static JsonObject fateDetail(Call c) {
        Account me = c.user();
        FateConversation conv = conversationOf(c, me);
        JsonArray list = new JsonArray();
        for (int i = conv.messages.size() - 1; i >= 0; i--) {
            list.add(conv.messages.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("fateLog", conversationItem(c.state, conv, me));
        o.add("msgList", list);
        return Replies.info(o);
    }

    /** A reply (type, content, duration) in the conversation logId, within the day's sends. */
    static JsonObject fateReply(Call c) {
        Account me = c.user();
        Data d = data(c.state);
        FateConversation conv = conversationOf(c, me);
        if (c.str("content").trim().isEmpty()) {
            throw new Replies.ApiError(Replies.FAILED, "内容不能为空");
        }
        if (used(d, me.uid, "sent") >= (hasCard(me) ? CARD_DAILY : FREE_DAILY)) {
            throw new Replies.ApiError(hasCard(me) ? FATE_SEND_LIMIT_CARD : FATE_SEND_LIMIT,
                    "今日寻缘消息发送次数已用完");
        }
        conv.messages.add(fateMessage(c.state, conv, me.uid, c.num("type"), c.str("content"), c.num("duration")));
        conv.content = c.str("content");
        use(d, me.uid, "sent");
        return Replies.info(new JsonObject());
    }

    // Same birthday

    /**
     * Another user born on the same day of the year (SameBirthMatchResponse); no matchingResult
     * when there is none. Needs the user's birthday, within the day's launches.
     */
    static JsonObject birthdayMatch(Call c) {
        Account me = c.user();
        String birthday = me.str("birthday");
        if (birthday.isEmpty()) {
            throw new Replies.ApiError(BIRTHDAY_MISSING, "请先设置生日");
        }
        Data d = data(c.state);
        if (used(d, me.uid, "birthdayMatch") >= BIRTHDAY_MATCH_DAILY) {
            throw new Replies.ApiError(BIRTHDAY_MATCH_LIMIT, "今日匹配次数已用完");
        }
        use(d, me.uid, "birthdayMatch");
        JsonObject o = new JsonObject();
        for (Account other : c.state.users.values()) {
            String b = other.str("birthday");
            if (other.uid != me.uid && b.length() == 10 && b.substring(5).equals(birthday.substring(5))) {
                JsonObject r = new JsonObject();
                addSide(r, "from", me);
                addSide(r, "to", other);
                r.addProperty("fromBirthday", birthday);
                r.add("matchingDesc", new JsonObject());
                o.add("matchingResult", r);
                break;
            }
        }
        return Replies.info(o);
    }

    /** The match's hello to the matched user (toUserId), sent through the IM as a greeting. */
    static JsonObject birthdayMatchMessage(Call c) {
        Account me = c.user();
        Account to = c.state.user(ImState.uidOf(c.str("toUserId")));
        if (to == null) {
            throw new Replies.ApiError(Replies.FAILED, "用户不存在");
        }
        GreetingArea.publishGreeting(c.state, me, to, "我们同一天生日，认识一下吧", false);
        return Replies.info(new JsonObject());
    }

    // Red packets

    /** Coins that earn one chat-room message with a red packet. */
    public static final int COINS_PER_CHAT = 2000;

    /** A red packet (coin, num, msg) to the chat room, paid from the coins: SendRedPacketResponse. */
    static JsonObject redPacketSend(Call c) {
        Account me = c.user();
        int coin = c.num("coin");
        int num = c.num("num");
        if (coin <= 0 || num <= 0) {
            throw new Replies.ApiError(Replies.FAILED, "红包金额有误");
        }
        if (c.state.balance(me.uid, "coin") < coin) {
            throw new Replies.ApiError(Replies.FAILED, "金豆不足，请充值");
        }
        c.state.addLedger(me.uid, "coin", -coin, "red packet", LocalDateTime.now());
        RedPacket p = new RedPacket();
        p.id = c.state.newKey().substring(0, 12);
        p.from = me.uid;
        p.coin = coin;
        p.num = num;
        p.msg = c.str("msg");
        data(c.state).redPackets.add(p);
        publishRedPacket(c.state, me, coin, num, p.msg);
        JsonObject o = new JsonObject();
        o.addProperty("unisn", p.id);
        // The packet earns chat-room messages for today: chatNum is what the sender has left now.
        String day = me.uid + "|" + LocalDate.now();
        c.state.im.roomSends.put(day, c.state.im.roomSends.getOrDefault(day, 0) - coin / COINS_PER_CHAT);
        o.addProperty("chatNum", ImArea.roomTimesLeft(c.state, me));
        return Replies.info(o);
    }

    /** The chat room the app opens (ChatRoomActivity.SQUARE_ROOM_ID), where red packets are sent. */
    public static final String SQUARE = "square";

    /**
     * The square hears of a red packet: a room message "[REDP]" + {coin, num, msg} whose extra is
     * its sender (userId as the IM id, nickname, avatar, userType 2 for a host, member).
     */
    public static void publishRedPacket(State s, Account from, int coin, int num, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("coin", coin);
        body.addProperty("num", num);
        body.addProperty("msg", msg);
        JsonObject sender = new JsonObject();
        sender.addProperty("userId", ImState.imId(from));
        sender.addProperty("nickname", from.str("nickName"));
        sender.addProperty("avatar", from.str("avatar"));
        sender.addProperty("userType", from.num("auth") == 1 ? 2 : 1);
        sender.addProperty("member", State.isVip(from) ? 1 : 0);
        JsonObject content = new JsonObject();
        content.addProperty("content", "[REDP]" + body);
        content.addProperty("extra", sender.toString());
        s.im.publish(ImState.CHATROOM, ImState.imId(from), SQUARE, ImArea.TEXT, content.toString(), 3, null,
                System.currentTimeMillis());
    }

    /** The senders of red packets by the coins they sent, most first (pageNo, pageSize). */
    static JsonObject redPacketRank(Call c) {
        c.user();
        Map<Integer, Integer> sums = new HashMap<>();
        for (RedPacket p : data(c.state).redPackets) {
            sums.merge(p.from, p.coin, Integer::sum);
        }
        List<Map.Entry<Integer, Integer>> ranked = new ArrayList<>(sums.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        int size = c.num("pageSize") == 0 ? 20 : c.num("pageSize");
        int page = Math.max(1, c.num("pageNo"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ranked.size(), page * size); i++) {
            Account u = c.state.user(ranked.get(i).getKey());
            JsonObject o = new JsonObject();
            o.addProperty("userId", String.valueOf(u.uid));
            o.addProperty("avatar", u.str("avatar"));
            o.addProperty("nickname", u.str("nickName"));
            o.addProperty("gender", u.str("gender"));
            o.addProperty("coin", ranked.get(i).getValue());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Replies.info(o);
    }

    /** Deletes the conversation logId from the user's list. */
    static JsonObject fateDelete(Call c) {
        Account me = c.user();
        int logId = c.num("logId");
        for (FateConversation conv : data(c.state).conversations) {
            if (conv.logId == logId && (conv.sender == me.uid || conv.receiver == me.uid)) {
                conv.deletedBy.add(me.uid);
                return Replies.info(new JsonObject());
            }
        }
        throw new Replies.ApiError(Replies.FAILED, "会话不存在");
    }
}
