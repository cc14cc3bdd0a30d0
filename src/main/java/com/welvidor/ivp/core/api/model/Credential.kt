package com.welvidor.ivp.core.api.model

/**
 * A temporary object-storage credential: its keys, the time span it is valid in (seconds), the
 * bucket to upload to and the base URL of uploaded files.
 */
data class Credential(
    val credentials: Credentials = Credentials(),
    val startTime: Long = 0,
    val expiredTime: Long = 0,
    val bucketName: String? = null,
    val baseUrl: String? = null,
)
