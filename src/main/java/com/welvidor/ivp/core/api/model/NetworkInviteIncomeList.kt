/*
 * One page of invite income items plus page number, size and totals.
 */
package com.welvidor.ivp.core.api.model

data class NetworkInviteIncomeList(
    val list: List<NetworkInviteIncomeItem>,
    val pageNo: Int,
    val pageSize: Int,
    val totalPage: Int,
    val totalRows: Int
)
