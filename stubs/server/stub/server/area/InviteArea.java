package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * Invites: binding an inviter's code (v1/invite/bind/code), the inviter's page, the invited users
 * and their audit, and the invite rewards. A reward is due to the inviter for each recharge of an
 * invitee (RECHARGE_RATE percent of its coins, paid in coins) and each diamond income of an
 * invitee (INCOME_RATE percent, paid in diamonds); the rewards are computed from the ledger, and
 * what has been claimed is kept here.
 */
public final class InviteArea {
    private InviteArea() {
    }

    static final int RECHARGE_RATE = 10;
    static final int INCOME_RATE = 10;
    /** awardType of a reward: coins or diamonds. */
    static final int AWARD_GOLD = 1;
    static final int AWARD_DIAMOND = 2;
    /** auditStatus of a relation: proof in review, passed, proof asked for. */
    static final int AUDIT_REVIEW = 0;
    static final int AUDIT_PASSED = 1;

    /** One invite: who invited whom and when, and the relation's audit. */
    public static final class Invite {
        public int inviter;
        public int invitee;
        public LocalDateTime time;
        public int auditStatus = AUDIT_PASSED;
        public String proofImages = "";
        public String proofText = "";
    }

    static final class Data {
        final List<Invite> invites = new ArrayList<>();
        /** Reward ids claimed (the ledger entry's number). */
        final Set<Integer> claimed = new HashSet<>();
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();

    static synchronized Data data(State s) {
        return DATA.computeIfAbsent(s, k -> new Data());
    }

    public static void register(Handlers h) {
        h.path("/v1/invite/bind/code", InviteArea::bindCode);
        h.path("/v1/invite/native/inviter/info", InviteArea::inviterInfo);
        h.path("/v1/invite/native/relation/list", InviteArea::relationList);
        h.path("/v1/invite/native/relation/total", InviteArea::relationTotal);
        h.path("/v1/invite/native/prize/oldTotal", InviteArea::prizeTotal);
        h.path("/v1/invite/native/prize/oldList", InviteArea::prizeList);
        h.path("/v1/invite/native/prize/receive", InviteArea::receivePrize);
        h.path("/v1/invite/native/submitAuditInfo", InviteArea::submitAudit);
    }

    /** A user's invite code. */
    public static String code(int uid) {
        return "IV" + uid;
    }

    /** The signed-in user names an inviter by code, once, and not themselves. */
    static JsonObject bindCode(Call call) {
        Account user = call.user();
        Data d = data(call.state);
        String code = call.str("inviteCode").trim();
        Account inviter = null;
        for (Account a : call.state.users.values()) {
            if (code(a.uid).equalsIgnoreCase(code)) {
                inviter = a;
            }
        }
        if (inviter == null) {
            throw new ApiError(Replies.FAILED, "邀请码不存在");
        }
        if (inviter.uid == user.uid) {
            throw new ApiError(Replies.FAILED, "不能填写自己的邀请码");
        }
        for (Invite i : d.invites) {
            if (i.invitee == user.uid) {
                throw new ApiError(Replies.FAILED, "已填写过邀请码");
            }
        }
        Invite i = new Invite();
        i.inviter = inviter.uid;
        i.invitee = user.uid;
        i.time = LocalDateTime.now();
        d.invites.add(i);
        return Replies.info(new JsonObject());
    }

