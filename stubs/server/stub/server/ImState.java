package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The IM service's memory, and the chat features' that publish through it (gift claims, the gift
 * storage, greetings): every message kept (private, system and chat-room), the events that go
 * to the connected clients (new messages, recalls, read receipts), the connections, and per user
 * and conversation the read, receipt, removal and clearing times. Conversations, unread counts and
 * history are computed from the messages.
 */
public final class ImState {
    public static final int PRIVATE = 1;
    public static final int CHATROOM = 4;
    public static final int SYSTEM = 6;

    /** Message flags as the client's MessageTag gives them. */
    public static final int FLAG_PERSISTED = 1;
    public static final int FLAG_COUNTED = 2;
    public static final int FLAG_STATUS = 16;

    /** One message as kept. */
    public static final class Msg {
        public int seq;
        public String uId;
        public int type;
        public String from;
        public String to;
        public String objectName;
        /** The body as its type encodes it (JSON text). */
        public String content;
        public int flag = 3;
        public long sentTime;
        public boolean canIncludeExpansion;
        public JsonObject expansion;
        public String pushContent = "";
        /** The connection that sent it, which doesn't get it back; null when the server published it. */
        public String origin;
    }

    /** Something a connection is told about, in order. */
    public static final class Event {
        public int seq;
        /** message, recall or read */
        public String kind;
        public Msg message;
        /** The IM ids it goes to (private events). */
        public Set<String> to = new HashSet<>();
        /** The room it goes to (room events). */
        public String room;
        public String origin;
        /** read: who read, up to when, in which conversation type. */
        public String reader;
        public long time;
        public int type;
    }

    /** A signed-in client. */
    public static final class Connection {
        public String session;
        public String imId;
        public int uid;
        /** The last event told to it. */
        public int delivered;
        /** Rooms it joined, with the event seq at joining. */
        public Map<String, Integer> rooms = new HashMap<>();
    }

    public final List<Msg> messages = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();
    public final Map<String, Connection> connections = new HashMap<>();
    /** The last event told to any connection of an IM id, so a new connection gets what came meanwhile. */
    public final Map<String, Integer> delivered = new HashMap<>();
    /** viewer|type|peer: read up to (ms). */
    public final Map<String, Long> readUpTo = new HashMap<>();
    /** reader|type|sender: the read receipt the reader sent (ms). */
    public final Map<String, Long> receiptUpTo = new HashMap<>();
    /** viewer|type|peer: when the viewer removed the conversation from the list. */
    public final Map<String, Long> removedAt = new HashMap<>();
    /** viewer|type|peer: when the viewer cleared the chat (history before it is not shown). */
    public final Map<String, Long> clearedAt = new HashMap<>();
    /** uid|yyyy-MM-dd: chat-room messages sent that day. */
    public final Map<String, Integer> roomSends = new HashMap<>();

    /** A gift sent in a chat, until its receiver takes it. */
    public static final class GiftClaim {
        public String usn;
        public int from;
        public int to;
        public int giftSn;
        public long amount;
        public long sentAt;
        public boolean taken;
        /** From the sender's storage (its letter is taken through the storage endpoint). */
        public boolean fromStorage;
    }

    /** Gift serial numbers to their claims. */
    public final Map<String, GiftClaim> giftClaims = new HashMap<>();
    /** uid to (stuffSn to count): the gifts in each user's storage. */
    public final Map<Integer, Map<Integer, Integer>> storage = new HashMap<>();
    /** uid to the user's custom greeting (text, imgUrl, audioUrl, time, isEdit). */
    public final Map<Integer, JsonObject> customGreetings = new HashMap<>();
    /** from|to|yyyy-MM-dd: greetings sent that day. */
    public final Map<String, Integer> greetings = new HashMap<>();
    /** uid to the group greetings the user sent, oldest first: msgId, addTime, msg, userList. */
    public final Map<Integer, List<JsonObject>> groupGreets = new HashMap<>();

    private int nextSeq = 1;
    private int nextEvent = 1;

    public static String key(String viewer, int type, String peer) {
        return viewer + "|" + type + "|" + peer;
    }

    /** The IM id of a user: authenticated users' ids carry the "etp" prefix. */
    public static String imId(State.Account a) {
        return a.num("auth") == 1 ? "etp" + a.uid : String.valueOf(a.uid);
    }

