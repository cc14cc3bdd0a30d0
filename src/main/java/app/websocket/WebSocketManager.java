/*
 * Shares one OkHttp WebSocket per URL as an RxJava Observable of WebSocketInfo events. connect
 * wraps a WebSocketRequest with a timeout, a bounded retry on I/O or timeout errors, socket
 * caching on open events and cleanup on dispose. It then shares the stream and stores it in
 * requests, so later callers for the same URL join the same connection. requests and socketMap are
 * both keyed by URL.
 */
package app.websocket;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import api.OkHttpClientProvider;

import app.core.AppLogger;
import app.core.Logger2;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.core2.ImEventLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okio.ByteString;

import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketManager {
    public static WebSocketManager instance;
    /**
     * An entry lives until the shared stream is disposed, which triggers removeRequest.
     */
    public final Map<String, Observable<WebSocketInfo>> requests = new ConcurrentHashMap<>();
    /**
     * Filled by onOpen and cacheSocket and emptied on close or dispose. connect reads it to replay
     * an open event to a joining caller.
     */
    public final Map<String, WebSocket> socketMap = new ConcurrentHashMap<>();
    public OkHttpClient okHttpClient;

    /**
     * Applied as OkHttp's read timeout each time openSocket runs; the default is 15 seconds.
     */
    public long timeout = 15L;

    public TimeUnit timeoutUnit = TimeUnit.SECONDS;

    /**
     * Delay before a reconnect attempt in subscribe; a value that converts to 0 ms becomes 1000
     * ms.
     */
    public long retryInterval = 1L;

    public TimeUnit retryUnit = TimeUnit.SECONDS;

    public int reconnectCount;

    public WebSocketManager() {
        okHttpClient = OkHttpClientProvider.create();
    }

    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Counts before it tests, so for IOException or TimeoutException the first two failures
     * resubscribe (counts 1 and 2 are below 3) and the third reaches the subscriber. Any other
     * error passes straight on but still raises the count.
     */
    private boolean shouldRetry(Throwable throwable) throws Exception {
        reconnectCount++;
        boolean retry = (throwable instanceof IOException || throwable instanceof TimeoutException) && reconnectCount < 3;
        Logger2.info("WebSocket reconnect times: " + reconnectCount + ", retry? " + retry);
        return retry;
    }

    /**
     * Once both maps are cleared, the next connect for this URL builds a fresh observable and
     * socket.
     */
    private void removeRequest(String url) throws Exception {
        requests.remove(url);
        socketMap.remove(url);
    }

    /**
     * Only open events carry a socket worth caching.
     */
    private void cacheSocket(String url, WebSocketInfo info) throws Exception {
        if (info.isOpened()) {
            socketMap.put(url, info.getWebSocket());
        }
    }

    public Observable<WebSocketInfo> connect(String url) {
        // The Rx timeout fires only after 30 days with no event.
        return connect(url, 30, TimeUnit.DAYS);
    }

    /**
     * reconnectCount is reset on every call, even when joining an existing stream, so any caller
     * restores the full retry budget.
     */
    public final Observable<WebSocketInfo> connect(final String url, long timeout, TimeUnit timeUnit) {
        Observable<WebSocketInfo> observable = requests.get(url);
        reconnectCount = 0;
        if (observable == null) {
            // timeout sits below retry, so a silent connection fails through retry like any other
            // error. share gives all subscribers one upstream subscription, which means one
            // WebSocketRequest and one live socket per URL.
            observable = Observable.create(new WebSocketRequest(url))
                    .timeout(timeout, timeUnit)
                    .retry(this::shouldRetry)
                    .doOnDispose(() -> removeRequest(url))
                    .doOnNext(info -> cacheSocket(url, info))
                    .share()
                    .subscribeOn(Schedulers.io());

            observable = observable.observeOn(AndroidSchedulers.mainThread());
            requests.put(url, observable);
        } else {
            // A late subscriber would miss the earlier open event, so the cached socket is
            // replayed as one first. This startWith wrapper is returned but not stored in
            // requests.
            WebSocket socket = socketMap.get(url);
            if (socket != null) {
                observable = observable.startWith(new WebSocketInfo(socket, true));
            }
        }
        return observable.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes effect on the next openSocket, which rebuilds the client with these values.
     */
    public void setTimeout(long timeout, TimeUnit timeoutUnit) {
        this.timeout = timeout;
        this.timeoutUnit = timeoutUnit;
    }

    public void setRetryInterval(long retryInterval, TimeUnit retryUnit) {
        this.retryInterval = retryInterval;
        this.retryUnit = retryUnit;
    }

    /**
     * retry resubscribes this same instance, so a non-null socket field marks a reconnect rather
     * than the first subscribe.
     */
    public final class WebSocketRequest implements ObservableOnSubscribe<WebSocketInfo> {
        public final String url;
        public WebSocket socket;

        public WebSocketRequest(String url) {
            this.url = url;
        }

        @Override
        public void subscribe(ObservableEmitter<WebSocketInfo> emitter) {
            // A socket already exists, so this is a re-subscription: wait before reconnecting.
            if (socket != null && !"main".equals(Thread.currentThread().getName())) {
                // This sleep blocks the subscribing thread, normally an io thread from
                // subscribeOn, and the main-thread name check keeps it off the UI thread. With the
                // defaults, 1 second converts to 1000 ms.
                long ms = retryUnit.toMillis(retryInterval);
                if (ms == 0) {
                    ms = 1000L;
                }
                SystemClock.sleep(ms);
                // WebSocketSubscriber maps this closed marker to onReconnect.
                emitter.onNext(WebSocketInfo.createClosedEvent());
            }
            openSocket(emitter);
        }

        public final void openSocket(final ObservableEmitter<WebSocketInfo> emitter) {
            Request request = new Request.Builder().url(url).build();
            // Rebuilding the client here applies the current timeout fields; newBuilder keeps the
            // same connection pool and dispatcher.
            okHttpClient = okHttpClient.newBuilder().readTimeout(timeout, timeoutUnit).build();
            socket = okHttpClient.newWebSocket(request, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    AppLogger.debug("WebSocket open: " + url);
                    // Recorded before emitting, so a caller joining right after open can be given
                    // this socket.
                    socketMap.put(url, webSocket);
                    // Each callback checks isDisposed because OkHttp can still call back after the
                    // stream has ended.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new WebSocketInfo(webSocket, true));
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new WebSocketInfo(webSocket, text));
                    }
                }

                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new WebSocketInfo(webSocket, bytes));
                    }
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    AppLogger.info("WebSocket: " + code + ", reason: " + reason);
                    ImEventLogger.log("im_closing", reason);
                    // Answers the server's close with normal code 1000, which leads OkHttp on to
                    // onClosed.
                    webSocket.close(1000, null);
                }

                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    ImEventLogger.log("im_closed", reason);
                    AppLogger.info("WebSocket: " + code + ", reason: " + reason);
                    // onComplete ends the shared stream without passing through retry.
                    socketMap.remove(url);
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
                    if (!emitter.isDisposed()) {
                        ImEventLogger.log("im_failed", t.toString());
                        // The error goes to retry, which may resubscribe and open a new socket
                        // after the retry delay.
                        emitter.onError(t);
                        AppLogger.error("WebSocket: isDisposed: " + emitter.isDisposed() + ", " + t + ", " + response);
                    } else {
                        AppLogger.error("WebSocket: user close");
                    }
                    webSocket.close(1000, null);
                }
            });
            // Make sure we'll cancel the socket when user is not longer interested in it.
            emitter.setCancellable(this::cancelSocket);
        }

        /**
         * Runs whenever the emitter is disposed, which in RxJava 2 also happens right after it
         * emits onError or onComplete.
         */
        private void cancelSocket() throws Exception {
            Logger2.info("cancel WebSocket by user");
            socket.cancel();
        }
    }
}
