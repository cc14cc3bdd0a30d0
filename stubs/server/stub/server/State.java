package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's memory: users with their credentials and profiles, sessions, issued SMS
 * codes and the messages that carried them, follow relations, visits, the coin and diamond
 * ledger, and the third-party sign-in grants. It starts from the seed file and changes with the
 * requests; nothing is written back.
 */
public final class State {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** How long an SMS code stays valid. */
    public static final long CODE_TTL_MS = 5 * 60 * 1000L;

    /** One user: credentials typed, profile fields as the seed gives them. */
    public static final class Account {
        public int uid;
        public String account = "";
        public String password = "";
        public String mobileNo = "";
        public String openId = "";
        /** The auto-login token handed out with the last login. */
        public String loginToken = "";
        /** The user's API token (the IM client's "token" parameter). */
        public String token = "";
        public LocalDateTime createdAt = LocalDateTime.now();
        public JsonObject profile = new JsonObject();

        public String str(String key) {
            JsonElement e = profile.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int num(String key) {
            JsonElement e = profile.get(key);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
        }
    }

    public static final class Relation {
        public int from;
        public int to;
        public int cpLevel;
    }

    public static final class LedgerEntry {
        public int uid;
        /** coin, diamond, giftDiamond or conch */
        public String currency;
        public long amount;
        public String kind;
        public LocalDateTime time;
    }

    public static final class Visit {
        public int visitor;
        public int visited;
        public LocalDateTime time;
    }

    /** A moment (动态): text, voice, photos or videos; authStatus 0 in review, 1 passed, 2 refused. */
    public static final class Moment {
        public int id;
        public int uid;
        public String content = "";
        public String audioUrl = "";
        public int audioTime;
        /** [{url, cover, duration}] */
        public JsonArray gallery = new JsonArray();
        public int authStatus;
        public LocalDateTime time;
        /** Who liked it, in order, with when. */
        public final Map<Integer, LocalDateTime> likes = new LinkedHashMap<>();
        public final List<Comment> comments = new ArrayList<>();
        /** Users who reported it. */
        public final List<Integer> reports = new ArrayList<>();
    }

    /** A comment on a moment; replyTo is the id of the comment it answers, 0 for none. */
    public static final class Comment {
        public int id;
        public int uid;
        public String content = "";
        public int replyTo;
        public LocalDateTime time;
    }

    /** An SMS code issued to a number. */
    public static final class SmsCode {
        public String code;
        public long expiresAt;
    }

    public final Map<Integer, Account> users = new LinkedHashMap<>();
    public final Map<String, Integer> sessions = new HashMap<>();
    public final Map<String, SmsCode> smsCodes = new HashMap<>();
    /** Every SMS "sent": {mobile, text}. */
    public final List<String[]> outbox = new ArrayList<>();
    public final List<Relation> relations = new ArrayList<>();
    public final List<LedgerEntry> ledger = new ArrayList<>();
    public final List<Visit> visits = new ArrayList<>();
    /** When each user last read the visitor count. */
    public final Map<Integer, LocalDateTime> visitsReadAt = new HashMap<>();
    /** WeChat authorisation codes (single use) to the WeChat user they stand for. */
    public final Map<String, JsonObject> wxCodes = new HashMap<>();
    /** Carrier one-key tokens to the phone number they stand for. */
    public final Map<String, String> carrierTokens = new HashMap<>();

    /** Stored media objects by path (/cos/<bucket>/<key>) with their content. */
    public final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** Storage tokens handed out: session token to {uid, expiry in epoch seconds}. */
    public final Map<String, long[]> storageTokens = new HashMap<>();

    /** Blocks: {from, to}, the first user blocked the second. */
    public final List<int[]> blocks = new ArrayList<>();
    /** The next id of a profile photo or video. */
    public int nextMediaId = 1000;
    /** Face verification orders handed out: order number to the user it is for (single use). */
    public final Map<String, Integer> faceOrders = new HashMap<>();
    public final List<Moment> moments = new ArrayList<>();
    public int nextMomentId = 1;
    public int nextCommentId = 1;

