package com.welvidor.ivp.core.api.model

/**
 * audit 0 is under review, 1 approved; orderStatus 0 forbids calls.
 */
data class SocialAuditStatusResponse(
    val audit: Int = 0,
    val orderStatus: Int = 0,
)
