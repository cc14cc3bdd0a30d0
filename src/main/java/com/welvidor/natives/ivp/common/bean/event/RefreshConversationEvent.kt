package com.welvidor.natives.ivp.common.bean.event

/**
 * The conversation with [targetId] should be loaded again.
 */
data class RefreshConversationEvent(val targetId: String)
