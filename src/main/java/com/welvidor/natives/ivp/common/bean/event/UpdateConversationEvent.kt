package com.welvidor.natives.ivp.common.bean.event

/**
 * The conversation with [targetId] changed; [unreadCleared] tells that its unread state was cleared.
 */
data class UpdateConversationEvent(val targetId: String, val unreadCleared: Boolean)
