package com.welvidor.ivp.core.api.model

/** ZegoCloud token。 */
data class NetworkZegoToken(
    val zegoToken: String,
)
