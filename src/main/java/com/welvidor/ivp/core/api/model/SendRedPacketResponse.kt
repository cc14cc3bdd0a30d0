/*
 * Mutable holder for the unisn string and the chatNum integer; unlike the Parcelable models, it is
 * not Parcelable.
 */
package com.welvidor.ivp.core.api.model

data class SendRedPacketResponse(
    var unisn: String,
    var chatNum: Int
)
