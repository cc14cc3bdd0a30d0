/*
 * Turns the WebSocketInfo stream into separate callbacks for subclasses: open, text, binary,
 * reconnect and closed. onNext tests the fields in a fixed order, and onComplete reports a close
 * only if an open was seen, as tracked by connected. The Disposable from onSubscribe is kept so
 * dispose can end the subscription.
 */
package app.websocket;

import app.core.AppLogger;

import io.reactivex.annotations.NonNull;

import io.reactivex.Observer;

import okio.ByteString;

import io.reactivex.disposables.Disposable;

import okhttp3.WebSocket;

public abstract class WebSocketSubscriber implements Observer<WebSocketInfo> {

    public Disposable disposable;
    /**
     * Set on an open event and never cleared, so a completion after any earlier open still reaches
     * onClosed.
     */
    public boolean connected;

    @Override
    public final void onSubscribe(Disposable d) {
        disposable = d;
    }

    public final void dispose() {
        // Null before onSubscribe, in which case dispose does nothing.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public final void onComplete() {
        if (connected) {
            onClosed();
        }
    }

    @Override
    public final void onNext(@NonNull WebSocketInfo info) {
        // Open is tested first. The closed marker carries no text or bytes, so it falls through to
        // the last branch.
        if (info.isOpened()) {
            connected = true;
            onOpen(info.getWebSocket());
        } else if (info.getText() != null) {
            onMessage(info.getText());
        } else if (info.getBytes() != null) {
            onBinary(info.getBytes());
        } else if (info.isClosed()) {
            onReconnect();
        }
    }

    public void onReconnect() {
        AppLogger.info("WebSocket reconnect...");
    }

    public void onMessage(@NonNull String message) {
    }

    public void onBinary(@NonNull ByteString binary) {
    }

    public void onOpen(@NonNull WebSocket webSocket) {
    }

    public void onClosed() {
        AppLogger.info("WebSocket onClose...");
    }
}
