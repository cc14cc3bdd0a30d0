/*
 * Wraps one script line, used as an entry of NetworkChatGuide.scriptList.
 */
package com.welvidor.ivp.core.data

data class NetworkTextGuide(
    val scriptWord: String,
)
