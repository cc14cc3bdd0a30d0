// Stand-in for the RongCloud IM SDK (io.rong.imlib.RongIMClient): a small working IM client. It
// connects with the user's token to the IM service of the app's server (the server stand-in's
// "im/" endpoints, set by setServerInfo), sends messages there, and while connected polls it on a
// background thread for new messages, recalls and read receipts, which it hands to the listeners
// on the main thread. Conversations, unread counts and history are asked of the server, which
// keeps every message. Callbacks run on the main thread, as the SDK's do.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.MessagePushConfig;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RongIMClient {
    private static final String TAG = "RongIMClient";
    /** How long the receiving thread waits between two asks for new messages. */
    private static final long POLL_INTERVAL_MS = 500L;
    private static final int OK = 200;

    private static final RongIMClient INSTANCE = new RongIMClient();

    private static Context appContext;
    private static String appKey = "";
    private static String naviServer = "";
    private static final Map<String, Class<? extends MessageContent>> MESSAGE_TYPES = new HashMap<>();
    private static final List<OnReceiveMessageListener> RECEIVE_LISTENERS = new CopyOnWriteArrayList<>();
    private static IRongCoreListener.ConnectionStatusListener connectionStatusListener;
    private static OnRecallMessageListener recallMessageListener;
    private static ReadReceiptListener readReceiptListener;

    static {
        registerMessageType(TextMessage.class);
        registerMessageType(RecallNotificationMessage.class);
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rong-im-request");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile ConnectionStatus status = ConnectionStatus.UNCONNECTED;
    private volatile String session = "";
    private volatile String currentUserId = "";
    private volatile Thread receiver;
    /** Counts disconnects and logouts: a connect that one of them overtook is dropped. */
    private volatile int ended;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    // Set-up

    public static void init(Context context, String key) {
        init(context, key, true);
    }

    public static void init(Context context, String key, boolean enablePush) {
        // The enablePush argument is ignored here. In the RongCloud SDK it decides whether the SDK
        // sets up push for the app.
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        appKey = key == null ? "" : key;
    }

    /** The IM service's address, e.g. "http://127.0.0.1:8080/im/"; fileServer is not used. */
    public static void setServerInfo(String naviServer, String fileServer) {
        RongIMClient.naviServer = naviServer == null ? "" : (naviServer.endsWith("/") ? naviServer : naviServer + "/");
    }

    /** Makes a custom message type known by its tag's object name, so received ones are decoded. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        MESSAGE_TYPES.put(tag.value(), type);
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            registerMessageType(type);
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        RECEIVE_LISTENERS.clear();
        if (listener != null) {
            RECEIVE_LISTENERS.add(listener);
        }
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        if (listener != null && !RECEIVE_LISTENERS.contains(listener)) {
            RECEIVE_LISTENERS.add(listener);
        }
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        RECEIVE_LISTENERS.remove(listener);
    }

    public static void setConnectionStatusListener(IRongCoreListener.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setOnRecallMessageListener(OnRecallMessageListener listener) {
        recallMessageListener = listener;
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        readReceiptListener = listener;
    }

    // Connection

    public static void connect(String token, ConnectCallback callback) {
        connect(token, -1, callback);
    }

    /**
     * Signs in to the IM service with the token; on success the client receives messages until
     * disconnect or logout. A token the service doesn't know gives RC_CONN_TOKEN_INCORRECT.
     * timeLimit is not used.
     */
    public static void connect(String token, int timeLimit, ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    private void doConnect(String token, ConnectCallback callback) {
        if (status == ConnectionStatus.CONNECTED) {
            String userId = currentUserId;
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
                }
            });
            Log.i(TAG, "already connected as " + userId);
            return;
        }
        setStatus(ConnectionStatus.CONNECTING);
        int endedBefore = ended;
        executor.execute(() -> {
            try {
                JSONObject body = new JSONObject().put("token", token == null ? "" : token).put("appKey", appKey);
                JSONObject reply = request("connect", body);
                int code = reply.optInt("code");
                if (code != OK) {
                    ConnectionErrorCode error = ConnectionErrorCode.valueOf(code);
                    setStatus(error == ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT
                            ? ConnectionStatus.TOKEN_INCORRECT : ConnectionStatus.UNCONNECTED);
                    mainHandler.post(() -> {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    });
                    return;
                }
                if (endedBefore != ended) {
                    return;
                }
                session = reply.getString("session");
                currentUserId = reply.getString("userId");
                setStatus(ConnectionStatus.CONNECTED);
                startReceiving(session);
                String userId = currentUserId;
                mainHandler.post(() -> {
                    if (callback != null) {
                        // This stub opens no local database, so it always reports success, right
                        // before onSuccess. The RongCloud SDK reports the result of opening its
                        // local message database.
                        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                        callback.onSuccess(userId);
                    }
                });
            } catch (IOException | JSONException e) {
                // Here a failed request ends the connect attempt at once with RC_NET_UNAVAILABLE
                // and never retries. The RongCloud SDK, given no time limit, keeps trying to
                // connect on its own.
                Log.w(TAG, "connect failed: " + e);
                setStatus(ConnectionStatus.NETWORK_UNAVAILABLE);
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(ConnectionErrorCode.RC_NET_UNAVAILABLE);
                    }
                });
            }
        });
    }

    /** Stops receiving; the service keeps the messages that come meanwhile for the next connect. */
    public void disconnect() {
        endConnection(false);
        setStatus(ConnectionStatus.UNCONNECTED);
    }

    /** Signs out: stops receiving and ends the session at the service. */
    public void logout() {
        endConnection(true);
        setStatus(ConnectionStatus.SIGN_OUT);
    }

    private void endConnection(boolean signOut) {
        String old = session;
        ended++;
        session = "";
        receiver = null;
        if (signOut && !old.isEmpty()) {
            executor.execute(() -> {
                try {
                    request("logout", new JSONObject().put("session", old));
                } catch (IOException | JSONException e) {
                    Log.w(TAG, "logout: " + e);
                }
            });
        }
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    private void setStatus(ConnectionStatus newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        IRongCoreListener.ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onChanged(newStatus));
        }
    }

    /** The receiving thread: asks the service for what came since the last ask, while connected. */
    private void startReceiving(String forSession) {
        Thread t = new Thread(() -> {
            while (forSession.equals(session)) {
                try {
                    JSONObject reply = request("sync", new JSONObject().put("session", forSession));
                    int code = reply.optInt("code");
                    if (code == ConnectionErrorCode.RC_DISCONN_KICK.getValue()) {
                        if (forSession.equals(session)) {
                            session = "";
                            setStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                        }
                        return;
                    }
                    if (code == OK && forSession.equals(session)) {
                        if (status != ConnectionStatus.CONNECTED) {
                            setStatus(ConnectionStatus.CONNECTED);
                        }
                        dispatch(reply.optJSONArray("events"));
                    }
                } catch (IOException | JSONException e) {
                    if (forSession.equals(session)) {
                        setStatus(ConnectionStatus.NETWORK_UNAVAILABLE);
                    }
                }
                try {
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "rong-im-receiver");
        t.setDaemon(true);
        receiver = t;
        t.start();
    }

    private void dispatch(JSONArray events) throws JSONException {
        if (events == null) {
            return;
        }
        int n = events.length();
        for (int i = 0; i < n; i++) {
            JSONObject event = events.getJSONObject(i);
            int left = n - 1 - i;
            String kind = event.optString("kind");
            if ("message".equals(kind)) {
                Message message = toMessage(event.getJSONObject("message"));
                mainHandler.post(() -> {
                    for (OnReceiveMessageListener l : RECEIVE_LISTENERS) {
                        l.onReceived(message, left);
                    }
                });
            } else if ("recall".equals(kind)) {
                Message message = toMessage(event.getJSONObject("message"));
                OnRecallMessageListener l = recallMessageListener;
                if (l != null && message.getContent() instanceof RecallNotificationMessage) {
                    mainHandler.post(() -> l.onMessageRecalled(message, (RecallNotificationMessage) message.getContent()));
                }
            } else if ("read".equals(kind)) {
                Message receipt = new Message();
                receipt.setConversationType(Conversation.ConversationType.setValue(event.optInt("type")));
                receipt.setTargetId(event.optString("from"));
                receipt.setSenderUserId(event.optString("from"));
                receipt.setSentTime(event.optLong("time"));
                receipt.setMessageDirection(Message.MessageDirection.RECEIVE);
                ReadReceiptListener l = readReceiptListener;
                if (l != null) {
                    mainHandler.post(() -> l.onReadReceiptReceived(receipt));
                }
            }
        }
    }

    // Messages

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /**
     * Sends the message to its target through the service. The callback gets it attached first,
     * then sent (with its uId, id and send time) or failed.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        MessageContent content = message.getContent();
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        if (tag != null) {
            message.setObjectName(tag.value());
        }
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onAttached(message);
            }
        });
        if (tag == null) {
            fail(message, ErrorCode.PARAMETER_ERROR, callback);
            return;
        }
        String forSession = session;
        if (forSession.isEmpty()) {
            fail(message, ErrorCode.RC_NET_CHANNEL_INVALID, callback);
            return;
        }
        executor.execute(() -> {
            try {
                JSONObject body = new JSONObject()
                        .put("session", forSession)
                        .put("type", message.getConversationType().getValue())
                        .put("targetId", message.getTargetId())
                        .put("objectName", tag.value())
                        .put("flag", tag.flag())
                        .put("content", new String(content.encode(), StandardCharsets.UTF_8))
                        .put("canIncludeExpansion", message.getCanIncludeExpansion());
                MessagePushConfig push = message.getMessagePushConfig();
                String push1 = push != null && push.getPushContent() != null ? push.getPushContent() : pushContent;
                body.put("pushContent", push1 == null ? "" : push1);
                body.put("pushData", pushData == null ? "" : pushData);
                if (message.getExpansion() != null) {
                    body.put("expansion", new JSONObject(message.getExpansion()));
                }
                JSONObject reply = request("send", body);
                int code = reply.optInt("code");
                if (code != OK) {
                    fail(message, ErrorCode.valueOf(code), callback);
                    return;
                }
                JSONObject sent = reply.getJSONObject("message");
                message.setUId(sent.getString("uId"));
                message.setMessageId(sent.getInt("seq"));
                message.setSentTime(sent.getLong("sentTime"));
                message.setSentStatus(Message.SentStatus.SENT);
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                });
            } catch (IOException | JSONException e) {
                fail(message, ErrorCode.RC_NET_UNAVAILABLE, callback);
            }
        });
    }

    private void fail(Message message, ErrorCode code, IRongCallback.ISendMessageCallback callback) {
        message.setSentStatus(Message.SentStatus.FAILED);
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onError(message, code);
            }
        });
    }

    /**
     * The messages of a conversation older than oldestMessageId (-1: the newest), newest first,
     * at most count.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, ResultCallback<List<Message>> callback) {
        call("history", body -> body.put("type", type.getValue()).put("targetId", targetId)
                        .put("before", oldestMessageId).put("count", count),
                reply -> toMessages(reply.getJSONArray("messages")), callback);
    }

    /** A chat room's messages from recordTime (0: the newest) in the given order, at most count. */
    public void getChatroomHistoryMessages(String targetId, long recordTime, int count, TimestampOrder order,
                                           IRongCallback.IChatRoomHistoryMessageCallback callback) {
        call("chatroom/history", body -> body.put("roomId", targetId).put("recordTime", recordTime)
                        .put("count", count).put("order", order == TimestampOrder.RC_TIMESTAMP_ASC ? "asc" : "desc"),
                reply -> reply, new ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject reply) {
                        try {
                            callback.onSuccess(toMessages(reply.getJSONArray("messages")), reply.optLong("syncTime"));
                        } catch (JSONException e) {
                            callback.onError(ErrorCode.UNKNOWN);
                        }
                    }

                    @Override
                    public void onError(ErrorCode errorCode) {
                        callback.onError(errorCode);
                    }
                });
    }

    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        call("chatroom/join", body -> body.put("roomId", roomId).put("count", defMessageCount),
                reply -> Boolean.TRUE, operation(callback));
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        call("chatroom/quit", body -> body.put("roomId", roomId), reply -> Boolean.TRUE, operation(callback));
    }

    /** One conversation with its latest message and unread count, or null where none was had. */
    public void getConversation(Conversation.ConversationType type, String targetId,
                                ResultCallback<Conversation> callback) {
        call("conversation", body -> body.put("type", type.getValue()).put("targetId", targetId),
                reply -> reply.isNull("conversation") ? null : toConversation(reply.getJSONObject("conversation")),
                callback);
    }

    /** The conversations of the given types (all where none is given), latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        call("conversations", body -> {
            JSONArray t = new JSONArray();
            if (types != null) {
                for (Conversation.ConversationType type : types) {
                    t.put(type.getValue());
                }
            }
            return body.put("types", t);
        }, reply -> {
            JSONArray list = reply.getJSONArray("conversations");
            List<Conversation> result = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                result.add(toConversation(list.getJSONObject(i)));
            }
            return result;
        }, callback);
    }

    /** Removes the conversation from the list (its messages are kept); a new message brings it back. */
    public void removeConversation(Conversation.ConversationType type, String targetId,
                                   ResultCallback<Boolean> callback) {
        call("remove", body -> body.put("type", type.getValue()).put("targetId", targetId),
                reply -> reply.optBoolean("removed"), callback);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        call("unread", body -> body, reply -> reply.getInt("count"), callback);
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        call("unread", body -> body.put("type", type.getValue()).put("targetId", targetId),
                reply -> reply.getInt("count"), callback);
    }

    /** Marks every message of the conversation as read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        // Here the clear goes to the service through the same "read" request as
        // syncConversationReadStatus, stamped with the current time. In the RongCloud SDK,
        // clearMessagesUnreadStatus changes only the local unread state.
        call("read", body -> body.put("type", type.getValue()).put("targetId", targetId)
                .put("time", System.currentTimeMillis()), reply -> Boolean.TRUE, callback);
    }

    /** Marks the conversation's messages up to the time as read (on this user's other devices too). */
    public void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                           OperationCallback callback) {
        call("read", body -> body.put("type", type.getValue()).put("targetId", targetId).put("time", timestamp),
                reply -> Boolean.TRUE, operation(callback));
    }

    /** Tells the other side that its messages up to the time have been read. */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp,
                                       IRongCallback.ISendMessageCallback callback) {
        Message receipt = Message.obtain(targetId, type, null);
        receipt.setSentTime(timestamp);
        receipt.setSenderUserId(currentUserId);
        receipt.setObjectName("RC:ReadNtf");
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onAttached(receipt);
            }
        });
        call("read", body -> body.put("type", type.getValue()).put("targetId", targetId).put("time", timestamp)
                .put("receipt", true), reply -> receipt, new ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                if (callback != null) {
                    message.setSentStatus(Message.SentStatus.SENT);
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(receipt, errorCode);
                }
            }
        });
    }

    /**
     * Recalls a message the user sent: both sides keep a recall notice in its place. Only the
     * sender may recall.
     */
    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        call("recall", body -> body.put("uId", message.getUId() == null ? "" : message.getUId())
                .put("pushContent", pushContent == null ? "" : pushContent), reply -> {
            Message recalled = toMessage(reply.getJSONObject("message"));
            RecallNotificationMessage notice = (RecallNotificationMessage) recalled.getContent();
            message.setContent(notice);
            message.setObjectName(recalled.getObjectName());
            return notice;
        }, callback);
    }

    /** Changes keys of a sent message's expansion (the message must allow one); both sides see it. */
    public void updateMessageExpansion(Map<String, String> expansion, String messageUId, OperationCallback callback) {
        call("expansion", body -> body.put("uId", messageUId).put("expansion", new JSONObject(expansion)),
                reply -> Boolean.TRUE, operation(callback));
    }

    // Requests

    private interface BodyBuilder {
        JSONObject build(JSONObject body) throws JSONException;
    }

    private interface ReplyReader<T> {
        T read(JSONObject reply) throws JSONException;
    }

    /** One request of the signed-in session on the request thread; the result goes to the main thread. */
    private <T> void call(String path, BodyBuilder builder, ReplyReader<T> reader, ResultCallback<T> callback) {
        String forSession = session;
        if (forSession.isEmpty()) {
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                }
            });
            return;
        }
        executor.execute(() -> {
            try {
                JSONObject reply = request(path, builder.build(new JSONObject().put("session", forSession)));
                int code = reply.optInt("code");
                if (code != OK) {
                    ErrorCode error = ErrorCode.valueOf(code);
                    mainHandler.post(() -> {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    });
                    return;
                }
                T result = reader.read(reply);
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                });
            } catch (IOException | JSONException e) {
                Log.w(TAG, path + " failed: " + e);
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                    }
                });
            }
        });
    }

    private static ResultCallback<Boolean> operation(OperationCallback callback) {
        return new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        };
    }

    /** POSTs the JSON body to the IM service's path and reads its JSON reply. */
    private static JSONObject request(String path, JSONObject body) throws IOException, JSONException {
        if (TextUtils.isEmpty(naviServer)) {
            throw new IOException("no IM server set (RongIMClient.setServerInfo)");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(naviServer + path).openConnection();
        try {
            conn.setConnectTimeout(10_000);
            conn.setReadTimeout(30_000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("RC-App-Key", appKey);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int http = conn.getResponseCode();
            InputStream in = http >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                throw new IOException("HTTP " + http);
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream is = in) {
                byte[] b = new byte[8192];
                int r;
                while ((r = is.read(b)) > 0) {
                    buf.write(b, 0, r);
                }
            }
            return new JSONObject(buf.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }

    // Decoding

    private List<Message> toMessages(JSONArray list) throws JSONException {
        List<Message> result = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            result.add(toMessage(list.getJSONObject(i)));
        }
        return result;
    }

    /** A message as the service keeps it, seen from the signed-in user's side. */
    private Message toMessage(JSONObject o) throws JSONException {
        Message m = new Message();
        Conversation.ConversationType type = Conversation.ConversationType.setValue(o.getInt("type"));
        String from = o.getString("from");
        String to = o.getString("to");
        boolean mine = from.equals(currentUserId);
        m.setConversationType(type);
        // A private or system conversation is named after the other side; a room after the room.
        m.setTargetId(type == Conversation.ConversationType.PRIVATE || type == Conversation.ConversationType.SYSTEM
                ? (mine ? to : from) : to);
        m.setSenderUserId(from);
        m.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        m.setMessageId(o.getInt("seq"));
        m.setUId(o.getString("uId"));
        m.setSentTime(o.getLong("sentTime"));
        m.setReceivedTime(o.optLong("receivedTime", o.getLong("sentTime")));
        m.setObjectName(o.getString("objectName"));
        m.setContent(decode(o.getString("objectName"), o.getString("content")));
        boolean read = o.optBoolean("read");
        m.setSentStatus(mine ? (read ? Message.SentStatus.READ : Message.SentStatus.SENT) : Message.SentStatus.RECEIVED);
        m.setReceivedStatus(new Message.ReceivedStatus(!mine && read ? 1 : 0));
        m.setCanIncludeExpansion(o.optBoolean("canIncludeExpansion"));
        JSONObject expansion = o.optJSONObject("expansion");
        if (expansion != null) {
            HashMap<String, String> map = new HashMap<>();
            for (Iterator<String> keys = expansion.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, expansion.getString(key));
            }
            m.setExpansion(map);
        }
        return m;
    }

    private Conversation toConversation(JSONObject o) throws JSONException {
        Message latest = toMessage(o.getJSONObject("latest"));
        Conversation c = new Conversation();
        c.setConversationType(latest.getConversationType());
        c.setTargetId(latest.getTargetId());
        c.setUnreadMessageCount(o.getInt("unread"));
        c.setLatestMessage(latest.getContent());
        c.setLatestMessageId(latest.getMessageId());
        c.setLatestMessageUId(latest.getUId());
        c.setObjectName(latest.getObjectName());
        c.setSenderUserId(latest.getSenderUserId());
        c.setSentTime(latest.getSentTime());
        c.setReceivedTime(latest.getReceivedTime());
        c.setSentStatus(latest.getSentStatus());
        c.setReceivedStatus(latest.getReceivedStatus());
        return c;
    }

    /** The body of a known type from its JSON; an unknown type gives null. */
    private static MessageContent decode(String objectName, String json) {
        Class<? extends MessageContent> type = MESSAGE_TYPES.get(objectName);
        if (type == null) {
            return null;
        }
        try {
            Constructor<? extends MessageContent> c = type.getConstructor(byte[].class);
            return c.newInstance((Object) json.getBytes(StandardCharsets.UTF_8));
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "can't decode " + objectName + ": " + e);
            return null;
        }
    }

    // Callback types

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        /** Connected; userId is the IM id the token belongs to. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public interface OnReceiveMessageListener {
        /** A new message; left is how many more of this batch follow. */
        boolean onReceived(Message message, int left);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    public interface ReadReceiptListener {
        /** The other side read the messages up to the receipt's sent time. */
        void onReadReceiptReceived(Message message);
    }

    public enum TimestampOrder {
        RC_TIMESTAMP_DESC, RC_TIMESTAMP_ASC
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS(0), DATABASE_OPEN_ERROR(33002);

        private final int code;

        DatabaseOpenStatus(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum ConnectionErrorCode {
        UNKNOWN(-1),
        RC_NET_UNAVAILABLE(30002),
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONN_USER_BLOCKED(31009),
        RC_DISCONN_KICK(31010),
        RC_CONN_TOKEN_EXPIRE(31020),
        RC_CONNECTION_EXIST(34001),
        RC_CONNECT_TIMEOUT(34006);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }

        public static ConnectionErrorCode valueOf(int code) {
            for (ConnectionErrorCode c : values()) {
                if (c.code == code) {
                    return c;
                }
            }
            return UNKNOWN;
        }
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_NET_CHANNEL_INVALID(30001, "not connected"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_MSG_RESP_TIMEOUT(30003, "no response"),
        NOT_IN_CHATROOM(23406, "not in the chat room"),
        FORBIDDEN_IN_CHATROOM(23408, "banned in the chat room"),
        RC_CHATROOM_NOT_EXIST(23410, "no such chat room"),
        REJECTED_BY_BLACKLIST(405, "blocked by the receiver"),
        NOT_FOLLOWED(407, "not followed"),
        RC_RECALL_PARAMETER_INVALID(25101, "this message can't be recalled"),
        RC_MESSAGE_EXPANSION_NOT_SUPPORT(34010, "the message has no expansion"),
        PARAMETER_ERROR(33003, "bad parameter");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode c : values()) {
                if (c.code == code) {
                    return c;
                }
            }
            return UNKNOWN;
        }
    }
}
