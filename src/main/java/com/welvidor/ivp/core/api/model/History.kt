package com.welvidor.ivp.core.api.model

/** One row of the call history (its row shows nickname); a tap opens the profile of userId. */
data class History(
    val userId: Int = 0,
    val nickname: String = "",
)
