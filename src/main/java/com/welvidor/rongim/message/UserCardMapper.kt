/*
 * Returns null for a missing response or an empty id; otherwise returns a UserCard that holds only
 * the target id.
 */
package com.welvidor.rongim.message

import com.welvidor.ivp.core.api.model.CardProfileResponse
import com.welvidor.ivp.core.data.UserCard

/**
 * The card kept for a user's conversation from the server's card profile.
 */
fun convertToUserCard(userId: String, response: CardProfileResponse?): UserCard? {
    if (response == null || userId.isEmpty()) {
        return null
    }
    return UserCard(targetId = userId)
}
