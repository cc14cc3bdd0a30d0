package com.welvidor.ivp.core.api.model

/**
 * The prizes of the first recharge. No caller reads a field of it yet, so it declares none; Gson skips the keys it does not
 * know.
 */
class FirstRechargePrizeResponse
