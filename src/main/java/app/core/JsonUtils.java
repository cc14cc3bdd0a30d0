/*
 * One shared Gson works in both directions: fromJson turns text into an object or null, and encode
 * builds a JSON object with a single property.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import org.jetbrains.annotations.Nullable;

/**
 * JSON through Gson: parsing that answers null for text that doesn't parse, and one-field objects.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** The object that json describes, or null when json is empty or not valid for the type. */
    @Nullable
    public static <T> T fromJson(@Nullable String json, Class<T> type) {
        // Null or empty text returns null without calling Gson.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            // JsonSyntaxException, thrown for malformed text or a type mismatch, is a
            // JsonParseException, so both cases end here; other runtime exceptions pass through.
            Logger2.e("json parse failed: " + e.getMessage());
            return null;
        }
    }

    /** The object {key: value} as JSON text. */
    public static String encode(@Nullable String value, String key) {
        JsonObject object = new JsonObject();
        // For example, encode("abc", "k") gives {"k":"abc"}. A null value is stored as JsonNull,
        // which Gson's default settings leave out, so the result is "{}".
        object.addProperty(key, value);
        return GSON.toJson(object);
    }
}
