package com.welvidor.rongim.greeting.group

/**
 * One group greeting that was sent: its id, when it was sent, its text and the users it went to.
 */
data class GroupGreetHistoryModel(
    val msgId: String,
    val greetedTime: String,
    val content: String,
    val targets: List<GroupGreetTargetModel>,
)
