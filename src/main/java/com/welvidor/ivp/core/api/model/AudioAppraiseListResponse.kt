package com.welvidor.ivp.core.api.model

/**
 * The comments left on a call invite. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class AudioAppraiseListResponse
