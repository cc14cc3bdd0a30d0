package com.welvidor.ivp.core.api.model

/** The host's do-not-disturb switches, each 1 for on. */
data class HostDisturbResponse(
    val disturb: Int = 0,
    val audioDisturb: Int = 0,
    val videoDisturb: Int = 0,
)
