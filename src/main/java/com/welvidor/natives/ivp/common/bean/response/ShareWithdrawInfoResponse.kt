/*
 * Reply holder for the withdrawal history; its list defaults to empty.
 */
package com.welvidor.natives.ivp.common.bean.response

data class ShareWithdrawInfoResponse(
    val list: List<ListBean> = emptyList(),
) {
    /**
     * One withdrawal: depositNum yuan at addTime.
     */
    data class ListBean(
        val addTime: String = "",
        val depositNum: Int = 0,
    )
}
