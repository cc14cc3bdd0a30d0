package com.welvidor.ivp.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One voice or video call as the call screens pass it around: the invite, its peer and the
 * latest signal (actionType) with what that signal carries (giftSn, message, ...). Times are
 * milliseconds, but expireTime is in seconds.
 */
@Parcelize
data class AudioCallInfo(
    val actionType: Int = 0,
    val inviteId: String = "",
    val callerUserId: String = "",
    val peer: CallUser? = null,
    var video: Boolean = false,
    val inviteCall: Boolean = false,
    val inviteVideo: String = "",
    val anonymous: Boolean = false,
    val femalePay: Boolean = false,
    val coupleLevel: Int = 0,
    val memberType: Int = 0,
    val nickname: String = "",
    val message: String = "",
    val giftSn: String? = null,
    val insufficientDuration: Int = 0,
    val expireTime: Long = 0,
    val publishingStream: String = "",
    val publishCdnUrl: String = "",
    var callTime: Long = 0,
    var localStartTime: Long = 0,
    val fromWindow: Boolean = false,
    val micOn: Boolean = true,
) : Parcelable
