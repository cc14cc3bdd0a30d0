package com.welvidor.ivp.core.api.model

/**
 * The users on the blacklist. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class IMBlackListResponse
