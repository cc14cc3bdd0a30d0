package com.welvidor.ivp.core.api.model

/**
 * The follow relation with a user. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class IMQueryFocusResponse
