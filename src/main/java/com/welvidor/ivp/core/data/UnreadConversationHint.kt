package com.welvidor.ivp.core.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * A conversation with unread messages to hint at (ObjectBox); newer hints have higher ids.
 */
@Entity
data class UnreadConversationHint(
    @Id
    var id: Long = 0,
    var targetId: String = "",
)
