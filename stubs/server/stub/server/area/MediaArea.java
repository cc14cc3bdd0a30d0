package stub.server.area;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import stub.server.Call;
import stub.server.Handlers;
import stub.server.Replies;
import stub.server.Replies.ApiError;
import stub.server.State;
import stub.server.State.Account;

/**
 * Media: the object storage that the COS stand-in talks to, and the uploads through the API.
 * - v1/cos/token (and the IM API's user/cos/secret): a temporary storage credential for the
 *   signed-in user (keys, session token, its span in epoch seconds, the media bucket and the base
 *   address of its objects).
 * - /cos/<bucket>/<key>: the objects themselves (not JSON): PUT stores the body, GET gives it
 *   back, DELETE removes it. PUT and DELETE need a session token the server handed out and still
 *   valid (header x-cos-security-token), and a key below the token owner's id ("/<uid>/...").
 * - v1/upload?type=n: a multipart image upload (real-name photos, profile pictures); the image is
 *   stored as an object and its address comes back as showUrl.
 */
public final class MediaArea {
    /** How long a storage credential stays valid. */
    public static final long TOKEN_TTL_S = 30 * 60;
    /** The bucket that the credentials name and that API uploads go to. */
    public static final String MEDIA_BUCKET = "formal-wmres-YOUR_APP_ID";

    private MediaArea() {
    }

    public static void register(Handlers h) {
        h.path("/v1/cos/token", MediaArea::storageToken);
        h.path("/user/cos/secret", call -> Replies.open(credential(call)));
        h.path("/v1/upload", MediaArea::upload);
        h.acid(2433, MediaArea::videoConfig);
        h.acid(2434, MediaArea::addVideo);
        h.acid(2435, MediaArea::deleteVideo);
    }

