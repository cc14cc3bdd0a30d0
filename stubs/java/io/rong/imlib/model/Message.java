// Stand-in for the RongCloud IM SDK (io.rong.imlib.model): one message of a conversation, as the
// client keeps and delivers it (ids, parties, direction, status, times, body and expansion).
package io.rong.imlib.model;

import java.util.HashMap;

/**
 * Keeps one message as plain mutable fields. obtain sets only the target, type and content, and
 * leaves the direction SEND, the sent status SENDING, an unread ReceivedStatus and a zero id and
 * zero times. The nested types convert between constants and their stored integer codes.
 * MessageDirection treats every code except 1 as RECEIVE, and SentStatus falls back to SENT for an
 * unknown code. Unlike the SDK's Message, this stub does not implement Parcelable.
 */
public class Message {

    public enum MessageDirection {
        SEND(1), RECEIVE(2);

        private final int value;

        MessageDirection(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static MessageDirection setValue(int code) {
            return code == 1 ? SEND : RECEIVE;
        }
    }

    public enum SentStatus {
        SENDING(10), FAILED(20), SENT(30), RECEIVED(40), READ(50), DESTROYED(60), CANCELED(70);

        private final int value;

        SentStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static SentStatus setValue(int code) {
            for (SentStatus s : values()) {
                if (s.value == code) {
                    return s;
                }
            }
            return SENT;
        }
    }

    /** What the receiver has done with the message. */
    public static class ReceivedStatus {
        private boolean read;

        /**
         * Only bit 1, read, is kept from the flag, so a flag of 3 becomes read and getFlag gives
         * back 1. The SDK's ReceivedStatus also tracks the listened, downloaded and other bits and
         * returns them in its flag.
         */
        public ReceivedStatus(int flag) {
            this.read = (flag & 1) != 0;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead() {
            read = true;
        }

        public int getFlag() {
            return read ? 1 : 0;
        }
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private String senderUserId;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private SentStatus sentStatus = SentStatus.SENDING;
    private long receivedTime;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private String UId;
    private HashMap<String, String> expansion;
    private boolean canIncludeExpansion;
    private MessagePushConfig messagePushConfig;

    public Message() {
    }

    /** A new message to send: no id or times yet. */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        return m;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The server's unique id of the message (empty until it is sent). */
    public String getUId() {
        return UId;
    }

    public void setUId(String uId) {
        this.UId = uId;
    }

    public HashMap<String, String> getExpansion() {
        return expansion;
    }

    public void setExpansion(HashMap<String, String> expansion) {
        this.expansion = expansion;
    }

    public boolean getCanIncludeExpansion() {
        return canIncludeExpansion;
    }

    public boolean isCanIncludeExpansion() {
        return canIncludeExpansion;
    }

    public void setCanIncludeExpansion(boolean canIncludeExpansion) {
        this.canIncludeExpansion = canIncludeExpansion;
    }

    public MessagePushConfig getMessagePushConfig() {
        return messagePushConfig;
    }

    public void setMessagePushConfig(MessagePushConfig messagePushConfig) {
        this.messagePushConfig = messagePushConfig;
    }

    @Override
    public String toString() {
        return "Message{type=" + conversationType + ", targetId=" + targetId + ", id=" + messageId + ", uId=" + UId
                + ", sender=" + senderUserId + ", objectName=" + objectName + ", sentTime=" + sentTime + "}";
    }
}
