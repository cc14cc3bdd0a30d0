/*
 * Each static setter writes one of the chat-room fragment's four injected fields: the shared room
 * state, the mention pager, the in-memory user data and the RealCertStatusManager. The DI
 * component calls these setters with values it has already built. The class holds no state and
 * cannot be created. Each InjectedFieldSignature string ties a setter to the field it writes, so
 * renaming a field means changing its string as well.
 */
package chatroom;

import app.crypto.RealCertStatusManager;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import com.welvidor.rongim.chatroom.ChatRoomFragment;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets the chat-room fragment's injected fields.
 */
public final class ChatRoomFragment_MembersInjector {
    private ChatRoomFragment_MembersInjector() {
    }

    @InjectedFieldSignature("com.welvidor.rongim.chatroom.ChatRoomFragment.repository")
    public static void injectRepository(ChatRoomFragment instance, ChatRoomViewModel2 repository) {
        // ChatRoomViewModel2 is a singleton, so every fragment instance gets the same message
        // list.
        instance.repository = repository;
    }

    @InjectedFieldSignature("com.welvidor.rongim.chatroom.ChatRoomFragment.pagingDataSource")
    public static void injectPagingDataSource(ChatRoomFragment instance, AtMeDataSource pagingDataSource) {
        instance.pagingDataSource = pagingDataSource;
    }

    @InjectedFieldSignature("com.welvidor.rongim.chatroom.ChatRoomFragment.dataSource")
    public static void injectDataSource(ChatRoomFragment instance, UserInMemoryDatasource dataSource) {
        instance.dataSource = dataSource;
    }

    @InjectedFieldSignature("com.welvidor.rongim.chatroom.ChatRoomFragment.realCertStatusManager")
    public static void injectRealCertStatusManager(ChatRoomFragment instance, RealCertStatusManager realCertStatusManager) {
        instance.realCertStatusManager = realCertStatusManager;
    }
}
