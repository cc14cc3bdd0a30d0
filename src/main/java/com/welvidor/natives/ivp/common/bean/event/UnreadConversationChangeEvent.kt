package com.welvidor.natives.ivp.common.bean.event

/**
 * The unread count of some conversation changed.
 */
data class UnreadConversationChangeEvent(val placeholder: Any? = null)
