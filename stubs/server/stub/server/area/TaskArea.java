package stub.server.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadLocalRandom;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * Tasks and events: daily sign-in and the members' free call minutes, the task lists (new-user
 * and daily tasks; the /v1/newTask list pays diamonds, the /v1/task/native list coins), the
 * activity list, the new-host task box, the seven-day newcomer event with its lottery wheel, and
 * the matchmaker rocket. Progress is computed from the state (sign-ins, follows, visits, the
 * profile); what a user has claimed is kept here, per server state.
 */
public final class TaskArea {
    private TaskArea() {
    }

    /** The coins of sign-in day 1 to 6. */
    static final int[] SIGN_GOLD = {200, 400, 600, 800, 1000, 1000};
    /** Seconds a rocket cools down after a launch. */
    static final int ROCKET_FROZEN_SECONDS = 600;

    /** What one user has done that the shared state does not hold. */
    static final class Progress {
        final Set<LocalDate> signDates = new HashSet<>();
        LocalDate freeMinuteDate;
        final Set<String> claimed = new HashSet<>();
        final Set<String> sevenReceived = new HashSet<>();
        final Set<Integer> sevenDrawDays = new HashSet<>();
        int drawChances;
        final List<JsonObject> mineLog = new ArrayList<>();
        LocalDate rocketDate;
        int rocketsUsed;
        long rocketLastTime;
    }

    static final class Data {
        final Map<Integer, Progress> users = new HashMap<>();
        final List<JsonObject> drawLog = new ArrayList<>();
    }

    private static final Map<State, Data> DATA = new WeakHashMap<>();

    static synchronized Data data(State s) {
        return DATA.computeIfAbsent(s, k -> new Data());
    }

    /** Adds wheel draws to a user's chances (tests set their state up with it). */
    public static void grantDraws(State s, int uid, int n) {
        data(s).users.computeIfAbsent(uid, k -> new Progress()).drawChances += n;
    }

    static Progress progress(Call call, Account a) {
        return data(call.state).users.computeIfAbsent(a.uid, k -> new Progress());
    }

    public static void register(Handlers h) {
        h.path("/v1/sign/info", TaskArea::signInInfo);
        h.path("/v1/sign/signIn", TaskArea::signIn);
        h.path("/v1/sign/gain/free/minute", TaskArea::gainFreeMinute);
        h.path("/v1/task/native/getInfo", call -> taskLists(call, false));
        h.path("/v1/newTask/taskList", call -> taskLists(call, true));
        h.path("/v1/task/native/getAward", call -> claimTask(call, false));
        h.path("/v1/newTask/receiveTaskAward", call -> claimTask(call, true));
        h.path("/v1/task/page/activityList", TaskArea::activityList);
        h.path("/v1/newTask/getPeiPeiNewUserTask", TaskArea::newHostTasks);
        h.path("/v1/newTask/receiveNewUserTask", TaskArea::receiveNewHostTask);
        h.path("/v1/task/seven/getTaskInfo", TaskArea::sevenDayTasks);
        h.path("/v1/task/seven/receive/taskAward", TaskArea::receiveSevenDayTask);
        h.path("/v1/task/seven/receive/taskDrawNum", TaskArea::receiveDrawNum);
        h.path("/v1/task/seven/getDrawInfo", TaskArea::drawInfo);
        h.path("/v1/task/seven/drawAward", TaskArea::draw);
        h.path("/v1/task/seven/drawLog", TaskArea::drawLog);
        h.path("/v1/task/seven/mineLog", TaskArea::mineLog);
        h.path("/v1/matchmaker/check", TaskArea::rocketCheck);
        h.path("/v1/matchmaker/use", TaskArea::rocketUse);
        h.path("/v1/matchmaker/detail", TaskArea::rocketDetail);
    }

    // Sign-in

    /** Consecutive days signed, ending today or yesterday; a run restarts after day 6. */
    static int countDay(Progress p) {
        LocalDate day = LocalDate.now();
        if (!p.signDates.contains(day)) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (p.signDates.contains(day)) {
            n++;
            day = day.minusDays(1);
        }
        return n == 0 ? 0 : (n - 1) % SIGN_GOLD.length + 1;
    }

