package com.welvidor.ivp.core.api.model

/**
 * The startup ad; every field may be absent.
 */
data class StartupResponse(
    val imgUrl: String? = null,
    val url: String? = null,
    val beginTime: String? = null,
    val endTime: String? = null,
)