    /** NetworkInviteInfo of the signed-in user. */
    static JsonObject inviterInfo(Call call) {
        Account user = call.user();
        JsonObject o = new JsonObject();
        o.addProperty("userId", String.valueOf(user.uid));
        o.addProperty("inviteCode", code(user.uid));
        o.addProperty("nickname", user.str("nickName"));
        o.addProperty("postUrl", "http://img.site-two.example/ivp/invite/poster-" + user.uid + ".png");
        o.addProperty("downloadUrl", "http://app.site-four.example/download?inviteCode=" + code(user.uid));
        o.addProperty("rechargeRate", RECHARGE_RATE);
        o.addProperty("incomeRate", INCOME_RATE);
        JsonArray rules = new JsonArray();
        rules.add(rule("好友通过你的邀请码注册后，成为你邀请的好友"));
        rules.add(rule("好友每次充值，你可获得充值金豆的" + RECHARGE_RATE + "%"));
        rules.add(rule("好友每获得钻石收益，你可获得其" + INCOME_RATE + "%"));
        o.add("incomeRuleDesc", rules);
        o.addProperty("promoConsoleUrl", "");
        return Replies.info(o);
    }

    private static JsonObject rule(String text) {
        JsonObject r = new JsonObject();
        r.addProperty("desc", text);
        return r;
    }

    private static List<Invite> invitesOf(Call call, int inviter) {
        List<Invite> mine = new ArrayList<>();
        for (Invite i : data(call.state).invites) {
            if (i.inviter == inviter) {
                mine.add(0, i);
            }
        }
        return mine;
    }

