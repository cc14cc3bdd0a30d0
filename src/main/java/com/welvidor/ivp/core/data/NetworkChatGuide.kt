/*
 * A guide tip with title, plus nullable button and script lists.
 */
package com.welvidor.ivp.core.data

data class NetworkChatGuide(
    val tipType: Int,
    val tipKey: String,
    val tipTitle: String,
    val btnList: List<NetworkActionGuide>?,
    val scriptList: List<NetworkTextGuide>?,
)
