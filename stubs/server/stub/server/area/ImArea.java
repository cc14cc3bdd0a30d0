/*
 * Serves a fake IM service and the app server's chat endpoints from one shared in-memory state.
 * Every handler reads its parameters from the call and works on the same ImState in call.state.im.
 * The IM calls first require a session from im/connect, and chat-room sends also require an
 * earlier im/chatroom/join. Sends, recalls and read receipts are stored as messages and queued
 * events, which each connection drains through im/sync. The app-server endpoints do not take a
 * session. They wrap a kind prefix and a JSON body into a text message and publish it through the
 * same ImState. Conversation lists, unread counts, folded chats and @ mentions are worked out on
 * each call by scanning the stored messages.
 */
package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.ImState;
import stub.server.ImState.Connection;
import stub.server.ImState.Msg;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * The IM service (what the IM client talks to, below "im/") and the app server's chat endpoints
 * that publish messages through it.
 *
 * IM service (JSON bodies; every call but connect carries the connection's "session"):
 * - im/connect: token (the user's API token) - session and the user's IM id ("etp" + id for
 *   authenticated users); a newer connection of the same user ends the older one
 * - im/sync: the events since the last sync (new messages, recalls, read receipts)
 * - im/send: type, targetId, objectName, content, flag, pushContent, canIncludeExpansion, expansion
 * - im/history: type, targetId, before (message seq; -1 newest), count - newest first
 * - im/conversations: types; im/conversation: type, targetId; im/unread: [type, targetId]
 * - im/read: type, targetId, time, receipt; im/remove: type, targetId
 * - im/recall: uId (the sender only); im/expansion: uId, expansion
 * - im/chatroom/join, quit: roomId; im/chatroom/history: roomId, recordTime, count, order
 * - im/logout
 * Errors: 31004 unknown token, 31010 connection ended, 23406 not in the room, 25101 not the
 * sender's, 34010 no expansion allowed, 33003 bad parameter.
 *
 * App server (query parameters, signed in by session; replies "result" 0 when done):
 * - user/token: the IM token; user/chat: toUserId, msg, type (0 text, 1 voice), duration
 * - user/check/lock: toUserId - the conversation's settings (timestamp: history before it hidden)
 * - user/chat/del: targetId - clears the chat (history before now hidden)
 * - chatroom/send: toUserId (@ target, "0" none), chatId, msg, type (0 text 1 voice 2 image
 *   3 video), duration - times: messages left today; chatroom/times
 *
 * Conversation data (v1, body parameters):
 * - v1/user/info, v1/user/infoList (userIds, comma-separated user or IM ids): the chat partners'
 *   IM profiles; v1/user/card/profile (userId): the card at the top of a conversation
 * - v1/user/speechList: the quick phrases; v1/user/harass/msg (peiPeiId): a notice to that user
 *   that the signed-in user is interested; v1/chat/sparkTip: acknowledged
 * - v1/chatroom/atme/list (pageNum, pageSize): the chat-room messages that @ the user, newest first
 * - v1/user/foldMsgList (pageNum, pageSize): the folded conversations: strangers (not followed)
 *   who wrote to the user and got no reply; v1/user/checkReply (userIds): those of the ids whose
 *   conversation may be deleted (the user never wrote to them)
 */
public final class ImArea {
    public static final String TEXT = "RC:TxtMsg";
    public static final String RECALL = "RC:RcNtf";

    private ImArea() {
    }

    public static void register(Handlers h) {
        h.path("/im/connect", ImArea::connect);
        h.path("/im/logout", ImArea::logout);
        h.path("/im/sync", ImArea::sync);
        h.path("/im/send", ImArea::send);
        h.path("/im/history", ImArea::history);
        h.path("/im/conversations", ImArea::conversations);
        h.path("/im/conversation", ImArea::conversation);
        h.path("/im/unread", ImArea::unread);
        h.path("/im/read", ImArea::read);
        h.path("/im/remove", ImArea::remove);
        h.path("/im/recall", ImArea::recall);
        h.path("/im/expansion", ImArea::expansion);
        h.path("/im/chatroom/join", ImArea::joinRoom);
        h.path("/im/chatroom/quit", ImArea::quitRoom);
        h.path("/im/chatroom/history", ImArea::roomHistory);
        h.path("/user/token", ImArea::token);
        h.path("/user/chat", ImArea::chat);
        h.path("/user/check/lock", ImArea::conversationConfig);
        h.path("/user/chat/del", ImArea::clearChat);
        h.path("/chatroom/send", ImArea::roomSend);
        h.path("/chatroom/times", ImArea::roomTimes);
        h.path("/v1/user/info", ImArea::userInfoOne);
        h.path("/v1/user/infoList", ImArea::userInfoList);
        h.path("/v1/user/card/profile", ImArea::cardProfile);
        h.path("/v1/user/speechList", ImArea::fastMessages);
        h.path("/v1/user/harass/msg", ImArea::disturb);
        h.path("/v1/chat/sparkTip", ImArea::sparkTip);
        h.path("/v1/user/foldMsgList", ImArea::foldedConversations);
        h.path("/v1/user/checkReply", ImArea::deletableConversations);
        h.path("/v1/chatroom/atme/list", ImArea::atMeMessages);
    }

    // IM service

    static JsonObject connect(Call call) {
        String token = call.str("token");
        Account user = null;
        for (Account a : call.state.users.values()) {
            if (!token.isEmpty() && token.equals(a.token)) {
                user = a;
            }
        }
        if (user == null) {
            throw new ApiError(31004, "token incorrect");
        }
        Connection c = call.state.im.connect(user);
        JsonObject o = new JsonObject();
        o.addProperty("session", c.session);
        o.addProperty("userId", c.imId);
        return Replies.open(o);
    }

    static JsonObject logout(Call call) {
        call.state.im.connections.remove(call.str("session"));
        return Replies.open(new JsonObject());
    }

    private static Connection connection(Call call) {
        Connection c = call.state.im.connections.get(call.str("session"));
        if (c == null) {
            throw new ApiError(31010, "connection ended");
        }
        return c;
    }

    static JsonObject sync(Call call) {
        Connection c = connection(call);
        ImState im = call.state.im;
        JsonArray events = new JsonArray();
        for (ImState.Event e : im.take(c)) {
            JsonObject o = new JsonObject();
            o.addProperty("kind", e.kind);
            if (e.message != null) {
                o.add("message", im.toJson(e.message, c.imId));
            }
            if ("read".equals(e.kind)) {
                o.addProperty("from", e.reader);
                o.addProperty("type", e.type);
                o.addProperty("time", e.time);
            }
            events.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("events", events);
        return Replies.open(o);
    }

    static JsonObject send(Call call) {
        Connection c = connection(call);
        ImState im = call.state.im;
        int type = call.num("type");
        String target = call.str("targetId");
        if (target.isEmpty() || call.str("objectName").isEmpty()) {
            throw new ApiError(33003, "bad parameter");
        }
        if (type == ImState.CHATROOM && !c.rooms.containsKey(target)) {
            throw new ApiError(23406, "not in the chat room");
        }
        Msg m = im.publish(type, c.imId, target, call.str("objectName"), call.str("content"),
                call.params.has("flag") ? call.num("flag") : 3, c.session, System.currentTimeMillis());
        m.pushContent = call.str("pushContent");
        m.canIncludeExpansion = "true".equals(call.str("canIncludeExpansion"));
        if (call.params.has("expansion") && call.params.get("expansion").isJsonObject()) {
            m.expansion = call.params.getAsJsonObject("expansion").deepCopy();
        }
        JsonObject o = new JsonObject();
        o.add("message", im.toJson(m, c.imId));
        return Replies.open(o);
    }

    /** The viewer's messages of a conversation older than "before", newest first. */
    static JsonObject history(Call call) {
        Connection c = connection(call);
        ImState im = call.state.im;
        int type = call.num("type");
        String peer = call.str("targetId");
        int before = call.num("before");
        int count = Math.max(call.num("count"), 0);
        List<Msg> list = im.conversation(c.imId, type, peer);
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0 && out.size() < count; i--) {
            Msg m = list.get(i);
            if ((m.flag & ImState.FLAG_PERSISTED) == 0 || (before > 0 && m.seq >= before)) {
                continue;
            }
            out.add(im.toJson(m, c.imId));
        }
        JsonObject o = new JsonObject();
        o.add("messages", out);
        return Replies.open(o);
    }

    /** A conversation of the viewer: its latest message and unread count; null when removed or none. */
    private static JsonObject conversationOf(ImState im, String viewer, int type, String peer) {
        List<Msg> list = im.conversation(viewer, type, peer);
        if (list.isEmpty()) {
            return null;
        }
        Msg latest = list.get(list.size() - 1);
        if (latest.sentTime <= im.removedAt.getOrDefault(ImState.key(viewer, type, peer), Long.MIN_VALUE)) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.add("latest", im.toJson(latest, viewer));
        o.addProperty("unread", im.unread(viewer, type, peer));
        return o;
    }

    static JsonObject conversations(Call call) {
        Connection c = connection(call);
        ImState im = call.state.im;
        Set<Integer> types = new HashSet<>();
        JsonElement t = call.params.get("types");
        if (t != null && t.isJsonArray()) {
            for (JsonElement e : t.getAsJsonArray()) {
                types.add(e.getAsInt());
            }
        }
        // Each private or system conversation of the viewer once, by its latest message.
        Map<String, int[]> peers = new LinkedHashMap<>();
        for (Msg m : im.messages) {
            if (ImState.involves(m, c.imId) && (types.isEmpty() || types.contains(m.type))) {
                peers.put(m.type + "|" + ImState.peerOf(m, c.imId), new int[]{m.type});
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, int[]> e : peers.entrySet()) {
            String peer = e.getKey().substring(e.getKey().indexOf('|') + 1);
            JsonObject conv = conversationOf(im, c.imId, e.getValue()[0], peer);
            if (conv != null) {
                list.add(conv);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.getAsJsonObject("latest").get("sentTime").getAsLong()).reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        JsonObject o = new JsonObject();
        o.add("conversations", out);
        return Replies.open(o);
    }

    static JsonObject conversation(Call call) {
        Connection c = connection(call);
        JsonObject conv = conversationOf(call.state.im, c.imId, call.num("type"), call.str("targetId"));
        JsonObject o = new JsonObject();
        o.add("conversation", conv);
        return Replies.open(o);
    }

    /** Unread messages of one conversation, or of all the viewer's conversations. */
    static JsonObject unread(Call call) {
        Connection c = connection(call);
        ImState im = call.state.im;
        int count = 0;
        if (call.params.has("targetId")) {
            count = im.unread(c.imId, call.num("type"), call.str("targetId"));
        } else {
            Set<String> seen = new HashSet<>();
            for (Msg m : im.messages) {
                if (ImState.involves(m, c.imId) && seen.add(m.type + "|" + ImState.peerOf(m, c.imId))) {
                    count += im.unread(c.imId, m.type, ImState.peerOf(m, c.imId));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        return Replies.open(o);
    }

    /** Marks the conversation read up to the time; with receipt, the other side is told. */
    static JsonObject read(Call call) {
        Connection c = connection(call);
        ImState im = call.state.im;
        int type = call.num("type");
        String peer = call.str("targetId");
        long time = Long.parseLong(call.str("time").isEmpty() ? "0" : call.str("time"));
        String key = ImState.key(c.imId, type, peer);
        im.readUpTo.put(key, Math.max(im.readUpTo.getOrDefault(key, 0L), time));
        if ("true".equals(call.str("receipt"))) {
            im.receiptUpTo.put(key, Math.max(im.receiptUpTo.getOrDefault(key, 0L), time));
            ImState.Event e = new ImState.Event();
            e.kind = "read";
            e.reader = c.imId;
            e.type = type;
            e.time = time;
            e.to.add(peer);
            e.origin = c.session;
            im.addEvent(e);
        }
        return Replies.open(new JsonObject());
    }

    static JsonObject remove(Call call) {
        Connection c = connection(call);
        ImState im = call.state.im;
        int type = call.num("type");
        String peer = call.str("targetId");
        boolean had = conversationOf(im, c.imId, type, peer) != null;
        im.removedAt.put(ImState.key(c.imId, type, peer), System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.addProperty("removed", had);
        return Replies.open(o);
    }

    /** The sender recalls a message: both sides get a recall notice in its place. */
    static JsonObject recall(Call call) {
        Connection c = connection(call);
        ImState im = call.state.im;
        Msg m = im.byUId(call.str("uId"));
        if (m == null || !m.from.equals(c.imId) || RECALL.equals(m.objectName)) {
            throw new ApiError(25101, "this message can't be recalled");
        }
        m.content = ImState.recallNotice(m, c.imId, System.currentTimeMillis());
        m.objectName = RECALL;
        ImState.Event e = new ImState.Event();
        e.kind = "recall";
        e.message = m;
        e.origin = c.session;
        if (m.type == ImState.CHATROOM) {
            e.room = m.to;
        } else {
            e.to.add(m.from);
            e.to.add(m.to);
        }
        im.addEvent(e);
        JsonObject o = new JsonObject();
        o.add("message", im.toJson(m, c.imId));
        return Replies.open(o);
    }

    static JsonObject expansion(Call call) {
        Connection c = connection(call);
        Msg m = call.state.im.byUId(call.str("uId"));
        if (m == null || !(m.from.equals(c.imId) || m.to.equals(c.imId))) {
            throw new ApiError(33003, "bad parameter");
        }
        if (!m.canIncludeExpansion) {
            throw new ApiError(34010, "the message has no expansion");
        }
        if (m.expansion == null) {
            m.expansion = new JsonObject();
        }
        JsonObject changes = call.params.getAsJsonObject("expansion");
        for (String key : changes.keySet()) {
            m.expansion.add(key, changes.get(key));
        }
        return Replies.open(new JsonObject());
    }

    static JsonObject joinRoom(Call call) {
        Connection c = connection(call);
        String room = call.str("roomId");
        if (room.isEmpty()) {
            throw new ApiError(23410, "no such chat room");
        }
        c.rooms.put(room, call.state.im.events.isEmpty() ? 0 : call.state.im.events.get(call.state.im.events.size() - 1).seq);
        return Replies.open(new JsonObject());
    }

    static JsonObject quitRoom(Call call) {
        connection(call).rooms.remove(call.str("roomId"));
        return Replies.open(new JsonObject());
    }

    /** A room's messages from recordTime (0: the newest) going back (desc) or forward (asc). */
    static JsonObject roomHistory(Call call) {
        Connection c = connection(call);
        ImState im = call.state.im;
        String room = call.str("roomId");
        long from = Long.parseLong(call.str("recordTime").isEmpty() ? "0" : call.str("recordTime"));
        int count = Math.max(call.num("count"), 0);
        boolean asc = "asc".equals(call.str("order"));
        List<Msg> list = im.conversation(c.imId, ImState.CHATROOM, room);
        JsonArray out = new JsonArray();
        long syncTime = from;
        if (asc) {
            for (Msg m : list) {
                if (m.sentTime > from && out.size() < count) {
                    out.add(im.toJson(m, c.imId));
                    syncTime = m.sentTime;
                }
            }
        } else {
            for (int i = list.size() - 1; i >= 0 && out.size() < count; i--) {
                Msg m = list.get(i);
                if (from == 0 || m.sentTime < from) {
                    out.add(im.toJson(m, c.imId));
                    syncTime = m.sentTime;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("messages", out);
        o.addProperty("syncTime", syncTime);
        return Replies.open(o);
    }

    // App server

    private static JsonObject result(int result) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        return o;
    }

    static JsonObject token(Call call) {
        Account user = call.user();
        JsonObject o = result(0);
        o.addProperty("token", user.token);
        o.addProperty("userId", ImState.imId(user));
        return o;
    }

    /** The user JSON a published message carries: the sender, with both sides' names and avatars. */
    static JsonObject userInfo(Account from, Account to) {
        JsonObject raw = new JsonObject();
        raw.addProperty("ti", ImState.imId(to));
        raw.addProperty("tiAvatar", to.str("avatar"));
        raw.addProperty("tiName", to.str("nickName"));
        raw.addProperty("fi", ImState.imId(from));
        raw.addProperty("fiAvatar", from.str("avatar"));
        raw.addProperty("fiName", from.str("nickName"));
        JsonObject user = new JsonObject();
        user.addProperty("id", ImState.imId(from));
        user.addProperty("name", from.str("nickName"));
        user.addProperty("portrait", from.str("avatar"));
        user.addProperty("extra", raw.toString());
        return user;
    }

    /**
     * A text message from one user to another, published through the IM service: the text is the
     * 6-character kind and a JSON body; the extra lets the sender's own client show it too.
     */
    public static Msg publishText(State s, Account from, Account to, String kind, JsonObject body, JsonObject extra) {
        JsonObject content = new JsonObject();
        content.addProperty("content", kind + body);
        extra.addProperty("filterMySelfMsg", 0);
        content.addProperty("extra", extra.toString());
        content.add("user", userInfo(from, to));
        content.addProperty("isBurnAfterRead", false);
        content.addProperty("burnDuration", 0);
        return s.im.publish(ImState.PRIVATE, ImState.imId(from), ImState.imId(to), TEXT, content.toString(), 3, null,
                System.currentTimeMillis());
    }

    /** The IM id of the system account, from which signals come. */
    public static final String SYSTEM_IM_ID = "100";
    public static final String SIGNAL = "s:signal";

    /**
     * A call signal to a user through the IM: a status message (not kept, not counted) whose content
     * is the signal's JSON (an AudioCallInfo with its actionType, as SignalMessageConverter reads it).
     */
    public static Msg publishSignal(State s, Account to, JsonObject signal) {
        JsonObject content = new JsonObject();
        content.addProperty("content", signal.toString());
        return s.im.publish(ImState.PRIVATE, SYSTEM_IM_ID, ImState.imId(to), SIGNAL, content.toString(),
                ImState.FLAG_STATUS, null, System.currentTimeMillis());
    }

    /**
     * A chat message (type 0 text, 1 voice, 2 image, 3 video; voice and video with their duration)
     * from the signed-in user to toUserId.
     */
    static JsonObject chat(Call call) {
        Account user = call.user();
        Account target = call.state.user(call.num("toUserId"));
        if (target == null) {
            throw new ApiError(Replies.FAILED, "用户不存在");
        }
        if (target.uid == user.uid) {
            throw new ApiError(Replies.FAILED, "不能给自己发消息");
        }
        String msg = call.str("msg");
        if (msg.isEmpty()) {
            throw new ApiError(Replies.FAILED, "消息不能为空");
        }
        JsonObject body = new JsonObject();
        body.addProperty("msg", msg);
        String kind = "[CHAT]";
        int type = call.num("type");
        if (type == 1 || type == 3) {
            kind = type == 1 ? "[VOIC]" : "[VIDE]";
            body.addProperty("url", msg);
            body.addProperty("duration", call.num("duration"));
        } else if (type == 2) {
            kind = "[IMAG]";
            body.addProperty("url", msg);
        }
        JsonObject extra = new JsonObject();
        if (!call.str("roomId").isEmpty()) {
            extra.addProperty("roomId", call.str("roomId"));
        }
        Msg m = publishText(call.state, user, target, kind, body, extra);
        JsonObject o = result(0);
        o.addProperty("msgId", m.uId);
        return o;
    }

    /** The conversation's settings for the signed-in user and toUserId (an IM id or user id). */
    static JsonObject conversationConfig(Call call) {
        Account user = call.user();
        String peer = call.str("toUserId");
        Account target = call.state.user(ImState.uidOf(peer));
        if (target == null) {
            JsonObject o = result(1);
            o.add("data", new JsonObject());
            return o;
        }
        ImState im = call.state.im;
        JsonObject data = new JsonObject();
        data.addProperty("hasIMFee", 0);
        data.addProperty("hasIMShare", 0);
        data.addProperty("expiryChatNum", 0);
        data.addProperty("validChatNum", 0);
        data.addProperty("showSystemRemind", 0);
        if (target.num("realAuth") == 1) {
            data.addProperty("realAuthInfo", "对方已通过真人认证");
        }
        data.addProperty("timestamp", im.clearedAt.getOrDefault(ImState.key(ImState.imId(user), ImState.PRIVATE,
                ImState.imId(target)), 0L));
        JsonObject o = result(0);
        o.add("data", data);
        return o;
    }

    /** Clears the chat with targetId for the signed-in user: older history is no longer shown. */
    static JsonObject clearChat(Call call) {
        Account user = call.user();
        Account target = call.state.user(ImState.uidOf(call.str("targetId")));
        if (target == null) {
            return result(1);
        }
        call.state.im.clearedAt.put(ImState.key(ImState.imId(user), ImState.PRIVATE, ImState.imId(target)),
                System.currentTimeMillis());
        return result(0);
    }

    /** Chat-room messages a user may send a day: members are not limited (-1). */
    public static int roomTimesLeft(State s, Account user) {
        if (State.isVip(user)) {
            return -1;
        }
        int limit = s.config.has("chatRoomDailyLimit") ? s.config.get("chatRoomDailyLimit").getAsInt() : 20;
        int sent = s.im.roomSends.getOrDefault(user.uid + "|" + LocalDate.now(), 0);
        return Math.max(limit - sent, 0);
    }

    /**
     * A chat-room message from the signed-in user: result 0 sent, 2 banned (profile
     * "roomBanned"), 7 none left today; times is what is left.
     */
    static JsonObject roomSend(Call call) {
        Account user = call.user();
        State s = call.state;
        String room = call.str("chatId");
        String msg = call.str("msg");
        int type = call.num("type");
        if (user.num("roomBanned") == 1) {
            JsonObject o = result(2);
            o.addProperty("msg", "你已被禁言");
            o.addProperty("times", roomTimesLeft(s, user));
            return o;
        }
        int left = roomTimesLeft(s, user);
        if (left == 0) {
            JsonObject o = result(7);
            o.addProperty("msg", "今日发言次数已用完");
            o.addProperty("times", 0);
            return o;
        }
        if (room.isEmpty() || msg.isEmpty()) {
            JsonObject o = result(1);
            o.addProperty("msg", "消息不能为空");
            o.addProperty("times", left);
            return o;
        }
        String[] kinds = {"[CHAT]", "[VOIC]", "[IMAG]", "[VIDE]"};
        JsonObject body = new JsonObject();
        body.addProperty("msg", msg);
        if (type > 0) {
            body.addProperty("url", msg);
        }
        if (type == 1 || type == 3) {
            body.addProperty("duration", call.num("duration"));
        }
        Account at = s.user(call.num("toUserId"));
        if (type == 0 && at != null) {
            body.addProperty("atUserId", String.valueOf(at.uid));
            body.addProperty("atNickname", at.str("nickName"));
        }
        JsonObject content = new JsonObject();
        content.addProperty("content", kinds[Math.max(0, Math.min(type, 3))] + body);
        JsonObject extra = new JsonObject();
        extra.addProperty("vip", State.isVip(user) ? 1 : 0);
        content.addProperty("extra", extra.toString());
        content.add("user", userInfo(user, user));
        // The sender's own client shows its message itself, so it is not sent back to the sender.
        ImState im = s.im;
        String origin = null;
        for (Connection c : im.connections.values()) {
            if (c.uid == user.uid) {
                origin = c.session;
            }
        }
        im.publish(ImState.CHATROOM, ImState.imId(user), room, TEXT, content.toString(), 3, origin,
                System.currentTimeMillis());
        String day = user.uid + "|" + LocalDate.now();
        im.roomSends.put(day, im.roomSends.getOrDefault(day, 0) + 1);
        JsonObject o = result(0);
        o.addProperty("msg", "");
        o.addProperty("times", roomTimesLeft(s, user));
        return o;
    }

    static JsonObject roomTimes(Call call) {
        Account user = call.user();
        JsonObject o = result(0);
        o.addProperty("times", roomTimesLeft(call.state, user));
        return o;
    }
    // Conversation data

    /** The IM profile of a user as IMUser reads it. */
    static JsonObject imUser(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.uid);
        o.addProperty("imUserId", ImState.imId(a));
        o.addProperty("level", a.num("level"));
        o.addProperty("richlevel", a.num("richLevel"));
        o.addProperty("nickname", a.str("nickName"));
        o.addProperty("avatar", a.str("avatar"));
        o.addProperty("authentication", a.num("auth"));
        o.addProperty("vip", State.isVip(a) ? 1 : 0);
        o.addProperty("vipType", State.isVip(a) ? a.num("vipType") : 0);
        o.addProperty("alias", a.num("auth") == 1);
        o.addProperty("member", State.isVip(a));
        return o;
    }

    /** The IM profile of a user as RemoteIMUser reads it. */
    static JsonObject remoteUser(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(a.uid));
        o.addProperty("alias", a.num("auth") == 1 ? 1 : 0);
        o.addProperty("level", a.num("level"));
        o.addProperty("richLevel", a.num("richLevel"));
        o.addProperty("nickname", a.str("nickName"));
        o.addProperty("avatar", a.str("avatar"));
        o.addProperty("authentication", a.num("auth"));
        o.addProperty("vip", State.isVip(a) ? 1 : 0);
        o.addProperty("vipType", State.isVip(a) ? a.num("vipType") : 0);
        return o;
    }

    private static List<Account> usersOf(Call call) {
        List<Account> out = new ArrayList<>();
        for (String id : call.str("userIds").split(",")) {
            Account a = call.state.user(ImState.uidOf(id.trim()));
            if (a != null) {
                out.add(a);
            }
        }
        return out;
    }

    static JsonObject userInfoOne(Call call) {
        call.user();
        List<Account> users = usersOf(call);
        if (users.isEmpty()) {
            throw new ApiError(Replies.FAILED, "用户不存在");
        }
        return Replies.info(imUser(users.get(0)));
    }

    static JsonObject userInfoList(Call call) {
        call.user();
        JsonArray list = new JsonArray();
        for (Account a : usersOf(call)) {
            list.add(remoteUser(a));
        }
        // The system account, from which notices come, is known to the IM too.
        for (String id : call.str("userIds").split(",")) {
            if (id.trim().equals(SYSTEM_IM_ID)) {
                JsonObject system = new JsonObject();
                system.addProperty("userId", SYSTEM_IM_ID);
                system.addProperty("nickname", "系统通知");
                list.add(system);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Replies.info(o);
    }

    /** The card: the user's basic profile and the couple level between the two. */
    static JsonObject cardProfile(Call call) {
        Account viewer = call.user();
        State s = call.state;
        Account user = s.user(call.num("userId"));
        if (user == null) {
            throw new ApiError(Replies.FAILED, "用户不存在");
        }
        JsonObject o = imUser(user);
        o.addProperty("gender", user.str("gender"));
        o.addProperty("age", Math.max(State.age(user), 0));
        o.addProperty("city", user.str("currCity"));
        o.addProperty("signature", user.str("signature"));
        State.Relation r = s.relation(viewer.uid, user.uid);
        State.Relation back = s.relation(user.uid, viewer.uid);
        o.addProperty("cpLevel", Math.max(r == null ? 0 : r.cpLevel, back == null ? 0 : back.cpLevel));
        return Replies.info(o);
    }

    static JsonObject fastMessages(Call call) {
        call.user();
        JsonObject o = new JsonObject();
        o.add("list", call.state.config.has("fastMessages") ? call.state.config.get("fastMessages") : new JsonArray());
        return Replies.info(o);
    }

    /** A system notice to peiPeiId from the signed-in user: it is interested in them. */
    static JsonObject disturb(Call call) {
        Account user = call.user();
        Account target = call.state.user(call.num("peiPeiId"));
        if (target == null) {
            throw new ApiError(Replies.FAILED, "用户不存在");
        }
        JsonObject body = new JsonObject();
        body.addProperty("msg", user.str("nickName") + "对你很感兴趣，和TA聊聊吧");
        publishText(call.state, user, target, "[SYST]", body, new JsonObject());
        return Replies.info(new JsonObject());
    }

    static JsonObject sparkTip(Call call) {
        call.user();
        return Replies.info(new JsonObject());
    }

    /** Whether the viewer ever wrote to the peer (private messages). */
    private static boolean wroteTo(ImState im, String viewer, String peer) {
        for (Msg m : im.conversation(viewer, ImState.PRIVATE, peer)) {
            if (m.from.equals(viewer)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject foldedConversations(Call call) {
        Account user = call.user();
        State s = call.state;
        ImState im = s.im;
        String me = ImState.imId(user);
        int page = Math.max(call.num("pageNum"), 1);
        int size = call.num("pageSize") > 0 ? call.num("pageSize") : 20;
        List<Account> folded = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (int i = im.messages.size() - 1; i >= 0; i--) {
            Msg m = im.messages.get(i);
            if (m.type != ImState.PRIVATE || !m.to.equals(me) || !seen.add(m.from)) {
                continue;
            }
            Account peer = s.user(ImState.uidOf(m.from));
            if (peer != null && s.relation(user.uid, peer.uid) == null && !wroteTo(im, me, m.from)) {
                folded.add(peer);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(folded.size(), page * size); i++) {
            Account a = folded.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("userId", a.uid);
            o.addProperty("alias", a.num("auth") == 1 ? 1 : 0);
            o.addProperty("nickname", a.str("nickName"));
            o.addProperty("avatar", a.str("avatar"));
            o.addProperty("bgAvatar", "");
            o.addProperty("distanceDesc", "");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("totalPage", Math.max(1, (folded.size() + size - 1) / size));
        return Replies.info(o);
    }

    static JsonObject atMeMessages(Call call) {
        Account user = call.user();
        State s = call.state;
        int page = Math.max(call.num("pageNum"), 1);
        int size = call.num("pageSize") > 0 ? call.num("pageSize") : 20;
        List<JsonObject> found = new ArrayList<>();
        for (int i = s.im.messages.size() - 1; i >= 0; i--) {
            Msg m = s.im.messages.get(i);
            if (m.type != ImState.CHATROOM) {
                continue;
            }
            // A room text is "[CHAT]" followed by its JSON body, which names the @ target.
            JsonObject content = JsonParser.parseString(m.content).getAsJsonObject();
            String text = content.has("content") ? content.get("content").getAsString() : "";
            if (!text.startsWith("[CHAT]")) {
                continue;
            }
            JsonObject body = JsonParser.parseString(text.substring(6)).getAsJsonObject();
            if (!body.has("atUserId") || !body.get("atUserId").getAsString().equals(String.valueOf(user.uid))) {
                continue;
            }
            Account from = s.user(ImState.uidOf(m.from));
            JsonObject o = new JsonObject();
            o.addProperty("userId", from == null ? 0 : from.uid);
            o.addProperty("nickname", from == null ? "" : from.str("nickName"));
            o.addProperty("avatar", from == null ? "" : from.str("avatar"));
            o.addProperty("msg", body.get("msg").getAsString());
            o.addProperty("time", m.sentTime);
            found.add(o);
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(found.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("totalPage", Math.max(1, (found.size() + size - 1) / size));
        return Replies.info(o);
    }

    static JsonObject deletableConversations(Call call) {
        Account user = call.user();
        ImState im = call.state.im;
        String me = ImState.imId(user);
        JsonArray list = new JsonArray();
        for (String id : call.str("userIds").split(",")) {
            String peer = id.trim();
            if (!peer.isEmpty() && !wroteTo(im, me, peer)) {
                list.add(peer);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Replies.info(o);
    }
}
