package com.welvidor.natives.ivp.common.bean.event

/**
 * The conversation list should be loaded again.
 */
data class RefreshConversationListEvent(val placeholder: Any? = null)
