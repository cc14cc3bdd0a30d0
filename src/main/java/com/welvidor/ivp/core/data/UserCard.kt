package com.welvidor.ivp.core.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The profile card shown in a conversation, cached on the device (ObjectBox) per targetId.
 */
@Entity
data class UserCard(
    @Id
    var id: Long = 0,
    var targetId: String = "",
)
