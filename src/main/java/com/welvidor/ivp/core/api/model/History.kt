package com.welvidor.ivp.core.api.model

/** One row of the call history; a tap opens the profile of userId. */
data class History(
    val userId: Int = 0,
)
