package com.welvidor.ivp.core.api.model

/**
 * The token of the IM connection. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class IMTokenResponse
