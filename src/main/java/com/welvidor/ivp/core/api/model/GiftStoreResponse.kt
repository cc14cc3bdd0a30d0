package com.welvidor.ivp.core.api.model

/** The items in the user's storage. */
data class GiftStoreResponse(
    val stuffList: List<GiftStoreBean> = emptyList(),
)
