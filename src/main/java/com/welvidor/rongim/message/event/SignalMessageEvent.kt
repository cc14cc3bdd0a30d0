package com.welvidor.rongim.message.event

import com.welvidor.ivp.core.data.AudioCallInfo

/** A call signal received through the IM, as the call screens receive it (sticky, on EventBus). */
sealed class SignalMessageEvent

/** A change of a call (invite, connect, hang-up, gift, balance...): the call as its actionType tells it. */
data class CallNotificationEvent(val audioCallInfo: AudioCallInfo) : SignalMessageEvent()

/** The couple (CP) level with a peer changed; upgrade is true when it went up. */
data class CoupleUpdateEvent(
    val peerIMUserId: String,
    val level: Int,
    val upgrade: Boolean,
) : SignalMessageEvent()

/** The server asks the call screen to show a notice. */
data class DialogEvent(
    val title: String,
    val message: String,
) : SignalMessageEvent()
