package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * The signed-in user's own profile and relations.
 * - v1/user/profile/update and updateOption: changes the given fields ("" and 0 leave a field as
 *   it is); a nickname must be free, a signature at most 20 characters.
 * - v1/user/tag/list and save: the tag catalogue with the user's choice; at most maxSelectedTagNum.
 * - v1/user/audio/submit: the voice introduction (audioAddress, audioTime).
 * - v1/videoalbum/create and delete: profile photos (type 1) and videos (type 2).
 * - v1/user/audit/desc: the text shown while a profile is audited.
 * - v1/vip/getVisitorList: who viewed the user, latest visit per visitor, newest first (page,
 *   pageNum); the membership decides on the app's side what is shown.
 * - v1/follow/do: type 1 follow, 2 unfollow, 3 asks the follow state, 4 the block state,
 *   5 block, 6 unblock.
 */
public final class ProfileEditArea {
    static final String[] TEXT_FIELDS = {"avatar", "nickName", "birthday", "vocation", "education", "house",
            "marriage", "hometown", "minMonthIncome", "signature", "audioAddress"};
    static final String[] NUMBER_FIELDS = {"height", "audioTime"};

    private ProfileEditArea() {
    }

    public static void register(Handlers h) {
        h.path("/v1/user/profile/update", ProfileEditArea::update);
        h.path("/v1/user/profile/updateOption", ProfileEditArea::update);
        h.path("/v1/user/tag/list", ProfileEditArea::tags);
        h.path("/v1/user/tag/save", ProfileEditArea::saveTags);
        h.path("/v1/user/audio/submit", ProfileEditArea::submitAudio);
        h.path("/v1/videoalbum/create", ProfileEditArea::addMedia);
        h.path("/v1/videoalbum/delete", ProfileEditArea::deleteMedia);
        h.path("/v1/user/audit/desc", ProfileEditArea::auditDesc);
        h.path("/v1/vip/getVisitorList", ProfileEditArea::visitors);
        h.path("/v1/follow/do", ProfileEditArea::relation);
    }

    static JsonObject update(Call call) {
        Account user = call.user();
        Map<String, String> texts = new LinkedHashMap<>();
        for (String f : TEXT_FIELDS) {
            String v = call.str(f);
            if (!v.isEmpty()) {
                texts.put(f, v);
            }
        }
        String nickName = texts.get("nickName");
        if (nickName != null) {
            Account other = call.state.findByNickName(nickName);
            if (other != null && other.uid != user.uid) {
                throw new ApiError(Replies.NICKNAME_TAKEN, "昵称已被占用");
            }
        }
        String signature = texts.get("signature");
        if (signature != null && signature.codePointCount(0, signature.length()) > 20) {
            throw new ApiError(Replies.FAILED, "签名不能超过20个字");
        }
        texts.forEach(user.profile::addProperty);
        for (String f : NUMBER_FIELDS) {
            int v = call.num(f);
            if (v != 0) {
                user.profile.addProperty(f, v);
            }
        }
        return CertArea.message("保存成功");
    }

    /** TagListResponse {hobbyTags, characterTags} with the user's choice marked selected. */
    static JsonObject tags(Call call) {
        Account user = call.user();
        Set<Integer> chosen = chosenTags(user);
        JsonArray hobby = new JsonArray();
        JsonArray character = new JsonArray();
        for (JsonElement e : call.state.config.getAsJsonArray("tagCatalog")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("selected", chosen.contains(t.get("id").getAsInt()) ? 1 : 0);
            (t.get("type").getAsInt() == 1 ? hobby : character).add(t);
        }
        JsonObject o = new JsonObject();
        o.add("hobbyTags", hobby);
        o.add("characterTags", character);
        return Replies.info(o);
    }

    static Set<Integer> chosenTags(Account user) {
        Set<Integer> ids = new HashSet<>();
        if (user.profile.has("friendTags")) {
            for (JsonElement e : user.profile.getAsJsonArray("friendTags")) {
                ids.add(e.getAsJsonObject().get("id").getAsInt());
            }
        }
        return ids;
    }

