package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers see it: its path, ACID, query, headers and parameters, and the
 * server's state. The parameters are the body's "data" where the body is the app's envelope
 * ({requeststamp, data}), else the body's JSON object itself; a name not in the body is looked up
 * in the query.
 */
public final class Call {
    public final State state;
    public final String path;
    public final int acid;
    public final Map<String, String> query;
    public final Map<String, List<String>> headers;
    public final JsonObject params;
    /** The request body as sent (multipart uploads are read from it). */
    public final byte[] raw;

    Call(State state, String path, String rawQuery, Map<String, List<String>> headers, String body, byte[] raw) {
        this.state = state;
        this.path = path;
        this.query = parseQuery(rawQuery);
        this.headers = headers;
        String acidText = query.get("ACID");
        this.acid = acidText == null || acidText.isEmpty() ? 0 : Integer.parseInt(acidText);
        this.params = parseParams(body);
        this.raw = raw;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject parseParams(String body) {
        String text = body == null ? "" : body.trim();
        if (!text.startsWith("{")) {
            return new JsonObject();
        }
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        if (o.has("requeststamp") && o.has("data") && o.get("data").isJsonObject()) {
            return o.getAsJsonObject("data");
        }
        return o;
    }

    /** A request header (names are case-insensitive), or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** A parameter as text: from the body, else the query; "" when absent. */
    public String str(String name) {
        JsonElement e = params.get(name);
        if (e != null && !e.isJsonNull()) {
            return e.getAsString();
        }
        String q = query.get(name);
        return q == null ? "" : q;
    }

    /** A parameter as a number; 0 when absent or empty. */
    public int num(String name) {
        String s = str(name);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    /**
     * The session the request carries: the "sessionId" header (SessionIdInterceptor), the
     * "E-SessionID" header (HeaderInterceptor) or a sessionId parameter.
     */
    public String sessionId() {
        String sid = header("sessionId");
        if (sid == null || sid.isEmpty()) {
            sid = header("E-SessionID");
        }
        if (sid == null || sid.isEmpty()) {
            sid = str("sessionId");
        }
        return sid;
    }

    /** The signed-in user, or null where the request has no valid session. */
    public State.Account optUser() {
        State.Account a = state.userOfSession(sessionId());
        String headerUid = header("E-User-ID");
        // The signed user id must be the session's.
        if (a != null && headerUid != null && !headerUid.equals(String.valueOf(a.uid))) {
            return null;
        }
        return a;
    }

    /** The signed-in user; without a valid session the request ends in the session error. */
    public State.Account user() {
        State.Account a = optUser();
        if (a == null) {
            throw new Replies.ApiError(Replies.SESSION_INVALID, "登录已失效，请重新登录");
        }
        return a;
    }
}
