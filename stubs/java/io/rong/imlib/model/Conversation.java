// Stand-in for the RongCloud IM SDK (io.rong.imlib.model): a conversation as the conversation list
// shows it: its type and target, the latest message and the unread count.
package io.rong.imlib.model;

/**
 * Holds one conversation-list row as plain mutable fields, filled by obtain or by the setters.
 * obtain sets only the type, target and title, so any field not set afterwards stays null, zero or
 * false. Nothing is checked or derived between the fields. ConversationType pairs each constant
 * with a numeric code and a name, and setValue finds a code by a linear search. Unlike the SDK
 * class, this stub does not implement Parcelable.
 */
public class Conversation {

    public enum ConversationType {
        NONE(0, "none"), PRIVATE(1, "private"), DISCUSSION(2, "discussion"), GROUP(3, "group"),
        CHATROOM(4, "chatroom"), CUSTOMER_SERVICE(5, "customer_service"), SYSTEM(6, "system"),
        APP_PUBLIC_SERVICE(7, "app_public_service"), PUBLIC_SERVICE(8, "public_service"),
        PUSH_SERVICE(9, "push_service"), ENCRYPTED(11, "encrypted"), RTC_ROOM(12, "rtc_room");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        /** The type of a value; an unknown value gives PRIVATE. */
        public static ConversationType setValue(int code) {
            for (ConversationType t : values()) {
                if (t.value == code) {
                    return t;
                }
            }
            return PRIVATE;
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private String portraitUrl;
    private int unreadMessageCount;
    private boolean isTop;
    private Message.ReceivedStatus receivedStatus;
    private Message.SentStatus sentStatus;
    private long receivedTime;
    private long sentTime;
    private String draft;
    private String objectName;
    private int latestMessageId;
    private MessageContent latestMessage;
    private String senderUserId;
    private String senderUserName;
    private String latestMessageUId;

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation c = new Conversation();
        c.conversationType = type;
        c.targetId = targetId;
        c.conversationTitle = title;
        return c;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public Message.ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(Message.ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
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

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(int latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public String getLatestMessageUId() {
        return latestMessageUId;
    }

    public void setLatestMessageUId(String latestMessageUId) {
        this.latestMessageUId = latestMessageUId;
    }

    @Override
    public String toString() {
        return "Conversation{type=" + conversationType + ", targetId=" + targetId + ", unread=" + unreadMessageCount
                + ", sentTime=" + sentTime + "}";
    }
}
