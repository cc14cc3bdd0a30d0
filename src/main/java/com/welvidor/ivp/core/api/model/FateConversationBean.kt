package com.welvidor.ivp.core.api.model

/**
 * A fate conversation with the other user. logState 1 means it moved to a normal conversation;
 * edgeFlag 1 marks the fate tag.
 */
data class FateConversationBean(
    val logId: Int = 0,
    val otherUserId: String = "",
    val otherNickName: String = "",
    val otherAvatar: String = "",
    val otherMember: Int = 0,
    val otherVipType: Int = 0,
    val logState: Int = 0,
    val edgeFlag: Int = 0,
    /** The last message of the conversation. */
    val content: String = "",
)
