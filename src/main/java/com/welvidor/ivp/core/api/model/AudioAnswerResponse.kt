package com.welvidor.ivp.core.api.model

/**
 * Answer of a join invite; callers only check that one arrived. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class AudioAnswerResponse
