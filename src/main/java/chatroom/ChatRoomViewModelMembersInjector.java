/*
 * ChatRoomDataSource extends ChatRoomManager, so this setter puts into chatRoomManager the same
 * singleton that ChatRoomViewModel2 uses. The signature string must match that field's name.
 */
package chatroom;

import com.welvidor.rongim.chatroom.ChatRoomViewModel;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets the chat room view model's room manager (the DI component's "data source").
 */
public final class ChatRoomViewModelMembersInjector {
    private ChatRoomViewModelMembersInjector() {
    }

    @InjectedFieldSignature("com.welvidor.rongim.chatroom.ChatRoomViewModel.chatRoomManager")
    public static void injectDataSource(ChatRoomViewModel instance, ChatRoomDataSource dataSource) {
        instance.chatRoomManager = dataSource;
    }
}
