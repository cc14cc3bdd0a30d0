package com.welvidor.ivp.core.api.model

/**
 * The do-not-disturb settings of calls. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class AudioConfigResponse
