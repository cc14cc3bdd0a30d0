package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * Recharge: the pay channels (ACID 2313), the coin packages (ACID 2450), WeChat and Alipay orders
 * (ACID 2166 and 2127), the coin ledger (ACID 2501), the share-withdrawal records (ACID 2398) and
 * the recharge-progress task (v1/recharge/new/progress, receive). Orders are created unpaid and
 * stay so: only the payment provider's notice ({@link #payOrder}, which the app never reaches)
 * pays one, and a paid order writes the coins, membership or fate card it bought.
 */
public final class RechargeArea {
    private RechargeArea() {
    }

    /** Coins per yuan, as the app titles an Alipay order ("30000金豆" for 30 yuan). */
    public static final int COINS_PER_YUAN = 1000;
    /** The packages offered: yuan, coins and the note shown under them. */
    static final int[] PACKAGE_RMB = {6, 30, 68, 128, 198, 328};
    /** The package selected first. */
    static final int DEFAULT_RMB = 30;
    /** A WeChat order may not exceed this many yuan (the app refuses more itself too). */
    static final int WX_LIMIT_YUAN = 3000;
    /** Days of the recharge-progress task and the coins each claimed day gives (day n: n times). */
    static final int TASK_DAYS = 7;
    static final int TASK_DAY_COINS = 100;
    /** Days a fate card order buys. */
    static final int FATE_CARD_DAYS = 30;

    /** An order as created: who, which channel, the order kind (type) and what it buys. */
    public static final class Order {
        public String orderNo;
        public int uid;
        /** 1 WeChat, 2 Alipay. */
        public int channel;
        /** 6 membership, 201 fate card, anything else coins. */
        public int type;
        /** In fen. */
        public long totalFee;
        public int dayNum;
        public int buyType;
        public String goodsId = "";
        public boolean paid;
        public LocalDateTime time;
    }

    static final class Data {
        final List<Order> orders = new ArrayList<>();
        /** Recharge-task days claimed, by "roundId:day". */
        final Set<String> taskClaims = new HashSet<>();
        int nextOrder = 1;
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();

    static synchronized Data data(State s) {
        return DATA.computeIfAbsent(s, k -> new Data());
    }

    public static void register(Handlers h) {
        h.acid(2313, RechargeArea::chargeTypes);
        h.acid(2450, RechargeArea::rechargeInfo);
        h.acid(2166, RechargeArea::wxOrder);
        h.acid(2127, RechargeArea::zfbOrder);
        h.acid(2501, RechargeArea::goldDetail);
        h.acid(2398, RechargeArea::shareWithdrawRecord);
        h.path("/v1/recharge/new/progress", RechargeArea::taskProgress);
        h.path("/v1/recharge/new/receive", RechargeArea::taskReceive);
    }

    /** Both channels are open. */
    static JsonObject chargeTypes(Call call) {
        call.user();
        JsonObject item = new JsonObject();
        item.addProperty("wxPay", "1");
        item.addProperty("zfbPay", "1");
        JsonArray display = new JsonArray();
        display.add(item);
        JsonObject o = new JsonObject();
        o.add("isDisplay", display);
        return Replies.openData(o);
    }