    /** The IM service's messages, connections and read state. */
    public final ImState im = new ImState();

    public JsonObject config = new JsonObject();
    public JsonObject release = new JsonObject();
    public JsonArray startupAds = new JsonArray();
    public JsonObject signing = new JsonObject();
    /** The gift catalogue: giftSn, giftName, giftSendCur (coins), weiXinType, hide. */
    public JsonArray gifts = new JsonArray();

    private final SecureRandom random = new SecureRandom();
    private int nextUid = 100001;

    /** Reads the seed JSON text. */
    public static State fromSeed(String json) {
        State s = new State();
        JsonObject seed = JsonParser.parseString(json).getAsJsonObject();
        s.config = seed.getAsJsonObject("config");
        s.release = seed.getAsJsonObject("release");
        s.startupAds = seed.getAsJsonArray("startupAds");
        s.signing = seed.getAsJsonObject("signing");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.uid = o.get("uid").getAsInt();
            a.account = opt(o, "account");
            a.password = opt(o, "password");
            a.mobileNo = opt(o, "mobileNo");
            a.openId = opt(o, "openId");
            a.token = s.newKey();
            if (o.has("createdAt")) {
                a.createdAt = LocalDateTime.parse(o.get("createdAt").getAsString(), TIME);
            }
            a.profile = o.getAsJsonObject("profile");
            s.users.put(a.uid, a);
            s.nextUid = Math.max(s.nextUid, a.uid + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("relations")) {
            JsonObject o = e.getAsJsonObject();
            Relation r = new Relation();
            r.from = o.get("from").getAsInt();
            r.to = o.get("to").getAsInt();
            r.cpLevel = o.has("cpLevel") ? o.get("cpLevel").getAsInt() : 0;
            s.relations.add(r);
        }
        for (JsonElement e : seed.getAsJsonArray("ledger")) {
            JsonObject o = e.getAsJsonObject();
            s.addLedger(o.get("uid").getAsInt(), o.get("currency").getAsString(), o.get("amount").getAsLong(),
                    o.get("kind").getAsString(), LocalDateTime.parse(o.get("time").getAsString(), TIME));
        }
        for (JsonElement e : seed.getAsJsonArray("visits")) {
            JsonObject o = e.getAsJsonObject();
            s.addVisit(o.get("visitor").getAsInt(), o.get("visited").getAsInt(),
                    LocalDateTime.parse(o.get("time").getAsString(), TIME));
        }
        if (seed.has("moments")) {
            for (JsonElement e : seed.getAsJsonArray("moments")) {
                s.addSeedMoment(e.getAsJsonObject());
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("wxCodes").entrySet()) {
            s.wxCodes.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("carrierTokens").entrySet()) {
            s.carrierTokens.put(e.getKey(), e.getValue().getAsString());
        }
        if (seed.has("gifts")) {
            s.gifts = seed.getAsJsonArray("gifts");
        }
        if (seed.has("storage")) {
            for (JsonElement e : seed.getAsJsonArray("storage")) {
                JsonObject o = e.getAsJsonObject();
                s.im.storage.computeIfAbsent(o.get("uid").getAsInt(), k -> new java.util.HashMap<>())
                        .put(o.get("stuffSn").getAsInt(), o.get("stuffNum").getAsInt());
            }
        }
        return s;
    }

    private static String opt(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** A random 32-digit hex key (session ids, tokens). */
    public String newKey() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // Users

    public Account user(int uid) {
        return users.get(uid);
    }

    /** By account name, mobile number or user id as text. */
    public Account findByAccount(String name) {
        for (Account a : users.values()) {
            if (!name.isEmpty() && (name.equals(a.account) || name.equals(a.mobileNo) || name.equals(String.valueOf(a.uid)))) {
                return a;
            }
        }
        return null;
    }

    public Account findByLoginToken(String token) {
        for (Account a : users.values()) {
            if (!token.isEmpty() && token.equals(a.loginToken)) {
                return a;
            }
        }
        return null;
    }

    public Account findByMobile(String mobile) {
        for (Account a : users.values()) {
            if (!mobile.isEmpty() && mobile.equals(a.mobileNo)) {
                return a;
            }
        }
        return null;
    }

    public Account findByOpenId(String openId) {
        for (Account a : users.values()) {
            if (!openId.isEmpty() && openId.equals(a.openId)) {
                return a;
            }
        }
        return null;
    }

    public Account findByNickName(String nickName) {
        for (Account a : users.values()) {
            if (nickName.equals(a.str("nickName"))) {
                return a;
            }
        }
        return null;
    }

    /** A new user with the next free id and an empty profile but for the given nickname and avatar. */
    public Account createUser(String nickName, String avatar) {
        Account a = new Account();
        a.uid = nextUid++;
        a.token = newKey();
        a.profile.addProperty("nickName", nickName == null ? "" : nickName);
        a.profile.addProperty("avatar", avatar == null ? "" : avatar);
        a.profile.addProperty("userType", 0);
        users.put(a.uid, a);
        return a;
    }

    // Sessions

    /** Starts a session for the user, ending the one it had: one signed-in device per user. */
    public String openSession(int uid) {
        sessions.values().removeIf(v -> v == uid);
        String sid = newKey();
        sessions.put(sid, uid);
        return sid;
    }

    public Account userOfSession(String sessionId) {
        Integer uid = sessionId == null ? null : sessions.get(sessionId);
        return uid == null ? null : users.get(uid);
    }

    public boolean isOnline(int uid) {
        return sessions.containsValue(uid);
    }

    // SMS codes

    /** Issues a fresh 6-digit code to the number and "sends" it (into the outbox). */
    public String issueCode(String mobile) {
        SmsCode c = new SmsCode();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.expiresAt = System.currentTimeMillis() + CODE_TTL_MS;
        smsCodes.put(mobile, c);
        outbox.add(new String[]{mobile, "验证码 " + c.code + "，5分钟内有效。"});
        return c.code;
    }

    /** True when the code is the one last issued to the number and still valid; it is used up. */
    public boolean useCode(String mobile, String code) {
        SmsCode c = smsCodes.get(mobile);
        if (c == null || System.currentTimeMillis() > c.expiresAt || !c.code.equals(code)) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    /** The code last sent to the number (what its owner reads off the phone), or null. */
    public String lastCode(String mobile) {
        SmsCode c = smsCodes.get(mobile);
        return c == null ? null : c.code;
    }

    // Relations and visits

    public Relation relation(int from, int to) {
        for (Relation r : relations) {
            if (r.from == from && r.to == to) {
                return r;
            }
        }
        return null;
    }

    public int followCount(int uid) {
        int n = 0;
        for (Relation r : relations) {
            if (r.from == uid) {
                n++;
            }
        }
        return n;
    }

    public int fansCount(int uid) {
        int n = 0;
        for (Relation r : relations) {
            if (r.to == uid) {
                n++;
            }
        }
        return n;
    }

    /** The highest CP level of the user's relations either way. */
    public int maxCpLevel(int uid) {
        int max = 0;
        for (Relation r : relations) {
            if (r.from == uid || r.to == uid) {
                max = Math.max(max, r.cpLevel);
            }
        }
        return max;
    }

    public void addVisit(int visitor, int visited, LocalDateTime time) {
        Visit v = new Visit();
        v.visitor = visitor;
        v.visited = visited;
        v.time = time;
        visits.add(v);
    }

    // Ledger

    public void addLedger(int uid, String currency, long amount, String kind, LocalDateTime time) {
        LedgerEntry l = new LedgerEntry();
        l.uid = uid;
        l.currency = currency;
        l.amount = amount;
        l.kind = kind;
        l.time = time;
        ledger.add(l);
    }

    /** The user's balance of a currency: the sum of its ledger entries. */
    public long balance(int uid, String currency) {
        long sum = 0;
        for (LedgerEntry l : ledger) {
            if (l.uid == uid && l.currency.equals(currency)) {
                sum += l.amount;
            }
        }
        return sum;
    }

    public boolean hasRecharged(int uid) {
        for (LedgerEntry l : ledger) {
            if (l.uid == uid && "recharge".equals(l.kind)) {
                return true;
            }
        }
        return false;
    }

    // Profile rules

    /** Whole years since the birthday (yyyy-MM-dd), or -1 without one. */
    public static int age(Account a) {
        String birthday = a.str("birthday");
        if (birthday.isEmpty()) {
            return -1;
        }
        return java.time.Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
    }

    /** A member while the membership's last day (vipUntil, yyyy-MM-dd) has not passed. */
    public static boolean isVip(Account a) {
        String until = a.str("vipUntil");
        return !until.isEmpty() && !LocalDate.now().isAfter(LocalDate.parse(until));
    }

    /** The profile fields a complete profile has. */
    public static final String[] PROFILE_FIELDS = {
            "avatar", "nickName", "gender", "birthday", "height", "vocation", "education", "marriage",
            "house", "hometown", "minMonthIncome", "signature", "audioAddress"};

    /** The share of the profile fields filled in, in percent. */
    public static int completion(Account a) {
        int filled = 0;
        for (String f : PROFILE_FIELDS) {
            String v = a.str(f);
            if (!v.isEmpty() && !v.equals("0")) {
                filled++;
            }
        }
        return filled * 100 / PROFILE_FIELDS.length;
    }

    /** A user still has to give gender, avatar, nickname and birthday after signing up. */
    public static boolean needsInfo(Account a) {
        return a.str("gender").isEmpty() || a.str("avatar").isEmpty() || a.str("nickName").isEmpty()
                || a.str("birthday").isEmpty();
    }

    // Moments

    private void addSeedMoment(JsonObject o) {
        Moment m = new Moment();
        m.id = o.get("id").getAsInt();
        m.uid = o.get("uid").getAsInt();
        m.content = opt(o, "content");
        m.audioUrl = opt(o, "audioUrl");
        m.audioTime = o.has("audioTime") ? o.get("audioTime").getAsInt() : 0;
        m.gallery = o.has("gallery") ? o.getAsJsonArray("gallery") : new JsonArray();
        m.authStatus = o.has("authStatus") ? o.get("authStatus").getAsInt() : 1;
        m.time = LocalDateTime.parse(o.get("time").getAsString(), TIME);
        if (o.has("likes")) {
            for (JsonElement l : o.getAsJsonArray("likes")) {
                m.likes.put(l.getAsInt(), m.time);
            }
        }
        if (o.has("comments")) {
            for (JsonElement c : o.getAsJsonArray("comments")) {
                JsonObject co = c.getAsJsonObject();
                Comment comment = new Comment();
                comment.id = nextCommentId++;
                comment.uid = co.get("uid").getAsInt();
                comment.content = co.get("content").getAsString();
                comment.replyTo = co.has("replyTo") ? co.get("replyTo").getAsInt() : 0;
                comment.time = LocalDateTime.parse(co.get("time").getAsString(), TIME);
                m.comments.add(comment);
            }
        }
        moments.add(m);
        nextMomentId = Math.max(nextMomentId, m.id + 1);
    }

    public Moment moment(int id) {
        for (Moment m : moments) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    /** A gift of the catalogue by serial number, or null. */
    public JsonObject gift(int giftSn) {
        for (JsonElement e : gifts) {
            if (e.getAsJsonObject().get("giftSn").getAsInt() == giftSn) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Drops the WeChat code once used. */
    public JsonObject takeWxCode(String code) {
        return wxCodes.remove(code);
    }
}
