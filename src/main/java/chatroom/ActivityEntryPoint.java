/*
 * Installed in the activity component, so that component must implement injectChatRoomActivity.
 * Callers reach it by casting the component to this type, as the fragment bases above do with
 * their own interfaces.
 */
package chatroom;

import com.welvidor.rongim.chatroom.ChatRoomActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects ChatRoomActivity.
 */
@OriginatingElement(topLevelClass = ChatRoomActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityEntryPoint {
    void injectChatRoomActivity(ChatRoomActivity chatRoomActivity);
}
