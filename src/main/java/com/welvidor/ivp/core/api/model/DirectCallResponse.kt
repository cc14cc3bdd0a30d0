package com.welvidor.ivp.core.api.model

import com.welvidor.ivp.core.data.CallUser

/** Result of a direct call: the call as the caller sees it (invite, callee as peer, own stream). AVOrderMapper makes an AudioCallInfo of it. */
data class DirectCallResponse(
    val inviteId: String = "",
    val callerUserId: String = "",
    val peer: CallUser? = null,
    val video: Boolean = false,
    val inviteCall: Boolean = false,
    val inviteVideo: String = "",
    val femalePay: Boolean = false,
    val coupleLevel: Int = 0,
    val memberType: Int = 0,
    val nickname: String = "",
    val publishingStream: String = "",
    val publishCdnUrl: String = "",
    val callTime: Long = 0,
)
