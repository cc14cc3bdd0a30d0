package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The reply shapes the app reads, and the business codes it knows.
 * - ACID requests read by ApiRequests: code 200 and the fields at the top level ({@link #open}).
 * - ACID requests read as ResponseInfo (OpenApi): code 200 with the payload under data
 *   ({@link #openData}).
 * - The v1 API (ApiService/AudioService): ResponseInfo with code 100000 ({@link #info}).
 * - Errors: the code and message alone ({@link ApiError}).
 */
public final class Replies {
    public static final int OPEN_OK = 200;
    public static final int INFO_OK = 100000;

    /** Signature headers that don't check out. */
    public static final int BAD_SIGNATURE = 401;
    /** The auto-login token is no longer valid. */
    public static final int LOGIN_TOKEN_INVALID = 10032;
    /** No such session (never issued, or ended by a newer login). */
    public static final int SESSION_INVALID = 10254;
    public static final int ACCOUNT_UNKNOWN = 10021;
    public static final int PASSWORD_WRONG = 10022;
    public static final int REGISTER_FAILED = 10011;
    public static final int NICKNAME_TAKEN = 10013;
    /** Any other refusal, with its reason in the message. */
    public static final int FAILED = 500;

    private Replies() {
    }

    /** A business error: the server answers with its code and message. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static JsonObject open(JsonObject fields) {
        JsonObject o = head(OPEN_OK, "success");
        for (String key : fields.keySet()) {
            o.add(key, fields.get(key));
        }
        return o;
    }

    public static JsonObject openData(JsonElement data) {
        JsonObject o = head(OPEN_OK, "success");
        o.add("data", data);
        return o;
    }

    public static JsonObject info(JsonElement data) {
        JsonObject o = head(INFO_OK, "success");
        o.add("data", data);
        return o;
    }

    public static JsonObject error(int code, String message) {
        return head(code, message);
    }

    private static JsonObject head(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("responsestamp", stamp());
        return o;
    }

    /** yyyyMMddHHmmssSSS and three random digits, as the app's request stamps. */
    public static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date())
                + String.format(Locale.US, "%03d", ThreadLocalRandom.current().nextInt(1000));
    }
}
