package com.welvidor.ivp.core.api.model

/**
 * The price and targets of a group greeting. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class GroupGreetConfigResponse
