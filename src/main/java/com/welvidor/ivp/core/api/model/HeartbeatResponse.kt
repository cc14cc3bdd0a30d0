package com.welvidor.ivp.core.api.model

/**
 * Answer of a call keep-alive: the invite the server still runs for the user, or "" once that
 * call has ended.
 */
data class HeartbeatResponse(
    val inviteId: String = "",
)
