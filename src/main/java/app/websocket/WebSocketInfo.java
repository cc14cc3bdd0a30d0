/*
 * Carries one event of a WebSocket stream: the socket plus one of an open flag, a text frame, a
 * binary frame or the closed marker. Each constructor sets only its own field, so
 * WebSocketSubscriber can tell events apart by checking opened, then text, then bytes, then
 * closed.
 */
package app.websocket;

import okio.ByteString;

import okhttp3.WebSocket;

public class WebSocketInfo {
    public WebSocket webSocket;
    public boolean opened;
    public boolean closed;
    public String text;
    public ByteString bytes;

    /**
     * Has no socket and only closed set. WebSocketManager emits it before a delayed reconnect, and
     * subscribers treat it as a reconnect signal.
     */
    public static WebSocketInfo createClosedEvent() {
        WebSocketInfo info = new WebSocketInfo();
        info.closed = true;
        return info;
    }

    public WebSocketInfo() {

    }

    /**
     * With isOpen true this is the open event. WebSocketManager also builds one from a cached
     * socket for callers that join a shared connection late.
     */
    public WebSocketInfo(WebSocket webSocket, boolean isOpen) {
        this.webSocket = webSocket;
        this.opened = isOpen;
    }

    public WebSocketInfo(WebSocket webSocket, String text) {
        this.webSocket = webSocket;
        this.text = text;
    }

    public WebSocketInfo(WebSocket webSocket, ByteString bytes) {
        this.webSocket = webSocket;
        this.bytes = bytes;
    }

    public ByteString getBytes() {
        return bytes;
    }

    public String getText() {
        return text;
    }

    public WebSocket getWebSocket() {
        return webSocket;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setBytes(ByteString bytes) {
        this.bytes = bytes;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWebSocket(WebSocket webSocket) {
        this.webSocket = webSocket;
    }
}
