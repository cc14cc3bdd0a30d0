package com.welvidor.ivp.core.api.model

/**
 * One exchange or withdrawal: type 0 and 15 are withdrawals. remitStatus is the payout state and
 * retryState whether a failed payout was applied for again.
 */
data class ExchangeAndWithdrawRecordBean(
    val withdrawNo: String = "",
    val type: Int = 0,
    val rmbPrice: Int = 0,
    val remitStatus: Int = 0,
    val retryState: Int = 0,
    val addTime: String = "",
)
