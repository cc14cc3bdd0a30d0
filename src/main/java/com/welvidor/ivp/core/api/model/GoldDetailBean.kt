package com.welvidor.ivp.core.api.model

/**
 * One coin transaction. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class GoldDetailBean
