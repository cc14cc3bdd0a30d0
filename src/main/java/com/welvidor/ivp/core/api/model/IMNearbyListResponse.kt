package com.welvidor.ivp.core.api.model

/** The users nearby. */
data class IMNearbyListResponse(
    val list: List<IMNearby> = emptyList(),
)
