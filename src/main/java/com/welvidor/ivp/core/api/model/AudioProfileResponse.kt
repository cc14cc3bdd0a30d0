package com.welvidor.ivp.core.api.model

/**
 * The profile of a host. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class AudioProfileResponse
