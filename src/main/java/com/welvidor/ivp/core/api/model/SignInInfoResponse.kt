package com.welvidor.ivp.core.api.model

/**
 * countDay is the number of days signed in; todaySign and freeGainStatus are 0 when still open.
 */
data class SignInInfoResponse(
    val countDay: Int = 0,
    val member: Int = 0,
    val todaySign: Int = 0,
    val freeGainStatus: Int = 0,
)