    /** Body ids: "3,7,12" (empty clears the choice). */
    static JsonObject saveTags(Call call) {
        Account user = call.user();
        List<Integer> ids = new ArrayList<>();
        for (String part : call.str("ids").split(",")) {
            if (!part.trim().isEmpty()) {
                ids.add(Integer.parseInt(part.trim()));
            }
        }
        int max = call.state.config.get("maxSelectedTagNum").getAsInt();
        if (ids.size() > max) {
            throw new ApiError(Replies.FAILED, "最多可选" + max + "个标签");
        }
        JsonArray chosen = new JsonArray();
        for (Integer id : ids) {
            JsonObject tag = null;
            for (JsonElement e : call.state.config.getAsJsonArray("tagCatalog")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    tag = e.getAsJsonObject().deepCopy();
                }
            }
            if (tag == null) {
                throw new ApiError(Replies.FAILED, "标签不存在");
            }
            tag.addProperty("selected", 1);
            chosen.add(tag);
        }
        user.profile.add("friendTags", chosen);
        return CertArea.message("保存成功");
    }

    /** Body audioAddress, audioTime (seconds, above 0). */
    static JsonObject submitAudio(Call call) {
        Account user = call.user();
        String url = call.str("audioAddress");
        int time = call.num("audioTime");
        if (url.isEmpty() || time <= 0) {
            throw new ApiError(Replies.FAILED, "语音介绍无效");
        }
        user.profile.addProperty("audioAddress", url);
        user.profile.addProperty("audioTime", time);
        return CertArea.message("提交成功");
    }

    /** Body type (1 photo, 2 video), url, minUrl, width, height, time; answers {id}. */
    static JsonObject addMedia(Call call) {
        Account user = call.user();
        String url = call.str("url");
        if (url.isEmpty()) {
            throw new ApiError(Replies.FAILED, "上传失败");
        }
        boolean video = call.num("type") == 2;
        String key = video ? "videos" : "albums";
        JsonArray list = user.profile.has(key) ? user.profile.getAsJsonArray(key) : new JsonArray();
        JsonObject m = new JsonObject();
        int id = call.state.nextMediaId++;
        m.addProperty("id", id);
        m.addProperty("url", url);
        m.addProperty("minUrl", call.str("minUrl").isEmpty() ? url : call.str("minUrl"));
        if (video) {
            m.addProperty("time", call.num("time"));
        }
        // New media wait for review.
        m.addProperty("authStatus", 0);
        list.add(m);
        user.profile.add(key, list);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return Replies.info(o);
    }

    /** Body ids: [id, ...] of the user's own photos or videos. */
    static JsonObject deleteMedia(Call call) {
        Account user = call.user();
        Set<Integer> ids = new HashSet<>();
        JsonElement e = call.params.get("ids");
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
        }
        int removed = 0;
        for (String key : new String[]{"albums", "videos"}) {
            if (!user.profile.has(key)) {
                continue;
            }
            JsonArray kept = new JsonArray();
            for (JsonElement m : user.profile.getAsJsonArray(key)) {
                if (ids.contains(m.getAsJsonObject().get("id").getAsInt())) {
                    removed++;
                } else {
                    kept.add(m);
                }
            }
            user.profile.add(key, kept);
        }
        if (removed == 0) {
            throw new ApiError(Replies.FAILED, "内容不存在");
        }
        return Replies.info(new JsonObject());
    }

    static JsonObject auditDesc(Call call) {
        call.user();
        JsonObject o = new JsonObject();
        o.add("desc", call.state.config.get("auditDesc"));
        return Replies.info(o);
    }

    /** VisitorListResponse {viewList: [{userId, avatar, nickname, gender, age, time}], vipType}. */
    static JsonObject visitors(Call call) {
        Account user = call.user();
        State s = call.state;
        Map<Integer, LocalDateTime> latest = new LinkedHashMap<>();
        for (State.Visit v : s.visits) {
            if (v.visited == user.uid && (!latest.containsKey(v.visitor) || v.time.isAfter(latest.get(v.visitor)))) {
                latest.put(v.visitor, v.time);
            }
        }
        List<Map.Entry<Integer, LocalDateTime>> rows = new ArrayList<>(latest.entrySet());
        rows.sort(Map.Entry.<Integer, LocalDateTime>comparingByValue().reversed());
        int size = Math.max(1, call.num("pageNum") == 0 ? 10 : call.num("pageNum"));
        int from = Math.min(rows.size(), (Math.max(1, call.num("page")) - 1) * size);
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, LocalDateTime> row : rows.subList(from, Math.min(rows.size(), from + size))) {
            Account visitor = s.user(row.getKey());
            if (visitor == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("userId", String.valueOf(visitor.uid));
            o.addProperty("avatar", visitor.str("avatar"));
            o.addProperty("nickname", visitor.str("nickName"));
            o.addProperty("gender", visitor.str("gender"));
            o.addProperty("age", Math.max(State.age(visitor), 0));
            o.addProperty("time", row.getValue().atZone(ZoneId.systemDefault()).toEpochSecond());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("viewList", list);
        o.addProperty("vipType", State.isVip(user) ? Math.max(1, user.num("vipType")) : 0);
        return Replies.info(o);
    }

    /** Body uid, type (see the class comment). */
    static JsonObject relation(Call call) {
        Account user = call.user();
        State s = call.state;
        int uid = call.num("uid");
        if (s.user(uid) == null || uid == user.uid) {
            throw new ApiError(Replies.FAILED, "用户不存在");
        }
        int type = call.num("type");
        switch (type) {
            case 1:
                if (blocked(s, uid, user.uid)) {
                    throw new ApiError(Replies.FAILED, "对方已将你拉黑");
                }
                if (s.relation(user.uid, uid) == null) {
                    State.Relation r = new State.Relation();
                    r.from = user.uid;
                    r.to = uid;
                    s.relations.add(r);
                }
                return CertArea.message("关注成功");
            case 2:
                s.relations.removeIf(r -> r.from == user.uid && r.to == uid);
                return CertArea.message("已取消关注");
            case 3:
                return isFollow(s.relation(user.uid, uid) != null);
            case 4:
                return isFollow(blocked(s, user.uid, uid));
            case 5:
                if (!blocked(s, user.uid, uid)) {
                    s.blocks.add(new int[]{user.uid, uid});
                }
                // A block ends the follow both ways.
                s.relations.removeIf(r -> (r.from == user.uid && r.to == uid) || (r.from == uid && r.to == user.uid));
                return CertArea.message("已拉黑");
            case 6:
                s.blocks.removeIf(b -> b[0] == user.uid && b[1] == uid);
                return CertArea.message("已取消拉黑");
            default:
                throw new ApiError(Replies.FAILED, "未知操作");
        }
    }

    static boolean blocked(State s, int from, int to) {
        for (int[] b : s.blocks) {
            if (b[0] == from && b[1] == to) {
                return true;
            }
        }
        return false;
    }

    static JsonObject isFollow(boolean yes) {
        JsonObject o = new JsonObject();
        o.addProperty("isFollow", yes ? 1 : 0);
        return Replies.info(o);
    }
}
