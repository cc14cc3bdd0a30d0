/*
 * Returns the same literal as ViewModelModules' key; if the view model class moves, both must
 * change together.
 */
package chatroom;

/**
 * The key under which the chat room's view model is in Hilt's view-model map (its class name).
 */
public final class ChatRoomKeyProvider {
    private ChatRoomKeyProvider() {
    }

    public static String provide() {
        return "com.welvidor.rongim.chatroom.ChatRoomViewModel";
    }
}
