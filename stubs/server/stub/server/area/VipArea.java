package stub.server.area;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.State;
import stub.server.State.Account;

/**
 * Membership packages (v1/vip/getPayConfig): VIP, SVIP and, for a VIP member, the upgrade of the
 * days left to SVIP. A package is bought with an order of type 6 (RechargeArea) carrying its
 * dayNum and buyType; a paid one is written by {@link #grant}. The membership is the profile's
 * vipType (1 VIP, 2 SVIP) until vipUntil.
 */
public final class VipArea {
    private VipArea() {
    }

    /** buyType of each package. */
    static final int BUY_VIP = 1;
    static final int BUY_SVIP = 2;
    static final int BUY_UPGRADE = 3;
    static final int VIP_DAYS = 30;
    static final int VIP_PRICE = 30;
    static final int VIP_AWARD = 3000;
    static final int SVIP_DAYS = 90;
    static final int SVIP_PRICE = 98;
    static final int SVIP_AWARD = 10000;

    public static void register(Handlers h) {
        h.path("/v1/vip/getPayConfig", VipArea::payConfig);
    }

    /** The membership the user holds now: 0 none, else the profile's vipType. */
    static int vipType(Account a) {
        return State.isVip(a) ? Math.max(a.num("vipType"), 1) : 0;
    }

    /** Days left of the membership, counting today. */
    static int remainDays(Account a) {
        if (!State.isVip(a)) {
            return 0;
        }
        return (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(a.str("vipUntil"))) + 1;
    }

    /** MemberInfoResponse. */
    static JsonObject payConfig(Call call) {
        Account user = call.user();
        int type = vipType(user);
        int remain = remainDays(user);
        JsonObject o = new JsonObject();
        o.addProperty("vipType", type);
        o.addProperty("remainDayNum", remain);
        o.add("vipConfig", pack(VIP_DAYS, VIP_PRICE, VIP_AWARD, BUY_VIP, "会员VIP", "尊贵标识，查看访客，通话优惠"));
        o.add("svipConfig", pack(SVIP_DAYS, SVIP_PRICE, SVIP_AWARD, BUY_SVIP, "高级会员SVIP",
                "会员全部特权，开通即送" + SVIP_AWARD + "金豆"));
        if (type == 1) {
            // The days left move to SVIP at the difference of the daily prices, at least 1 yuan.
            double perDay = (double) SVIP_PRICE / SVIP_DAYS - (double) VIP_PRICE / VIP_DAYS;
            int price = Math.max(1, (int) Math.ceil(perDay * remain));
            o.add("upgradeConfig", pack(remain, price, 0, BUY_UPGRADE, "升级高级会员", "剩余会员天数升级为高级会员"));
        }
        return Replies.info(o);
    }

    private static JsonObject pack(int days, int price, int award, int buyType, String title, String introduce) {
        JsonObject p = new JsonObject();
        p.addProperty("dayNum", days);
        p.addProperty("totalPrice", price);
        p.addProperty("totalAward", award);
        p.addProperty("buyType", buyType);
        p.addProperty("bubble", award > 0 ? "送" + award + "金豆" : "");
        p.addProperty("title", title);
        p.addProperty("introduce", introduce);
        p.addProperty("mark", "");
        return p;
    }

    /**
     * A paid membership order: VIP and SVIP add their days (SVIP makes the member SVIP) and give
     * their coins; the upgrade turns the days left into SVIP.
     */
    static void grant(State s, Account a, int buyType, int dayNum) {
        if (buyType == BUY_UPGRADE) {
            a.profile.addProperty("vipType", 2);
            return;
        }
        int type = vipType(a);
        RechargeArea.extendDate(a, "vipUntil", dayNum);
        a.profile.addProperty("vipType", buyType == BUY_SVIP ? 2 : Math.max(type, 1));
        s.addLedger(a.uid, "coin", buyType == BUY_SVIP ? SVIP_AWARD : VIP_AWARD, "member award", java.time.LocalDateTime.now());
    }
}
