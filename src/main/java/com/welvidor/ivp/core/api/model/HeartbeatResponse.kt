package com.welvidor.ivp.core.api.model

/**
 * Answer of a call keep-alive. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class HeartbeatResponse
