/*
 * Hilt's fragment component implements this interface. Calling injectChatRoomFragment on it sets
 * the fragment's injected fields, the same ones ChatRoomFragment_MembersInjector writes.
 */
package chatroom;

import com.welvidor.rongim.chatroom.ChatRoomFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the fragment component injects ChatRoomFragment.
 */
@OriginatingElement(topLevelClass = ChatRoomFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
    void injectChatRoomFragment(ChatRoomFragment chatRoomFragment);
}
