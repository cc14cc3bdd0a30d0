package com.welvidor.natives.ivp.common.bean.event

/**
 * A recharge succeeded: [money] paid (yuan) and the pay [type], 0 when the payment has none.
 */
data class RechargeEvent(var money: Int = 0, var type: Int = 0)
