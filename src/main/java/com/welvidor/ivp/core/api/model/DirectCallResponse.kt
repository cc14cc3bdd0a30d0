package com.welvidor.ivp.core.api.model

/**
 * Result of a direct call. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class DirectCallResponse
