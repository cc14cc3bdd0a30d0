package com.welvidor.ivp.core.api.model

/** The followed users or fans. */
data class IMContactListResponse(
    val list: List<IMContact> = emptyList(),
)
