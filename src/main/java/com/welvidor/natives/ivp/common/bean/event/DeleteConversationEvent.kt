/*
 * Immutable value pairing a targetId string with an integer conversationType.
 */
package com.welvidor.natives.ivp.common.bean.event

data class DeleteConversationEvent(
    val targetId: String,
    val conversationType: Int,
)