    /**
     * SocialRechargeInfoResponse: the packages; before a first recharge the first-recharge banner
     * shows (additionalGiveEntry 1) and the smallest package carries the first-time bonus (tip 3).
     */
    static JsonObject rechargeInfo(Call call) {
        Account user = call.user();
        boolean first = !call.state.hasRecharged(user.uid);
        JsonArray list = new JsonArray();
        for (int rmb : PACKAGE_RMB) {
            JsonObject p = new JsonObject();
            p.addProperty("rmb", rmb);
            p.addProperty("coin", rmb * COINS_PER_YUAN);
            int tip = first && rmb == PACKAGE_RMB[0] ? 3 : rmb >= 68 ? 4 : 0;
            p.addProperty("tip", tip);
            p.addProperty("desc", tip == 0 ? "" : "加赠" + rmb * COINS_PER_YUAN / 10 + "金豆");
            p.addProperty("defaultOpt", rmb == DEFAULT_RMB ? 1 : 0);
            list.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("additionalGiveEntry", first ? 1 : 0);
        o.addProperty("minShowPrice", PACKAGE_RMB[0]);
        return Replies.openData(o);
    }

    /** A WeChat prepay order (totalFee in fen); the reply carries the PayReq fields at the top. */
    static JsonObject wxOrder(Call call) {
        Account user = call.user();
        long fee = (long) Double.parseDouble(call.str("totalFee").isEmpty() ? "0" : call.str("totalFee"));
        if (fee <= 0) {
            throw new ApiError(Replies.FAILED, "金额错误");
        }
        if (fee > WX_LIMIT_YUAN * 100L) {
            throw new ApiError(Replies.FAILED, "微信单笔支付不能超过3000元");
        }
        Order order = newOrder(call, user, 1, fee);
        String nonce = call.state.newKey();
        long timestamp = System.currentTimeMillis() / 1000;
        JsonObject o = new JsonObject();
        o.addProperty("appId", "wx-stub-app");
        o.addProperty("partnerId", 1900000109);
        o.addProperty("prepayId", "wx" + order.orderNo);
        o.addProperty("nonceStr", nonce);
        o.addProperty("timestamp", timestamp);
        o.addProperty("packageValue", "Sign=WXPay");
        // The sign here is a hex SHA-256 digest of the prepay id, nonce, timestamp and salt joined
        // together, unlike WeChat Pay, which signs the sorted key=value pairs of the PayReq fields
        // with the merchant's key.
        o.addProperty("sign", sha256("wx" + order.orderNo + nonce + timestamp + call.state.signing.get("securitySalt").getAsString()));
        o.addProperty("orderNo", order.orderNo);
        return Replies.open(o);
    }

    /** An Alipay order (totalFee in yuan, two decimals); the reply is the signed order string. */
    static JsonObject zfbOrder(Call call) {
        Account user = call.user();
        double yuan = Double.parseDouble(call.str("totalFee").isEmpty() ? "0" : call.str("totalFee"));
        long fee = Math.round(yuan * 100);
        if (fee <= 0) {
            throw new ApiError(Replies.FAILED, "金额错误");
        }
        Order order = newOrder(call, user, 2, fee);
        String info = "app_id=stub-alipay-app&out_trade_no=" + order.orderNo
                + "&total_amount=" + String.format(Locale.US, "%.2f", fee / 100.0)
                + "&subject=" + call.str("subject");
        JsonObject o = new JsonObject();
        o.addProperty("orderInfo", URLEncoder.encode(info, StandardCharsets.UTF_8));
        // The reply names RSA2, but this sign is a hex SHA-256 digest of the order string with the
        // salt appended. Alipay's RSA2 is an RSA signature over SHA-256, made with the merchant's
        // private key and sent Base64-encoded.
        o.addProperty("sign", sha256(info + call.state.signing.get("securitySalt").getAsString()));
        o.addProperty("signType", "RSA2");
        o.addProperty("orderNo", order.orderNo);
        return Replies.open(o);
    }

    private static Order newOrder(Call call, Account user, int channel, long fee) {
        Data d = data(call.state);
        Order order = new Order();
        order.orderNo = String.format(Locale.US, "R%d%06d", user.uid, d.nextOrder++);
        order.uid = user.uid;
        order.channel = channel;
        order.type = call.num("type");
        order.totalFee = fee;
        order.dayNum = call.num("dayNum");
        order.buyType = call.num("buyType");
        order.goodsId = call.str("goodsId");
        order.time = LocalDateTime.now();
        d.orders.add(order);
        return order;
    }

    /** The orders of a server state, oldest first. */
    public static List<Order> orders(State s) {
        return data(s).orders;
    }

    /**
     * The payment provider's notice that an order was paid: the order is marked paid once and
     * what it bought is written (coins to the ledger, the membership or the fate card days to the
     * profile). The app never reaches this; a test stands for the provider.
     */
    public static void payOrder(State s, String orderNo) {
        for (Order o : data(s).orders) {
            if (o.orderNo.equals(orderNo) && !o.paid) {
                o.paid = true;
                Account a = s.user(o.uid);
                if (o.type == 6) {
                    VipArea.grant(s, a, o.buyType, o.dayNum);
                } else if (o.type == 201) {
                    extendDate(a, "fateCardUntil", FATE_CARD_DAYS);
                } else {
                    s.addLedger(o.uid, "coin", o.totalFee * COINS_PER_YUAN / 100, "recharge", LocalDateTime.now());
                }
                return;
            }
        }
        throw new IllegalArgumentException("no unpaid order " + orderNo);
    }

    /** Moves a yyyy-MM-dd profile date on by days, from today if it has passed. */
    static void extendDate(Account a, String key, int days) {
        LocalDate today = LocalDate.now();
        String until = a.str(key);
        LocalDate from = until.isEmpty() || LocalDate.parse(until).isBefore(today) ? today.minusDays(1) : LocalDate.parse(until);
        a.profile.addProperty(key, from.plusDays(days).toString());
    }

    /** GoldDetailResponse: the user's coin ledger, newest first, a page at a time. */
    static JsonObject goldDetail(Call call) {
        Account user = call.user();
        List<State.LedgerEntry> entries = new ArrayList<>();
        for (State.LedgerEntry l : call.state.ledger) {
            if (l.uid == user.uid && "coin".equals(l.currency)) {
                entries.add(0, l);
            }
        }
        JsonArray list = new JsonArray();
        for (State.LedgerEntry l : page(entries, call.num("pageNum"), call.num("pageSize"))) {
            JsonObject o = new JsonObject();
            o.addProperty("title", l.kind);
            o.addProperty("goldNum", l.amount);
            o.addProperty("addTime", l.time.format(State.TIME));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("totalPage", totalPages(entries.size(), call.num("pageSize")));
        return Replies.openData(o);
    }

    /** ShareWithdrawInfoResponse: the user's share withdrawals (ledger kind "share withdraw"). */
    static JsonObject shareWithdrawRecord(Call call) {
        Account user = call.user();
        List<State.LedgerEntry> entries = new ArrayList<>();
        for (State.LedgerEntry l : call.state.ledger) {
            if (l.uid == user.uid && "share withdraw".equals(l.kind)) {
                entries.add(0, l);
            }
        }
        JsonArray list = new JsonArray();
        for (State.LedgerEntry l : entries) {
            JsonObject o = new JsonObject();
            o.addProperty("addTime", l.time.format(State.TIME));
            o.addProperty("depositNum", -l.amount);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Replies.openData(o);
    }

    /**
     * RechargeTaskResponse: a round of TASK_DAYS days starting on the day of the user's first
     * recharge of the round; a day is finished when the user recharged on it, and claims it once.
     * receiveDayNum is the number of finished days.
     */
    static JsonObject taskProgress(Call call) {
        Account user = call.user();
        Data d = data(call.state);
        TreeSet<LocalDate> days = rechargeDays(call.state, user.uid);
        LocalDate start = roundStart(days);
        String roundId = user.uid + "-" + (start == null ? "none" : start.toString());
        JsonArray list = new JsonArray();
        int finished = 0;
        for (int i = 0; i < TASK_DAYS; i++) {
            boolean done = start != null && days.contains(start.plusDays(i));
            if (done) {
                finished++;
            }
            JsonObject item = new JsonObject();
            item.addProperty("finishState", done ? 1 : 0);
            item.addProperty("receiveState", d.taskClaims.contains(roundId + ":" + (i + 1)) ? 1 : 0);
            JsonObject award = new JsonObject();
            award.addProperty("awardType", 1);
            item.add("awardInfo", award);
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("taskList", list);
        o.addProperty("receiveDayNum", finished);
        o.addProperty("roundId", roundId);
        return Replies.info(o);
    }

    /** Claims day receiveDayNum of the round: it must be finished and not yet claimed. */
    static JsonObject taskReceive(Call call) {
        Account user = call.user();
        Data d = data(call.state);
        int day = call.num("receiveDayNum");
        String roundId = call.str("roundId");
        TreeSet<LocalDate> days = rechargeDays(call.state, user.uid);
        LocalDate start = roundStart(days);
        if (start == null || !roundId.equals(user.uid + "-" + start) || day < 1 || day > TASK_DAYS) {
            throw new ApiError(Replies.FAILED, "任务不存在");
        }
        if (!days.contains(start.plusDays(day - 1))) {
            throw new ApiError(Replies.FAILED, "任务未完成");
        }
        if (!d.taskClaims.add(roundId + ":" + day)) {
            throw new ApiError(Replies.FAILED, "奖励已领取");
        }
        call.state.addLedger(user.uid, "coin", (long) TASK_DAY_COINS * day, "recharge task", LocalDateTime.now());
        return Replies.info(new JsonObject());
    }

    private static TreeSet<LocalDate> rechargeDays(State s, int uid) {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (State.LedgerEntry l : s.ledger) {
            if (l.uid == uid && "recharge".equals(l.kind)) {
                days.add(l.time.toLocalDate());
            }
        }
        return days;
    }

    /** The first day of the current round: rounds run TASK_DAYS days from the first recharge on. */
    private static LocalDate roundStart(TreeSet<LocalDate> days) {
        if (days.isEmpty()) {
            return null;
        }
        LocalDate start = days.first();
        long rounds = ChronoUnit.DAYS.between(start, days.last()) / TASK_DAYS;
        start = start.plusDays(rounds * TASK_DAYS);
        // The round starts on its first recharge day.
        return days.ceiling(start);
    }

    /** One page (1-based) of a list; a page size of 0 means 20. */
    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.max(pageNum, 1) * size - size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static int totalPages(int rows, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        return (rows + size - 1) / size;
    }

    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
