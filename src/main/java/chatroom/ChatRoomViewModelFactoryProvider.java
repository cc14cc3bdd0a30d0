/*
 * newInstance only calls the constructor with the ChatRoomViewModel2 it is given. Nothing else is
 * set up here, so a view model created without the later member injection never gets its
 * chatRoomManager.
 */
package chatroom;

import com.welvidor.rongim.chatroom.ChatRoomViewModel;

/**
 * Creates the chat room's view model over the shared room state; its manager comes by member
 * injection (ChatRoomViewModelMembersInjector).
 */
public final class ChatRoomViewModelFactoryProvider {
    private ChatRoomViewModelFactoryProvider() {
    }

    public static ChatRoomViewModel newInstance(ChatRoomViewModel2 chatRoomInMemoryDatasource) {
        return new ChatRoomViewModel(chatRoomInMemoryDatasource);
    }
}
