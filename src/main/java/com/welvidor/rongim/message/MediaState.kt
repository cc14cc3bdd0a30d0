/*
 * Immutable media item state: access URL, image flag, fee, and a fail flag that starts false.
 */
package com.welvidor.rongim.message

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MediaState(
    val accessUrl: String,
    val isImage: Boolean,
    val fee: Int,
    val fail: Boolean = false
)
