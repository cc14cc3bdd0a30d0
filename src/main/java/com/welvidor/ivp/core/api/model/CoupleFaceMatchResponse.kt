package com.welvidor.ivp.core.api.model

/**
 * Result of starting a couple match. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class CoupleFaceMatchResponse