    /** NetworkInviteUserList: the invited users, newest first; search is a user id. */
    static JsonObject relationList(Call call) {
        Account user = call.user();
        List<Invite> mine = invitesOf(call, user.uid);
        String search = call.str("search").trim();
        if (!search.isEmpty()) {
            mine.removeIf(i -> !String.valueOf(i.invitee).equals(search));
        }
        JsonArray list = new JsonArray();
        for (Invite i : RechargeArea.page(mine, call.num("pageNo"), call.num("pageSize"))) {
            Account a = call.state.user(i.invitee);
            JsonObject x = new JsonObject();
            x.addProperty("addTime", i.time.format(State.TIME));
            x.addProperty("auditStatus", i.auditStatus);
            x.addProperty("avatar", a.str("avatar"));
            x.addProperty("nickname", a.str("nickName"));
            // 1 once the invitee has recharged.
            x.addProperty("state", call.state.hasRecharged(a.uid) ? 1 : 0);
            x.addProperty("userId", a.uid);
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", mine.size());
        o.addProperty("totalNum", RechargeArea.totalPages(mine.size(), call.num("pageSize")));
        return Replies.info(o);
    }

    /** NetworkInviteUserSummary: users invited in all and this month. */
    static JsonObject relationTotal(Call call) {
        Account user = call.user();
        List<Invite> mine = invitesOf(call, user.uid);
        int month = 0;
        for (Invite i : mine) {
            if (YearMonth.from(i.time).equals(YearMonth.now())) {
                month++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", mine.size());
        o.addProperty("month", month);
        return Replies.info(o);
    }

    /** A reward due to an inviter: its id is the ledger entry's number (from 1). */
    static final class Prize {
        int id;
        Invite invite;
        int awardType;
        int awardNum;
        LocalDateTime time;
    }

    /** The user's rewards, newest first: one per invitee recharge and per invitee diamond income. */
    static List<Prize> prizes(Call call, int inviter) {
        List<Prize> list = new ArrayList<>();
        List<Invite> mine = invitesOf(call, inviter);
        List<State.LedgerEntry> ledger = call.state.ledger;
        for (int n = 0; n < ledger.size(); n++) {
            State.LedgerEntry l = ledger.get(n);
            for (Invite i : mine) {
                if (l.uid != i.invitee || l.time.isBefore(i.time)) {
                    continue;
                }
                Prize p = new Prize();
                if ("recharge".equals(l.kind)) {
                    p.awardType = AWARD_GOLD;
                    p.awardNum = (int) (l.amount * RECHARGE_RATE / 100);
                } else if ("diamond".equals(l.currency) && l.amount > 0) {
                    p.awardType = AWARD_DIAMOND;
                    p.awardNum = (int) (l.amount * INCOME_RATE / 100);
                } else {
                    continue;
                }
                p.id = n + 1;
                p.invite = i;
                p.time = l.time;
                if (p.awardNum > 0) {
                    list.add(0, p);
                }
            }
        }
        return list;
    }

    /** NetworkInviteTotalIncome: the coins and diamonds not yet claimed. */
    static JsonObject prizeTotal(Call call) {
        Account user = call.user();
        Set<Integer> claimed = data(call.state).claimed;
        int gold = 0;
        int diamond = 0;
        for (Prize p : prizes(call, user.uid)) {
            if (!claimed.contains(p.id)) {
                if (p.awardType == AWARD_GOLD) {
                    gold += p.awardNum;
                } else {
                    diamond += p.awardNum;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalGold", gold);
        o.addProperty("totalDiamond", diamond);
        return Replies.info(o);
    }

    /** NetworkInviteIncomeList: the rewards, newest first, a page at a time. */
    static JsonObject prizeList(Call call) {
        Account user = call.user();
        Set<Integer> claimed = data(call.state).claimed;
        List<Prize> all = prizes(call, user.uid);
        JsonArray list = new JsonArray();
        for (Prize p : RechargeArea.page(all, call.num("pageNo"), call.num("pageSize"))) {
            Account a = call.state.user(p.invite.invitee);
            JsonObject x = new JsonObject();
            x.addProperty("addTime", p.time.format(State.TIME));
            x.addProperty("auditStatus", p.invite.auditStatus);
            x.addProperty("avatar", a.str("avatar"));
            x.addProperty("awardNum", p.awardNum);
            x.addProperty("awardType", p.awardType);
            x.addProperty("id", p.id);
            x.addProperty("inviteUserId", a.uid);
            x.addProperty("nickname", a.str("nickName"));
            x.addProperty("receiveState", claimed.contains(p.id) ? 1 : 0);
            x.addProperty("relatedUserId", user.uid);
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("pageNo", Math.max(call.num("pageNo"), 1));
        o.addProperty("pageSize", call.num("pageSize"));
        o.addProperty("totalPage", RechargeArea.totalPages(all.size(), call.num("pageSize")));
        o.addProperty("totalRows", all.size());
        return Replies.info(o);
    }

    /**
     * Claims the reward id, or every unclaimed one without an id (or id 0): coins or diamonds go
     * to the inviter's ledger as invite income. A reward whose relation is in review can't be
     * claimed yet.
     */
    static JsonObject receivePrize(Call call) {
        Account user = call.user();
        Set<Integer> claimed = data(call.state).claimed;
        int id = call.num("id");
        int count = 0;
        for (Prize p : prizes(call, user.uid)) {
            if ((id != 0 && p.id != id) || claimed.contains(p.id) || p.invite.auditStatus != AUDIT_PASSED) {
                continue;
            }
            claimed.add(p.id);
            call.state.addLedger(user.uid, p.awardType == AWARD_GOLD ? "coin" : "diamond", p.awardNum,
                    "invite income", LocalDateTime.now());
            count++;
        }
        if (count == 0) {
            throw new ApiError(Replies.FAILED, "没有可领取的奖励");
        }
        return Replies.info(new JsonObject());
    }

    /** The proof of the relation with inviteUserId (images, a text); the relation goes to review. */
    static JsonObject submitAudit(Call call) {
        Account user = call.user();
        String invitee = call.str("inviteUserId");
        if (call.str("images").isEmpty() || call.str("content").isEmpty()) {
            throw new ApiError(Replies.FAILED, "请上传图片并填写关系描述");
        }
        for (Invite i : data(call.state).invites) {
            if (i.inviter == user.uid && String.valueOf(i.invitee).equals(invitee)) {
                i.auditStatus = AUDIT_REVIEW;
                i.proofImages = call.str("images");
                i.proofText = call.str("content");
                return Replies.info(new JsonObject());
            }
        }
        throw new ApiError(Replies.FAILED, "邀请关系不存在");
    }

    /** The invites of a server state. */
    public static List<Invite> invites(State s) {
        return data(s).invites;
    }
}
