package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * Profiles: the signed-in user's basic info (v1/user/basic) and profile (v1/user/profile),
 * another user's profile (v1/user/other/detail, body userId) and the membership with the visitor
 * counts (v1/vip/getInfo).
 */
public final class ProfileArea {
    private ProfileArea() {
    }

    public static void register(Handlers h) {
        h.path("/v1/user/basic", ProfileArea::myBasicInfo);
        h.path("/v1/user/profile", ProfileArea::myProfile);
        h.path("/v1/user/other/detail", ProfileArea::otherProfile);
        h.path("/v1/vip/getInfo", ProfileArea::vipInfo);
    }

    /** MyBasicInfoResponse of the signed-in user: profile, relation counts and balances. */
    static JsonObject myBasicInfo(Call call) {
        Account user = call.user();
        State s = call.state;
        JsonObject o = new JsonObject();
        o.addProperty("userId", user.uid);
        o.addProperty("avatar", user.str("avatar"));
        o.addProperty("nickname", user.str("nickName"));
        o.addProperty("gender", user.str("gender"));
        o.addProperty("age", Math.max(State.age(user), 0));
        o.addProperty("area", user.str("currCity"));
        o.addProperty("geoState", user.num("geoState"));
        o.addProperty("mobileNo", user.mobileNo);
        o.addProperty("followNum", s.followCount(user.uid));
        o.addProperty("fansNum", s.fansCount(user.uid));
        o.addProperty("coinNum", s.balance(user.uid, "coin"));
        o.addProperty("conchNum", s.balance(user.uid, "conch"));
        o.addProperty("diamondNum", s.balance(user.uid, "diamond"));
        long giftDiamonds = s.balance(user.uid, "giftDiamond");
        if (giftDiamonds != 0) {
            o.addProperty("giftDiaNum", giftDiamonds);
        }
        o.add("cashRatio", s.config.get("cashRatio"));
        o.addProperty("member", State.isVip(user) ? 1 : 0);
        o.addProperty("auth", user.num("auth"));
        o.addProperty("realAuth", user.num("realAuth"));
        o.addProperty("harassSwitch", user.num("harassSwitch"));
        o.add("showInviteEntrance", s.config.get("showInviteEntrance"));
        o.add("showInviteCodeEntry", s.config.get("showInviteCodeEntry"));
        o.add("showCashEntrance", s.config.get("showCashEntrance"));
        o.addProperty("rechargeState", s.hasRecharged(user.uid) ? 1 : 0);
        return Replies.info(o);
    }

    /** MyProfileResponse of the signed-in user, as stored. */
    static JsonObject myProfile(Call call) {
        Account user = call.user();
        JsonObject o = new JsonObject();
        o.addProperty("userType", user.num("userType"));
        o.addProperty("nickName", user.str("nickName"));
        o.addProperty("phone", user.mobileNo);
        o.addProperty("audioTime", user.num("audioTime"));
        o.addProperty("height", user.num("height"));
        o.addProperty("recommendSetup", user.num("recommendSetup"));
        for (String key : new String[]{"avatar", "gender", "birthday", "vocation", "education", "house", "marriage",
                "hometown", "minMonthIncome", "signature", "audioAddress"}) {
            o.addProperty(key, user.str(key));
        }
        o.add("albums", listOf(user, "albums"));
        o.add("videos", listOf(user, "videos"));
        o.add("friendTags", listOf(user, "friendTags"));
        o.add("maxSelectedTagNum", call.state.config.get("maxSelectedTagNum"));
        return Replies.info(o);
    }

    /**
     * SocialProfileResponse of the asked user as the signed-in one sees it (follow state, CP
     * level); the read counts as a visit.
     */
    static JsonObject otherProfile(Call call) {
        Account viewer = call.user();
        State s = call.state;
        Account user = s.user(call.num("userId"));
        if (user == null) {
            throw new ApiError(Replies.FAILED, "用户不存在");
        }
        if (user.uid != viewer.uid) {
            s.addVisit(viewer.uid, user.uid, LocalDateTime.now());
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", user.uid);
        o.addProperty("userType", user.num("userType"));
        o.addProperty("age", Math.max(State.age(user), 0));
        o.addProperty("height", user.num("height"));
        o.addProperty("audioTime", user.num("audioTime"));
        o.addProperty("geoState", user.num("geoState"));
        for (String key : new String[]{"nickName", "avatar", "gender", "currCity", "vocation", "education", "marriage",
                "house", "hometown", "minMonthIncome", "signature", "audioAddress"}) {
            o.addProperty(key, user.str(key));
        }
        o.addProperty("infoComplete", State.completion(user));
        o.addProperty("vipType", State.isVip(user) ? user.num("vipType") : 0);
        o.addProperty("auth", user.num("auth"));
        State.Relation follows = s.relation(viewer.uid, user.uid);
        State.Relation back = s.relation(user.uid, viewer.uid);
        o.addProperty("followStatus", follows == null ? 0 : 1);
        o.addProperty("cpLevel", Math.max(follows == null ? 0 : follows.cpLevel, back == null ? 0 : back.cpLevel));
        boolean online = s.isOnline(user.uid);
        o.addProperty("active", online ? 1 : 0);
        o.addProperty("onlineStatus", online ? 1 : 0);
        o.add("albums", listOf(user, "albums"));
        o.add("videos", listOf(user, "videos"));
        o.add("friendTags", listOf(user, "friendTags"));
        return Replies.info(o);
    }

    /**
     * MemberVisitorResponse of the signed-in user: membership, distinct visitors, and the visits
     * since the user last asked (which this read resets).
     */
    static JsonObject vipInfo(Call call) {
        Account user = call.user();
        State s = call.state;
        LocalDateTime readAt = s.visitsReadAt.get(user.uid);
        Set<Integer> visitors = new HashSet<>();
        int added = 0;
        for (State.Visit v : s.visits) {
            if (v.visited == user.uid) {
                visitors.add(v.visitor);
                if (readAt == null || v.time.isAfter(readAt)) {
                    added++;
                }
            }
        }
        s.visitsReadAt.put(user.uid, LocalDateTime.now());
        boolean vip = State.isVip(user);
        JsonObject o = new JsonObject();
        o.addProperty("isVip", vip ? 1 : 0);
        o.addProperty("vipType", vip ? user.num("vipType") : 0);
        o.addProperty("viewNum", visitors.size());
        o.addProperty("viewAdd", added);
        return Replies.info(o);
    }

    private static JsonArray listOf(Account user, String key) {
        return user.profile.has(key) ? user.profile.getAsJsonArray(key).deepCopy() : new JsonArray();
    }
}
