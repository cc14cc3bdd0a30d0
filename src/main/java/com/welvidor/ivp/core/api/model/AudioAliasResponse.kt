package com.welvidor.ivp.core.api.model

/**
 * The alias info of the current host. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class AudioAliasResponse
