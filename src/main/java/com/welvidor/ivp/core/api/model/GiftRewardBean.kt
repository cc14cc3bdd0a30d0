package com.welvidor.ivp.core.api.model

/**
 * One gift income record. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class GiftRewardBean
