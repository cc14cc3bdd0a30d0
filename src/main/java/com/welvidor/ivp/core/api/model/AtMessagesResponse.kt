package com.welvidor.ivp.core.api.model

/**
 * The list of messages that mention the current user. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class AtMessagesResponse
