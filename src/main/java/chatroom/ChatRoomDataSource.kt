package chatroom

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The chat-room manager under the name the DI component gives it (ChatRoomViewModel and
 * RongIMViewModel get it injected as their "data source").
 */
@Singleton
class ChatRoomDataSource @Inject constructor() : ChatRoomManager()