    /** The user's profile videos as VideoRaw {id, videoUrl, faceUrl, videoTime, auditStatus, recomNum}. */
    static com.google.gson.JsonArray videosOf(Account user) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        if (user.profile.has("videos")) {
            for (com.google.gson.JsonElement e : user.profile.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", v.get("id"));
                o.add("videoUrl", v.get("url"));
                o.add("faceUrl", v.has("minUrl") ? v.get("minUrl") : v.get("url"));
                o.addProperty("videoTime", v.has("time") ? v.get("time").getAsInt() : 0);
                o.addProperty("auditStatus", v.has("authStatus") ? v.get("authStatus").getAsInt() : 0);
                o.addProperty("recomNum", v.has("recomNum") ? v.get("recomNum").getAsInt() : 0);
                list.add(o);
            }
        }
        return list;
    }

    /** ACID 2433, VideoConfigRaw: {topNum, size (MB), credential, list}. */
    static JsonObject videoConfig(Call call) {
        Account user = call.user();
        JsonObject o = new JsonObject();
        o.add("topNum", call.state.config.get("videoTopNum"));
        o.add("size", call.state.config.get("videoMaxSizeMb"));
        o.add("credential", storageToken(call).get("data"));
        o.add("list", videosOf(user));
        return Replies.openData(o);
    }

    /** ACID 2434: a stored video (url, face_url, time) joins the profile, in review; {result, message}. */
    static JsonObject addVideo(Call call) {
        Account user = call.user();
        com.google.gson.JsonArray videos = user.profile.has("videos") ? user.profile.getAsJsonArray("videos")
                : new com.google.gson.JsonArray();
        int max = call.state.config.get("videoTopNum").getAsInt();
        if (videos.size() >= max) {
            return videoResult(1, "最多上传" + max + "个视频");
        }
        if (call.str("url").isEmpty() || call.num("time") <= 0) {
            return videoResult(1, "无效视频");
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", call.state.nextMediaId++);
        v.addProperty("url", call.str("url"));
        v.addProperty("minUrl", call.str("face_url"));
        v.addProperty("time", call.num("time"));
        v.addProperty("authStatus", 0);
        videos.add(v);
        user.profile.add("videos", videos);
        return videoResult(0, "上传成功，审核通过后展示");
    }

    /** ACID 2435: removes one of the user's videos (id); {result, message}. */
    static JsonObject deleteVideo(Call call) {
        Account user = call.user();
        int id = call.num("id");
        if (user.profile.has("videos")) {
            com.google.gson.JsonArray kept = new com.google.gson.JsonArray();
            boolean removed = false;
            for (com.google.gson.JsonElement e : user.profile.getAsJsonArray("videos")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    removed = true;
                } else {
                    kept.add(e);
                }
            }
            if (removed) {
                user.profile.add("videos", kept);
                return videoResult(0, "删除成功");
            }
        }
        return videoResult(1, "视频不存在");
    }

    static JsonObject videoResult(int result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message);
        return Replies.openData(o);
    }

    /** The server's own address as the request reached it, e.g. "http://127.0.0.1:40123/". */
    static String origin(Call call) {
        String host = call.header("Host");
        return "http://" + (host == null ? "127.0.0.1" : host) + "/";
    }

    /** Credential: {credentials: {tmpSecretId, tmpSecretKey, sessionToken}, startTime, expiredTime, bucketName, baseUrl}. */
    static JsonObject storageToken(Call call) {
        return Replies.info(credential(call));
    }

    /** The credential's fields (the IM API's user/cos/secret answers them at the top level). */
    static JsonObject credential(Call call) {
        Account user = call.user();
        State s = call.state;
        long now = System.currentTimeMillis() / 1000;
        String token = s.newKey();
        s.storageTokens.put(token, new long[]{user.uid, now + TOKEN_TTL_S});
        JsonObject keys = new JsonObject();
        keys.addProperty("tmpSecretId", "AKID" + s.newKey().substring(0, 16));
        keys.addProperty("tmpSecretKey", s.newKey());
        keys.addProperty("sessionToken", token);
        JsonObject o = new JsonObject();
        o.add("credentials", keys);
        o.addProperty("startTime", now);
        o.addProperty("expiredTime", now + TOKEN_TTL_S);
        o.addProperty("bucketName", MEDIA_BUCKET);
        o.addProperty("baseUrl", origin(call) + "cos/" + MEDIA_BUCKET + "/");
        return o;
    }

    /** AudioUploadImageResponse {showUrl} for the multipart's file part. */
    static JsonObject upload(Call call) {
        Account user = call.user();
        String contentType = call.header("Content-Type");
        byte[] file = filePart(call.raw, contentType);
        if (file == null || file.length == 0) {
            throw new ApiError(Replies.FAILED, "上传的文件为空");
        }
        String path = "/cos/" + MEDIA_BUCKET + "/" + user.uid + "/image/upload-" + call.str("type") + "-"
                + call.state.newKey().substring(0, 12) + ".jpg";
        call.state.objects.put(path, file);
        JsonObject o = new JsonObject();
        o.addProperty("showUrl", origin(call) + path.substring(1));
        return Replies.info(o);
    }

    /** The content of the first part that carries a filename, or null. */
    static byte[] filePart(byte[] body, String contentType) {
        if (body == null || contentType == null || !contentType.contains("boundary=")) {
            return null;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so offsets in the text are offsets in the bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            int next = text.indexOf("\r\n" + delimiter, headersEnd < 0 ? at : headersEnd);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = text.substring(at, headersEnd).toLowerCase(Locale.ROOT);
            if (headers.contains("filename=")) {
                byte[] part = new byte[next - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, part, 0, part.length);
                return part;
            }
            at = text.indexOf(delimiter, next + 2);
        }
        return null;
    }

    /** The storage host: PUT, GET and DELETE of /cos/<bucket>/<key>. */
    public static void serveObject(State state, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] body = exchange.getRequestBody().readAllBytes();
        int status;
        byte[] reply = new byte[0];
        synchronized (state) {
            // Both a missing object and a refused write answer here with an empty or plain-text
            // body, whereas COS answers such errors with an XML error document, such as NoSuchKey
            // for a missing key.
            if (method.equals("GET") || method.equals("HEAD")) {
                byte[] content = state.objects.get(path);
                if (content == null) {
                    status = 404;
                } else {
                    status = 200;
                    reply = content;
                    exchange.getResponseHeaders().set("Content-Type", contentType(path));
                }
            } else if (!method.equals("PUT") && !method.equals("DELETE")) {
                // Every method other than GET, HEAD, PUT and DELETE gets 405 here, so this stub
                // refuses the POST form uploads and the OPTIONS preflight requests that COS
                // accepts.
                status = 405;
            } else if (!mayWrite(state, exchange.getRequestHeaders().getFirst("x-cos-security-token"), path)) {
                status = 403;
                reply = "AccessDenied".getBytes(StandardCharsets.UTF_8);
            } else if (method.equals("PUT")) {
                state.objects.put(path, body);
                status = 200;
            } else {
                status = state.objects.remove(path) == null ? 404 : 204;
            }
        }
        if (status == 204 || method.equals("HEAD")) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** A valid token of the user whose id is the key's first folder: /cos/<bucket>/<uid>/... */
    static boolean mayWrite(State state, String token, String path) {
        // Only the session token and the key's uid folder decide a write here. Any request
        // signature made with tmpSecretKey is never read, unlike COS, which checks the signature
        // on each signed request.
        long[] grant = token == null ? null : state.storageTokens.get(token);
        if (grant == null || System.currentTimeMillis() / 1000 >= grant[1]) {
            return false;
        }
        String[] parts = path.split("/");
        // "", "cos", bucket, uid, ...
        return parts.length > 4 && parts[3].equals(String.valueOf(grant[0]));
    }

    static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".webp")) {
            return "image/webp";
        }
        if (p.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (p.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (p.endsWith(".aac") || p.endsWith(".m4a")) {
            return "audio/aac";
        }
        return "application/octet-stream";
    }
}
