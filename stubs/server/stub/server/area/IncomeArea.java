package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * Income: the exchange and withdrawal page (v1/wealth/native/newWithdrawInfo), diamonds and red
 * diamonds to coins, the Alipay account, withdrawals and their records with the re-application of
 * a failed payout, and the income lists by kind (v1/income/*). Balances are the ledger's sums
 * (diamond and giftDiamond); withdrawals and exchanges are kept here with their state.
 */
public final class IncomeArea {
    private IncomeArea() {
    }

    /** Exchange options: id, diamonds (or red diamonds) spent, coins given. */
    static final long[][] EXCHANGES = {{1, 100, 1000}, {2, 500, 5000}, {3, 1000, 10000}};
    /** Withdrawal options of diamonds (ids 11..) and red diamonds (ids 21..): id, yuan. */
    static final int[][] WITHDRAWS = {{11, 10}, {12, 50}, {13, 100}};
    static final int[][] GIFT_WITHDRAWS = {{21, 10}, {22, 50}, {23, 100}};
    /** The business code of a balance too small for an exchange. */
    public static final int NOT_ENOUGH = 100019;

    /** A withdrawal (type 0 diamonds, 15 red diamonds) or an exchange (1, 2), as the record shows it. */
    public static final class Record {
        public String withdrawNo;
        public int uid;
        public int type;
        /** Yuan of a withdrawal, coins of an exchange. */
        public int rmbPrice;
        /** 0 in review, 1 approved, 2 refused, 3 paying, 4 payout failed, 5 done, 6 partly refunded. */
        public int remitStatus;
        /** 1 once a failed payout was applied for again. */
        public int retryState;
        public LocalDateTime time;
    }

    static final class Data {
        final List<Record> records = new ArrayList<>();
        /** uid to {name, account}. */
        final Map<Integer, String[]> alipay = new HashMap<>();
        int next = 1;
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();

    static synchronized Data data(State s) {
        return DATA.computeIfAbsent(s, k -> new Data());
    }

    public static void register(Handlers h) {
        h.path("/v1/wealth/native/newWithdrawInfo", IncomeArea::withdrawInfo);
        h.path("/v1/wealth/native/exchangeGold", call -> exchange(call, "diamond"));
        h.path("/v1/wealth/native/giftExchangeGold", call -> exchange(call, "giftDiamond"));
        h.path("/v1/wealth/native/saveZfbAccount", IncomeArea::saveAlipay);
        h.path("/v1/wealth/native/newSaveWithdraw", call -> withdraw(call, "diamond"));
        h.path("/v1/wealth/native/newSaveGiftWithdraw", call -> withdraw(call, "giftDiamond"));
        h.path("/v1/wealth/native/withdrawLog", IncomeArea::withdrawLog);
        h.path("/v1/wealth/native/remitRetry", IncomeArea::remitRetry);
        h.path("/v1/income/getLetter", call -> incomeList(call, "message income"));
        h.path("/v1/income/getVoice", call -> incomeList(call, "call income"));
        h.path("/v1/income/getInvite", call -> incomeList(call, "invite income"));
        h.path("/v1/income/getGift", IncomeArea::giftIncome);
    }

    /** Diamonds per yuan (config cashRatio). */
    static int ratio(State s) {
        return s.config.has("cashRatio") ? s.config.get("cashRatio").getAsInt() : 100;
    }

    /** IncomeExchangeAndWithdrawInfoResponse of the signed-in user. */
    static JsonObject withdrawInfo(Call call) {
        Account user = call.user();
        State s = call.state;
        String[] account = data(s).alipay.get(user.uid);
        JsonObject o = new JsonObject();
        o.addProperty("currency", s.balance(user.uid, "diamond"));
        o.addProperty("giftDiaNum", s.balance(user.uid, "giftDiamond"));
        o.addProperty("realName", account == null ? "" : account[0]);
        o.addProperty("zfbAccount", account == null ? "" : account[1]);
        o.addProperty("withdrawType", 0);
        JsonObject sign = new JsonObject();
        sign.addProperty("showSignPop", 0);
        sign.addProperty("signUrl", "");
        o.add("piggySign", sign);
        JsonArray exchanges = new JsonArray();
        for (long[] e : EXCHANGES) {
            JsonObject x = new JsonObject();
            x.addProperty("id", e[0]);
            x.addProperty("cost", e[1]);
            x.addProperty("gold", e[2]);
            exchanges.add(x);
        }
        o.add("exchangeList", exchanges);
        o.add("withdrawList", withdrawOptions(s, WITHDRAWS));
        o.add("withdrawGiftList", withdrawOptions(s, GIFT_WITHDRAWS));
        return Replies.info(o);
    }

    private static JsonArray withdrawOptions(State s, int[][] options) {
        JsonArray list = new JsonArray();
        for (int[] w : options) {
            JsonObject x = new JsonObject();
            x.addProperty("id", w[0]);
            x.addProperty("money", w[1]);
            x.addProperty("diamondCost", (long) w[1] * ratio(s));
            x.addProperty("needRefresh", false);
            list.add(x);
        }
        return list;
    }

    /** Spends the option's diamonds (or red diamonds) for its coins; 100019 when too few. */
    static JsonObject exchange(Call call, String currency) {
        Account user = call.user();
        State s = call.state;
        long[] option = null;
        for (long[] e : EXCHANGES) {
            if (e[0] == call.num("confId")) {
                option = e;
            }
        }
        if (option == null) {
            throw new ApiError(Replies.FAILED, "兑换选项不存在");
        }
        boolean red = "giftDiamond".equals(currency);
        if (s.balance(user.uid, currency) < option[1]) {
            throw new ApiError(NOT_ENOUGH, red ? "红钻不足，无法兑换" : "钻石不足，无法兑换");
        }
        LocalDateTime now = LocalDateTime.now();
        s.addLedger(user.uid, currency, -option[1], "exchange", now);
        s.addLedger(user.uid, "coin", option[2], "exchange", now);
        addRecord(s, user.uid, red ? 2 : 1, (int) option[2], 5, now);
        return Replies.info(new JsonObject());
    }

    /** Binds the account withdrawals are paid to (SimpleResult result 1). */
    static JsonObject saveAlipay(Call call) {
        Account user = call.user();
        String name = call.str("zfbName").trim();
        String account = call.str("zfbAccount").trim();
        JsonObject o = new JsonObject();
        if (name.isEmpty() || account.isEmpty()) {
            o.addProperty("result", 0);
            o.addProperty("msg", "请填写支付宝实名姓名和账号");
        } else {
            data(call.state).alipay.put(user.uid, new String[]{name, account});
            o.addProperty("result", 1);
        }
        return Replies.info(o);
    }

    /**
     * A withdrawal of the option confId (NetworkWithdrawResult): result 0 takes the cost from the
     * balance and records the withdrawal in review; without a bound account or with too small a
     * balance the result is -1 with the reason.
     */
    static JsonObject withdraw(Call call, String currency) {
        Account user = call.user();
        State s = call.state;
        boolean red = "giftDiamond".equals(currency);
        int[] option = null;
        for (int[] w : red ? GIFT_WITHDRAWS : WITHDRAWS) {
            if (w[0] == call.num("confId")) {
                option = w;
            }
        }
        JsonObject o = new JsonObject();
        o.add("activityInfo", null);
        if (option == null) {
            throw new ApiError(Replies.FAILED, "提现选项不存在");
        }
        long cost = (long) option[1] * ratio(s);
        if (!data(s).alipay.containsKey(user.uid)) {
            o.addProperty("result", -1);
            o.addProperty("msg", "请先添加支付宝收款账号");
        } else if (s.balance(user.uid, currency) < cost) {
            o.addProperty("result", -1);
            o.addProperty("msg", red ? "提现红钻不足" : "提现钻石不足");
        } else {
            LocalDateTime now = LocalDateTime.now();
            s.addLedger(user.uid, currency, -cost, "withdraw", now);
            addRecord(s, user.uid, red ? 15 : 0, option[1], 0, now);
            o.addProperty("result", 0);
            o.addProperty("msg", "");
        }
        return Replies.info(o);
    }

    private static Record addRecord(State s, int uid, int type, int price, int status, LocalDateTime time) {
        Data d = data(s);
        Record r = new Record();
        r.withdrawNo = String.format(Locale.US, "W%d%06d", uid, d.next++);
        r.uid = uid;
        r.type = type;
        r.rmbPrice = price;
        r.remitStatus = status;
        r.time = time;
        d.records.add(r);
        return r;
    }

    /** The withdrawals and exchanges of a server state, oldest first. */
    public static List<Record> records(State s) {
        return data(s).records;
    }

    /** ExchangeAndWithdrawRecordResponse: the user's records, newest first, a page at a time. */
    static JsonObject withdrawLog(Call call) {
        Account user = call.user();
        List<Record> mine = new ArrayList<>();
        for (Record r : data(call.state).records) {
            if (r.uid == user.uid) {
                mine.add(0, r);
            }
        }
        JsonArray list = new JsonArray();
        for (Record r : RechargeArea.page(mine, call.num("pageNum"), call.num("pageSize"))) {
            JsonObject x = new JsonObject();
            x.addProperty("withdrawNo", r.withdrawNo);
            x.addProperty("type", r.type);
            x.addProperty("rmbPrice", r.rmbPrice);
            x.addProperty("remitStatus", r.remitStatus);
            x.addProperty("retryState", r.retryState);
            x.addProperty("addTime", r.time.format(State.TIME));
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("totalPage", RechargeArea.totalPages(mine.size(), call.num("pageSize")));
        return Replies.info(o);
    }

    /** Applies again for a failed payout (remitStatus 4) that was not applied for yet. */
    static JsonObject remitRetry(Call call) {
        Account user = call.user();
        for (Record r : data(call.state).records) {
            if (r.uid == user.uid && r.withdrawNo.equals(call.str("withdrawNo"))) {
                if (r.remitStatus != 4 || r.retryState != 0) {
                    throw new ApiError(Replies.FAILED, "该记录不能重新申请");
                }
                r.retryState = 1;
                return Replies.info(new JsonObject());
            }
        }
        throw new ApiError(Replies.FAILED, "记录不存在");
    }

    /** OtherRewardResponse: the user's diamond income of one kind, newest first, a page at a time. */
    static JsonObject incomeList(Call call, String kind) {
        Account user = call.user();
        List<State.LedgerEntry> entries = new ArrayList<>();
        for (State.LedgerEntry l : call.state.ledger) {
            if (l.uid == user.uid && "diamond".equals(l.currency) && kind.equals(l.kind)) {
                entries.add(0, l);
            }
        }
        JsonArray list = new JsonArray();
        for (State.LedgerEntry l : RechargeArea.page(entries, call.num("pageNum"), call.num("pageSize"))) {
            JsonObject x = new JsonObject();
            x.addProperty("incomeAmount", l.amount);
            x.addProperty("addTime", l.time.format(State.TIME));
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("totalPage", RechargeArea.totalPages(entries.size(), call.num("pageSize")));
        o.addProperty("totalRows", entries.size());
        return Replies.info(o);
    }

    /** GiftRewardResponse: the user's red-diamond income from gifts, newest first, a page at a time. */
    static JsonObject giftIncome(Call call) {
        Account user = call.user();
        List<State.LedgerEntry> entries = new ArrayList<>();
        for (State.LedgerEntry l : call.state.ledger) {
            if (l.uid == user.uid && "giftDiamond".equals(l.currency) && l.amount > 0) {
                entries.add(0, l);
            }
        }
        JsonArray list = new JsonArray();
        for (State.LedgerEntry l : RechargeArea.page(entries, call.num("pageNum"), call.num("pageSize"))) {
            JsonObject x = new JsonObject();
            x.addProperty("incomeAmount", l.amount);
            x.addProperty("addTime", l.time.format(State.TIME));
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("totalPage", RechargeArea.totalPages(entries.size(), call.num("pageSize")));
        o.addProperty("totalRows", entries.size());
        return Replies.info(o);
    }
}