    /** The user id behind an IM id ("etp100001" and "100001" are both user 100001), or 0. */
    public static int uidOf(String imId) {
        String s = imId == null ? "" : imId.startsWith("etp") ? imId.substring(3) : imId;
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Connection connect(State.Account a) {
        String imId = imId(a);
        // One connection per user: a newer one ends the older ones.
        connections.values().removeIf(c -> c.imId.equals(imId));
        Connection c = new Connection();
        c.session = UUID.randomUUID().toString().replace("-", "");
        c.imId = imId;
        c.uid = a.uid;
        c.delivered = delivered.getOrDefault(imId, 0);
        connections.put(c.session, c);
        return c;
    }

    /** Keeps a message (unless it is a status message) and tells its receivers about it. */
    public Msg publish(int type, String from, String to, String objectName, String content, int flag,
                       String origin, long now) {
        Msg m = new Msg();
        m.seq = nextSeq++;
        m.uId = UUID.randomUUID().toString().replace("-", "").substring(0, 20).toUpperCase();
        m.type = type;
        m.from = from;
        m.to = to;
        m.objectName = objectName;
        m.content = content;
        m.flag = flag;
        m.sentTime = now;
        m.origin = origin;
        if ((flag & FLAG_STATUS) == 0) {
            messages.add(m);
        }
        Event e = new Event();
        e.kind = "message";
        e.message = m;
        e.origin = origin;
        if (type == CHATROOM) {
            e.room = to;
        } else {
            e.to.add(from);
            e.to.add(to);
        }
        addEvent(e);
        return m;
    }

    public void addEvent(Event e) {
        e.seq = nextEvent++;
        events.add(e);
    }

    /** The events for a connection since it was last told, which it is now told. */
    public List<Event> take(Connection c) {
        List<Event> out = new ArrayList<>();
        for (Event e : events) {
            if (e.seq <= c.delivered || c.session.equals(e.origin)) {
                continue;
            }
            if (e.room != null) {
                Integer joinedAt = c.rooms.get(e.room);
                if (joinedAt != null && e.seq > joinedAt) {
                    out.add(e);
                }
            } else if (e.to.contains(c.imId)) {
                out.add(e);
            }
        }
        c.delivered = nextEvent - 1;
        delivered.put(c.imId, c.delivered);
        return out;
    }

    public Msg byUId(String uId) {
        for (Msg m : messages) {
            if (m.uId.equals(uId)) {
                return m;
            }
        }
        return null;
    }

    /** The other side of a private message for the viewer, or the room. */
    public static String peerOf(Msg m, String viewer) {
        if (m.type == CHATROOM) {
            return m.to;
        }
        return m.from.equals(viewer) ? m.to : m.from;
    }

    public static boolean involves(Msg m, String viewer) {
        return m.type != CHATROOM && (m.from.equals(viewer) || m.to.equals(viewer));
    }

    /** The messages of one conversation of the viewer, oldest first. */
    public List<Msg> conversation(String viewer, int type, String peer) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : messages) {
            if (m.type != type) {
                continue;
            }
            if (type == CHATROOM ? m.to.equals(peer) : involves(m, viewer) && peerOf(m, viewer).equals(peer)) {
                out.add(m);
            }
        }
        return out;
    }

    /** Messages of the peer to the viewer not yet read, counted ones only. */
    public int unread(String viewer, int type, String peer) {
        long readTime = readUpTo.getOrDefault(key(viewer, type, peer), 0L);
        int n = 0;
        for (Msg m : conversation(viewer, type, peer)) {
            if (!m.from.equals(viewer) && m.sentTime > readTime && (m.flag & FLAG_COUNTED) != 0) {
                n++;
            }
        }
        return n;
    }

    /** A message as the viewer's client reads it; "read" is the receipt (own) or read state (other's). */
    public JsonObject toJson(Msg m, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("seq", m.seq);
        o.addProperty("uId", m.uId);
        o.addProperty("type", m.type);
        o.addProperty("from", m.from);
        o.addProperty("to", m.to);
        o.addProperty("objectName", m.objectName);
        o.addProperty("content", m.content);
        o.addProperty("sentTime", m.sentTime);
        o.addProperty("canIncludeExpansion", m.canIncludeExpansion);
        if (m.expansion != null) {
            o.add("expansion", m.expansion.deepCopy());
        }
        boolean read;
        if (m.type == CHATROOM) {
            read = false;
        } else if (m.from.equals(viewer)) {
            read = receiptUpTo.getOrDefault(key(m.to, m.type, m.from), 0L) >= m.sentTime;
        } else {
            read = readUpTo.getOrDefault(key(viewer, m.type, m.from), 0L) >= m.sentTime;
        }
        o.addProperty("read", read);
        return o;
    }

    /** The body of a recall notice in place of a message. */
    public static String recallNotice(Msg m, String operator, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("operatorId", operator);
        o.addProperty("recallTime", now);
        o.addProperty("originalObjectName", m.objectName);
        o.addProperty("recallActionTime", now);
        return o.toString();
    }

    public static JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
