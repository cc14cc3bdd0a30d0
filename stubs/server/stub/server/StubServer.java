package stub.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's own server, which can't be had: real HTTP on 127.0.0.1 at a free port,
 * in this process. It keeps its state in memory ({@link State}), starting from the seed file
 * stubs/server/seed.json, and computes each reply from the request and that state through the
 * handlers of {@link Handlers}.
 *
 * {@link #start()} starts a fresh one and points the app at it through the system property
 * ivp.server.url (app.links.AgreementLinks reads it); {@link #stop()} ends it and clears the
 * property, so the app's own host is used again.
 */
public final class StubServer {
    public static final String SERVER_URL_PROPERTY = "ivp.server.url";
    /** Where the seed is read from the working directory (the project's root under Maven). */
    public static final String SEED_PATH = "stubs/server/seed.json";

    private static StubServer current;

    private final HttpServer http;
    private final State state;
    private final Handlers handlers = Handlers.all();
    private final AtomicInteger answering = new AtomicInteger();
    private volatile long lastAnswered = System.nanoTime();

    private StubServer(State state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> counted(exchange, this::serve));
        // Media objects (bytes, not JSON): the storage host of the COS stand-in.
        http.createContext("/cos/", exchange -> counted(exchange, e -> stub.server.area.MediaArea.serveObject(state, e)));
    }

    /**
     * Starts a stand-in server with the seed's state (ending one that runs), sets the app's
     * server setting to it, and returns its base URL, e.g. "http://127.0.0.1:40123/".
     */
    public static synchronized String start() {
        stop();
        try {
            current = new StubServer(State.fromSeed(readSeed()));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        current.http.start();
        String url = current.baseUrl();
        System.setProperty(SERVER_URL_PROPERTY, url);
        return url;
    }

    /** Ends the running stand-in server, if any, and clears the setting. */
    public static synchronized void stop() {
        if (current != null) {
            current.http.stop(0);
            current = null;
            System.clearProperty(SERVER_URL_PROPERTY);
        }
    }

    /** The running stand-in server, or null. */
    public static synchronized StubServer current() {
        return current;
    }

    private void counted(HttpExchange exchange, HttpHandler handler) throws IOException {
        answering.incrementAndGet();
        try {
            handler.handle(exchange);
        } finally {
            lastAnswered = System.nanoTime();
            answering.decrementAndGet();
        }
    }

    /** Whether no request has been answered for the last millis (a test ends once the app is done). */
    public boolean quietFor(long millis) {
        return answering.get() == 0 && System.nanoTime() - lastAnswered >= millis * 1_000_000L;
    }

    public State state() {
        return state;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The seed: stubs/server/seed.json from the working directory, else seed.json on the class path. */
    static String readSeed() throws IOException {
        Path file = Path.of(SEED_PATH);
        if (Files.exists(file)) {
            return Files.readString(file, StandardCharsets.UTF_8);
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("no " + SEED_PATH + " and no seed.json on the class path");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        int status = 200;
        JsonObject reply;
        try {
            Call call = new Call(state, exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), body, raw);
            Handlers.Handler handler = handlers.find(call);
            if (handler == null) {
                status = 404;
                reply = Replies.error(404, "no such endpoint: " + call.path + (call.acid == 0 ? "" : "?ACID=" + call.acid));
            } else if (!signatureValid(call)) {
                reply = Replies.error(Replies.BAD_SIGNATURE, "签名错误");
            } else {
                // One request at a time changes the state.
                synchronized (state) {
                    reply = handler.handle(call);
                }
            }
        } catch (Replies.ApiError e) {
            reply = Replies.error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = Replies.error(Replies.FAILED, "系统错误: " + e);
        }
        byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Requests signed by HeaderInterceptor carry E-Security ("Android:<time>:<md5 of
     * 'Android:<time>:<security salt>'>") and E-Token (md5 of '<user id>:<token salt>'), both
     * lower-case hex; they must match. Unsigned requests pass.
     */
    boolean signatureValid(Call call) {
        String security = call.header("E-Security");
        if (security == null) {
            return true;
        }
        int last = security.lastIndexOf(':');
        if (last < 0) {
            return false;
        }
        String timed = security.substring(0, last);
        String expected = md5(timed + ":" + state.signing.get("securitySalt").getAsString());
        if (!expected.equals(security.substring(last + 1))) {
            return false;
        }
        String userId = call.header("E-User-ID");
        String token = call.header("E-Token");
        return userId != null && token != null
                && token.equals(md5(userId + ":" + state.signing.get("tokenSalt").getAsString()));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
