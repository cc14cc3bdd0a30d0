package com.welvidor.ivp.core.api.model

/**
 * The profile card shown at the top of a conversation. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class CardProfileResponse
