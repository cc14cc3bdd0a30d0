package com.welvidor.ivp.core.api.model

/** An uploaded image; showUrl is where it can be loaded from. */
data class AudioUploadImageResponse(
    val showUrl: String = "",
)
