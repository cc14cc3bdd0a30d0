package com.welvidor.ivp.core.api.model

/**
 * The profile card shown at the top of a conversation: the couple level between the two users is
 * the one field a caller reads; Gson skips the keys it does not know.
 */
class CardProfileResponse(
    val cpLevel: Int = 0,
)
