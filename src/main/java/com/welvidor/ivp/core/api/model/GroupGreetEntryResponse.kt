package com.welvidor.ivp.core.api.model

/** showGroupMsg 1 shows the group-greeting entry. */
data class GroupGreetEntryResponse(
    val showGroupMsg: Int = 0,
)
