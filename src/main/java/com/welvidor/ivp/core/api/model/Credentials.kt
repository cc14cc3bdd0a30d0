package com.welvidor.ivp.core.api.model

/** The temporary keys of an object-storage credential. */
data class Credentials(
    val tmpSecretId: String = "",
    val tmpSecretKey: String = "",
    val sessionToken: String = "",
)
