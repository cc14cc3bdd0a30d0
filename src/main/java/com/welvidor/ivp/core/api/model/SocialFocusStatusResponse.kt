package com.welvidor.ivp.core.api.model

/**
 * isFollow is 1 when the relation asked about holds.
 */
data class SocialFocusStatusResponse(
    val isFollow: Int = 0,
)
