package com.welvidor.ivp.core.api.model

/** One album photo of a profile; authStatus 1 marks it certified. */
data class Album(
    val id: Int = 0,
    val url: String = "",
    val minUrl: String? = null,
    val authStatus: Int = 0,
)
