/*
 * Pairs a DatingItem with mutable voice playback state for its list row.
 */
package com.welvidor.ivp.core.api.model

/**
 * A nearby list row: the user plus its voice playback state.
 */
data class SocialNearbyModel(
    val item: DatingItem,
    var isPlaying: Boolean = false,
    var audioPlayingDuration: Int = 0,
) {
    /**
     * Always returns the current isPlaying value.
     */
    val playing: Boolean
        get() = isPlaying
}
