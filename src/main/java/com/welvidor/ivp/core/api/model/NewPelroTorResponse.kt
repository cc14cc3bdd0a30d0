package com.welvidor.ivp.core.api.model

/**
 * The new-user task page. The numbers are nullable because the server may leave them out; date is
 * the day the day tasks are counted for (yyyy-MM-dd).
 */
data class NewPelroTorResponse(
    val cashRatio: Int? = null,
    val hasWithdraw: Int? = null,
    val list: List<NewPelroTorBean> = emptyList(),
    val minCashAmount: Int? = null,
    val date: String? = null,
)
