package com.welvidor.ivp.core.api.model

/**
 * The detail of one fate conversation. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class FateConversationResponse
