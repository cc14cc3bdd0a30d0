package com.welvidor.ivp.core.api.model

/**
 * tvMsg holds the latest wall message as a JSON string, parsed into a MessageWallModel.
 */
data class LatestMessageResponse(
    val tvMsg: String = "",
)
