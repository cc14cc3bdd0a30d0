package com.welvidor.ivp.core.api.model

/**
 * The server returns only id; the caller fills in the other fields from its request.
 */
data class UploadMediaResponse(
    val type: Int = 0,
    val id: Int = 0,
    val url: String = "",
    val minUrl: String = "",
)
