package com.welvidor.natives.ivp.common.bean.event

/**
 * A video screen opened ([playing] true) or closed; [duration] is the time it was open, in
 * milliseconds, 0 when not counted.
 */
data class VideoPlayEvent(val playing: Boolean, val duration: Long = 0L)
