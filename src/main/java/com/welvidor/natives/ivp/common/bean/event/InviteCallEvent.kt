/*
 * Same shape as DirectCallEvent, with a mutable targetId and video flag.
 */
package com.welvidor.natives.ivp.common.bean.event

data class InviteCallEvent(
    var targetId: String,
    var video: Boolean,
)
