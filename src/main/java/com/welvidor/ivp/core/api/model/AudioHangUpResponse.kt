package com.welvidor.ivp.core.api.model

/**
 * Result of hanging up a call; callers ignore it. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class AudioHangUpResponse
