/*
 * Wraps the saved real-name record, which defaults to an empty RealNameInfo.
 */
package com.welvidor.ivp.core.api.model

data class RealNameResponse(
    val authInfo: RealNameInfo = RealNameInfo(),
)
