package com.welvidor.ivp.core.api.model

/** status 1: already claimed today; 2: free minutes may be claimed. */
data class GetFreeMinuteResponse(
    val status: Int = 0,
)
