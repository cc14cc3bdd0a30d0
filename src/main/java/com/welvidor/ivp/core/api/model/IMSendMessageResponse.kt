package com.welvidor.ivp.core.api.model

/**
 * Result of sending a chat message; callers only check that one arrived. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class IMSendMessageResponse
