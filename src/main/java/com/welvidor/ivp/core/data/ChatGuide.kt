/*
 * Groups the data for one chat guide tip: an icon drawable, a title and key, and optional action
 * and text lists.
 */
package com.welvidor.ivp.core.data

import androidx.annotation.DrawableRes

data class ChatGuide(
    val rongUId: String,
    @DrawableRes val tipIcon: Int,
    val tipType: Int,
    val tipKey: String,
    val tipTitle: String,
    val btnList: List<NetworkActionGuide>?,
    val scriptList: List<NetworkTextGuide>?,
    val doneIndex: Int,
)
