package com.welvidor.ivp.core.data

/**
 * A "became a member" notice in the call's message list; sender is the member's nickname.
 */
class MemberMessage(
    val sender: String,
)