    static JsonObject signInInfo(Call call) {
        Account a = call.user();
        Progress p = progress(call, a);
        JsonObject o = new JsonObject();
        o.addProperty("countDay", countDay(p));
        o.addProperty("member", State.isVip(a) ? 1 : 0);
        o.addProperty("todaySign", p.signDates.contains(LocalDate.now()) ? 1 : 0);
        o.addProperty("freeGainStatus", LocalDate.now().equals(p.freeMinuteDate) ? 1 : 0);
        return Replies.info(o);
    }

    /** status 0: already signed today; 1: signed, the day's coins added. */
    static JsonObject signIn(Call call) {
        Account a = call.user();
        Progress p = progress(call, a);
        JsonObject o = new JsonObject();
        JsonObject price = new JsonObject();
        LocalDate today = LocalDate.now();
        if (p.signDates.contains(today)) {
            o.addProperty("status", 0);
            price.addProperty("gold", 0);
        } else {
            p.signDates.add(today);
            int gold = SIGN_GOLD[countDay(p) - 1];
            call.state.addLedger(a.uid, "coin", gold, "signIn", LocalDateTime.now());
            o.addProperty("status", 1);
            price.addProperty("gold", gold);
        }
        o.add("price", price);
        return Replies.info(o);
    }

    /** Members only, once a day. status 1: already claimed today; 2: claimed now. */
    static JsonObject gainFreeMinute(Call call) {
        Account a = call.user();
        if (!State.isVip(a)) {
            throw new ApiError(Replies.FAILED, "开通会员后才能领取免费时长");
        }
        Progress p = progress(call, a);
        JsonObject o = new JsonObject();
        if (LocalDate.now().equals(p.freeMinuteDate)) {
            o.addProperty("status", 1);
        } else {
            p.freeMinuteDate = LocalDate.now();
            o.addProperty("status", 2);
        }
        return Replies.info(o);
    }

    // Task lists

    /** A task: id, title, description, award, need, whether it is daily, and its progress. */
    static JsonObject task(Call call, Account a, Progress p, int id, boolean newBranch) {
        String title;
        String desc;
        int need;
        int had;
        int award;
        int jump;
        boolean daily = id >= 100;
        LocalDate today = LocalDate.now();
        switch (id) {
            case 1:
                title = "完善资料";
                desc = "填写完整的个人资料";
                need = 1;
                had = State.needsInfo(a) ? 0 : 1;
                award = 100;
                jump = 1;
                break;
            case 2:
                title = "关注好友";
                desc = "关注1位感兴趣的人";
                need = 1;
                had = Math.min(call.state.followCount(a.uid), 1);
                award = 50;
                jump = 2;
                break;
            case 101:
                title = "每日签到";
                desc = "在福利页完成签到";
                need = 1;
                had = p.signDates.contains(today) ? 1 : 0;
                award = 20;
                jump = 0;
                break;
            default:
                title = "看看新朋友";
                desc = "访问3位用户的主页";
                need = 3;
                had = Math.min(visitsOn(call.state, a.uid, today), 3);
                award = 30;
                jump = 2;
                break;
        }
        JsonObject t = new JsonObject();
        t.addProperty("taskId", id);
        t.addProperty("title", title);
        t.addProperty("desc", desc);
        t.addProperty("awardNum", newBranch ? award * 2 : award);
        t.addProperty("hadNum", had);
        t.addProperty("needNum", need);
        t.addProperty("status", p.claimed.contains(claimKey(id, daily)) ? 2 : had >= need ? 1 : 0);
        t.addProperty("jump", jump);
        return t;
    }

    static String claimKey(int id, boolean daily) {
        return daily ? "task:" + id + ":" + LocalDate.now() : "task:" + id;
    }

    static int visitsOn(State s, int uid, LocalDate day) {
        int n = 0;
        for (State.Visit v : s.visits) {
            if (v.visitor == uid && v.time.toLocalDate().equals(day)) {
                n++;
            }
        }
        return n;
    }

    static final int[] NEW_TASKS = {1, 2};
    static final int[] DAILY_TASKS = {101, 102};

    static JsonObject taskLists(Call call, boolean newBranch) {
        Account a = call.user();
        Progress p = progress(call, a);
        JsonArray news = new JsonArray();
        for (int id : NEW_TASKS) {
            news.add(task(call, a, p, id, newBranch));
        }
        JsonArray dailies = new JsonArray();
        for (int id : DAILY_TASKS) {
            dailies.add(task(call, a, p, id, newBranch));
        }
        JsonObject o = new JsonObject();
        o.add(newBranch ? "newUserTask" : "list", news);
        o.add(newBranch ? "dailyTask" : "dailyList", dailies);
        return Replies.info(o);
    }

