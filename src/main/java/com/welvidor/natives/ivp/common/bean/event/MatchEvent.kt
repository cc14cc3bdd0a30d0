package com.welvidor.natives.ivp.common.bean.event

/**
 * Starts a random match: video when [video] is true, voice otherwise.
 */
data class MatchEvent(val video: Boolean)
