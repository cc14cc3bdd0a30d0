package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.ImState;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * Greetings, each delivered through the IM as a chat message whose extra says greeting 1:
 * - v1/user/sendGreeting (userId): a greeting of the user's own text (its custom greeting, else a
 *   default one), once a day per receiver (100311 after that);
 * - v1/alias/send/manual/greeting (userId): the user's custom greeting; 100809 while the user has
 *   none;
 * - v1/user/greeting/send (toUserId, msg, type, duration): a greeting written in the chat; type 1
 *   (toUserId -1) keeps the voice (msg, duration) as the user's greeting voice; with userIds
 *   (comma-separated) the message goes to each of them;
 * - v1/user/greeting/list (refresh): up to six other users not greeted today; refresh 1 moves on to
 *   the next ones;
 * - v1/autoChatDef/get, save (text, imgUrl, audioUrl, time): the custom auto-greeting;
 * - v1/chat/getGroupMsgSwitch: the group-greeting entry shows for hosts (auth 1);
 *   v1/chat/getGroupMsgLog (pageNum, pageSize): the group greetings sent, newest first;
 *   v1/chat/getGroupMsgReply (msgId): one of them with who replied since.
 */
public final class GreetingArea {
    public static final int GREETED_TODAY = 100311;
    public static final int NO_CUSTOM_GREETING = 100809;
    public static final String DEFAULT_GREETING = "你好，很高兴认识你";

    private GreetingArea() {
    }

    public static void register(Handlers h) {
        h.path("/v1/user/sendGreeting", GreetingArea::greetUser);
        h.path("/v1/alias/send/manual/greeting", GreetingArea::manualGreeting);
        h.path("/v1/user/greeting/send", GreetingArea::chatGreeting);
        h.path("/v1/user/greeting/list", GreetingArea::greetingList);
        h.path("/v1/autoChatDef/get", GreetingArea::customGreeting);
        h.path("/v1/autoChatDef/save", GreetingArea::saveCustomGreeting);
        h.path("/v1/chat/getGroupMsgSwitch", GreetingArea::groupSwitch);
        h.path("/v1/chat/getGroupMsgLog", GreetingArea::groupLog);
        h.path("/v1/chat/getGroupMsgReply", GreetingArea::groupReply);
    }

    /** Publishes a greeting text from one user to another. */
    static void publishGreeting(State s, Account from, Account to, String text, boolean auto) {
        JsonObject body = new JsonObject();
        body.addProperty("msg", text);
        JsonObject extra = new JsonObject();
        extra.addProperty("greeting", 1);
        if (auto) {
            extra.addProperty("autoGreeting", 1);
        }
        ImArea.publishText(s, from, to, "[CHAT]", body, extra);
    }

    private static Account target(Call call, String key) {
        Account target = call.state.user(ImState.uidOf(call.str(key)));
        if (target == null) {
            throw new ApiError(Replies.FAILED, "用户不存在");
        }
        return target;
    }

    private static String text(JsonObject custom) {
        return custom == null || custom.get("text").getAsString().isEmpty() ? null : custom.get("text").getAsString();
    }

    static JsonObject greetUser(Call call) {
        Account user = call.user();
        State s = call.state;
        Account target = target(call, "userId");
        String day = user.uid + "|" + target.uid + "|" + LocalDate.now();
        if (s.im.greetings.getOrDefault(day, 0) > 0) {
            throw new ApiError(GREETED_TODAY, "今天已经打过招呼了");
        }
        s.im.greetings.put(day, 1);
        String text = text(s.im.customGreetings.get(user.uid));
        publishGreeting(s, user, target, text == null ? DEFAULT_GREETING : text, text != null);
        return Replies.info(new JsonObject());
    }

    static JsonObject manualGreeting(Call call) {
        Account user = call.user();
        State s = call.state;
        Account target = target(call, "userId");
        String text = text(s.im.customGreetings.get(user.uid));
        if (text == null) {
            throw new ApiError(NO_CUSTOM_GREETING, "请先设置招呼语");
        }
        publishGreeting(s, user, target, text, false);
        return Replies.info(new JsonObject());
    }

    static JsonObject chatGreeting(Call call) {
        Account user = call.user();
        State s = call.state;
        if (call.num("type") == 1) {
            JsonObject custom = s.im.customGreetings.computeIfAbsent(user.uid, k -> emptyGreeting());
            custom.addProperty("audioUrl", call.str("msg"));
            custom.addProperty("time", call.num("duration"));
            return Replies.info(new JsonObject());
        }
        String msg = call.str("msg");
        if (!call.str("userIds").isEmpty()) {
            if (msg.isEmpty()) {
                throw new ApiError(Replies.FAILED, "消息不能为空");
            }
            for (String id : call.str("userIds").split(",")) {
                Account to = s.user(ImState.uidOf(id.trim()));
                if (to != null && to.uid != user.uid) {
                    publishGreeting(s, user, to, msg, false);
                    String day = user.uid + "|" + to.uid + "|" + LocalDate.now();
                    s.im.greetings.put(day, s.im.greetings.getOrDefault(day, 0) + 1);
                }
            }
            return Replies.info(new JsonObject());
        }
        Account target = target(call, "toUserId");
        if (msg.isEmpty()) {
            throw new ApiError(Replies.FAILED, "消息不能为空");
        }
        publishGreeting(s, user, target, msg, false);
        return Replies.info(new JsonObject());
    }

