package com.welvidor.ivp.core.api.model

/** One page of users, with the number of pages. */
data class DatingListResponse(
    val list: List<DatingItem> = emptyList(),
    val totalPages: Int = 0,
)