    /** Only a finished, unclaimed task pays: diamonds on the new branch, coins otherwise. */
    static JsonObject claimTask(Call call, boolean newBranch) {
        Account a = call.user();
        Progress p = progress(call, a);
        int id = call.num("taskId");
        boolean known = false;
        for (int t : NEW_TASKS) known |= t == id;
        for (int t : DAILY_TASKS) known |= t == id;
        if (!known) {
            throw new ApiError(Replies.FAILED, "任务不存在");
        }
        JsonObject t = task(call, a, p, id, newBranch);
        int status = t.get("status").getAsInt();
        if (status == 2) {
            throw new ApiError(Replies.FAILED, "奖励已领取");
        }
        if (status != 1) {
            throw new ApiError(Replies.FAILED, "任务未完成");
        }
        p.claimed.add(claimKey(id, id >= 100));
        call.state.addLedger(a.uid, newBranch ? "diamond" : "coin", t.get("awardNum").getAsInt(), "task", LocalDateTime.now());
        return Replies.info(new JsonObject());
    }

    // Activity list

    static JsonObject activityList(Call call) {
        Account a = call.user();
        JsonArray list = new JsonArray();
        JsonObject seven = new JsonObject();
        seven.addProperty("routeUrl", "apps://sevenDayTask");
        seven.addProperty("urlType", 0);
        seven.addProperty("showRedPoint", hasClaimableSevenDay(call, a) ? 1 : 0);
        list.add(seven);
        JsonObject svip = new JsonObject();
        svip.addProperty("routeUrl", "apps://bugSvip");
        svip.addProperty("urlType", 0);
        svip.addProperty("showRedPoint", 0);
        list.add(svip);
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Replies.info(o);
    }

    // New-host task box