    /** How many users the greeting list offers at a time. */
    public static final int LIST_SIZE = 6;

    static JsonObject greetingList(Call call) {
        Account user = call.user();
        State s = call.state;
        List<Account> candidates = new ArrayList<>();
        for (Account a : s.users.values()) {
            if (a.uid != user.uid && s.im.greetings.getOrDefault(user.uid + "|" + a.uid + "|" + LocalDate.now(), 0) == 0) {
                candidates.add(a);
            }
        }
        String key = "list|" + user.uid;
        int offset = s.im.greetings.getOrDefault(key, 0);
        if (call.num("refresh") == 1) {
            offset += LIST_SIZE;
        }
        if (offset >= candidates.size()) {
            offset = 0;
        }
        s.im.greetings.put(key, offset);
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(candidates.size(), offset + LIST_SIZE); i++) {
            Account a = candidates.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("userId", String.valueOf(a.uid));
            o.addProperty("nickname", a.str("nickName"));
            o.addProperty("avatar", a.str("avatar"));
            o.addProperty("checked", true);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Replies.info(o);
    }

    private static JsonObject emptyGreeting() {
        JsonObject o = new JsonObject();
        o.addProperty("text", "");
        o.addProperty("imgUrl", "");
        o.addProperty("audioUrl", "");
        o.addProperty("time", 0);
        o.addProperty("isEdit", 1);
        return o;
    }

    static JsonObject customGreeting(Call call) {
        Account user = call.user();
        JsonObject custom = call.state.im.customGreetings.get(user.uid);
        return Replies.info(custom == null ? emptyGreeting() : custom.deepCopy());
    }

    static JsonObject saveCustomGreeting(Call call) {
        Account user = call.user();
        JsonObject custom = emptyGreeting();
        custom.addProperty("text", call.str("text"));
        custom.addProperty("imgUrl", call.str("imgUrl"));
        custom.addProperty("audioUrl", call.str("audioUrl"));
        custom.addProperty("time", call.num("time"));
        call.state.im.customGreetings.put(user.uid, custom);
        return Replies.info(new JsonObject());
    }

    static JsonObject groupSwitch(Call call) {
        Account user = call.user();
        JsonObject o = new JsonObject();
        o.addProperty("showGroupMsg", user.num("auth") == 1 ? 1 : 0);
        return Replies.info(o);
    }

    /** A sent group greeting with each target's reply state: replied when the target wrote after it. */
    static JsonObject withReplies(State s, Account user, JsonObject sent) {
        JsonObject o = sent.deepCopy();
        long at = LocalDateTime.parse(sent.get("addTime").getAsString(), State.TIME)
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        JsonArray users = new JsonArray();
        for (JsonElement e : sent.getAsJsonArray("userList")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            Account target = s.user(u.get("userId").getAsInt());
            boolean replied = false;
            if (target != null) {
                for (ImState.Msg m : s.im.conversation(ImState.imId(user), ImState.PRIVATE, ImState.imId(target))) {
                    if (m.from.equals(ImState.imId(target)) && m.sentTime >= at) {
                        replied = true;
                    }
                }
            }
            u.addProperty("replyStatus", replied ? 1 : 0);
            users.add(u);
        }
        o.add("userList", users);
        return o;
    }

    static JsonObject groupLog(Call call) {
        Account user = call.user();
        State s = call.state;
        int page = Math.max(call.num("pageNum"), 1);
        int size = call.num("pageSize") > 0 ? call.num("pageSize") : 10;
        List<JsonObject> sent = new ArrayList<>(s.im.groupGreets.getOrDefault(user.uid, new ArrayList<>()));
        java.util.Collections.reverse(sent);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(sent.size(), page * size); i++) {
            list.add(withReplies(s, user, sent.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("totalPage", Math.max(1, (sent.size() + size - 1) / size));
        return Replies.info(o);
    }

    static JsonObject groupReply(Call call) {
        Account user = call.user();
        State s = call.state;
        for (JsonObject sent : s.im.groupGreets.getOrDefault(user.uid, new ArrayList<>())) {
            if (sent.get("msgId").getAsString().equals(call.str("msgId"))) {
                JsonObject o = new JsonObject();
                o.add("groupMsg", withReplies(s, user, sent));
                return Replies.info(o);
            }
        }
        throw new ApiError(Replies.FAILED, "群发记录不存在");
    }
}
