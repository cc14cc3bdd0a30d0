package com.welvidor.ivp.core.api.model

/** The quick phrases offered in a chat. */
data class FastMessageResponse(
    val list: List<String> = emptyList(),
)