    /**
     * The box: the new host's week tasks (period 2, once) and the day tasks (period 1, renewed
     * each day), with the day they are counted for.
     */
    static JsonObject newHostTasks(Call call) {
        Account a = call.user();
        Progress p = progress(call, a);
        JsonArray list = new JsonArray();
        for (int id : NEW_TASKS) {
            JsonObject t = task(call, a, p, id, true);
            t.addProperty("awardType", 1);
            t.addProperty("period", 2);
            list.add(t);
        }
        for (int id : DAILY_TASKS) {
            JsonObject t = task(call, a, p, id, true);
            t.addProperty("awardType", 1);
            t.addProperty("period", 1);
            list.add(t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", LocalDate.now().toString());
        o.addProperty("cashRatio", 1800);
        o.addProperty("hasWithdraw", 0);
        o.addProperty("minCashAmount", 6);
        o.add("list", list);
        return Replies.info(o);
    }

    static JsonObject receiveNewHostTask(Call call) {
        return claimTask(call, true);
    }

    // Seven-day event

    static LocalDate eventStart(Account a) {
        return a.createdAt.toLocalDate();
    }

    /** Day index of today in the event (0 for the day the account was made). */
    static int eventDay(Account a) {
        return (int) ChronoUnit.DAYS.between(eventStart(a), LocalDate.now());
    }

    static boolean sevenTaskFinished(Call call, Account a, Progress p, int day, int n) {
        LocalDate date = eventStart(a).plusDays(day);
        return n == 1 ? p.signDates.contains(date) : visitsOn(call.state, a.uid, date) >= 1;
    }

    static JsonObject sevenDay(Call call, Account a, Progress p, int day) {
        JsonArray tasks = new JsonArray();
        int finished = 0;
        int received = 0;
        for (int n = 1; n <= 2; n++) {
            String id = "s" + (day + 1) + "-" + n;
            boolean done = sevenTaskFinished(call, a, p, day, n);
            boolean got = p.sevenReceived.contains(id);
            JsonObject t = new JsonObject();
            t.addProperty("taskId", id);
            t.addProperty("giftSn", SEVEN_DAY_GIFT);
            t.addProperty("awardNum", sevenDayAward(n));
            t.addProperty("hasFinish", done ? 1 : 0);
            t.addProperty("hasReceive", got ? 1 : 0);
            tasks.add(t);
            if (done) finished++;
            if (got) received++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("drawNum", day == 6 ? 2 : 1);
        o.addProperty("hasFinish", finished == 2 ? 1 : 0);
        o.addProperty("hasReceive", p.sevenDrawDays.contains(day + 1) ? 1 : 0);
        o.addProperty("process", received);
        o.addProperty("needNum", 2);
        o.add("list", tasks);
        return o;
    }

    static boolean hasClaimableSevenDay(Call call, Account a) {
        Progress p = progress(call, a);
        int last = Math.min(eventDay(a), 6);
        for (int day = 0; day <= last; day++) {
            for (int n = 1; n <= 2; n++) {
                if (sevenTaskFinished(call, a, p, day, n) && !p.sevenReceived.contains("s" + (day + 1) + "-" + n)) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonObject sevenDayTasks(Call call) {
        Account a = call.user();
        Progress p = progress(call, a);
        JsonArray days = new JsonArray();
        int last = Math.min(eventDay(a), 6);
        for (int day = 0; day <= last; day++) {
            days.add(sevenDay(call, a, p, day));
        }
        long end = eventStart(a).plusDays(7).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        JsonObject o = new JsonObject();
        o.addProperty("result", eventDay(a) <= 6 ? 1 : 0);
        o.addProperty("maxDayNum", 7);
        o.add("taskList", days);
        o.addProperty("endTime", end);
        o.addProperty("systemTime", System.currentTimeMillis());
        return Replies.info(o);
    }

    /** Each task of the seven-day event awards roses: 10 for the sign-in, 20 for the visit. */
    static final int SEVEN_DAY_GIFT = 1;

    static int sevenDayAward(int n) {
        return n == 1 ? 10 : 20;
    }

    /** A finished task of a day already reached puts its gifts into the user's storage once. */
    static JsonObject receiveSevenDayTask(Call call) {
        Account a = call.user();
        Progress p = progress(call, a);
        String id = call.str("taskId");
        int day;
        int n;
        try {
            String[] parts = id.substring(1).split("-");
            day = Integer.parseInt(parts[0]) - 1;
            n = Integer.parseInt(parts[1]);
        } catch (RuntimeException e) {
            throw new ApiError(Replies.FAILED, "任务不存在");
        }
        if (!id.startsWith("s") || day < 0 || day > Math.min(eventDay(a), 6) || n < 1 || n > 2) {
            throw new ApiError(Replies.FAILED, "任务不存在");
        }
        if (p.sevenReceived.contains(id)) {
            throw new ApiError(Replies.FAILED, "奖励已领取");
        }
        if (!sevenTaskFinished(call, a, p, day, n)) {
            throw new ApiError(Replies.FAILED, "任务未完成");
        }
        p.sevenReceived.add(id);
        call.state.im.storage.computeIfAbsent(a.uid, k -> new HashMap<>()).merge(SEVEN_DAY_GIFT, sevenDayAward(n), Integer::sum);
        return Replies.info(new JsonObject());
    }

    /** The day's draws, once every task of the day has been claimed. */
    static JsonObject receiveDrawNum(Call call) {
        Account a = call.user();
        Progress p = progress(call, a);
        int dayNum = call.num("dayNum");
        if (dayNum < 1 || dayNum > Math.min(eventDay(a), 6) + 1) {
            throw new ApiError(Replies.FAILED, "活动日期有误");
        }
        JsonObject day = sevenDay(call, a, p, dayNum - 1);
        if (p.sevenDrawDays.contains(dayNum)) {
            throw new ApiError(Replies.FAILED, "抽奖次数已领取");
        }
        if (day.get("process").getAsInt() < day.get("needNum").getAsInt()) {
            throw new ApiError(Replies.FAILED, "请先完成当日所有任务");
        }
        p.sevenDrawDays.add(dayNum);
        p.drawChances += day.get("drawNum").getAsInt();
        return Replies.info(new JsonObject());
    }

    // Lottery wheel

    static final String[][] PRIZES = {
            // key, name, coins, weight
            {"coin_50", "50金豆", "50", "300"},
            {"coin_100", "100金豆", "100", "250"},
            {"coin_200", "200金豆", "200", "150"},
            {"coin_500", "500金豆", "500", "60"},
            {"coin_1000", "1000金豆", "1000", "20"},
            {"coin_2000", "2000金豆", "2000", "9"},
            {"thanks", "谢谢参与", "0", "210"},
            {"iphone14", "iPhone14", "0", "1"},
    };

    static JsonObject prize(String[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("awardKey", p[0]);
        o.addProperty("awardName", p[1]);
        o.addProperty("awardDesc", Integer.parseInt(p[2]) > 0 ? "抽中后自动发放到账户" : p[1]);
        o.addProperty("awardIcon", "");
        o.addProperty("awardNum", 1);
        return o;
    }

    static JsonObject drawInfo(Call call) {
        Account a = call.user();
        JsonArray list = new JsonArray();
        for (String[] p : PRIZES) {
            list.add(prize(p));
        }
        JsonObject o = new JsonObject();
        o.addProperty("remainDrawNum", progress(call, a).drawChances);
        o.add("awardList", list);
        return Replies.info(o);
    }

    /** One draw uses one chance; the prize is picked by weight and coins are paid at once. */
    static JsonObject draw(Call call) {
        Account a = call.user();
        Progress p = progress(call, a);
        if (p.drawChances <= 0) {
            throw new ApiError(Replies.FAILED, "暂无抽奖次数");
        }
        int total = 0;
        for (String[] pr : PRIZES) total += Integer.parseInt(pr[3]);
        int r = ThreadLocalRandom.current().nextInt(total);
        String[] won = PRIZES[PRIZES.length - 1];
        for (String[] pr : PRIZES) {
            r -= Integer.parseInt(pr[3]);
            if (r < 0) {
                won = pr;
                break;
            }
        }
        p.drawChances--;
        int coins = Integer.parseInt(won[2]);
        if (coins > 0) {
            call.state.addLedger(a.uid, "coin", coins, "roller", LocalDateTime.now());
        }
        JsonObject record = new JsonObject();
        record.addProperty("nickName", a.str("nickName"));
        record.addProperty("awardName", won[1]);
        record.addProperty("awardKey", won[0]);
        record.addProperty("createTime", LocalDateTime.now().format(State.TIME));
        p.mineLog.add(0, record);
        if (!"thanks".equals(won[0])) {
            data(call.state).drawLog.add(0, record);
        }
        JsonObject o = new JsonObject();
        o.add("awardInfo", prize(won));
        return Replies.info(o);
    }

    static JsonObject drawLog(Call call) {
        call.user();
        JsonArray list = new JsonArray();
        for (JsonObject r : data(call.state).drawLog) list.add(r);
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Replies.info(o);
    }

    static JsonObject mineLog(Call call) {
        Account a = call.user();
        JsonArray list = new JsonArray();
        for (JsonObject r : progress(call, a).mineLog) list.add(r);
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Replies.info(o);
    }

    // Matchmaker rocket

    /** Launches a day: 3 for members, 1 for everyone else. */
    static int rocketsLeft(Account a, Progress p) {
        int perDay = State.isVip(a) ? 3 : 1;
        int used = LocalDate.now().equals(p.rocketDate) ? p.rocketsUsed : 0;
        return Math.max(perDay - used, 0);
    }

    static JsonObject rocketCheck(Call call) {
        Account a = call.user();
        Progress p = progress(call, a);
        JsonObject o = new JsonObject();
        o.addProperty("remainNum", rocketsLeft(a, p));
        o.addProperty("lastTime", p.rocketLastTime);
        o.addProperty("frozenSeconds", ROCKET_FROZEN_SECONDS);
        return Replies.info(o);
    }

    static JsonObject rocketUse(Call call) {
        Account a = call.user();
        Progress p = progress(call, a);
        if (rocketsLeft(a, p) <= 0) {
            throw new ApiError(Replies.FAILED, "今日火箭次数已用完");
        }
        long now = System.currentTimeMillis();
        if (p.rocketLastTime > 0 && now - p.rocketLastTime < ROCKET_FROZEN_SECONDS * 1000L) {
            throw new ApiError(Replies.FAILED, "火箭冷却中，请稍后再试");
        }
        if (!LocalDate.now().equals(p.rocketDate)) {
            p.rocketDate = LocalDate.now();
            p.rocketsUsed = 0;
        }
        p.rocketsUsed++;
        p.rocketLastTime = now;
        JsonObject o = new JsonObject();
        o.addProperty("remainNum", rocketsLeft(a, p));
        return Replies.info(o);
    }

    static JsonObject rocketDetail(Call call) {
        Account a = call.user();
        Progress p = progress(call, a);
        JsonObject o = new JsonObject();
        o.addProperty("remainNum", rocketsLeft(a, p));
        o.addProperty("dayNum", State.isVip(a) ? 3 : 1);
        o.addProperty("frozenSeconds", ROCKET_FROZEN_SECONDS);
        return Replies.info(o);
    }
}
